/*
 * End-to-end Robolectric tests of the account screens: login by email and by social platform,
 * registration, password reset, user center, profile view and edit, avatar change, and settings
 * with logout. Each test seeds a backend user with registerVerified or loggedIn and usually gives
 * that user's Store record known names through withProfile. It then builds the activities, types
 * into fields, clicks, and follows each started Intent into the next screen. Results are read from
 * field errors, toasts, dialogs, the Store record and the user or profile held by AppUtils, all of
 * which are shared across the steps of a test.
 */
package com.mivavel.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivavel.R;
import com.mivavel.TestSupport;
import com.mivavel.activity.AboutActivity;
import com.mivavel.activity.MainActivity;
import com.mivavel.activity.SetActivity;
import com.mivavel.activity.account.MyAccountActivity;
import com.mivavel.activity.commuication.CommunicationActivity;
import com.mivavel.activity.customer.CustomerActivity;
import com.mivavel.activity.deal.DealActivity;
import com.mivavel.activity.path.PathActivity;
import com.mivavel.activity.quotation.OfferActivity;
import com.mivavel.activity.user.LoginActivity;
import com.mivavel.activity.user.PasswordActivity;
import com.mivavel.activity.user.RegCodeActivity;
import com.mivavel.activity.user.RegPasswordActivity;
import com.mivavel.activity.user.RegisterActivity;
import com.mivavel.activity.user.RegistComfirmActivity;
import com.mivavel.activity.user.SuperiorityActivity;
import com.mivavel.activity.user.UserCenterActivity;
import com.mivavel.activity.user.UserUpdateActivity;
import com.mivavel.backend.Backend;
import com.mivavel.backend.Store;
import com.mivavel.model.PushInfo;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.request.user.LoginRequest;
import com.mivavel.network.request.user.PostBaiduTokenRequest;
import com.mivavel.util.AppUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import static com.mivavel.TestSupport.click;
import static com.mivavel.TestSupport.idleUntil;
import static com.mivavel.TestSupport.newEmail;
import static com.mivavel.TestSupport.next;
import static com.mivavel.TestSupport.opened;
import static com.mivavel.TestSupport.popup;
import static com.mivavel.TestSupport.registerVerified;
import static com.mivavel.TestSupport.send;
import static com.mivavel.TestSupport.text;
import static com.mivavel.TestSupport.toastSaid;
import static com.mivavel.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2–J11: login, register, password, user center, profile, avatar, settings and logout. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /** J2: email login reaches MainActivity with the profile; wrong password and bad email fail. */
    @Test
    public void emailLogin() throws Exception {
        String email = newEmail();
        // The Store record gets its names before login, so the profile loaded by the login carries
        // the nickname that the last line checks.
        withProfile(registerVerified(email, "secret123"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A malformed address is reported as the field's error, not as a toast, so the test reads
        // getError.
        type(login, R.id.loginUserName, "not-an-email");
        click(login, R.id.loginBtn);
        assertEquals("请输入正确的邮箱", field(login, R.id.loginUserName).getError().toString());
        type(login, R.id.loginUserName, email);
        // A well-formed address with a wrong password passes the field check, so the failure shows
        // up as a toast.
        type(login, R.id.loginUserPwd, "wrong");
        click(login, R.id.loginBtn);
        toastSaid("用户名或密码错误");
        type(login, R.id.loginUserPwd, "secret123");
        click(login, R.id.loginBtn);
        next(login, MainActivity.class);
        assertEquals("小王", AppUtils.getProfile().getNickName());
    }

    /** J3: an incomplete profile asks "请填写个人资料"; the editor needs a name, then login goes on. */
    @Test
    public void editProfilePrompt() throws Exception {
        String email = newEmail();
        // Unlike emailLogin, withProfile is not called here, so the record has no names and the
        // login runs into the fill-in-profile prompt.
        registerVerified(email, "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginUserName, email);
        type(login, R.id.loginUserPwd, "secret123");
        click(login, R.id.loginBtn);
        AlertDialog prompt = waitDialog("请填写个人资料");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The started Intent is reused twice: at the next line it builds the editor with the same
        // extras, and later it is the request Intent for receiveResult.
        Intent edit = next(login, UserUpdateActivity.class);
        UserUpdateActivity update = Robolectric.buildActivity(UserUpdateActivity.class, edit).setup().get();
        // Saving with both fields empty checks that the real name is required.
        click(update, R.id.btn_create);
        assertEquals("请输入姓名", field(update, R.id.txt_name2).getError().toString());
        type(update, R.id.txt_nicheng2, "小李");
        type(update, R.id.txt_name2, "李四");
        click(update, R.id.btn_create);
        // Waiting for the editor to finish ensures its result code is set before it is read.
        idleUntil(update::isFinishing);
        // Activities built separately by Robolectric do not pass results to each other, so the
        // editor's result code is handed to login by hand, with no data.
        shadowOf(login).receiveResult(edit, shadowOf(update).getResultCode(), null);
        next(login, MainActivity.class);
        assertEquals("李四", AppUtils.getProfile().getRealName());
    }

    /** J4: QQ/WeChat sign-in is cancelled here; the platform's answer goes through SocialLogin. */
    @Test
    public void socialLogin() throws Exception {
        TestSupport.startBackend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.imageView_weixin);
        // The test waits for the dialog opened by the WeChat tap to close, then feeds the
        // platform's answer straight to onComplete.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A unionid built from nanoTime differs on each run, so the login does not match a user
        // made earlier.
        login.onComplete(SHARE_MEDIA.WEIXIN, 2, data("nickname", "微信用户", "headimgurl", "http://x/h.png",
                "unionid", "wx" + System.nanoTime()));
        next(login, MainActivity.class);
        assertEquals("微信用户", AppUtils.getProfile().getNickName());
        assertTrue(AppUtils.getProfile().isSocialLogin());

        // Clearing the current user makes the QQ part start signed out.
        AppUtils.updateUser(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This QQ answer has no openid, so the login is refused with a toast. The next answer adds
        // one.
        login.onComplete(SHARE_MEDIA.QQ, 2, data("screen_name", "QQ用户", "profile_image_url", "http://x/q.png"));
        toastSaid("授权失败");
        login.onComplete(SHARE_MEDIA.QQ, 2, data("screen_name", "QQ用户", "profile_image_url", "http://x/q.png",
                "openid", "qq" + System.nanoTime()));
        // The new QQ user has no names yet, so the fill-in prompt appears instead of MainActivity.
        waitDialog("请填写个人资料");

        // Offline, neither platform's answer reaches the server, and each says so.
        LoginActivity cut = login;
        for (SHARE_MEDIA platform : new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN}) {
            // Resetting the toasts makes each platform's check see only its own toast.
            ShadowToast.reset();
            // The map carries both openid and unionid, so the same data serves either platform.
            TestSupport.offline(() -> cut.onComplete(platform, 2, data("openid", "qq1", "unionid", "wx1")));
            toastSaid("网络请求失败");
        }
    }

    /** J5: register, the mailed code confirms and opens MainActivity; mismatch and wrong code fail. */
    @Test
    public void register() throws Exception {
        TestSupport.startBackend();
        String email = newEmail();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.ed_MobileNum, email);
        type(reg, R.id.ed_pwd, "secret123");
        // The confirmation differs from the password by one character.
        type(reg, R.id.ed_confirm_pwd, "secret124");
        click(reg, R.id.btn_NextBtn);
        assertEquals("两次密码不一致", field(reg, R.id.ed_confirm_pwd).getError().toString());
        type(reg, R.id.ed_confirm_pwd, "secret123");
        click(reg, R.id.btn_NextBtn);
        // The Intent carries the USERID extra that the last assertion compares with the logged-in
        // user.
        Intent intent = next(reg, RegistComfirmActivity.class);
        RegistComfirmActivity confirm = Robolectric.buildActivity(RegistComfirmActivity.class, intent).setup().get();
        type(confirm, R.id.ed_email, "wrong");
        click(confirm, R.id.btn_comfirm);
        toastSaid("验证码错误");
        // Backend.lastCode gives the code last issued for this email, which takes the place of
        // reading the mail.
        type(confirm, R.id.ed_email, Backend.lastCode(email));
        click(confirm, R.id.btn_comfirm);
        next(confirm, MainActivity.class);
        // A confirmed registration leaves the new user logged in under the id passed to the
        // confirm screen.
        assertEquals(intent.getStringExtra(RegistComfirmActivity.USERID), AppUtils.getUser().getUserID());
    }

    /** J6: a reset code sets a new password that then logs in; unknown email and wrong code fail. */
    @Test
    public void forgotPassword() throws Exception {
        String email = newEmail();
        registerVerified(email, "secret123");
        PasswordActivity pwd = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // A freshly generated address was never registered.
        type(pwd, R.id.ed_MobileNum, newEmail());
        click(pwd, R.id.btn_NextBtn);
        toastSaid("该邮箱未注册");
        type(pwd, R.id.ed_MobileNum, email);
        click(pwd, R.id.btn_NextBtn);
        Intent intent = next(pwd, RegCodeActivity.class);
        RegCodeActivity code = Robolectric.buildActivity(RegCodeActivity.class, intent).setup().get();
        type(code, R.id.ed_yanzhengma, "wrong");
        // Both password fields are valid, so the failure at the next click can only come from the
        // wrong code.
        type(code, R.id.ed_password, "newpass9");
        type(code, R.id.ed_comfirm, "newpass9");
        click(code, R.id.btn_comfirm);
        toastSaid("验证码错误");
        type(code, R.id.ed_yanzhengma, Backend.lastCode(email));
        click(code, R.id.btn_comfirm);
        // A successful reset goes back to LoginActivity, not MainActivity.
        next(code, LoginActivity.class);
        assertEquals(intent.getStringExtra(RegCodeActivity.USERID), AppUtils.getUser().getUserID());
        // A real LoginRequest with the new password, run through send, must report success.
        assertTrue(((LoginModel) send(f -> new LoginRequest(email, "newpass9", f).doRequest()).getObject()).isResult());

        // The reset screen's own form: empty or short stays (with a toast or a dialog), a good one goes on.
        RegPasswordActivity reset = Robolectric.buildActivity(RegPasswordActivity.class).setup().get();
        click(reset, R.id.btn_email);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.ed_email, "abc");
        click(reset, R.id.btn_email);
        // A three-letter password starts no activity.
        assertNull(shadowOf(reset).getNextStartedActivity());
        type(reset, R.id.ed_email, "newpass9");
        click(reset, R.id.btn_email);
        next(reset, MainActivity.class);
    }

    /** J7: the user center shows name, company, counts and honours; a tap ticks one; links open. */
    @Test
    public void userCenter() throws Exception {
        // withProfile sets the company name that tv_address shows.
        withProfile(TestSupport.loggedIn());
        UserCenterActivity center = openCenter().get();
        assertEquals("米公司", text(center, R.id.tv_address));
        // The counts arrive later, so the test waits for the deal count. The customer count is
        // then read at once, on the expectation that it has arrived too.
        idleUntil(() -> "0单".equals(text(center, R.id.txt_num_deal)));
        assertEquals("0人", text(center, R.id.txt_num_customer));
        LinearLayout honours = (LinearLayout) center.findViewById(R.id.honner_layout);
        // A freshly seeded user is expected to hold exactly one honour.
        idleUntil(() -> honours.getChildCount() == 1);
        assertEquals("销售新人", ((TextView) honours.getChildAt(0).findViewById(R.id.honour_item_textview)).getText());
        honours.getChildAt(0).performClick();
        toastSaid("注册即可获得");
        // After the tap, the one honour should show its selected image.
        idleUntil(() -> honours.getChildCount() == 1
                && honours.getChildAt(0).findViewById(R.id.honour_item_sel_img).getVisibility() == View.VISIBLE);
        // links and screens pair by index: each click must start the screen at the same position,
        // so both arrays must keep the same length and order.
        int[] links = {R.id.linear_id2, R.id.btn_set, R.id.linear_customer, R.id.linear_communication,
                R.id.linear_offer, R.id.linear_deal, R.id.rlayout_superiority, R.id.rlayout_path, R.id.re_profile};
        Class<?>[] screens = {UserUpdateActivity.class, SetActivity.class, CustomerActivity.class,
                CommunicationActivity.class, OfferActivity.class, DealActivity.class, SuperiorityActivity.class,
                PathActivity.class, MyAccountActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(center, links[i]);
            next(center, screens[i]);
        }

        // A user with an expired token, opened in a fresh center, should be told to log in again.
        LoginModel stale = new LoginModel();
        stale.setToken("expired");
        AppUtils.updateUser(stale);
        // The controller is not kept, because only the toast is checked.
        Robolectric.buildActivity(UserCenterActivity.class).setup();
        toastSaid("请重新登录");
    }

    /** J8: my profile shows the stored profile. */
    @Test
    public void viewProfile() throws Exception {
        Store.User user = withProfile(TestSupport.loggedIn());
        UserCenterActivity center = openCenter().get();
        click(center, R.id.rlayout_superiority);
        SuperiorityActivity info = opened(center, SuperiorityActivity.class);
        assertEquals("小王", text(info, R.id.txt_nicheng2));
        assertEquals("王五", text(info, R.id.txt_name2));
        // The email is not set by withProfile, so it comes from the seeded record itself.
        assertEquals(user.email, text(info, R.id.txt_email2));
    }

    /** J9: the editor saves the profile, the center shows it; an empty nickname is refused. */
    @Test
    public void editProfile() throws Exception {
        withProfile(TestSupport.loggedIn());
        // The controller is kept so the center can later be paused and resumed to reload the
        // profile.
        ActivityController<UserCenterActivity> controller = openCenter();
        UserUpdateActivity update = openEditor(controller.get());
        assertEquals("小王", text(update, R.id.txt_nicheng2));
        // An empty nickname is refused on the field.
        type(update, R.id.txt_nicheng2, "");
        click(update, R.id.btn_create);
        assertEquals("请输入昵称", field(update, R.id.txt_nicheng2).getError().toString());
        type(update, R.id.txt_nicheng2, "老王");
        type(update, R.id.txt_company2, "新公司");
        click(update, R.id.btn_create);
        toastSaid("修改成功");
        assertTrue(update.isFinishing());
        // Pausing and resuming the center makes it pick up the saved profile. The wait needs both
        // the new name and the new company.
        controller.pause().resume();
        idleUntil(() -> "老王".equals(text(controller.get(), R.id.tv_name))
                && "新公司".equals(text(controller.get(), R.id.tv_address)));
    }

    /**
     * J10: photo popup, gallery pick or camera, upload to the stand-in, the user center draws the new
     * avatar (cropped square); a refused permission shows a dialog.
     */
    @Test
    public void changeAvatar() throws Exception {
        Store.User user = withProfile(TestSupport.loggedIn());
        ActivityController<UserCenterActivity> center = openCenter();
        UserUpdateActivity update = openEditor(center.get());
        // Taking a photo is tried before the camera permission is granted. The denial is then
        // passed straight to onRequestPermissionsResult.
        popupButton(update, R.id.btn_take_photo);
        update.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要设置相应权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // With read access granted, picking a photo goes straight to an ACTION_PICK request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        popupButton(update, R.id.btn_pick_photo);
        Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver will serve a 60 by 50 PNG for this uri when the activity reads the
        // picked image.
        shadowOf(update.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(TestSupport.png(60, 50)));
        shadowOf(update).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload is done once the Store record has a photo name and the profile reports the
        // same file name.
        idleUntil(() -> !user.photo.isEmpty() && user.photo.equals(AppUtils.getProfile().getFileName()));

        // The picked name is kept, so the camera upload can be told apart by a different name.
        String picked = user.photo;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        popupButton(update, R.id.btn_take_photo);
        TestSupport.camera(update);
        idleUntil(() -> !user.photo.equals(picked) && user.photo.equals(AppUtils.getProfile().getFileName()));
        // Resuming the center reloads the avatar. The last photo comes from the camera, and it is
        // expected to be drawn 30 by 30.
        center.pause().resume();
        TestSupport.drawn((ImageView) center.get().findViewById(R.id.image_headImg), 30, 30);
    }

    /** J11: about, the clear-cache dialog, and logout (RemoveBaiduToken, user cleared, LoginActivity). */
    @Test
    public void settingsAndLogout() throws Exception {
        Store.User user = withProfile(TestSupport.loggedIn());
        UserCenterActivity center = openCenter().get();
        click(center, R.id.btn_set);
        SetActivity set = opened(center, SetActivity.class);
        click(set, R.id.rlayout_about);
        AboutActivity about = opened(set, AboutActivity.class);
        assertEquals("版本 2016.5.31", text(about, R.id.txt_version));
        // The clean dialog is opened from the settings screen, not from the about screen opened
        // before.
        click(set, R.id.rlayout_clean);
        AlertDialog clean = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("缓存大约为0BM,确定要清理缓存吗?", shadowOf(clean).getMessage());
        clean.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));

        // Posting the push token first gives the record a channel, so the test can later see
        // logout clear it.
        PushInfo push = new PushInfo();
        push.setChannelid("channel-1");
        push.setDevicetype(3);
        AppUtils.updatePushInfo(push);
        send(f -> new PostBaiduTokenRequest(f).doRequest());
        assertEquals("channel-1", user.baiduChannel);
        click(set, R.id.layout_logout);
        Intent intent = next(set, LoginActivity.class);
        // Both flags must be set. Masking ignores any other flags on the Intent.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, intent.getFlags() & cleared);
        assertNull(AppUtils.getUser());
        // The channel is cleared after the logout Intent starts, so the test waits for it.
        idleUntil(() -> user.baiduChannel == null);
        // A login screen started from the logout Intent should stay open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(login.isFinishing());
    }

    /**
     * Looks up the shared Store record of the logged-in model and sets nickname, real name and
     * company, which screens opened afterwards display. The record is returned so tests can read
     * its email, photo or push channel.
     */
    private static Store.User withProfile(LoginModel model) {
        Store.User u = Store.byId(model.getUserID());
        u.nickName = "小王";
        u.realName = "王五";
        u.companyName = "米公司";
        return u;
    }

    /**
     * Waits until the name field shows the nickname set by withProfile, so it suits only users
     * passed through withProfile. It returns the controller so callers can pause and resume the
     * center.
     */
    private static ActivityController<UserCenterActivity> openCenter() throws Exception {
        ActivityController<UserCenterActivity> c = Robolectric.buildActivity(UserCenterActivity.class).setup();
        idleUntil(() -> "小王".equals(text(c.get(), R.id.tv_name)));
        return c;
    }

    /**
     * The editor is reached the same way a user would, by tapping linear_id2 in the user center.
     */
    private static UserUpdateActivity openEditor(UserCenterActivity center) throws Exception {
        click(center, R.id.linear_id2);
        return opened(center, UserUpdateActivity.class);
    }

    /**
     * Opens the photo popup of the editor and clicks one of its buttons, asserting the popup is
     * showing first.
     */
    private static void popupButton(UserUpdateActivity update, int id) throws Exception {
        click(update, R.id.rlayout_image);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
    }

    /**
     * Builds a map from alternating keys and values: data("a", "1", "b", "2") gives {a=1, b=2}. A
     * repeated key keeps its last value. An odd count throws on the missing value.
     */
    private static Map<String, String> data(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Waits until the latest alert dialog has the given title and returns that dialog.
     * String.valueOf turns the CharSequence title into a String, and a null title becomes "null".
     */
    private static AlertDialog waitDialog(String title) throws Exception {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText field(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }
}
