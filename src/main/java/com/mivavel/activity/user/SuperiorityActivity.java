/*
 * Shows the stored profile. After the views are bound, onRefresh reads the ProfileModel from
 * AppUtils, copies its fields into the text views and loads the head image with Picasso. onRefresh
 * overrides the BaseActivity method and is called here from onCreate.
 */
package com.mivavel.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.model.user.ProfileModel;
import com.mivavel.util.AppUtils;
import com.mivavel.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class SuperiorityActivity extends BaseActivity {

	@Bind(R.id.user_superiority)
	TextView userSuperiority;
	@Bind(R.id.image_headImg2)
	CircleImageView imageHeadImg2;
	@Bind(R.id.txt_nicheng2)
	TextView txtNicheng2;
	@Bind(R.id.txt_name2)
	TextView txtName2;
	@Bind(R.id.txt_phone2)
	TextView txtPhone2;
	@Bind(R.id.txt_wechat2)
	TextView txtWechat2;
	@Bind(R.id.txt_company2)
	TextView txtCompany2;
	@Bind(R.id.txt_zhiwei2)
	TextView txtZhiwei2;
	@Bind(R.id.txt_email2)
	TextView txtEmail2;
	@Bind(R.id.txt_char)
	TextView txtChar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		ButterKnife.bind(this);
		// Called only after ButterKnife.bind, since it writes into the bound views.
		onRefresh();
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		ProfileModel profileModel = AppUtils.getProfile();
		txtNicheng2.setText(profileModel.getNickName());
		txtName2.setText(profileModel.getRealName());
		txtPhone2.setText(profileModel.getMobile());
		txtCompany2.setText(profileModel.getCompanyName());
		txtZhiwei2.setText(profileModel.getPosition());
		txtEmail2.setText(profileModel.getEmail());
		txtChar.setText(profileModel.getCharacter());
		// The image address is a fixed host followed by the path and file name joined by slashes;
		// for path "a" and file name "b.png" it ends in a/b.png.
		String strImagURL = "http://images.mivavel.example:8088/" + profileModel.getPath() + "/" + profileModel.getFileName();
		Picasso.with(context).load(strImagURL).placeholder(context.getResources().getDrawable(R.drawable.loginimage))
				.into(imageHeadImg2);
	}

}
