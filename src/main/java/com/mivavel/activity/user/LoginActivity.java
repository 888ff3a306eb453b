/*
 * Runs the login screen: an email and password form plus WeChat and QQ sign-in through the Umeng
 * share API. Both routes end in the same chain. The returned LoginModel is saved through
 * AppUtils.updateUser, then either a dialog asks for the profile or doLogin fetches the profile
 * data, and showMain opens MainActivity and closes this screen. The loginModel field carries the
 * password or QQ result across that dialog, and onActivityResult resumes the chain. The social
 * route calls back into onComplete twice before the server login is sent.
 */
package com.mivavel.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mivavel.R;
import com.mivavel.activity.BaseActivity;
import com.mivavel.activity.MainActivity;
import com.mivavel.model.user.LoginModel;
import com.mivavel.model.user.ProfileDataModel;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.user.GetUserProfileDataRequest;
import com.mivavel.network.request.user.LoginRequest;
import com.mivavel.network.request.user.PostBaiduTokenRequest;
import com.mivavel.network.request.user.SocialLoginRequest;
import com.mivavel.util.AppUtils;
import com.mivavel.util.PreferencesUtil;
import com.mivavel.util.ToastShowMessage;
import com.mivavel.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.update.UmengUpdateAgent;

import java.util.Map;

public class LoginActivity extends BaseActivity implements UMAuthListener {

    @Email(message = "请输入正确的邮箱")
    @Bind(R.id.loginUserName)
    EditText loginUserName;
    @Password(message = "请输入正确的密码", min = 1)
    @Bind(R.id.loginUserPwd)
    EditText loginUserPwd;
    private Button register;

    private Button loginBtn;
    private Button reg_password;

    /**
     * Password visibility state for onClick(): 0 while the text is masked, 1 while it is shown; it
     * starts at 0, so the first tap reveals the password.
     */
    private int flag = 0;

    @Bind(R.id.imageView_weixintext)
    TextView imageViewWeixintext;
    @Bind(R.id.imageView_qq)
    ImageButton imageViewQq;
    @Bind(R.id.imageView_qq_text)
    TextView imageViewQqText;
    @Bind(R.id.login_toggle_password)
    ImageView loginTogglePassword;

    /**
     * Holds the login between panduan and the later doLogin call from onActivityResult; it stays
     * null until a password or QQ login succeeds, because the WeChat path never sets it.
     */
    private LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        // Written each time this screen is created; nothing in this class reads it back.
        PreferencesUtil.putBoolean(context, "isClose", true);
        // Until isFirst has been stored as true, a home-screen shortcut is added and the flag is
        // set, so later launches skip this block.
        if (!PreferencesUtil.getBoolean(context, "isFirst")) {
            addShortcut();
            PreferencesUtil.putBoolean(context, "isFirst", true);
            ToastShowMessage.showLongToast(context, "桌面快捷方式已创建");
        }

        // This local shadows the loginModel field, which stays null. A stored user means an
        // earlier login, so the screen forwards to MainActivity with the update check requested;
        // otherwise the Umeng update check runs here.
        LoginModel loginModel = AppUtils.getUser();
        if (loginModel != null) {
            showMain(true);
        } else {
            UmengUpdateAgent.setUpdateCheckConfig(false);
            UmengUpdateAgent.update(this);
        }
        // Still runs after showMain, since finish() does not end onCreate, so the buttons are
        // wired even on a screen that is closing.
        initview();
    }

    private void initview() {
        register = (Button) findViewById(R.id.tn_register);
        register.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                Intent intent = new Intent(LoginActivity.this,
                        RegisterActivity.class);
                startActivity(intent);
            }
        });

        loginBtn = (Button) findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Checks the @Email and @Password fields; a passing result arrives in
                // onValidationSucceeded below, which sends the login request.
                validator.validate();
            }
        });

        reg_password = (Button) findViewById(R.id.reg_password);
        reg_password.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                Intent intent = new Intent(LoginActivity.this,
                        PasswordActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onValidationSucceeded() {
        super.onValidationSucceeded();
        startProgress("登录中");
        // Sends the email and password as typed. The callback dismisses the progress first. It
        // then tells a failed network call from a reply whose result flag is false, and shows the
        // server message in the second case.
        LoginRequest request = new LoginRequest(loginUserName.getText()
                .toString(), loginUserPwd.getText().toString(),
                new IFeedBack() {

                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if (netResult.isSuccess()) {
                            LoginModel baseModel = (LoginModel) netResult
                                    .getObject();
                            if (baseModel.isResult()) {
                                // Kept in the field so that onActivityResult can continue with
                                // doLogin after the profile dialog.
                                loginModel = baseModel;
                                panduan();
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

    /**
     * Loads the stored user's profile, then opens MainActivity with no update check. The user ID
     * comes from AppUtils.getUser(), not from the parameter, so the caller must save the login
     * through AppUtils.updateUser first, as panduan and the WeChat path do.
     */
    private void doLogin(final LoginModel baseModel) {
        startProgress("获取账号信息");
        GetUserProfileDataRequest request = new GetUserProfileDataRequest(AppUtils.getUser().getUserID(), new
                IFeedBack() {

                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if (netResult.isSuccess()) {
                            ProfileDataModel model = (ProfileDataModel) netResult
                                    .getObject();
                            if (model.isResult()) {
                                // Saves the profile data before leaving the screen; a false result
                                // flag leaves the user here with the server message.
                                AppUtils.updateProfile(model.getData());
                                showMain(false);
                            } else {
                                ToastUtil.showShortToast(model
                                        .getMessage());
                            }
                        } else {
                            ToastUtil.showShortToast("网络请求失败");
                        }
                    }
                });
        request.doRequest();
    }

    /**
     * Saves the login, then branches on isEditProfile. If true, it shows the profile prompt and
     * the chain waits until UserUpdateActivity reports back. If false, it loads the profile at
     * once.
     */
    private void panduan() {
        AppUtils.updateUser(loginModel);
        if (loginModel.isEditProfile()) {
            tishi();
        } else {
            doLogin(loginModel);
        }
    }

    /**
     * A prompt that can't be cancelled. The negative button only closes it, so the user is saved
     * but stays on this screen. The positive button opens UserUpdateActivity with EditProfile set
     * and request code 0, which onActivityResult checks for.
     */
    private void tishi() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请填写个人资料");
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(LoginActivity.this, UserUpdateActivity.class);
                intent.putExtra("EditProfile", true);
                startActivityForResult(intent, 0);

                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Posts the push token when AppUtils has push info and ignores the reply. It then starts
     * MainActivity with the needCheckUpdate flag and finishes, so this screen leaves the back
     * stack.
     */
    private void showMain(boolean needCheckUpdate) {
        if (AppUtils.getPushInfo() != null) {
            PostBaiduTokenRequest request = new PostBaiduTokenRequest(new IFeedBack() {
                @Override
                public void feedBack(NetResult netResult) {

                }
            });
            request.doRequest();
        }

        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("Intent_MainActivity_needCheckUpdate", needCheckUpdate);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.imageView_weixin, R.id.imageView_qq})
    public void onClick(View view) {
        // The progress shown here is closed in onComplete, onCancel or onError; only the two
        // social image views reach this method, through the bindings.
        startProgress("授权中");
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        switch (view.getId()) {
            case R.id.imageView_weixin:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.imageView_qq:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, this);
                break;
        }
    }

    /**
     * Called twice for each successful social sign-in, and each call first closes the current
     * progress; for an action other than 0 or 2, closing it is all that happens.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        dismissProgress();
        System.out.println("action: " + action);
        // action 0 follows authorization and asks for the user info; action 2 delivers that info
        if (action == 2) {
            startProgress("登录中");
            if (platform == SHARE_MEDIA.QQ) {

                // QQ sends screen_name, profile_image_url, openid and mdg from the info map. A
                // successful reply goes through panduan, so the profile prompt can appear.
                SocialLoginRequest request = new SocialLoginRequest(data.get("screen_name"), data.get
                        ("profile_image_url"), data.get("openid"), data.get("mdg"), "qq", new IFeedBack() {

                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if (!netResult.isSuccess()) {
                            ToastUtil.showShortToast("网络请求失败");
                            return;
                        }
                        LoginModel baseModel = (LoginModel) netResult
                                .getObject();
                        if (baseModel.isResult()) {
                            loginModel = baseModel;
                            panduan();
                        } else {
                            ToastUtil.showShortToast(baseModel.getMsg());
                        }
                    }
                });
                request.doRequest();

            } else if (platform == SHARE_MEDIA.WEIXIN) {
                // WeChat is identified by unionid and passes an empty fourth value. On success it
                // stores the user, which doLogin reads, and goes straight to loading the profile.
                SocialLoginRequest request = new SocialLoginRequest(data.get("nickname"), data.get
                        ("headimgurl"), data.get("unionid"), "", "weixin", new IFeedBack() {

                    @Override
                    public void feedBack(NetResult netResult) {
                        dismissProgress();
                        if (!netResult.isSuccess()) {
                            ToastUtil.showShortToast("网络请求失败");
                            return;
                        }
                        LoginModel baseModel = (LoginModel) netResult
                                .getObject();
                        if (baseModel.isResult()) {
                            AppUtils.updateUser(baseModel);
                            doLogin(baseModel);
                        } else {
                            ToastUtil.showShortToast(baseModel.getMsg());
                        }
                    }
                });
                request.doRequest();

            }
        } else if (action == 0) {

            startProgress("获取第三方信息中");
            // Passes this activity as the listener again, so the platform info arrives in a second
            // onComplete call.
            UMShareAPI.get(this).getPlatformInfo(this, platform, this);
        }
    }

    /**
     * Cancel and error only close the progress and log, so the user stays on the login screen and
     * can tap again.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        dismissProgress();
        System.out.println("onCancel:");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dismissProgress();
        System.out.println("onError:"+throwable.toString());
    }

    /**
     * Switches the password between masked and plain text. Example: with flag 0, a tap shows
     * img_pwd_show, reveals the text and sets flag to 1; the next tap reverses all three.
     */
    @OnClick(R.id.login_toggle_password)
    public void onClick() {
        if (flag == 1) {
            loginTogglePassword.setImageResource(R.drawable.img_pwd_hide);
            loginUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag = 0;
        } else if (flag == 0) {
            loginTogglePassword.setImageResource(R.drawable.img_pwd_show);
            loginUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag = 1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng API so the platform authorization started in
        // onClick(View) can finish.
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the profile screen started from tishi. Result code 1 continues to
        // doLogin with the saved login; any other result leaves the user here.
        if (requestCode == 0 && resultCode == 1) {
            doLogin(loginModel);
        }
    }
}
