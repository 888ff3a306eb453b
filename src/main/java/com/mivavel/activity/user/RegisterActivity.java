/*
 * First registration step: the user enters an email and the password twice. Saripaar checks the
 * annotated fields when the next button is pressed, and onValidationSucceeded then sends the email
 * and password with RegisterRequest. A successful reply with a true result passes the returned
 * user id to RegistComfirmActivity and closes this screen; any other reply ends in a toast. A
 * separate eye button switches the password field between masked and plain text.
 */
package com.mivavel.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.RegisterRequest;
import com.mivavel.util.ToastUtil;

public class RegisterActivity extends BaseActivity {
	private Button btn_NextBtn;
	/**
	 * Password visibility state switched by btn_pwd_block: 0 means masked, which is the initial
	 * state, and 1 means shown as plain text.
	 */
	private int flag = 0;
	@Password(min = 6, message = "请输入6-12位数字、字母为密码")
	@Bind(R.id.ed_pwd)
	EditText ed_pwd;
	private TextView btn_pwd_block;
	@Email(message = "请输入正确的邮箱")
	@Bind(R.id.ed_MobileNum)
	EditText ed_MobileNum;
	@ConfirmPassword(message = "两次密码不一致")
	@Bind(R.id.ed_confirm_pwd)
	EditText edConfirmPwd;

	// 用户名、密码
	private String email;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		ButterKnife.bind(this);
		initview();
	}

	private void initview() {
		ed_MobileNum = (EditText) findViewById(R.id.ed_MobileNum);
		btn_NextBtn = (Button) findViewById(R.id.btn_NextBtn);
		btn_NextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				validator.validate();
			}
		});
		ed_pwd = (EditText) findViewById(R.id.ed_pwd);
		btn_pwd_block = (TextView) findViewById(R.id.btn_pwd_block);
		btn_pwd_block.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Example: the first tap sees 0, swaps to the big_eye2 icon, unmasks the text and
				// stores 1; the next tap reverses all three.
				if (flag == 1) {
					btn_pwd_block.setBackgroundResource(R.drawable.big_eye);
					ed_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					flag = 0;
				} else if (flag == 0) {
					btn_pwd_block.setBackgroundResource(R.drawable.big_eye2);
					ed_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					flag = 1;

				}
			}
		});
	}

	@Override
	public void onValidationSucceeded() {
		super.onValidationSucceeded();
		startProgress("获取验证码");
		// The text of ed_MobileNum is the value checked by @Email, and it is sent as the first
		// argument.
		RegisterRequest request = new RegisterRequest(ed_MobileNum.getText().toString(), ed_pwd.getText().toString(),
				new IFeedBack() {

					@Override
					public void feedBack(NetResult netResult) {
						dismissProgress();
						if (netResult.isSuccess()) {
							LoginModel baseModel = (LoginModel) netResult.getObject();
							if (baseModel.isResult()) {
								showNext(baseModel.getUserID());
							} else
								ToastUtil.showShortToast(baseModel.getMessage());
						} else {
							ToastUtil.showShortToast("网络请求失败");
						}
					}
				});
		request.doRequest();
	}

	/**
	 * Function: 显示下一页<br/>
	 * void
	 * 
	 * @param userId
	 */
	private void showNext(String userId) {
		Intent in = new Intent(this, RegistComfirmActivity.class);
		// The id goes under the shared USERID key that RegistComfirmActivity reads in onCreate;
		// finish then drops this screen from the back stack.
		in.putExtra(RegistComfirmActivity.USERID, userId);
		startActivity(in);
		finish();
	}

}
