/*
 * Robolectric tests for the customer list, detail, create and edit form, and the pickers that
 * return choices to forms, with customers saved through CreatCustomerRequest. setUp logs in a
 * fresh user and keeps the Store's account, team-member and account-counter hooks; organization
 * and team swap in lambdas that answer for one user id and pass every other user on, and
 * restoreHooks puts the kept hooks back after each test so no swap leaks into the next. Pickers go
 * through pick, which captures the form's startActivityForResult intent and builds the picker from
 * it, and answer, which returns the picker's result to the form as the system would.
 */
package com.mivavel.customer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.R;
import com.mivavel.activity.MainActivity;
import com.mivavel.activity.SearchActivity;
import com.mivavel.activity.commuication.AddcompanyActivity;
import com.mivavel.activity.commuication.DetailsCommunicationActivity;
import com.mivavel.activity.commuication.TypeSelectActivity;
import com.mivavel.activity.commuication.WayActivity;
import com.mivavel.activity.customer.CustomerActivity;
import com.mivavel.activity.customer.NewCustomerActivity;
import com.mivavel.activity.customer.SelectCustomerActivity;
import com.mivavel.activity.deal.SelectDealActivity;
import com.mivavel.activity.quotation.SelectOfferActivity;
import com.mivavel.backend.Store;
import com.mivavel.model.BaseModel;
import com.mivavel.model.customer.CustomerListModel;
import com.mivavel.model.customer.CustomerModel;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.request.customer.CreatCustomerRequest;
import com.mivavel.network.request.customer.GetCustomerListRequest;
import com.mivavel.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.mivavel.TestSupport.avatar;
import static com.mivavel.TestSupport.click;
import static com.mivavel.TestSupport.dialogSaying;
import static com.mivavel.TestSupport.find;
import static com.mivavel.TestSupport.idleUntil;
import static com.mivavel.TestSupport.loggedIn;
import static com.mivavel.TestSupport.newEmail;
import static com.mivavel.TestSupport.next;
import static com.mivavel.TestSupport.offline;
import static com.mivavel.TestSupport.opened;
import static com.mivavel.TestSupport.pagesAfterFailures;
import static com.mivavel.TestSupport.popup;
import static com.mivavel.TestSupport.recycledAvatarStays;
import static com.mivavel.TestSupport.registerVerified;
import static com.mivavel.TestSupport.row;
import static com.mivavel.TestSupport.send;
import static com.mivavel.TestSupport.tap;
import static com.mivavel.TestSupport.text;
import static com.mivavel.TestSupport.toast;
import static com.mivavel.TestSupport.toastSaid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18–J22: customer list, detail, create, edit and the pickers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * The user logged in by setUp; the team hooks use its id.
     */
    private LoginModel me;
    /**
     * Hooks as they stood at setUp; restoreHooks writes them back.
     */
    private Store.Members members;
    private Store.Accounts accounts;
    private Store.Counter accountCount;

    @Before
    public void setUp() throws Exception {
        me = loggedIn();
        members = Store.teamMembers;
        accounts = Store.accounts;
        // May be null when no "accounts" counter exists; restoreHooks then removes the key instead
        // of storing null.
        accountCount = Store.counters.get("accounts");
    }

    @After
    public void restoreHooks() {
        Store.teamMembers = members;
        Store.accounts = accounts;
        if (accountCount == null) {
            Store.counters.remove("accounts");
        } else {
            Store.counters.put("accounts", accountCount);
        }
    }

    /** The user belongs to one organization (the account area's hooks, for this user only). */
    private void organization(final String userId, final String name) {
        // Only userId gets a one-entry array with AccountID "A" + userId; any other user gets the
        // setUp-time hook, so a second call replaces the first rather than adding to it.
        Store.accounts = u -> u.id.equals(userId) ? new JSONArray().fluentAdd(new JSONObject()
                .fluentPut("AccountID", "A" + userId).fluentPut("AccountName", name)) : accounts.of(u);
        // 1 for userId; others get the setUp-time counter, or 0 when there was none.
        Store.counters.put("accounts", u -> u.id.equals(userId) ? 1 : accountCount == null ? 0 : accountCount.count(u));
    }

    /** userId sees memberIds' records as a team's; they are also whom userId's shares reach. */
    private void team(final String userId, final String... memberIds) {
        // The current hook is kept in old, so calls stack: each call adds one user's member set
        // and earlier users are still answered by old.
        final Store.Members old = Store.teamMembers;
        Store.teamMembers = u -> u.id.equals(userId) ? new HashSet<>(Arrays.asList(memberIds)) : old.of(u);
    }

    /** Saves a customer with the app's own request; its company is made from the name. */
    public static void customer(String name, String company, String mobile, String email) throws Exception {
        final CustomerModel m = new CustomerModel();
        m.setCustomerName(name);
        m.setCompanyName(company);
        m.setMobiles(mobile);
        m.setEmails(email);
        // Every seeded customer gets touch type "1", which the edit form in j21 shows as "朋友介绍".
        m.setTouchTypeID("1");
        BaseModel answer = (BaseModel) send(f -> new CreatCustomerRequest(m, f).doRequest()).getObject();
        // The server's message becomes the failure text if the save is refused.
        assertTrue(answer.getMessage(), answer.isResult());
    }

    private static List<CustomerModel> customers(final int hide) throws Exception {
        // hide 1 lists hidden customers and 0 the visible ones; the other filters are left null or
        // 0.
        return ((CustomerListModel) send(f -> new GetCustomerListRequest(null, null, hide, 0, 0, 0, 0, 0, f)
                .doRequest()).getObject()).getCustomerList();
    }

    private static ListView listOf(Activity a) {
        // Customer list and company-style picker have their own ids; any other activity is taken
        // to use way_listview, as WayActivity and TypeSelectActivity do here.
        return (ListView) a.findViewById(a instanceof CustomerActivity ? R.id.home_setlist
                : a instanceof AddcompanyActivity ? R.id.company_listview : R.id.way_listview);
    }

    private static String rowText(ListView list, int position) {
        View row = row(list, position);
        TextView name = (TextView) row.findViewById(R.id.txt_personname2);
        // Customer rows carry txt_personname2; picker rows lack it and fall back to
        // txt_item_company.
        return (name != null ? name : (TextView) row.findViewById(R.id.txt_item_company)).getText().toString();
    }

    private static CustomerActivity openList(final int rows) throws Exception {
        CustomerActivity list = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        // The list is handed window focus by hand before its rows are awaited, as j18 also does.
        list.onWindowFocusChanged(true);
        final ListView lv = listOf(list);
        idleUntil(() -> lv.getCount() == rows);
        return list;
    }

    private static SelectCustomerActivity detail(CustomerActivity list, int row, final String name) throws Exception {
        tap(listOf(list), row);
        final SelectCustomerActivity d = opened(list, SelectCustomerActivity.class);
        // The detail counts as loaded once its name field shows the expected customer.
        idleUntil(() -> name.equals(text(d, R.id.txt_nicheng2)));
        return d;
    }

    /** Clicks the form's view and starts the picker it asks for, once its list has arrived. */
    private static <T extends Activity> T pick(Activity form, int viewId, Class<T> type, IntentForResult[] asked) throws Exception {
        click(form, viewId);
        // asked is a one-slot array so the caller keeps the request intent for answer.
        asked[0] = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked[0].intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(type, asked[0].intent).setup().get();
        // Waits until the latest dialog is closed, which is when the picker's list has arrived.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return picker;
    }

    /** Hands the picker's answer back to the form, as the system does. */
    private static void answer(Activity form, IntentForResult[] asked, Activity picker) {
        // The picker must have finished itself; its result code and intent then go to the form
        // under the original request intent.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(asked[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * 21 customers page as 20 newest-first rows then 1 more; the list also opens search, the
     * new-customer form and a detail.
     */
    @Test
    public void j18ListPagesTwentyAtATimeAndOpensItsScreens() throws Exception {
        for (int i = 1; i <= 21; i++) {
            customer("客户" + i, "公司" + i, "1380000000" + i, "");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.re_kehu);
        CustomerActivity list = opened(main, CustomerActivity.class);
        list.onWindowFocusChanged(true);
        final ListView lv = listOf(list);
        idleUntil(() -> lv.getCount() == 20);
        // Newest first: 客户21 at row 0, 客户2 at row 19, 客户1 only on the second page.
        assertEquals("客户21-公司21", rowText(lv, 0));
        assertEquals("客户2-公司2", rowText(lv, 19));

        pagesAfterFailures(list);
        idleUntil(() -> lv.getCount() == 21);
        assertEquals("客户1-公司1", rowText(lv, 20));
        assertEquals("客户21-公司21", rowText(lv, 0));

        click(list, R.id.relative_search);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is started with type 4 for customers.
        assertEquals(4, search.getIntExtra("Intent_SearchActivity_Type", 0));
        click(list, R.id.linear_paths2);
        assertEquals("新增客户", text(opened(list, NewCustomerActivity.class), R.id.user_superiority));
        // Row 1 is 客户20.
        detail(list, 1, "客户20");
        // Pages of another size are asked for with that size.
        assertEquals(5, ((CustomerListModel) send(f -> new GetCustomerListRequest(1, 5, 2, null, null, 0, 0, 0, 0, 0, 0, f)
                .doRequest()).getObject()).getCustomerList().size());

        // A manager sees the user's customers (the user has an avatar) and another member's, who
        // has none, as the same kind of row: a row view bound again while the user's avatar loads
        // into it keeps the other's bundled avatar.
        avatar();
        LoginModel other = loggedIn();
        customer("别人", "别的公司", "13900000000", "");
        LoginModel manager = registerVerified(newEmail(), "secret123");
        // The manager sees both users' customers through the team hook, so a full 20-row page
        // loads.
        team(manager.getUserID(), me.getUserID(), other.getUserID());
        AppUtils.updateUser(manager);
        recycledAvatarStays(listOf(openList(20)), 1, 0);
    }

    /**
     * Hiding removes the row at once; sharing asks for friends without an organization and for
     * colleagues with one.
     */
    @Test
    public void j18HideRemovesTheRowAndShareGoesToFriendsOrColleagues() throws Exception {
        customer("甲", "甲公司", "13800000001", "");
        customer("乙", "乙公司", "13800000002", "");
        customer("丙", "丙公司", "13800000003", "");
        CustomerActivity list = openList(3);
        final ListView lv = listOf(list);
        // Row 0 is the newest, 丙; after hiding, 乙 moves up and 丙 shows among the hidden.
        find(row(lv, 0), "隐藏").performClick();
        toastSaid("隐藏成功");
        assertEquals(2, lv.getCount());
        assertEquals("乙-乙公司", rowText(lv, 0));
        assertEquals("丙", customers(1).get(0).getCustomerName());

        // No organization: the friends' share, which asks the server for the share text.
        find(row(lv, 0), "分享").performClick();
        MaterialDialog dialog = dialogSaying("是否分享到朋友");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog says "分享中" while the share text is fetched; afterwards 乙 is still
        // not marked shared.
        assertEquals("分享中", shadowOf((ProgressDialog) progress).getMessage().toString());
        idleUntil(() -> !progress.isShowing());
        assertFalse(customers(0).get(0).isShare());

        // An organization with no colleagues yet: shared to colleagues all the same.
        organization(me.getUserID(), "销售部");
        find(row(lv, 0), "分享").performClick();
        dialogSaying("是否分享到同事").getActionButton(DialogAction.POSITIVE).performClick();
        toastSaid("分享成功");
        ((com.mivavel.OnRefreshUtils.PullToRefreshLayout) list.findViewById(R.id.refresh_view)).autoRefresh();
        idleUntil(() -> find(row(lv, 0), "已分享") != null);
        assertNotNull(find(row(lv, 1), "分享"));
    }

    @Test
    public void j19DetailContactsTheCustomerAndStartsRecordsForIt() throws Exception {
        customer("张三", "甲公司", "13800000001", "zs@test.example");
        customer("李四", "乙公司", "13800000002", "");
        CustomerActivity list = openList(2);
        SelectCustomerActivity d = detail(list, 1, "张三");
        assertEquals("甲公司", text(d, R.id.txt_companyname));
        String[] expected = {"tel:13800000001", "smsto:13800000001", "mailto:zs@test.example"};
        int[] ways = {R.id.re_phone, R.id.re_msg, R.id.re_email};
        for (int i = 0; i < ways.length; i++) {
            // The popup is reopened for each way, since choosing one dismisses it.
            click(d, R.id.re_profile);
            PopupWindow popup = popup();
            popup.getContentView().findViewById(ways[i]).performClick();
            assertFalse(popup.isShowing());
            // Each way starts an intent whose data is tel:, smsto: or mailto: with the saved
            // number or address.
            assertEquals(expected[i], shadowOf(d).getNextStartedActivity().getData().toString());
        }
        click(d, R.id.re_add_communation);
        DetailsCommunicationActivity communication = opened(d, DetailsCommunicationActivity.class);
        assertEquals("张三", text(communication, R.id.txt_nicheng2));
        assertEquals("甲公司", text(communication, R.id.txt_name));
        click(d, R.id.re_add_baojia);
        // The quotation form receives the customer's name, the deal picker the company name.
        assertEquals("张三", shadowOf(d).getNextStartedActivity().getStringExtra("Intent_SelectOfferActivity_customername"));
        click(d, R.id.chengjiao);
        Intent deal = shadowOf(d).getNextStartedActivity();
        assertEquals(SelectDealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("甲公司", deal.getStringExtra("Intent_SelectDealActivity_customerCompanyname"));

        SelectCustomerActivity other = detail(list, 0, "李四");
        click(other, R.id.re_profile);
        popup().getContentView().findViewById(R.id.re_email).performClick();
        // 李四 (row 0, newest) has no email, so the mail option only shows "邮箱不能为空".
        assertEquals("邮箱不能为空", toast());
    }

    @Test
    public void j20CreateFormChecksItsFieldsAndSavesWhatThePickersReturned() throws Exception {
        customer("老客户", "甲公司", "13800000001", "");
        organization(me.getUserID(), "销售一部");
        CustomerActivity list = openList(1);
        click(list, R.id.linear_paths2);
        NewCustomerActivity form = opened(list, NewCustomerActivity.class);
        // The bottom bar is hidden when creating a customer.
        assertEquals(View.GONE, form.findViewById(R.id.main_bottom).getVisibility());
        click(form, R.id.btn_create);
        assertEquals("请输入名字", ((EditText) form.findViewById(R.id.txt_nicheng2)).getError().toString());
        assertEquals("请输入手机号", ((EditText) form.findViewById(R.id.txt_prie)).getError().toString());
        // An empty submit flags name and mobile on their fields and the touch type by toast.
        assertEquals("请选择认识方式", toast());

        ((EditText) form.findViewById(R.id.txt_nicheng2)).setText("王五");
        ((EditText) form.findViewById(R.id.txt_prie)).setText("13900000000");
        IntentForResult[] asked = new IntentForResult[1];
        AddcompanyActivity company = pick(form, R.id.txt_name, AddcompanyActivity.class, asked);
        // The company picker lists the existing 甲公司; a typed name is returned instead when
        // created.
        assertEquals("甲公司", rowText(listOf(company), 0));
        ((EditText) company.findViewById(R.id.txt_organization)).setText("新公司");
        click(company, R.id.btn_create);
        answer(form, asked, company);
        WayActivity way = pick(form, R.id.txt_wechat, WayActivity.class, asked);
        // Positions 0 and 2 are picked; the form joins their labels with a comma in that order.
        tap(listOf(way), 0, 2);
        click(way, R.id.way_ok);
        answer(form, asked, way);
        WayActivity org = pick(form, R.id.txt_guishu, WayActivity.class, asked);
        // The organization picker lists the one organization from the hook.
        tap(listOf(org), 0);
        click(org, R.id.way_ok);
        answer(form, asked, org);
        assertEquals("新公司", text(form, R.id.txt_name));
        assertEquals("朋友介绍,展会", text(form, R.id.txt_wechat));
        assertEquals("销售一部", text(form, R.id.txt_guishu));

        click(form, R.id.txt_packing);
        ShadowLooper.idleMainLooper();
        Dialog date = ShadowDialog.getLatestDialog();
        find(date.getWindow().getDecorView(), "确定").performClick();
        // Confirming the date dialog writes the date as yyyy-MM-dd.
        assertTrue(text(form, R.id.txt_packing).matches("\\d{4}-\\d{2}-\\d{2}"));

        click(form, R.id.btn_create);
        toastSaid("保存成功");
        assertTrue(form.isFinishing());
        // Newest first, so the new customer is at index 0, with every picked value saved.
        CustomerModel saved = customers(0).get(0);
        assertEquals("王五", saved.getCustomerName());
        assertEquals("新公司", saved.getCompanyName());
        assertEquals("朋友介绍,展会", saved.getTouchTypeName());
        assertEquals("销售一部", saved.getAccountCompanyName());
        assertEquals(text(form, R.id.txt_packing), saved.getBirthday());
    }

    @Test
    public void j21EditFromTheDetailUpdatesTheCustomerAndOthersOnlyRead() throws Exception {
        customer("赵六", "丙公司", "13700000000", "");
        customer("钱七", "丁公司", "13700000001", "");
        SelectCustomerActivity d = detail(openList(2), 1, "赵六");
        click(d, R.id.rel_more);
        Intent edit = next(d, NewCustomerActivity.class);
        // Offline the customer doesn't load: a tap on a record button starts nothing.
        NewCustomerActivity[] unloaded = new NewCustomerActivity[1];
        // Built while offline, the form fails to load, shows "网络请求失败" and starts nothing from its
        // record buttons.
        offline(() -> unloaded[0] = Robolectric.buildActivity(NewCustomerActivity.class, edit).setup().get());
        toastSaid("网络请求失败");
        click(unloaded[0], R.id.re_add_communation);
        assertNull(shadowOf(unloaded[0]).getNextStartedActivity());
        // A second form from the same intent loads normally.
        final NewCustomerActivity form = Robolectric.buildActivity(NewCustomerActivity.class, edit).setup().get();
        idleUntil(() -> "赵六".equals(text(form, R.id.txt_nicheng2)));
        assertEquals("客户详情", text(form, R.id.user_superiority));
        assertEquals("丙公司", text(form, R.id.txt_name));
        assertEquals("朋友介绍", text(form, R.id.txt_wechat));
        ((EditText) form.findViewById(R.id.txt_prie)).setText("13711111111");
        click(form, R.id.btn_create);
        toastSaid("保存成功");
        List<CustomerModel> all = customers(0);
        // Still two customers, so editing updates rather than creates; 赵六 stays at index 1, behind
        // the newer 钱七.
        assertEquals(2, all.size());
        assertEquals("13711111111", all.get(1).getMobiles());
        assertEquals("丙公司", all.get(1).getCompanyName());

        // A manager sees the customer as a team member's: the form is read-only.
        LoginModel manager = registerVerified(newEmail(), "secret123");
        // The manager sees this user's customers as a team member's.
        team(manager.getUserID(), me.getUserID());
        AppUtils.updateUser(manager);
        SelectCustomerActivity seen = detail(openList(2), 1, "赵六");
        click(seen, R.id.rel_more);
        final NewCustomerActivity readOnly = opened(seen, NewCustomerActivity.class);
        idleUntil(() -> "赵六".equals(text(readOnly, R.id.txt_nicheng2)));
        // Read-only: the save button is INVISIBLE and the name field is disabled.
        assertEquals(View.INVISIBLE, readOnly.findViewById(R.id.btn_create).getVisibility());
        assertFalse(readOnly.findViewById(R.id.txt_nicheng2).isEnabled());
    }

    @Test
    public void j22PickersReturnTheirChoiceToTheForms() throws Exception {
        customer("孙八", "戊公司", "13600000000", "");
        customer("周九", "己公司", "13600000001", "");
        DetailsCommunicationActivity form = Robolectric.buildActivity(DetailsCommunicationActivity.class).setup().get();
        IntentForResult[] asked = new IntentForResult[1];
        AddcompanyActivity customer = pick(form, R.id.txt_nicheng2, AddcompanyActivity.class, asked);
        assertEquals("客户录入", text(customer, R.id.user_superiority));
        // Row 1 is 孙八, since the newest customer is listed first.
        tap(listOf(customer), 1);
        answer(form, asked, customer);
        assertEquals("孙八", text(form, R.id.txt_nicheng2));
        AddcompanyActivity company = pick(form, R.id.txt_name, AddcompanyActivity.class, asked);
        // After choosing 孙八, the company picker shows one row, 戊公司.
        assertEquals(1, listOf(company).getCount());
        tap(listOf(company), 0);
        answer(form, asked, company);
        assertEquals("戊公司", text(form, R.id.txt_name));
        WayActivity way = pick(form, R.id.txt_wechat, WayActivity.class, asked);
        // Position 2 is tapped twice and so unselected again, leaving only "拜访".
        tap(listOf(way), 1, 2, 2);
        click(way, R.id.way_ok);
        answer(form, asked, way);
        assertEquals("拜访", text(form, R.id.txt_wechat));
        TypeSelectActivity talk = pick(form, R.id.tag_package_group, TypeSelectActivity.class, asked);
        tap(listOf(talk), 0, 1);
        click(talk, R.id.way_ok);
        answer(form, asked, talk);
        // Two talk types become two tags in tap order.
        assertArrayEquals(new String[]{"有意向", "价格太高"},
                ((me.gujun.android.taggroup.TagGroup) form.findViewById(R.id.txt_package)).getTags());
        TypeSelectActivity feeling = pick(form, R.id.txt_ganjue2, TypeSelectActivity.class, asked);
        tap(listOf(feeling), 1);
        click(feeling, R.id.way_ok);
        answer(form, asked, feeling);
        assertEquals("有希望", text(form, R.id.txt_ganjue2));

        // Projects: none until a quotation names one, so a new name is typed.
        SelectOfferActivity offer = Robolectric.buildActivity(SelectOfferActivity.class).setup().get();
        AddcompanyActivity project = pick(offer, R.id.txt_project, AddcompanyActivity.class, asked);
        // No quotation names a project yet, so the list is empty and a new name is typed and
        // created.
        assertEquals(0, listOf(project).getCount());
        ((EditText) project.findViewById(R.id.txt_organization)).setText("新项目");
        click(project, R.id.btn_create);
        answer(offer, asked, project);
        assertEquals("新项目", text(offer, R.id.txt_project));
    }
}
