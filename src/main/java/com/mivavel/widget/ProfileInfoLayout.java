/*
 * A RelativeLayout that shows the saved profile's avatar, nickname, honour title and honour image,
 * and opens UserCenterActivity when the avatar, name or title is tapped. The constructor inflates
 * profile_info_layout, binds the fields through ButterKnife, then fills them with onRefresh.
 * onRefresh reads the profile stored by AppUtils.updateProfile, so calling it again after a new
 * save updates the display. Picasso loads both images asynchronously.
 */
package com.mivavel.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavel.R;
import com.mivavel.activity.user.UserCenterActivity;
import com.mivavel.model.user.ProfileModel;
import com.mivavel.util.AppUtils;
import com.squareup.picasso.Picasso;

/**
 * 功能：头像等信息组件
 */
public class ProfileInfoLayout extends RelativeLayout{

    //头像
    @Bind(R.id.tn_touxiang)
    ImageView tnTouxiang;

    //姓名
    @Bind(R.id.txt_name)
    TextView txtName;

    //冠军
    @Bind(R.id.txt_guanjun)
    TextView txtGuanjun;

    // 荣誉图标
    @Bind(R.id.img_honour)
    ImageView imgHonour;

    //上下文
    private Context context;

    public ProfileInfoLayout(Context context) {
        this(context, null);
    }

    public ProfileInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        //渲染布局
        View.inflate(context, R.layout.profile_info_layout, this);

        // Binding has to come after the inflate call, because the ids only exist once the layout
        // is attached. It has to come before onRefresh, which writes to the bound fields.
        ButterKnife.bind(this);

        //刷新最新数据
        onRefresh();
    }

    //刷新数据
    public void onRefresh() {
        ProfileModel pm = AppUtils.getProfile();

        // With no saved profile, the views keep whatever the inflated layout set.
        if (pm != null) {
            txtName.setText(pm.getNickName());
            txtGuanjun.setText(pm.getHonourTitle());

            //显示头像
            String url =  "http://www.app-server.example:8088/" + pm.getPath() + "/" + pm.getFileName();
            // The loginimage drawable is shown while the avatar loads.
            Picasso.with(context).load(url).placeholder(context.getResources().getDrawable(R.drawable.loginimage)).into(tnTouxiang);

            //显示荣誉
            Picasso.with(context).load("http://www.app-server.example:8088/" + pm.getHonourImg()).into(imgHonour);
        }


    }

    @OnClick({R.id.tn_touxiang, R.id.txt_name, R.id.txt_guanjun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tn_touxiang:
            case R.id.txt_name:
            case R.id.txt_guanjun:
                Intent intent = new Intent(context, UserCenterActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
