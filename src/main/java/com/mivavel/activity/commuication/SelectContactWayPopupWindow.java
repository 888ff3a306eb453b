/*
 * Bottom popup that lets the user call, text or email a contact, using the phone number and email
 * given at construction. The constructor inflates the layout, hooks all four rows to onClick, and
 * sets full width, wrap-content height, focusability, the bottom animation and a translucent
 * background. onClick closes the popup first, then starts the matching system intent, or shows a
 * toast when the value it needs is empty.
 */
package com.mivavel.activity.commuication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.util.IntentUtils;
import com.mivavel.util.ToastUtil;

/**
 * 选择联系方式弹出窗口
 */
public class SelectContactWayPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;

    private Activity context;

    private RelativeLayout re_phone;
    private RelativeLayout re_email;
    private RelativeLayout re_msg;
    private TextView cancel;
    private String email;

    private String userPhone;

    /**
     * The Activity is kept so onClick can start intents from it; either contact value may be null
     * or empty, which is checked only when the matching row is tapped.
     */
    public SelectContactWayPopupWindow(Activity context, String userPhone, String email) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.contact_customer_way, null);

        re_phone = (RelativeLayout) mMenuView.findViewById(R.id.re_phone);
        re_phone.setOnClickListener(this);
        re_email = (RelativeLayout) mMenuView.findViewById(R.id.re_email);
        re_email.setOnClickListener(this);
        re_msg = (RelativeLayout) mMenuView.findViewById(R.id.re_msg);
        re_msg.setOnClickListener(this);
        cancel = (TextView) mMenuView.findViewById(R.id.cancel_txt);
        cancel.setOnClickListener(this);


        // 设置SelectContactWayPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectContactWayPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置SelectContactWayPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置SelectContactWayPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectContactWayPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xC0000000);
        // ColorDrawable.setAlpha scales the colour's own alpha instead of replacing it, so 0xC0
        // (192) times 60/256 gives about 45 out of 255, much fainter than the literal alone.
        dw.setAlpha(60);
        // 设置SelectContactWayPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.email = email;
        this.userPhone = userPhone;

    }

    @Override
    public void onClick(View v) {
        // Every tap closes the popup before its action runs, including taps on the call, message
        // and email rows.
        dismiss();
        switch (v.getId()) {
            case R.id.cancel_txt:
                dismiss();
                break;
            case R.id.re_phone:
                if (!TextUtils.isEmpty(userPhone)) {
                    context.startActivity(IntentUtils.callPhone(userPhone));
                } else {
                    ToastUtil.showShortToast("手机号不能为空");
                }

                break;
            case R.id.re_msg:
                if (!TextUtils.isEmpty(userPhone)) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // The number is URI-encoded and placed after the smsto: scheme, which
                    // ACTION_SENDTO needs in order to offer a messaging app.
                    intent.setData(Uri.parse("smsto:" + Uri.encode(userPhone)));
                    context.startActivity(intent);
                } else {
                    ToastUtil.showShortToast("手机号不能为空");
                }

                break;
            case R.id.re_email:
                if (!TextUtils.isEmpty(email)) {
                    // The subject and body are passed as empty strings, so only the recipient is
                    // filled in.
                    context.startActivity(IntentUtils.sendEmail(email, "", ""));
                }else {
                    ToastUtil.showShortToast("邮箱不能为空");
                }

                break;
        }
    }
}
