/*
 * Robolectric tests of the organization screens and requests, run against the local backend. Each
 * test makes fresh users with user(), which also makes each of them the app's logged-in user, so
 * calls to AppUtils.updateUser decide whose view every later screen or request takes. State is set
 * up through the app's own request classes via send(), while pay() and direct edits to AccountApi
 * and Store change server state the app cannot. Screens are built with Robolectric and waited on
 * with idleUntil, and each hand-over is checked from the intent the activity recorded.
 */
package com.mivavel.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavel.R;
import com.mivavel.TestSupport;
import com.mivavel.activity.account.AcceptApplicationActivity;
import com.mivavel.activity.account.AccountDetailActivity;
import com.mivavel.activity.account.AccountPayActivity;
import com.mivavel.activity.account.AddOrganizeActivity;
import com.mivavel.activity.account.AddTeamActivity;
import com.mivavel.activity.account.AddValidityActivity;
import com.mivavel.activity.account.CreateAccountActivity;
import com.mivavel.activity.account.CreateTeamActivity;
import com.mivavel.activity.account.MyAccountActivity;
import com.mivavel.activity.account.MyTeamActivity;
import com.mivavel.activity.account.MyorganizeActivity;
import com.mivavel.activity.account.PendIngActivity;
import com.mivavel.activity.account.TeamDetailActivity;
import com.mivavel.backend.AccountApi;
import com.mivavel.backend.Store;
import com.mivavel.model.account.AccountPriceResultModel;
import com.mivavel.model.account.ApplyListModel;
import com.mivavel.model.account.ApplyModel;
import com.mivavel.model.account.ExistsAccountUserModel;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.NetResult;
import com.mivavel.network.request.account.AcceptTeamApplyRequest;
import com.mivavel.network.request.account.CreateAccountRequest;
import com.mivavel.network.request.account.DeleteAccountRequest;
import com.mivavel.network.request.account.ExistsAccountUserRequest;
import com.mivavel.network.request.account.GetAccounApplyListRequest;
import com.mivavel.network.request.account.GetPendingApplyListRequest;
import com.mivavel.network.request.account.JoinAccountAndTeamRequest;
import com.mivavel.network.request.account.RejectTeamApplyRequest;
import com.mivavel.util.AppUtils;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.mivavel.TestSupport.click;
import static com.mivavel.TestSupport.dialogSaying;
import static com.mivavel.TestSupport.find;
import static com.mivavel.TestSupport.idleUntil;
import static com.mivavel.TestSupport.next;
import static com.mivavel.TestSupport.opened;
import static com.mivavel.TestSupport.popup;
import static com.mivavel.TestSupport.send;
import static com.mivavel.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J35–J41, J44: organizations, applications and payment, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void overviewOffersCreateThenPayingThenShowsTheOrganization() throws Exception {
        user("甲");
        // With no organization yet, the overview must show the dialog whose neutral button leads
        // to creating one.
        MaterialDialog dialog = noAccountDialog();
        assertEquals("创建新组织", dialog.getActionButton(DialogAction.NEUTRAL).getText().toString());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        next(shownActivity, CreateAccountActivity.class);

        // An unpaid order now exists, so the same dialog's neutral button must turn into
        // continuing payment and pass that order's number.
        AccountPriceResultModel order = order("甲公司", "1");
        dialog = noAccountDialog();
        assertEquals("继续支付", dialog.getActionButton(DialogAction.NEUTRAL).getText().toString());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        Intent pay = next(shownActivity, AccountPayActivity.class);
        assertEquals(order.getOrderNo(), pay.getStringExtra(AccountPayActivity.Intent_AccountPayActivity_OrderNo));

        // The order is marked paid directly, after which the overview must show the organization
        // instead of the dialog.
        pay(order.getOrderNo());
        final MyAccountActivity home = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.home_setlist);
        // Besides the loaded count and rows, this waits for the latest dialog to close; the next
        // line requires that dialog to be something other than the no-organization MaterialDialog.
        idleUntil(() -> text(home, R.id.txt_organize).equals("1个") && list.getCount() > 1
                && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("甲公司", row(list, 0));
        list.performItemClick(null, 0, 0);
        assertEquals(order.getAccountID(), next(home, AccountDetailActivity.class).getStringExtra("Intent_AccountDetailActivity_id"));
        // These are parallel arrays: the link at index i must open the screen at index i. click
        // re-opens ButterKnife's debounce before each tap, so all six taps fire in a row.
        int[] links = {R.id.create_account_layout, R.id.rel_organize, R.id.rel_team, R.id.rel_add_organize,
                R.id.rel_add_team, R.id.shenqingzhong};
        Class<?>[] screens = {CreateAccountActivity.class, MyorganizeActivity.class, MyTeamActivity.class,
                AddOrganizeActivity.class, AddTeamActivity.class, PendIngActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(home, links[i]);
            next(home, screens[i]);
        }
    }

    @Test
    public void createOrganizationPricesTheStepsAndGoesToPay() throws Exception {
        user("乙");
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // Submitting with no name must set an error on the name field.
        click(create, R.id.submit_btn);
        assertEquals("请输入组织名", ((EditText) create.findViewById(R.id.txt_company)).getError().toString());
        ((EditText) create.findViewById(R.id.txt_company)).setText("乙公司");
        // Only the seat count is picked, so submitting must complain about the missing validity
        // period and start nothing.
        pick(create, R.id.txt_count, "10人");
        click(create, R.id.submit_btn);
        toast("请选择有效期");
        assertNull(shadowOf(create).getNextStartedActivity());
        pick(create, R.id.txt_day, "3个月");
        // The price is expected only once both seats and period are chosen; idleUntil lets it
        // arrive asynchronously.
        idleUntil(() -> text(create, R.id.txt_price).equals("256.5元"));
        click(create, R.id.submit_btn);
        Intent pay = next(create, AccountPayActivity.class);
        // The form must finish itself once it hands over to payment.
        assertTrue(create.isFinishing());
        AccountPayActivity screen = Robolectric.buildActivity(AccountPayActivity.class, pay).setup().get();
        // The pay screen, built from the forwarded intent, must show the same company and price.
        idleUntil(() -> text(screen, R.id.txt_company).equals("乙公司"));
        assertEquals("￥256.5", text(screen, R.id.txt_price));
    }

    @Test
    public void payingEndsCancelledAndTheOrderStaysUnpaid() throws Exception {
        user("丙");
        AccountPriceResultModel order = order("丙公司", "1");
        // The intent is built by hand with the payment id and order number extras that the screens
        // opening payment pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountPayActivity.class)
                .putExtra("Intent_AccountPayActivity_Paymentid", order.getPaymentID())
                .putExtra("Intent_AccountPayActivity_OrderNo", order.getOrderNo());
        AccountPayActivity pay = Robolectric.buildActivity(AccountPayActivity.class, intent).setup().get();
        ListView channels = (ListView) pay.findViewById(R.id.pay_way_listview);
        // Three payment channels must load, and submitting before one is chosen only shows a
        // toast.
        idleUntil(() -> channels.getCount() == 3);
        assertEquals("￥50", text(pay, R.id.txt_price));
        click(pay, R.id.submit_btn);
        toast("请选择支付方式");

        channels.performItemClick(null, 0, 0);
        click(pay, R.id.submit_btn);
        // Choosing a channel must start the payment library's PaymentActivity for a result, with a
        // charge that contains the order number.
        idleUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult charge = shadowOf(pay).getNextStartedActivityForResult();
        assertTrue(charge.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains(order.getOrderNo()));
        // That activity runs under Robolectric, and its result code and intent are fed back to the
        // pay screen, which must report the payment as cancelled.
        PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, charge.intent).setup().get();
        shadowOf(pay).receiveResult(charge.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        toast("支付取消");
        // Afterwards the server must still report no organization for the user and an unpaid
        // order.
        ExistsAccountUserModel exists = (ExistsAccountUserModel) send(f -> new ExistsAccountUserRequest(f).doRequest()).getObject();
        assertFalse(exists.isResult());
        assertTrue(exists.isHasUnPaid());
    }

    @Test
    public void detailByRoleAndAnOutsiderApplies() throws Exception {
        LoginModel boss = user("丁");
        String id = paidAccount("丁公司");
        AccountDetailActivity detail = detail(id);
        // For its creator, the detail's button creates a team and no applications are counted.
        assertEquals("创建团队", text(detail, R.id.submit_btn));
        assertEquals("0人", text(detail, R.id.txt_apply_count));
        click(detail, R.id.submit_btn);
        assertEquals(id, next(detail, CreateTeamActivity.class).getStringExtra("Intent_CreateTeamActivity_AccountId"));

        // A second user becomes the app's user, and the same detail must now offer applying and
        // hide the member area.
        LoginModel outsider = user("戊");
        detail = detail(id);
        assertEquals("申请加入成员", text(detail, R.id.submit_btn));
        assertEquals(View.GONE, detail.findViewById(R.id.user_layout).getVisibility());
        click(detail, R.id.submit_btn);
        toast("申请成功");
        // A second application from the same user must be turned away with the already-applied
        // toast.
        click(detail, R.id.submit_btn);
        toast("已申请，请等待审核");

        // answerAll leaves the boss as the app's user, so the outsider is restored before the
        // detail is reopened.
        answerAll(boss, id, true);
        AppUtils.updateUser(outsider);
        detail = detail(id);
        assertEquals(View.GONE, detail.findViewById(R.id.submit_btn).getVisibility());
        // Once accepted, the outsider sees no button, a group of two and both members in the grid.
        assertEquals("2人组", text(detail, R.id.txt_count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.user_layout).getVisibility());
        assertEquals(2, ((GridView) detail.findViewById(R.id.account_user_gridview)).getCount());
    }

    @Test
    public void reviewAcceptsRejectsAndBuysSeatsWhenFull() throws Exception {
        LoginModel boss = user("己");
        String id = paidAccount("己公司");
        user("庚");
        // Each user() call makes the new user the app's user, so each application comes from the
        // user made just before it.
        apply(id);
        user("辛");
        apply(id);
        // Back as the boss, the detail must count the two pending applications.
        AppUtils.updateUser(boss);
        AccountDetailActivity detail = detail(id);
        assertEquals("2人", text(detail, R.id.txt_apply_count));
        click(detail, R.id.apply_layout);
        Intent review = next(detail, AcceptApplicationActivity.class);

        // reviewList builds a new review screen from the same intent each time and waits for the
        // expected number of rows.
        ListView list = reviewList(review, 2);
        assertEquals("庚 待审核", row(list, 0));
        menu(list, 0, "接受");
        toast("审批成功");
        // The row text joins the applicant's name and status, and it changes only after the server
        // has answered.
        idleUntil(() -> row(list, 0).equals("庚 通过"));
        menu(list, 1, "拒绝");
        toast("审批成功");
        idleUntil(() -> row(list, 1).equals("辛 拒绝"));

        // Three members go straight into the server's store; the test relies on them filling the
        // seats, so accepting the next applicant is refused with the seats popup.
        for (int i = 0; i < 3; i++) {
            AccountApi.account(id).members.add(Store.newUser());
        }
        user("壬");
        apply(id);
        AppUtils.updateUser(boss);
        ListView full = reviewList(review, 3);
        menu(full, 2, "接受");
        // For the full organization a popup appears, and its number button leads to buying more
        // seats.
        idleUntil(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.btn_number).performClick();
        // The list's context is the review screen, which is the activity that starts the seats
        // screen.
        Activity screen = (Activity) full.getContext();
        AddValidityActivity seats = opened(screen, AddValidityActivity.class);
        assertEquals("己公司", text(seats, R.id.txt_organize));
        pick(seats, R.id.txt_count, "5人");
        click(seats, R.id.submit_btn);
        toast("请选择有效期");
        pick(seats, R.id.txt_day, "1个月");
        idleUntil(() -> text(seats, R.id.txt_price).equals("50元"));
        click(seats, R.id.submit_btn);
        // Paying the seat order directly adds its seats, after which the same acceptance must
        // succeed.
        pay(next(seats, AccountPayActivity.class).getStringExtra("Intent_AccountPayActivity_OrderNo"));
        ListView paid = reviewList(review, 3);
        menu(paid, 2, "接受");
        toast("审批成功");
        idleUntil(() -> row(paid, 2).equals("壬 通过"));
    }

    @Test
    public void myOrganizationsPayTheUnpaidDeleteAndOpen() throws Exception {
        user("癸");
        String paid = paidAccount("癸甲");
        AccountPriceResultModel unpaid = order("癸乙", "1");
        MyorganizeActivity mine = Robolectric.buildActivity(MyorganizeActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.home_setlist);
        // One paid and one unpaid organization belong to this user; rows show the head count or
        // the unpaid mark.
        idleUntil(() -> list.getCount() == 2);
        assertEquals("癸甲 1人", row(list, 0));
        assertEquals("癸乙 未支付", row(list, 1));

        // Tapping the unpaid row must ask first, and the positive button opens payment with the
        // payment id.
        list.performItemClick(null, 1, 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("还没付款，去付款？", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(unpaid.getPaymentID(), next(mine, AccountPayActivity.class).getStringExtra("Intent_AccountPayActivity_Paymentid"));
        // The swipe menu's pay button opens payment by order number instead.
        menu(list, 1, "去付款");
        assertEquals(unpaid.getOrderNo(), next(mine, AccountPayActivity.class).getStringExtra("Intent_AccountPayActivity_OrderNo"));

        // Deleting asks through a custom dialog, in which the view with id dialog_negative carries
        // out the delete.
        menu(list, 1, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        toast("删除成功");
        // The deleted row must be gone, and the remaining paid row still opens its detail.
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(paid, next(mine, AccountDetailActivity.class).getStringExtra("Intent_AccountDetailActivity_id"));
    }

    @Test
    public void joinedOrganizationsOpenAndExit() throws Exception {
        LoginModel boss = user("子");
        String first = paidAccount("子一");
        String second = paidAccount("子二");
        LoginModel member = user("丑");
        apply(first);
        apply(second);
        // Both organizations accept the member, so the joined list has two rows, each counting the
        // boss and the member.
        answerAll(boss, first, true);
        answerAll(boss, second, true);
        AppUtils.updateUser(member);
        AddOrganizeActivity joined = Robolectric.buildActivity(AddOrganizeActivity.class).setup().get();
        ListView list = (ListView) joined.findViewById(R.id.home_setlist);
        idleUntil(() -> list.getCount() == 2);
        assertEquals("子一 2人", row(list, 0));
        list.performItemClick(null, 0, 0);
        assertEquals(first, next(joined, AccountDetailActivity.class).getStringExtra("Intent_AccountDetailActivity_id"));

        // The boss deletes the second organization behind the screen's back, so exiting it must
        // report that it no longer exists and keep the row.
        AppUtils.updateUser(boss);
        send(f -> new DeleteAccountRequest(second, f).doRequest());
        AppUtils.updateUser(member);
        menu(list, 1, "退出组织");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        toast("组织不存在");
        assertEquals(2, list.getCount());
        // Exiting the first organization succeeds and removes its row, leaving the second at
        // position 0.
        menu(list, 0, "退出组织");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        toast("退出成功");
        assertEquals("子二 2人", row(list, 0));

        // A load the server refuses (an expired session) shows its message.
        LoginModel expired = new LoginModel();
        expired.setToken("expired");
        AppUtils.updateUser(expired);
        // The screen is only built here; the toast must come from its first load.
        Robolectric.buildActivity(AddOrganizeActivity.class).setup();
        toast("请重新登录");
    }

    @Test
    public void pendingApplicationsOpenTheirTeamOrOrganization() throws Exception {
        LoginModel boss = user("寅");
        String first = paidAccount("寅一");
        String second = paidAccount("寅二");
        String third = paidAccount("寅三");
        // A team led by the boss is put straight into the server's store for the second
        // organization, so the applicant can apply to it.
        AccountApi.Team team = new AccountApi.Team(AccountApi.account(second), null, "寅二销售", "", Store.byToken(boss.getToken()));
        AccountApi.teams.add(team);
        user("卯");
        apply(first);
        // The applicant applies once to an organization, once to a team and once to a third
        // organization, which the boss then rejects.
        send(f -> new JoinAccountAndTeamRequest(second, team.id, f).doRequest());
        // The rejected application must not be listed, so pending shows two rows.
        LoginModel applicant = apply(third);
        answerAll(boss, third, false);
        AppUtils.updateUser(applicant);

        PendIngActivity pending = Robolectric.buildActivity(PendIngActivity.class).setup().get();
        ListView list = (ListView) pending.findViewById(R.id.listview);
        idleUntil(() -> list.getCount() == 2);
        assertEquals("寅一 申请中", row(list, 0));
        assertEquals("寅二销售 申请中", row(list, 1));
        list.performItemClick(null, 0, 0);
        assertEquals(first, next(pending, AccountDetailActivity.class).getStringExtra("Intent_AccountDetailActivity_id"));
        // A team application must open the team detail with the team id, while an organization
        // application opens the organization detail.
        list.performItemClick(null, 1, 1);
        assertEquals(team.id, next(pending, TeamDetailActivity.class).getStringExtra("Intent_TeamDetailActivity_TeamId"));
        NetResult[] failed = new NetResult[1];
        // offline makes the request fail, and the failure must reach the feedback as an
        // unsuccessful result rather than leave send waiting.
        TestSupport.offline(() -> failed[0] = send(f -> new GetPendingApplyListRequest(f).doRequest()));
        assertFalse(failed[0].isSuccess());
    }

    // ---- helpers ----

    private Activity shownActivity;

    /** A new logged-in user (the app's user from now on) with this name. */
    public static LoginModel user(String name) throws Exception {
        LoginModel user = TestSupport.loggedIn();
        // The name is written into the server's record for this token, so screens that list this
        // user show it.
        Store.byToken(user.getToken()).realName = name;
        return user;
    }

    /** The app's user's new organization (unpaid) and its order, as CreateAccountActivity sends it. */
    private static AccountPriceResultModel order(String name, String countId) throws Exception {
        // The returned price result carries the order number, payment id and account id that the
        // other helpers use.
        return (AccountPriceResultModel) send(f -> new CreateAccountRequest(name, "", "", countId, "1", f).doRequest()).getObject();
    }

    /** A new organization of the app's user with 5 seats, paid by test code. */
    public static String paidAccount(String name) throws Exception {
        AccountPriceResultModel order = order(name, "1");
        pay(order.getOrderNo());
        return order.getAccountID();
    }

    /** The app's user applies to join the organization; returns that user. */
    public static LoginModel apply(String accountId) throws Exception {
        send(f -> new JoinAccountAndTeamRequest(accountId, "0", f).doRequest());
        // Returns the app's current user, so callers can switch back to this applicant later.
        return AppUtils.getUser();
    }

    /** The manager accepts or rejects every pending application to the organization. */
    public static void answerAll(LoginModel manager, String accountId, boolean accept) throws Exception {
        // The manager stays the app's user afterwards, and callers switch back with
        // AppUtils.updateUser.
        AppUtils.updateUser(manager);
        ApplyListModel list = (ApplyListModel) send(f -> new GetAccounApplyListRequest(accountId, f).doRequest()).getObject();
        for (ApplyModel apply : list.getApplyList()) {
            // Only applications whose status is 3 are answered; all others are skipped.
            if (apply.getApplyStatus() == 3) {
                // One accept or one reject is sent per application, and each is waited for before
                // the next.
                send(f -> (accept ? new AcceptTeamApplyRequest(accountId, null, apply.getApplyID(), f)
                        : new RejectTeamApplyRequest(accountId, null, apply.getApplyID(), f)).doRequest());
            }
        }
    }

    /** Opens the overview and returns its no-organization dialog. */
    private MaterialDialog noAccountDialog() throws Exception {
        // The overview is kept in shownActivity so the test can check which screen the dialog
        // buttons start.
        shownActivity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        return dialogSaying("没有组织");
    }

    /** The organization's detail, opened as the overview opens it, once loaded. */
    static AccountDetailActivity detail(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class)
                .putExtra("Intent_AccountDetailActivity_id", id).putExtra("Intent_AccountDetailActivity_title", "");
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
        // Waits until the member count text is filled, which is the sign that the detail has
        // loaded.
        idleUntil(() -> !text(detail, R.id.txt_count).isEmpty());
        return detail;
    }

    static ListView reviewList(Intent review, int rows) throws Exception {
        // A new review screen is built on every call, so its rows reflect the server at that
        // moment.
        AcceptApplicationActivity screen = Robolectric.buildActivity(AcceptApplicationActivity.class, review).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.home_setlist);
        idleUntil(() -> list.getCount() == rows);
        return list;
    }

    /** Taps a picker field, then the row with this text in the popup it shows. */
    private static void pick(Activity activity, int field, String choice) throws Exception {
        // The popup shown before the tap is remembered, so a leftover popup from an earlier pick
        // is not taken for the new one.
        PopupWindow before = popup();
        click(activity, field);
        idleUntil(() -> popup() != before);
        ListView list = (ListView) popup().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared as strings, matching an adapter that holds the choice texts.
            if (choice.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + choice);
    }

    /** Waits for a toast with this text (the app's toasts are TextView views). */
    public static void toast(String text) throws Exception {
        // Searches every toast shown, not only the latest, then resets the list so a later call
        // cannot match an old toast.
        idleUntil(() -> toasted(text));
        ShadowToast.reset();
    }

    private static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // This relies on every shown toast having a TextView as its view.
            if (text.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The visible texts of a list row, space separated. */
    public static String row(ListView list, int position) {
        // The row's view is built through the adapter and its visible texts are joined; for
        // example, a name view and a status view give "庚 待审核".
        StringBuilder sb = new StringBuilder();
        texts(TestSupport.row(list, position), sb);
        return sb.toString().trim();
    }

    private static void texts(View view, StringBuilder sb) {
        // A hidden or gone view is skipped together with everything inside it, so only text the
        // user sees counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Each text is prefixed with a space, and the trim in row removes the leading one.
            sb.append(' ').append(((TextView) view).getText());
        }
    }

    /** Taps the row's swipe-menu button with this title. */
    static void menu(ListView list, int position, String title) {
        // The search runs in a freshly built row view from the adapter, where swipe-menu buttons
        // are found by their text.
        View button = find(TestSupport.row(list, position), title);
        if (button == null) {
            fail("no menu " + title);
        }
        button.performClick();
    }

    /** Marks the order paid: the billing stand-in never pays, so only test code may. */
    static void pay(String orderNo) {
        // Orders are changed under the Store.class lock, since the backend's request threads run
        // alongside the test.
        synchronized (Store.class) {
            for (AccountApi.Order o : AccountApi.orders) {
                if (o.orderNo.equals(orderNo)) {
                    o.paid = true;
                    // Every order with this number marks its organization paid and adds its seats:
                    // an order of 5 seats on an organization holding 0 leaves it with 5, and
                    // paying the same number again adds 5 more.
                    o.account.paid = true;
                    o.account.seats += o.seats;
                }
            }
        }
    }
}
