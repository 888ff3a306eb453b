/*
 * Shows a password reset form on the reg_email layout, which it retitles. The button handler
 * checks the entered text. Empty text gives a toast, text that breaks the 6 to 12 letter-or-digit
 * rule opens a custom dialog, and valid text opens MainActivity. A second button toggles whether
 * the text is masked. It extends Activity directly, so BaseActivity's validation and progress
 * helpers are not available here.
 */
package com.mivavel.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavel.R;
import com.mivavel.activity.MainActivity;
import com.mivavel.util.CustomDialog;

public class RegPasswordActivity extends Activity {

    private TextView txt_email_Title;
    private TextView txt_pass;
    private EditText ed_email;
    private Button btn_email;
    private Button Back_email;
    Button btn_pwd_block;
    String password;
    /**
     * Visibility state for btn_pwd_block: 0 while the text is masked, 1 while it is shown.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_email);

        initview();
    }

    private void initview() {
        txt_email_Title = (TextView) findViewById(R.id.txt_email_Title);
        txt_email_Title.setText("重设密码");
        txt_pass = (TextView) findViewById(R.id.txt_pass);
        txt_pass.setText("输入密码修改码");
        ed_email = (EditText) findViewById(R.id.ed_email);

        btn_email = (Button) findViewById(R.id.btn_email);
        btn_email.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                password = ed_email.getText().toString();
                // Empty text is caught first, so the toast rather than the format dialog explains
                // the problem.
                if (password.length() <= 0) {
                    Toast.makeText(RegPasswordActivity.this,"密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!password.matches("[0-9a-zA-Z]{6,12}")) {
                    alertDialog(1);
                } else {
                    // Valid input only opens MainActivity; nothing is sent and this screen stays
                    // in the back stack.
                    Intent intent = new Intent(RegPasswordActivity.this,MainActivity.class);
                    startActivity(intent);
                }
            }
        });

        btn_pwd_block = (Button) findViewById(R.id.btn_pwd_block);
        btn_pwd_block.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Each tap swaps the eye background and the transformation; from flag 0 the text
                // is revealed and flag becomes 1.
                if (flag == 1) {
                    btn_pwd_block.setBackgroundResource(R.drawable.big_eye);
                    ed_email.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    flag = 0;
                } else if (flag == 0) {
                    btn_pwd_block.setBackgroundResource(R.drawable.big_eye2);
                    ed_email.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    flag = 1;
                }
            }
        });
    }

    /**
     * Only errorType 1 builds and shows a dialog; any other value returns without showing
     * anything.
     */
    private void alertDialog(int errorType) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        if (errorType == 1) {
            customBuilder
                    .setTitle("输入有误")
                    .setMessage("请输入6-12位数字、字母为密码")
                    .setPositiveButton("我知道了",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
            customBuilder.create().show();

        }

    }

}
