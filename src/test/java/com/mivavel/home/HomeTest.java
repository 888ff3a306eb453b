/*
 * Robolectric tests that drive MainActivity against the in-memory Store backend: each test seeds
 * events through log, builds the screen with open(), taps tabs, pager pages and popups, then
 * checks fragments, badges, toasts, dialogs and started intents. Results arrive asynchronously, so
 * checks wait with idleUntil or awaitDialog before asserting. The helpers view, fragment and next
 * read the main and controller fields, which open() sets, so open() must come first. resumeOffline
 * reuses the same controller to show that failed requests leave already loaded lists in place.
 */
package com.mivavel.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavel.R;
import com.mivavel.TestSupport;
import com.mivavel.activity.MainActivity;
import com.mivavel.activity.account.MyAccountActivity;
import com.mivavel.activity.commuication.CommunicationActivity;
import com.mivavel.activity.customer.CustomerActivity;
import com.mivavel.activity.deal.DealActivity;
import com.mivavel.activity.quotation.OfferActivity;
import com.mivavel.backend.Store;
import com.mivavel.fragment.CharacterFragment;
import com.mivavel.fragment.CommunicationFragment;
import com.mivavel.fragment.MyClientfragment;
import com.mivavel.fragment.OfferFragment;
import com.mivavel.fragment.RemindMeFragment;
import com.mivavel.fragment.SalesdiaryFragment;
import com.mivavel.fragment.TurnoverFragment;
import com.mivavel.model.user.LoginModel;
import com.mivavel.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static com.mivavel.TestSupport.click;
import static com.mivavel.TestSupport.idleUntil;
import static com.mivavel.TestSupport.popup;
import static com.mivavel.TestSupport.toast;
import static com.mivavel.TestSupport.toastSaid;
import static com.mivavel.account.AccountJobsTest.answerAll;
import static com.mivavel.account.AccountJobsTest.apply;
import static com.mivavel.account.AccountJobsTest.paidAccount;
import static com.mivavel.account.AccountJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J12–J17: the main screen's tabs, home photos and guide pages, tips, sales diary, reminders. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Store record of the user TestSupport logs in before each test; log attributes new events to
     * this user.
     */
    private Store.User me;
    /**
     * Set by open(); null until then, and replaced each time open() runs again, as oneTip does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        // Looks the session's user up by ID, so events logged here belong to the account the
        // screen loads.
        me = Store.byId(TestSupport.loggedIn().getUserID());
    }

    /**
     * Adds an event through Store.log, then fills customer, company and a ref made of the type
     * plus the size of Store.events, e.g. type "share" with 3 events gives "share3".
     */
    private void log(String type, String text, String customer, String company) {
        Store.Event e = Store.log(type, me, text);
        e.customer = customer;
        e.company = company;
        e.ref = type + Store.events.size();
    }

    /** MainActivity as LoginActivity.showMain starts it. */
    private void open() {
        // setup() below runs the activity through create, start and resume, so its fragments exist
        // before any helper looks them up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.Intent_MainActivity_needCheckUpdate, false);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    /** A tab's fragment, or a page of the home tab's pager (the home fragment's own). */
    private <T extends Fragment> T fragment(Class<T> type) {
        // The activity's own fragment manager lists only the top-level tabs, so the child
        // fragments of each MyClientfragment (the home pager's pages) are appended; the first
        // instance of the type in that order is returned.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyClientfragment) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        for (Fragment f : all) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test with the missing type's simple name when no fragment matches.
        throw new AssertionError(type.getSimpleName());
    }

    /** The text of a row's view, as the list's adapter draws it. */
    private static String row(ListView list, int position, int id) {
        // The view at the id must be a TextView, otherwise the cast throws.
        return ((TextView) TestSupport.row(list, position).findViewById(id)).getText().toString();
    }

    private static ListView list(Fragment f) {
        // Needs the fragment's view to exist, i.e. the fragment must already be created by the
        // activity.
        return (ListView) f.getView().findViewById(R.id.listview);
    }

    /** The class name of the next screen started, null when none. */
    private String next() {
        // getNextStartedActivity consumes the intent, so each call returns the following start, or
        // null once none is left.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Resumes the screen while the server can't be reached (every request fails). */
    private void resumeOffline() throws Exception {
        // Toasts are cleared first so toastSaid only sees the failure raised by this resume; the
        // pause is needed before the controller can resume again.
        ShadowToast.reset();
        controller.pause();
        TestSupport.offline(controller::resume);
        toastSaid("网络请求失败");
    }

    @Test
    public void j12TabsBadgesAndBackTwiceExits() throws Exception {
        // Both events exist before open(), so the first load shows the tips badge and the
        // reminders badge.
        log("apply", "李四申请加入销售一部", "", "销售一部");
        log("share", "王五把客户张三分享给你", "张三", "甲公司");
        open();
        // Made again (as on rotation), the screen holds its four tabs once.
        controller.recreate();
        main = controller.get();
        // Four top-level fragments after recreate; a duplicate set from the old instance would
        // make this count larger.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        idleUntil(() -> view(R.id.new_tip_image).isShown() && view(R.id.new_remind_image).isShown());

        // Opening the tips tab hides the home fragment and the tab row, and clears only the tips
        // badge.
        click(main, R.id.re_xingge);
        assertFalse(fragment(CharacterFragment.class).isHidden());
        assertTrue(fragment(MyClientfragment.class).isHidden());
        assertEquals(View.GONE, view(R.id.rl_tab).getVisibility());
        idleUntil(() -> !view(R.id.new_tip_image).isShown());
        assertTrue(view(R.id.new_remind_image).isShown());
        click(main, R.id.re_tixing);
        assertFalse(fragment(RemindMeFragment.class).isHidden());
        idleUntil(() -> !view(R.id.new_remind_image).isShown());
        click(main, R.id.re_riji);
        assertFalse(fragment(SalesdiaryFragment.class).isHidden());
        assertTrue(fragment(RemindMeFragment.class).isHidden());

        // Read marks are kept on the server; a new reminder shows again on the next resume.
        log("share", "王五把客户赵六分享给你", "赵六", "乙公司");
        // Pausing and resuming reloads, which brings back only the reminders badge for the new
        // share event.
        controller.pause().resume();
        idleUntil(() -> view(R.id.new_remind_image).isShown());
        assertFalse(view(R.id.new_tip_image).isShown());

        click(main, R.id.re_kehu);
        // The customers tab starts CustomerActivity and shows the home fragment with its tab row
        // again.
        assertEquals(CustomerActivity.class.getName(), next());
        assertFalse(fragment(MyClientfragment.class).isHidden());
        assertEquals(View.VISIBLE, view(R.id.rl_tab).getVisibility());

        // The first back press only warns; the second one finishes and exits the process.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // A temporary SecurityManager turns System.exit into a SecurityException carrying the
        // status, so the second back press can be checked without ending the test JVM;
        // checkPermission allows everything else, and the finally block restores the previous
        // manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the back press did not call System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the screen must leave it unregistered from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    /**
     * Taps upload, captures the ACTION_PICK request, registers the bytes under a content URI made
     * unique with nanoTime so repeated picks do not share a URI, and returns RESULT_OK with that
     * URI.
     */
    private void pickPhoto(byte[] content) throws Exception {
        click(main, R.id.upload_home);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void j13UploadedPhotoShowsInCarousel() throws Exception {
        open();
        ViewPager carousel = (ViewPager) view(R.id.viewPager);
        // The carousel is empty before any upload.
        assertEquals(0, carousel.getAdapter().getCount());
        pickPhoto(TestSupport.png(40, 30));
        idleUntil(() -> carousel.getAdapter().getCount() > 0 && carousel.getChildCount() > 0);
        // The first page must draw an image of the picked 40 by 30 size.
        TestSupport.drawn((ImageView) carousel.getChildAt(0), 40, 30);
        assertEquals(1, ((ViewGroup) view(R.id.viewGroup)).getChildCount());

        // Offline the upload fails, and its progress closes.
        ShadowToast.reset();
        TestSupport.offline(() -> pickPhoto(TestSupport.png(20, 20)));
        toastSaid("网络请求失败");
        // The latest dialog is the upload's progress dialog, which must be closed after the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An expired session: the server's message is shown.
        LoginModel expired = AppUtils.getUser();
        // The stored session gets a token the server rejects, so the upload ends in the server's
        // login message.
        expired.setToken("expired");
        AppUtils.updateUser(expired);
        pickPhoto(new byte[]{4, 5, 6});
        toastSaid("请重新登录");
    }

    private static MaterialDialog awaitDialog() throws Exception {
        // Polls until the newest dialog is a MaterialDialog that is showing, since the dialogs
        // open after asynchronous checks.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void j14GuidePagesOpenTheirScreensDealOnlyWithOrganization() throws Exception {
        open();
        fragment(CommunicationFragment.class).getView().performClick();
        assertEquals(CommunicationActivity.class.getName(), next());
        // home_2 and home_3 switch the home pager to the offer page and the deal page.
        click(main, R.id.home_2);
        fragment(OfferFragment.class).getView().performClick();
        assertEquals(OfferActivity.class.getName(), next());

        // Without an organization, turning to the deal page and tapping it both ask to make one.
        click(main, R.id.home_3);
        MaterialDialog dialog = awaitDialog();
        assertEquals("请先去创建或者加入组织", dialog.getContentView().getText().toString());
        // The negative button closes the dialog and starts nothing, which next() confirms with
        // null.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, next());
        fragment(TurnoverFragment.class).getView().performClick();
        dialog = awaitDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MyAccountActivity.class.getName(), next());

        // Temporarily makes the "accounts" counter return 1 for this user and otherwise defer to
        // the previous counter, or 0 when there was none, so the deal page sees an organization;
        // the finally block puts the previous counter back.
        Store.Counter accounts = Store.counters.get("accounts");
        Store.counters.put("accounts", u -> u == me ? 1 : accounts == null ? 0 : accounts.count(u));
        try {
            fragment(TurnoverFragment.class).getView().performClick();
            // peekNextStartedActivity does not consume the intent, so next() still finds
            // DealActivity.
            idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(DealActivity.class.getName(), next());
        } finally {
            Store.counters.put("accounts", accounts);
        }
    }

    @Test
    public void j15TipsTabListsApplicationsAndAnswersWithTheSendersCompany() throws Exception {
        // Each user gets a company, so the rows can show the sender's company: the applicant's on
        // the application, the manager's on the answer.
        LoginModel manager = user("张三");
        Store.byId(manager.getUserID()).companyName = "甲公司";
        String account = paidAccount("销售一部");
        LoginModel applicant = user("李四");
        Store.byId(applicant.getUserID()).companyName = "乙公司";
        apply(account);
        // With the application answered, the session's tips tab holds exactly one row, read
        // through the ids ending in 1.
        answerAll(manager, account, true);
        ListView applied = oneTip();
        assertEquals("李四申请加入销售一部", row(applied, 0, R.id.tv_chatcontent1));
        assertEquals("乙公司", row(applied, 0, R.id.tv_username1));

        // Switching the session to the applicant makes the next screen load the answer, read
        // through the ids without the suffix.
        AppUtils.updateUser(applicant);
        ListView answered = oneTip();
        assertEquals("销售一部通过了你的申请", row(answered, 0, R.id.tv_chatcontent));
        assertEquals("甲公司", row(answered, 0, R.id.tv_username));

        // After the failed reload the list still has its one row.
        resumeOffline();
        assertEquals(1, answered.getAdapter().getCount());
    }

    /** The tips tab of a new main screen, once its one tip has arrived. */
    private ListView oneTip() throws Exception {
        open();
        click(main, R.id.re_xingge);
        ListView tips = list(fragment(CharacterFragment.class));
        // Waits for exactly one row, as both callers expect a single tip.
        idleUntil(() -> tips.getAdapter().getCount() == 1);
        return tips;
    }

    private void popupButton(int id) {
        // Taps a button inside the content view of the popup TestSupport.popup returns.
        popup().getContentView().findViewById(id).performClick();
    }

    @Test
    public void j16SalesDiaryExportsAndSharesToday() throws Exception {
        open();
        click(main, R.id.re_riji);
        click(main, R.id.btn_export);
        // With no events, export and share both report that the last day has no sales diary.
        popupButton(R.id.btn_today);
        toastSaid("最近1天没有销售日报");
        click(main, R.id.btn_share);
        popupButton(R.id.btn_today);
        // Clears recorded toasts so this check needs the share path's toast rather than the one
        // export left.
        ShadowToast.reset();
        toastSaid("最近1天没有销售日报");

        log("customer", "新增客户张三", "张三", "甲公司");
        log("deal", "与张三签订年度合同", "张三", "甲公司");
        // Resuming reloads the diary so the two new events appear.
        controller.pause().resume();
        ListView diary = list(fragment(SalesdiaryFragment.class));
        idleUntil(() -> diary.getAdapter().getCount() == 2);
        // The later deal event is row 0 (read from left_title), the customer event row 1 (read
        // from right_title).
        assertEquals("与张三签订年度合同", row(diary, 0, R.id.left_title));
        assertEquals("新增客户张三", row(diary, 1, R.id.right_title));

        // Buttons and days pair by index: today 1, thread 3, week 7, month 30; both events fall in
        // every range, so each export counts 2.
        int[] buttons = {R.id.btn_today, R.id.btn_thread, R.id.btn_week, R.id.btn_month};
        int[] days = {1, 3, 7, 30};
        for (int i = 0; i < buttons.length; i++) {
            click(main, R.id.btn_export);
            popupButton(buttons[i]);
            toastSaid("已导出最近" + days[i] + "天的销售日报，共2条");
        }

        click(main, R.id.btn_share);
        popupButton(R.id.btn_today);
        // The share intent starts asynchronously; its chooser wraps an intent whose EXTRA_TEXT
        // must hold both diary entries.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("与张三签订年度合同") && text.contains("新增客户张三"));
    }

    @Test
    public void j17RemindersTabListsSharedCustomers() throws Exception {
        log("share", "王五把客户张三分享给你", "张三", "甲公司");
        open();
        click(main, R.id.re_tixing);
        ListView reminds = list(fragment(RemindMeFragment.class));
        idleUntil(() -> reminds.getAdapter().getCount() == 1);
        // The row joins customer and company with a hyphen, e.g. "张三" and "甲公司" give "张三-甲公司".
        assertEquals("张三-甲公司", row(reminds, 0, R.id.tv_username1));
        assertEquals("王五把客户张三分享给你", row(reminds, 0, R.id.tv_chatcontent1));

        resumeOffline();
        // The failed reload leaves the loaded reminder row in place.
        assertEquals(1, reminds.getAdapter().getCount());
    }
}
