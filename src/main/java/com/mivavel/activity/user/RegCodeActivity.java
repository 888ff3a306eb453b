/*
 * Completes password recovery using the user ID passed under USERID. It checks that the code is
 * filled in and that both password fields hold at least one character. It then sends the user ID,
 * both passwords and the code with ModifyPasswordRequest. A successful reply saves the returned
 * user through AppUtils and goes back to LoginActivity.
 */
package com.mivavel.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.ModifyPasswordRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.ToastUtil;

public class RegCodeActivity extends BaseActivity {

    private TextView txt_Title;
    private Button btn_Back;
    private Button btn_comfirm;
    private Button btn_ok;
    @NotEmpty(message = "请输入验证码")
    private EditText ed_yanzhengma;
    @Password(message = "请输入新密码", min = 1)
    EditText ed_password;
    @Password(message = "请输入确认密码", min = 1)
    EditText ed_comfirm;
    /**
     * Intent extra key shared with PasswordActivity, which writes the user ID under it.
     */
    public static final String USERID = "USERID";
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code);

        // Expects the USERID extra; if started without any extras, getExtras() returns null and
        // the next line throws.
        Bundle extras = getIntent().getExtras();
        userId=extras.getString(USERID);
        initview();
    }

    private void initview() {
        txt_Title = (TextView) findViewById(R.id.txt_Title);
        txt_Title.setText("找回密码");
        ed_yanzhengma = (EditText) findViewById(R.id.ed_yanzhengma);
        ed_password=(EditText)findViewById(R.id.ed_password);
        ed_comfirm=(EditText)findViewById(R.id.ed_comfirm);
        btn_comfirm = (Button) findViewById(R.id.btn_comfirm);
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks the three annotated fields; only a full pass reaches
                // onValidationSucceeded.
                validator.validate();
            }
        });

    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        startProgress("找回密码。。。");
        // Argument order is user ID, new password, confirmation, then code, all as typed, with the
        // two password fields sent separately.
        ModifyPasswordRequest request = new ModifyPasswordRequest(userId, ed_password.getText().toString(),
                ed_comfirm.getText().toString(), ed_yanzhengma.getText().toString(), new IFeedBack() {
                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if (netResult.isSuccess()) {
                            LoginModel baseModel = (LoginModel) netResult
                                    .getObject();
                            if (baseModel.isResult()) {
                                // Saves the user before going to LoginActivity, whose onCreate
                                // forwards to MainActivity whenever AppUtils.getUser() returns a
                                // user.
                                AppUtils.updateUser(baseModel);
                                showNext();
                            } else {
                                ToastUtil.showShortToast(baseModel.getMsg());
                            }
                        } else {
                            ToastUtil.showShortToast("网络请求失败");
                        }
                    }
                });
        request.doRequest();
    }


    private void showNext() {
        Intent intent = new Intent(RegCodeActivity.this, LoginActivity.class);
        startActivity(intent);
        // finish() drops this screen, so pressing back does not return to the code form.
        finish();
    }
}
