/*
 * Exercises the search screen opened from the customer and deal lists, the organization search
 * offered on the account screen, and the trend page with its saved customer groups, against the
 * shared Store backend. Account, customer, deal and team helpers come from the other test classes.
 * organization builds one paid account with a manager and a colleague, leaving the colleague as
 * the app's user. Tests then switch users with AppUtils.updateUser, making records as one user and
 * searching or saving as the other. search and filter wait on a new adapter or a closed popup,
 * because answers arrive asynchronously.
 */
package com.mivavel.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavel.R;
import com.mivavel.activity.SearchActivity;
import com.mivavel.activity.account.AccountDetailActivity;
import com.mivavel.activity.account.MyAccountActivity;
import com.mivavel.activity.commuication.WayActivity;
import com.mivavel.activity.customer.CustomerActivity;
import com.mivavel.activity.customer.SelectCustomerActivity;
import com.mivavel.activity.deal.DealActivity;
import com.mivavel.activity.path.AddPathActivity;
import com.mivavel.activity.path.PathActivity;
import com.mivavel.activity.user.UserCenterActivity;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.request.account.ExitAccountRequest;
import com.mivavel.util.AppUtils;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import static com.mivavel.TestSupport.click;
import static com.mivavel.TestSupport.idleUntil;
import static com.mivavel.TestSupport.next;
import static com.mivavel.TestSupport.opened;
import static com.mivavel.TestSupport.popup;
import static com.mivavel.TestSupport.send;
import static com.mivavel.TestSupport.text;
import static com.mivavel.account.AccountJobsTest.answerAll;
import static com.mivavel.account.AccountJobsTest.apply;
import static com.mivavel.account.AccountJobsTest.paidAccount;
import static com.mivavel.account.AccountJobsTest.row;
import static com.mivavel.account.AccountJobsTest.toast;
import static com.mivavel.account.AccountJobsTest.user;
import static com.mivavel.account.TeamJobsTest.team;
import static com.mivavel.customer.CustomerTest.customer;
import static com.mivavel.records.RecordsTest.deal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31–J34: the search screen, the organization search and the sales trend, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set by organization and used to switch the app's user between the two.
     */
    private LoginModel manager, colleague;
    private String account;

    /** A manager and a colleague in one paid organization; the colleague is the app's user. */
    private void organization() throws Exception {
        manager = user("经理");
        // nanoTime keeps the account name unique across tests that share the backend.
        account = paidAccount("搜索组织" + System.nanoTime());
        colleague = user("同事");
        // The colleague applies while logged in as the app's user; the manager then answers every
        // application with true.
        apply(account);
        answerAll(manager, account, true);
        // Leaves the colleague as the app's user, so records made next are the colleague's.
        AppUtils.updateUser(colleague);
    }

    /** The search screen the list screen opens from its search bar, once its pickers are loaded. */
    private static SearchActivity openSearch(Activity list, int type) throws Exception {
        click(list, R.id.relative_search);
        Intent intent = next(list, SearchActivity.class);
        // The list screen must pass its own search type, for example 4 from customers and 3 from
        // deals.
        assertEquals(type, intent.getIntExtra(SearchActivity.Intent_SearchActivity_Type, 0));
        // Built from that intent so the screen reads the same type.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Waits until the loading dialog closes, that is, until the member and filter pickers are
        // filled.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return search;
    }

    /** Searches for the key: the rows, each with its text, or the no-result text when none is given. */
    private static ListView search(SearchActivity s, String key, String... rows) throws Exception {
        ((EditText) s.findViewById(R.id.search_key)).setText(key);
        ListView list = (ListView) s.findViewById(R.id.home_setlist);
        // Each search installs a new adapter, so a changed reference marks the answer, even an
        // empty one.
        ListAdapter before = list.getAdapter();
        click(s, R.id.sousuo);
        idleUntil(() -> list.getAdapter() != before);
        // No rows expected means the no-result text must show; any rows mean it must be hidden.
        assertEquals(rows.length == 0, s.findViewById(R.id.tv_noresult).getVisibility() == View.VISIBLE);
        assertEquals(rows.length, list.getCount());
        for (int i = 0; i < rows.length; i++) {
            // Order matters: rows[i] must be in the i-th row's text.
            assertTrue(row(list, i), row(list, i).contains(rows[i]));
        }
        return list;
    }

    /** Taps the item with this text in the filter popup. */
    private static void filter(SearchActivity s, String item) throws Exception {
        click(s, R.id.bt_filter);
        ListView items = (ListView) popup().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their text, so the filter's labels must be exact.
            if (item.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        // Picking an item must close the popup.
        assertFalse(popup().isShowing());
    }

    @Test
    public void searchFindsRecordsByMemberKeyAndFlag() throws Exception {
        organization();
        // Made as the colleague, who is still the app's user.
        customer("张三", "甲公司", "", "");
        // A deal also adds its customer, 李四, who shows in the customer search below.
        deal("李四", "乙公司", "年度合同");
        AppUtils.updateUser(manager);
        customer("王五", "丙公司", "", "");
        // Made as the manager, so its records are the manager's 王五.
        team("销售部", account, null);

        SearchActivity s = openSearch(Robolectric.buildActivity(CustomerActivity.class).setup().get(), 4);
        ListView members = (ListView) s.findViewById(R.id.backgroundlist);
        // The manager's member list holds one entry, the colleague.
        assertEquals(1, members.getCount());
        assertEquals("同事", row(members, 0));
        members.performItemClick(null, 0, 0);
        // An empty key gives all the colleague's customers, newest first: 李四 and then 张三.
        search(s, "", "李四", "张三");
        search(s, "张", "张三");
        click(s, R.id.radiobutton2);
        ListView teams = (ListView) s.findViewById(R.id.teamlist);
        idleUntil(() -> teams.getCount() == 1);
        assertEquals("销售部", row(teams, 0));
        teams.performItemClick(null, 0, 0);
        // Switching to the team gives the manager's customer, 王五.
        search(s, "", "王五");
        filter(s, "已成交");
        // With the 已成交 filter the team's customers give no row.
        search(s, "");
        click(s, R.id.radiobutton1);
        // Back on the member, the filter still applies, so only 李四, who has a deal, is found.
        search(s, "", "李四").performItemClick(null, 0, 0);
        SelectCustomerActivity detail = opened(s, SelectCustomerActivity.class);
        idleUntil(() -> "李四".equals(text(detail, R.id.txt_nicheng2)));

        // Deal search uses type 3.
        SearchActivity deals = openSearch(Robolectric.buildActivity(DealActivity.class).setup().get(), 3);
        // "年度" matches the contract name "年度合同".
        search(deals, "年度", "李四");
        filter(deals, "已隐藏");
        // No deal is hidden, so the hidden filter gives no row.
        search(deals, "年度");
    }

    @Test
    public void organizationSearchOpensTheOrganization() throws Exception {
        // The creator makes both accounts; the user made later searches for them.
        user("创建者");
        String tag = String.valueOf(System.nanoTime());
        String id = paidAccount(tag + "贸易");
        paidAccount(tag + "物流");
        user("求职者");
        MyAccountActivity home = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // The account screen offers a dialog whose positive button leads to the organization
        // search.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent intent = next(home, SearchActivity.class);
        assertEquals(5, intent.getIntExtra(SearchActivity.Intent_SearchActivity_Type, 0));
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Organization search hides the filter button.
        assertEquals(View.GONE, s.findViewById(R.id.bt_filter).getVisibility());

        // Both organizations match the tag, the one made later first.
        search(s, tag, tag + "物流", tag + "贸易");
        search(s, "无此组织" + tag);
        search(s, tag + "贸易", tag + "贸易").performItemClick(null, 0, 0);
        // Tapping the row starts the detail with that organization's id and name.
        Intent detail = next(s, AccountDetailActivity.class);
        assertEquals(id, detail.getStringExtra("Intent_AccountDetailActivity_id"));
        assertEquals(tag + "贸易", detail.getStringExtra("Intent_AccountDetailActivity_title"));
    }

    @Test
    public void trendPageLoadsTheUsersAddress() throws Exception {
        LoginModel me = user("趋势");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // rlayout_path opens the trend page from the user center.
        click(center, R.id.rlayout_path);
        PathActivity path = opened(center, PathActivity.class);
        WebView page = (WebView) path.findViewById(R.id.path_webview);
        // The trend page's address carries the app user's id.
        assertEquals("http://www.trend.example:8088/site/trend?userid=" + me.getUserID(), shadowOf(page).getLastLoadedUrl());
        click(path, R.id.linear_paths2);
        next(path, AddPathActivity.class);
    }

    /** Taps the group's field, picks these rows of the customer picker and hands them back. */
    private static void choose(AddPathActivity form, int field, int... rows) throws Exception {
        click(form, field);
        IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // Label type 2 asks the picker for customers.
        assertEquals(2, asked.intent.getIntExtra("Intent_WayActivity_LabelType", 0));
        WayActivity picker = Robolectric.buildActivity(WayActivity.class, asked.intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.way_listview);
        // The manager's two customers plus the colleague's, three rows in all.
        idleUntil(() -> list.getCount() == 3);
        for (int p : rows) {
            list.performItemClick(null, p, p);
        }
        click(picker, R.id.way_ok);
        // Hands the picker's result back to the form as the system would.
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static AddPathActivity openGroups(Intent intent, String hot) throws Exception {
        AddPathActivity form = Robolectric.buildActivity(AddPathActivity.class, intent).setup().get();
        // Waits until the saved hot group shows and the loading dialog is closed.
        idleUntil(() -> text(form, R.id.txt_huore2).equals(hot) && !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }

    @Test
    public void trendGroupsAreSavedAndShownAgain() throws Exception {
        organization();
        // Made as the colleague, so it is the third row of the manager's picker.
        customer("同事的客户", "丁公司", "", "");
        AppUtils.updateUser(manager);
        customer("赵一", "甲厂", "", "");
        customer("钱二", "乙厂", "", "");
        PathActivity path = Robolectric.buildActivity(PathActivity.class).setup().get();
        click(path, R.id.linear_paths2);
        Intent intent = next(path, AddPathActivity.class);

        AddPathActivity form = openGroups(intent, "");
        // Rows 0 and 1 give "钱二,赵一".
        choose(form, R.id.rlayout_sales, 0, 1);
        // Row 2 is the colleague's customer.
        choose(form, R.id.rlayout_huore, 2);
        assertEquals("钱二,赵一", text(form, R.id.txt_sales2));
        click(form, R.id.btn_create);
        idleUntil(form::isFinishing);
        // Saving reloads the trend page; its last address is read back to see what was stored.
        String url = shadowOf((WebView) path.findViewById(R.id.path_webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // Tags are stripped and whitespace collapsed, so only the group labels and names are
            // compared.
            String page = new String(in.readAllBytes(), "UTF-8").replaceAll("<[^>]+>", " ");
            assertEquals("接触 钱二 赵一 接近 火热 同事的客户", page.trim().replaceAll("\\s+", " "));
        }

        form = openGroups(intent, "同事的客户");
        // A reopened form shows the saved names separated by spaces.
        assertEquals("钱二 赵一", text(form, R.id.txt_sales2));
        assertEquals("", text(form, R.id.txt_mubiao2));
        AppUtils.updateUser(colleague);
        // The colleague leaves the account while the hot group still holds their customer.
        send(f -> new ExitAccountRequest(account, f).doRequest());
        AppUtils.updateUser(manager);
        click(form, R.id.btn_create);
        // Saving is refused with this toast, and the form stays open.
        toast("记录不存在");
        assertFalse(form.isFinishing());
        // A fresh form no longer shows the colleague's customer in the hot group.
        openGroups(intent, "");
    }
}
