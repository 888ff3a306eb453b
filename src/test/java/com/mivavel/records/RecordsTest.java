/*
 * Drives the app's communication, quotation and deal screens under Robolectric against the shared
 * Store backend, acting as a user would by clicking, picking and typing, and checking both the
 * views and what the app's list requests return. Records are seeded by sending the app's own
 * create requests through TestSupport.send. A list is then opened from the user center the way the
 * app opens it. setUp captures the logged-in user and Store's team-member and "accounts" hooks.
 * organization and managerLogsIn replace those hooks, and restoreHooks puts the captured ones back
 * after each test. Helpers wait with idleUntil because screens load from asynchronous answers.
 */
package com.mivavel.records;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSON;
import com.mivavel.OnRefreshUtils.PullToRefreshLayout;
import com.mivavel.R;
import com.mivavel.TestSupport;
import com.mivavel.activity.PhotoViewActivity;
import com.mivavel.activity.SearchActivity;
import com.mivavel.activity.commuication.*;
import com.mivavel.activity.deal.*;
import com.mivavel.activity.quotation.*;
import com.mivavel.activity.user.UserCenterActivity;
import com.mivavel.backend.Store;
import com.mivavel.model.BaseModel;
import com.mivavel.model.communiation.*;
import com.mivavel.model.deal.*;
import com.mivavel.model.quotation.*;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.request.communication.*;
import com.mivavel.network.request.deal.*;
import com.mivavel.network.request.quotation.*;
import com.mivavel.util.AppUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.gujun.android.taggroup.TagGroup;

import org.greenrobot.eventbus.EventBus;

import static com.mivavel.TestSupport.avatar;
import static com.mivavel.TestSupport.camera;
import static com.mivavel.TestSupport.click;
import static com.mivavel.TestSupport.dialogSaying;
import static com.mivavel.TestSupport.find;
import static com.mivavel.TestSupport.idleUntil;
import static com.mivavel.TestSupport.loggedIn;
import static com.mivavel.TestSupport.offline;
import static com.mivavel.TestSupport.pagesAfterFailures;
import static com.mivavel.TestSupport.recycledAvatarStays;
import static com.mivavel.TestSupport.opened;
import static com.mivavel.TestSupport.popup;
import static com.mivavel.TestSupport.row;
import static com.mivavel.TestSupport.send;
import static com.mivavel.TestSupport.tap;
import static com.mivavel.TestSupport.text;
import static com.mivavel.TestSupport.toast;
import static com.mivavel.TestSupport.toastSaid;
import static com.mivavel.TestSupport.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J23–J30: communications, quotations, deals and deal attachments, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * The user from loggedIn in setUp: the owner id sent with new communications and always part
     * of the team managerLogsIn builds.
     */
    private LoginModel me;
    /**
     * Captured in setUp so restoreHooks can undo any team hook a test installs through
     * managerLogsIn.
     */
    private Store.Members members;
    /**
     * May be null when no "accounts" counter is registered; restoreHooks keeps that case apart.
     */
    private Store.Counter accounts;

    /**
     * The hooks are read after loggedIn, so they are what the test found, before organization or
     * managerLogsIn wrap them.
     */
    @Before
    public void setUp() throws Exception {
        me = loggedIn();
        members = Store.teamMembers;
        accounts = Store.counters.get("accounts");
    }

    /**
     * Runs after every test, so a wrapped hook from one test never leaks into the next.
     */
    @After
    public void restoreHooks() {
        Store.teamMembers = members;
        // Removing first and putting back only a non-null counter means an absent counter stays
        // absent rather than being stored as null.
        Store.counters.remove("accounts");
        if (accounts != null) {
            Store.counters.put("accounts", accounts);
        }
    }

    /**
     * The server's own message becomes the assertion text, so a refused save reports why.
     */
    private static void saved(TestSupport.RequestMaker request) throws Exception {
        BaseModel answer = (BaseModel) send(request).getObject();
        assertTrue(answer.getMessage(), answer.isResult());
    }

    /** Records saved with the app's own requests, each with a new customer and company. */
    private static <T> T model(Class<T> type, String customer, String company, String more) {
        // fastjson reads the unquoted keys and single-quoted values; for example
        // model(DealModel.class, "甲", "甲公司", "ContractName:'合同A'") parses
        // {CustomerName:'甲',CompanyName:'甲公司',ContractName:'合同A'}.
        return JSON.parseObject("{CustomerName:'" + customer + "',CompanyName:'" + company + "'," + more + "}", type);
    }

    private void communication(String customer, String company, String description) throws Exception {
        // Hours '1.5' is what j25 shows as "1小时30分钟", and type ids '1,2' come back named "电话,拜访".
        CommunicationModel m = model(CommunicationModel.class, customer, company, "Hours:'1.5',CommunicationTypeID:'1,2',"
                + "customerTalkIds:'1,3',mytalkIds:'2',SelfFeeling:'很好',Description:'" + description + "'");
        // Sent as me, so the record belongs to the current owner id captured in setUp.
        saved(f -> new CreatCommunicationRequest(me.getUserID(), m, f).doRequest());
    }

    private static void quotation(String customer, String company, String project, String price) throws Exception {
        QuotationModel m = model(QuotationModel.class, customer, company,
                "ProjectName:'" + project + "',QuotedPrice:'" + price + "',QuotationDate:'2016-05-01'");
        // Every seeded quotation has the same date; ordering in the lists comes from creation, not
        // from this field.
        saved(f -> new CreateQuotationRequest(null, m, f).doRequest());
    }

    /**
     * Public because SearchTest seeds a deal with it.
     */
    public static void deal(String customer, String company, String contract) throws Exception {
        DealModel m = model(DealModel.class, customer, company,
                "ContractName:'" + contract + "',PeriodStart:'2016-01-01',PeriodEnd:'2016-12-31'");
        saved(f -> new CreateDealsRequest(m, f).doRequest());
    }

    private static List<CommunicationModel> communications(int hide) throws Exception {
        // hide 1 asks for hidden records and 0 for shown ones, as j23 checks by finding the hidden
        // description only under 1.
        return ((CommunicationListModel) send(f -> new GetCommunicationListRequest(null, null, hide, 0, f).doRequest()).getObject()).getCommunicationList();
    }

    private static List<QuotationModel> quotations(int hide) throws Exception {
        return ((QuotationListModel) send(f -> new GetQuotationListRequest(null, null, hide, 0, f).doRequest()).getObject()).getQuotationList();
    }

    private static List<DealModel> deals(int hide) throws Exception {
        return ((DealListModel) send(f -> new GetDealListRequest(null, null, hide, 0, f).doRequest()).getObject()).getDealsList();
    }

    /**
     * Wraps the previous counter: me counts 1 account, any other user falls back to the old
     * counter, or 0 when there was none; j26 relies on this so sharing goes to colleagues.
     */
    private void organization() {
        final Store.Counter old = accounts;
        Store.counters.put("accounts", u -> u.id.equals(me.getUserID()) ? 1 : old == null ? 0 : old.count(u));
    }

    /** A manager who sees this user's records (and the others') as a team's, logged in as the app's user. */
    private void managerLogsIn(String... others) throws Exception {
        // A new email each call gives a distinct manager, so repeated calls never collide.
        final LoginModel manager = TestSupport.registerVerified(TestSupport.newEmail(), "secret123");
        // old is captured so only the manager's lookup changes; every other user still gets the
        // team the previous hook gave.
        final Store.Members old = Store.teamMembers;
        final Set<String> team = new HashSet<>(Arrays.asList(others));
        // The team is the given others plus me, so with no arguments the manager sees only this
        // user's records.
        team.add(me.getUserID());
        Store.teamMembers = u -> u.id.equals(manager.getUserID()) ? team : old.of(u);
        // Switches the app's current user; every screen opened afterwards loads as the manager.
        AppUtils.updateUser(manager);
    }

    /**
     * The user gets an avatar; another member, who has none, makes a record. Their manager's list
     * shows it first, then the user's, as rows of one kind: a row view that is bound again while
     * the user's avatar loads into it keeps the other's bundled avatar.
     */
    private void avatarsOfRecycledRows(int entry, Class<? extends Activity> type, TestSupport.Step make) throws Exception {
        avatar();
        // Logging in again switches the app to another user, whose record made next is newer than
        // all of this user's.
        LoginModel other = loggedIn();
        make.run();
        managerLogsIn(other.getUserID());
        // Twenty rows: in j23, j26 and j28 the user has 21 records with one hidden, and the
        // other's record makes 21 visible, of which the first page holds 20.
        recycledAvatarStays(listOf(openList(entry, type, 20)), 1, 0);
    }

    private static ListView listOf(Activity a) {
        // Pickers keep their list under their own ids; every other list screen uses home_setlist.
        return (ListView) a.findViewById(a instanceof AddcompanyActivity ? R.id.company_listview
                : a instanceof WayActivity || a instanceof TypeSelectActivity ? R.id.way_listview : R.id.home_setlist);
    }

    private static String rowText(ListView list, int position) {
        // The tests compare this text as "customer-company", for example "客户21-公司21".
        return ((TextView) row(list, position).findViewById(R.id.txt_personname2)).getText().toString();
    }

    /** Opens a list from the user center, as the app does. */
    private static <T extends Activity> T openList(int entry, Class<T> type, final int rows) throws Exception {
        // setup runs create, start and resume, so the screen's first load has begun before the
        // click.
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(center, entry);
        T list = opened(center, type);
        // Sends the first focus the comment below relies on, so DealActivity's second load also
        // happens before the wait.
        list.onWindowFocusChanged(true);
        final ListView lv = listOf(list);
        // DealActivity loads on its resume and again on its first focus: both answers are in, and
        // the header no longer says it is refreshing (a pull-up counts only then).
        idleUntil(() -> lv.getCount() == rows && TestSupport.answered()
                && find(list.findViewById(R.id.refresh_view), "正在刷新...") == null);
        // One more idle so callbacks posted by the last answer run before the caller looks at the
        // rows.
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static void refresh(Activity list, final int rows) throws Exception {
        ((PullToRefreshLayout) list.findViewById(R.id.refresh_view)).autoRefresh();
        // autoRefresh pulls down as a user would; the wait ends when the reloaded list holds the
        // expected count.
        final ListView lv = listOf(list);
        idleUntil(() -> lv.getCount() == rows);
    }

    /**
     * Page one holds the 20 newest rows; after a failed refresh and pull-up, pulling up at its bottom
     * adds page two: the first made.
     */
    private static void pages(Activity list, String newest, String first) throws Exception {
        final ListView lv = listOf(list);
        // With 21 records made in order, row 0 must be the 21st.
        assertEquals(newest, rowText(lv, 0));
        // The failed refresh and pull-up come first, so page two is loaded only by a later,
        // working pull-up.
        pagesAfterFailures(list);
        // 20 on page one plus the single oldest record on page two.
        idleUntil(() -> lv.getCount() == 21);
        assertEquals(first, rowText(lv, 20));
        // Row 0 is unchanged, so page two was appended rather than replacing page one.
        assertEquals(newest, rowText(lv, 0));
    }

    /** The add button, the search (with its type) and a row tap start their screens. */
    private static void startsItsScreens(Activity list, Class<?> form, String eidKey, int searchType) throws Exception {
        // linear_paths2 is the add button on every list screen here.
        click(list, R.id.linear_paths2);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(form.getName(), add.getComponent().getClassName());
        click(list, R.id.relative_search);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The tests pass 1 for communications, 2 for quotations and 3 for deals.
        assertEquals(searchType, search.getIntExtra("Intent_SearchActivity_Type", 0));
        tap(listOf(list), 1);
        // The row's record id must be all digits, so a missing or empty extra fails the match.
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra(eidKey).matches("\\d+"));
    }

    /** Starts the form's picker; taps these rows (then OK) or types a new name; returns its answer. */
    private static void choose(Activity form, int viewId, Class<? extends Activity> type, String name, int... rows) throws Exception {
        click(form, viewId);
        // The form must start the picker for a result; a plain start would leave this null.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        // Built from the asked intent so the picker sees the same extras the form sent.
        Activity picker = Robolectric.buildActivity(type, asked.intent).setup().get();
        // Waits until the picker's loading dialog closes, that is, until its rows are in.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(listOf(picker), rows);
        if (name != null) {
            type(picker, R.id.txt_organization, name);
            click(picker, R.id.btn_create);
        } else if (!(picker instanceof AddcompanyActivity)) {
            click(picker, R.id.way_ok);
        }
        assertTrue(picker.isFinishing());
        // Hands the picker's result back to the form as the system would, with its code and data.
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void confirmDate() {
        // The first idle lets the date dialog show; the second lets the OK listener's change reach
        // the form.
        ShadowLooper.idleMainLooper();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void j23CommunicationListPagesHidesSharesAndOpensItsScreens() throws Exception {
        // 21 records, one more than a page of 20, so paging can be checked.
        for (int i = 1; i <= 21; i++) {
            communication("客户" + i, "公司" + i, "第" + i + "次");
        }
        CommunicationActivity list = openList(R.id.linear_communication, CommunicationActivity.class, 20);
        pages(list, "客户21-公司21", "客户1-公司1");
        startsItsScreens(list, DetailsCommunicationActivity.class, "Intent_DetailsCommunicationActivity_eid", 1);

        ListView lv = listOf(list);
        // Hides the newest, "客户21-公司21".
        find(row(lv, 0), "隐藏").performClick();
        toastSaid("隐藏成功");
        // 21 rows after paging, less the hidden one.
        assertEquals(20, lv.getCount());
        assertEquals("客户20-公司20", rowText(lv, 0));
        // The hidden list's newest is the 21st record, while the shown list keeps the other 20.
        assertEquals("第21次", communications(1).get(0).getDescription());
        assertEquals(20, communications(0).size());
        // Row 0 is now the 20th record, so the share text names its customer and company.
        sharedToFriends(list, "新增客户：客户20（公司20）");
        // This other record is the one the manager sees first, above this user's 20.
        avatarsOfRecycledRows(R.id.linear_communication, CommunicationActivity.class, () -> communication("别人", "别的公司", "无头像"));
    }

    /** No organization: row 0 is shared to friends, with the text the server makes for its customer. */
    private static void sharedToFriends(final Activity list, String text) throws Exception {
        find(row(listOf(list), 0), "分享").performClick();
        // The share waits for this confirmation; nothing starts until its positive button is
        // pressed.
        dialogSaying("是否分享到朋友").getActionButton(DialogAction.POSITIVE).performClick();
        // The text is fetched from the server first, so the chooser starts only after that answer.
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, which carries the text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));
    }

    @Test
    public void j24CreateCommunicationChecksItsFieldsAndSavesThePickedOnes() throws Exception {
        // One existing record, so both the list and the later count start at 1.
        communication("老客户", "老公司", "旧的");
        CommunicationActivity list = openList(R.id.linear_communication, CommunicationActivity.class, 1);
        click(list, R.id.linear_paths2);
        DetailsCommunicationActivity form = opened(list, DetailsCommunicationActivity.class);
        assertEquals("沟通输入", text(form, R.id.user_superiority));
        click(form, R.id.btn_create);
        // An empty form is refused before any request; the count still being 1 proves nothing was
        // saved.
        assertEquals("请选择自我感觉", toast());
        assertEquals(1, communications(0).size());

        choose(form, R.id.txt_nicheng2, AddcompanyActivity.class, "新客户");
        choose(form, R.id.txt_name, AddcompanyActivity.class, "新公司");
        click(form, R.id.txt_prie);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 2 h 15 min is saved as hours "2.25", that is 2 + 15/60.
        time.updateTime(2, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Rows 0 and 1 of the way picker become "电话,拜访".
        choose(form, R.id.txt_wechat, WayActivity.class, null, 0, 1);
        choose(form, R.id.tag_package_group, TypeSelectActivity.class, null, 0);
        choose(form, R.id.tag_packing_group, TypeSelectActivity.class, null, 2);
        // Row 1 of the feeling picker is what is saved as "有希望".
        choose(form, R.id.txt_ganjue2, TypeSelectActivity.class, null, 1);
        type(form, R.id.txt_ziliao, "谈了价格");
        assertEquals("2小时 15分钟", text(form, R.id.txt_prie));
        click(form, R.id.btn_create);
        toastSaid("保存成功");
        assertTrue(form.isFinishing());

        // Refreshed by hand to 2 rows; the new record is the newest, so it is row 0.
        refresh(list, 2);
        assertEquals("新客户-新公司", rowText(listOf(list), 0));
        CommunicationModel made = communications(0).get(0);
        assertEquals("谈了价格", made.getDescription());
        assertEquals("2.25", made.getHours());
        assertEquals("电话,拜访", made.getCommunicationTypeName());
        assertEquals("有希望", made.getSelfFeeling());
    }

    @Test
    public void j25DetailShowsTheCommunicationAndSavesItsChangesForTheOwnerOnly() throws Exception {
        communication("张三", "甲公司", "第一次");
        communication("李四", "乙公司", "第二次");
        CommunicationActivity list = openList(R.id.linear_communication, CommunicationActivity.class, 2);
        // Row 1 is the older record, 张三's.
        tap(listOf(list), 1);
        final DetailsCommunicationActivity d = opened(list, DetailsCommunicationActivity.class);
        // The detail loads asynchronously; waiting on the name means every field is filled.
        idleUntil(() -> "张三".equals(text(d, R.id.txt_nicheng2)));
        assertEquals("沟通详情", text(d, R.id.user_superiority));
        // An existing record's customer cannot be changed.
        assertFalse(d.findViewById(R.id.txt_nicheng2).isEnabled());
        assertEquals("甲公司", text(d, R.id.txt_name));
        assertEquals("1小时30分钟", text(d, R.id.txt_prie));
        assertEquals("电话,拜访", text(d, R.id.txt_wechat));
        assertArrayEquals(new String[]{"有意向", "需要考虑"}, ((TagGroup) d.findViewById(R.id.txt_package)).getTags());
        assertArrayEquals(new String[]{"报价"}, ((TagGroup) d.findViewById(R.id.txt_packing)).getTags());
        assertEquals("很好", text(d, R.id.txt_ganjue2));
        assertEquals("第一次", text(d, R.id.txt_ziliao));
        type(d, R.id.txt_ziliao, "改过了");
        click(d, R.id.txt_prie);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 3 h 20 min is saved as 3 + 20/60, which the server returns as "3.3333333".
        time.updateTime(3, 20);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(d, R.id.btn_create);
        toastSaid("保存成功");
        List<CommunicationModel> all = communications(0);
        // Newest first, so index 1 is still 张三's record.
        assertEquals("改过了", all.get(1).getDescription());
        assertEquals("3.3333333", all.get(1).getHours());
        // Reopening proves the saved hours read back as 3 h 20 min.
        tap(listOf(list), 1);
        final DetailsCommunicationActivity again = opened(list, DetailsCommunicationActivity.class);
        idleUntil(() -> "3小时20分钟".equals(text(again, R.id.txt_prie)));

        // A manager sees the record as a team member's but may not change it.
        managerLogsIn();
        CommunicationActivity seen = openList(R.id.linear_communication, CommunicationActivity.class, 2);
        // Row 0 is the newest, 李四's.
        tap(listOf(seen), 0);
        final DetailsCommunicationActivity other = opened(seen, DetailsCommunicationActivity.class);
        idleUntil(() -> "李四".equals(text(other, R.id.txt_nicheng2)));
        click(other, R.id.btn_create);
        // The save is refused because the record is not the manager's own.
        toastSaid("没有权限");
        ActivityController<DetailsCommunicationActivity> closed =
                Robolectric.buildActivity(DetailsCommunicationActivity.class).setup().pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    public void j26QuotationListPagesHidesSharesToColleaguesAndOpensItsScreens() throws Exception {
        for (int i = 1; i <= 21; i++) {
            // Price i × 100, so project 21 is quoted at 2100.
            quotation("客户" + i, "公司" + i, "项目" + i, String.valueOf(i * 100));
        }
        OfferActivity list = openList(R.id.linear_offer, OfferActivity.class, 20);
        pages(list, "客户21-公司21", "客户1-公司1");
        startsItsScreens(list, SelectOfferActivity.class, "Intent_SelectOfferActivity_eid", 2);

        ListView lv = listOf(list);
        // Hides row 1, "客户20-公司20", so row 1 becomes "客户19-公司19".
        find(row(lv, 1), "隐藏").performClick();
        toastSaid("隐藏成功");
        assertEquals("客户19-公司19", rowText(lv, 1));
        // The hidden list holds only that record, project 20.
        assertEquals("项目20", quotations(1).get(0).getProjectName());

        // With an organization the share goes to colleagues and ends in a toast instead of a
        // chooser.
        organization();
        find(row(lv, 0), "分享").performClick();
        dialogSaying("是否分享到同事").getActionButton(DialogAction.POSITIVE).performClick();
        toastSaid("分享成功");
        // The fourth argument is the price, not a description.
        avatarsOfRecycledRows(R.id.linear_offer, OfferActivity.class, () -> quotation("别人", "别的公司", "无头像", "1"));
    }

    @Test
    public void j27CreateAndEditQuotation() throws Exception {
        quotation("甲", "甲公司", "项目A", "100");
        quotation("乙", "乙公司", "项目B", "200");
        OfferActivity list = openList(R.id.linear_offer, OfferActivity.class, 2);
        click(list, R.id.linear_paths2);
        SelectOfferActivity form = opened(list, SelectOfferActivity.class);
        assertEquals("新增报价", text(form, R.id.user_superiority));
        click(form, R.id.btn_create);
        // An empty price shows an error on the field, and the count staying at 2 shows nothing was
        // saved.
        assertEquals("请输入价格", ((EditText) form.findViewById(R.id.txt_prie)).getError().toString());
        assertEquals(2, quotations(0).size());

        // Row 1 of the customer picker is "甲", as the text check below confirms.
        choose(form, R.id.txt_nicheng2, AddcompanyActivity.class, null, 1);
        choose(form, R.id.txt_company, AddcompanyActivity.class, null, 0);
        // Row 0 of the project picker is "项目B", as the text check below confirms.
        choose(form, R.id.txt_project, AddcompanyActivity.class, null, 0);
        type(form, R.id.txt_prie, "300");
        click(form, R.id.txt_time);
        // Accepts the picker's date, which must then be saved as yyyy-MM-dd.
        confirmDate();
        assertEquals("甲", text(form, R.id.txt_nicheng2));
        assertEquals("甲公司", text(form, R.id.txt_company));
        assertEquals("项目B", text(form, R.id.txt_project));
        click(form, R.id.btn_create);
        toastSaid("保存成功");
        assertTrue(form.isFinishing());
        QuotationModel made = quotations(0).get(0);
        // Newest first, so index 2 is the first quotation, 甲's; the new one must share its
        // customer id.
        assertEquals(quotations(0).get(2).getCustomerID(), made.getCustomerID());
        assertTrue(made.getQuotationDate().matches("\\d{4}-\\d{2}-\\d{2}"));

        // After the refresh, row 0 is the new quotation.
        refresh(list, 3);
        tap(listOf(list), 0);
        final SelectOfferActivity d = opened(list, SelectOfferActivity.class);
        idleUntil(() -> "300".equals(text(d, R.id.txt_prie)));
        assertEquals("报价详情", text(d, R.id.user_superiority));
        assertEquals("甲公司", text(d, R.id.txt_company));
        assertEquals("项目B", text(d, R.id.txt_project));
        type(d, R.id.txt_prie, "350");
        click(d, R.id.btn_create);
        toastSaid("保存成功");
        // Still 3 records: saving a detail updates it and adds none.
        assertEquals(3, quotations(0).size());
        assertEquals("350", quotations(0).get(0).getQuotedPrice());
    }

    @Test
    public void j28DealListPagesHidesSharesAndOpensItsScreens() throws Exception {
        for (int i = 1; i <= 21; i++) {
            deal("客户" + i, "公司" + i, "合同" + i);
        }
        DealActivity list = openList(R.id.linear_deal, DealActivity.class, 20);
        pages(list, "客户21-公司21", "客户1-公司1");
        startsItsScreens(list, SelectDealActivity.class, "Intent_SelectDealActivity_eid", 3);
        // The row's contract line is "合同签于" followed by a yyyy-MM-dd date.
        assertTrue(((TextView) row(listOf(list), 0).findViewById(R.id.txt_contract)).getText().toString().matches("合同签于\\d{4}-\\d{2}-\\d{2}"));

        ListView lv = listOf(list);
        // Hides the newest, 客户21's deal.
        find(row(lv, 0), "隐藏").performClick();
        toastSaid("隐藏成功");
        assertEquals("客户20-公司20", rowText(lv, 0));
        assertEquals("合同21", deals(1).get(0).getContractName());
        sharedToFriends(list, "新增客户：客户20（公司20）");
        // Offline the share's first request fails, and its progress closes.
        ShadowToast.reset();
        offline(() -> find(row(lv, 0), "分享").performClick());
        toastSaid("网络请求失败");
        // The progress dialog must close after the failure rather than hang.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        avatarsOfRecycledRows(R.id.linear_deal, DealActivity.class, () -> deal("别人", "别的公司", "无头像"));
    }

    @Test
    public void j29CreateAndEditDeal() throws Exception {
        deal("甲", "甲公司", "合同A");
        deal("乙", "乙公司", "合同B");
        DealActivity list = openList(R.id.linear_deal, DealActivity.class, 2);
        click(list, R.id.linear_paths2);
        SelectDealActivity form = opened(list, SelectDealActivity.class);
        assertEquals("新增成交", text(form, R.id.user_superiority));
        // rlayout_commun is hidden on a new deal; j30 shows a manager sees it hidden too.
        assertEquals(View.GONE, form.findViewById(R.id.rlayout_commun).getVisibility());
        click(form, R.id.btn_create);
        assertEquals("请输入合同名字", ((EditText) form.findViewById(R.id.txt_nicheng2)).getError().toString());
        assertEquals(2, deals(0).size());

        type(form, R.id.txt_nicheng2, "年度合同");
        choose(form, R.id.txt_prie, AddcompanyActivity.class, "新客户");
        choose(form, R.id.txt_name, AddcompanyActivity.class, "新公司");
        click(form, R.id.txt_wechat);
        // Called twice: the first confirms the start date, the second the end date.
        confirmDate();
        confirmDate();
        String period = text(form, R.id.txt_wechat);
        // The back-reference \1 requires the end date to equal the start date, both picked on the
        // same day.
        assertTrue(period, period.matches("(\\d{4}年\\d{2}月\\d{2}日)到\\1"));
        click(form, R.id.btn_create);
        toastSaid("保存成功");
        assertTrue(form.isFinishing());
        DealModel made = deals(0).get(0);
        assertEquals("新客户", made.getCustomerName());
        assertEquals("新公司", made.getCompanyName());
        // Start and end were both picked as today, so the two saved dates match.
        assertEquals(made.getPeriodStart(), made.getPeriodEnd());

        // Back on the list, which reloads on its return without a pull.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        // Three deals now, loaded by the resume alone.
        idleUntil(() -> listOf(list).getCount() == 3);
        // Newest first, so row 2 is the oldest, 合同A.
        tap(listOf(list), 2);
        final SelectDealActivity d = opened(list, SelectDealActivity.class);
        idleUntil(() -> "合同A".equals(text(d, R.id.txt_nicheng2)));
        assertEquals("成交详情", text(d, R.id.user_superiority));
        assertEquals("甲", text(d, R.id.txt_prie));
        // The seeded period 2016-01-01 to 2016-12-31 shown in the form's format.
        assertEquals("2016年01月01日到2016年12月31日", text(d, R.id.txt_wechat));
        type(d, R.id.txt_nicheng2, "合同A2");
        click(d, R.id.btn_create);
        toastSaid("保存成功");
        assertEquals("合同A2", deals(0).get(2).getContractName());
        // Changing only the name keeps the period as seeded.
        assertEquals("2016-12-31", deals(0).get(2).getPeriodEnd());
    }

    /** Picks a photo in the deal's photo popup; the gallery answers with these bytes. */
    private static void upload(SelectDealActivity d, byte[] content) throws Exception {
        // The photo field opens a popup with the pick and take buttons.
        click(d, R.id.txt_package);
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime makes each uri new, so every upload registers its own stream.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        // The resolver answers a read of this uri with these bytes.
        shadowOf(d.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        // Delivered as the gallery's OK with the picked uri in the result data.
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static SelectDealActivity openDeal(DealActivity list, int row, final String contract) throws Exception {
        // Rows are newest first, so row 1 of two is the older record.
        tap(listOf(list), row);
        final SelectDealActivity d = opened(list, SelectDealActivity.class);
        // Waiting on the contract name means the detail's load has answered.
        idleUntil(() -> contract.equals(text(d, R.id.txt_nicheng2)));
        return d;
    }

    @Test
    public void j30DealAttachmentsUploadListViewAndDelete() throws Exception {
        deal("甲", "甲公司", "合同A");
        deal("乙", "乙公司", "合同B");
        DealActivity list = openList(R.id.linear_deal, DealActivity.class, 2);
        SelectDealActivity d = openDeal(list, 1, "合同A");
        final GridView grid = (GridView) d.findViewById(R.id.deal_gridview);
        upload(d, new byte[]{1, 2, 3});
        toastSaid("上传成功");
        idleUntil(() -> grid.getCount() == 1);
        // Granted before the take button, so the camera starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(d, R.id.txt_package);
        popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
        // Answers the camera request, which adds the second photo.
        camera(d);
        idleUntil(() -> grid.getCount() == 2);

        // Taps the second item, so the viewer must open on page 1 of 2.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        PhotoViewActivity viewer = opened(d, PhotoViewActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.photo_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Tapping the photo closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());

        // A fresh view for position 0 carries the delete button for the first photo.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.album_img_delete).performClick();
        dialogSaying("确定删除该文件？").getActionButton(DialogAction.POSITIVE).performClick();
        // One photo left after the confirmed delete.
        idleUntil(() -> grid.getCount() == 1);

        // A manager sees the photos but cannot add any.
        managerLogsIn();
        // The manager's list also has 2 rows, and row 1 is still 合同A.
        final SelectDealActivity seen = openDeal(openList(R.id.linear_deal, DealActivity.class, 2), 1, "合同A");
        idleUntil(() -> ((GridView) seen.findViewById(R.id.deal_gridview)).getCount() == 1);
        // The manager cannot add photos, so the button area stays hidden.
        assertEquals(View.GONE, seen.findViewById(R.id.rlayout_commun).getVisibility());
    }
}
