/*
 * Second registration step: it takes the user id passed by RegisterActivity, checks that a code
 * was typed into ed_email, and sends the id and the code with CheckVerificationEmailRequest. The
 * confirm button only starts validation. The request is sent from onValidationSucceeded. Its
 * callback either stores the returned LoginModel through AppUtils.updateUser and opens
 * MainActivity, or shows a toast.
 */
package com.mivavel.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.MainActivity;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.CheckVerificationEmailRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;

public class RegistComfirmActivity extends BaseActivity {

	private Button btn_comfirm;
	/**
	 * Extra key shared with RegisterActivity.showNext, which puts the server-issued user id under
	 * it.
	 */
	public static final String USERID = "USERID";

	private String userId;

	@NotEmpty(message = "请输入验证码")
	private EditText ed_email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_email);
		// The id must be in the extras of the launching intent; it is read once here and reused
		// for the request.
		userId = getIntent().getExtras().getString(USERID);
		initview();
	}

	private void initview() {
		ed_email = (EditText) findViewById(R.id.ed_email);
		btn_comfirm = (Button) findViewById(R.id.btn_comfirm);
		btn_comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				validator.validate();
			}
		});
	}

	/**
	 * Function: 显示下一页<br/>
	 * void
	 */
	private void showNext() {
		Intent in = new Intent(this, MainActivity.class);
		in.putExtra("num", "0");
		startActivity(in);
		finish();
	}

	@Override
	public void onValidationSucceeded() {
		super.onValidationSucceeded();
		startProgress("注册中。。。");
		CheckVerificationEmailRequest request = new CheckVerificationEmailRequest(userId, ed_email.getText().toString(),
				new IFeedBack() {

					@Override
					public void feedBack(NetResult netResult) {
						// The progress dialog is closed before branching, so it goes away on
						// success, on rejection and on network failure alike.
						dismissProgress();
						if (netResult.isSuccess()) {
							LoginModel baseModel = (LoginModel) netResult.getObject();
							if (baseModel.isResult()) {
								AppUtils.updateUser(baseModel);
								showNext();
							} else
								ToastUtil.showShortToast(baseModel.getMsg());
						} else {
							ToastUtil.showShortToast("网络请求失败");
						}
					}
				});
		request.doRequest();
	}

}
