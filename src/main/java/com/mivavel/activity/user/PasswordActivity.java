/*
 * Starts password recovery. The user enters an email, which its @Email annotation checks, and the
 * email is sent with GetPasswordEmailRequest. On a successful reply, the returned user ID goes to
 * RegCodeActivity, where the code and new password are entered, and this screen finishes.
 */
package com.mivavel.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Email;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.GetPasswordEmailRequest;
import com.mivavel.util.ToastUtil;

public class PasswordActivity extends BaseActivity {

    private TextView txt_email;
    private Button btn_NextBtn;
    private TextView btn_pwd_block;
    private String email;
    private String password;
    /**
     * Not bound by annotation; initview assigns it with findViewById, so initview must run before
     * validate can check it.
     */
    @Email(message = "请输入正确的邮箱")
    EditText ed_MobileNum;
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password);

        initview();
    }

    private void initview() {
        txt_email = (TextView) findViewById(R.id.txt_email);
        txt_email.setText("找回密码");
        ed_MobileNum = (EditText) findViewById(R.id.ed_MobileNum);
        btn_NextBtn = (Button) findViewById(R.id.btn_NextBtn);
        btn_NextBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                // Only a passing check reaches onValidationSucceeded below.
                validator.validate();
            }
        });

    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        startProgress("获取验证码");
        // Sends the email text as typed. A network failure or a false result flag each shows a
        // toast and keeps the user on this screen.
        GetPasswordEmailRequest request = new GetPasswordEmailRequest(ed_MobileNum.getText().toString(), new
                IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if (netResult.isSuccess()) {
                            LoginModel baseModel = (LoginModel) netResult
                                    .getObject();
                            if (baseModel.isResult()) {
                                showNext(baseModel.getUserID());
                            } else {
                                ToastUtil.showShortToast(baseModel.getMessage());
                            }
                        } else {
                            ToastUtil.showShortToast("网络请求失败");
                        }

                    }
                });
        request.doRequest();

    }

    private void showNext(String userId) {
        Intent intent = new Intent(PasswordActivity.this, RegCodeActivity.class);
        // Passes the user ID under RegCodeActivity.USERID, the key RegCodeActivity reads in
        // onCreate; finish() keeps this screen out of the back stack.
        intent.putExtra(RegCodeActivity.USERID, userId);
        startActivity(intent);
        finish();
    }

}
