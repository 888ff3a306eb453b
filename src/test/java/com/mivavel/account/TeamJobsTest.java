/*
 * Robolectric tests that drive the team screens (my teams, joined teams, organization detail, team
 * detail, create-team form, owner picker and member lists) against data seeded through the app's
 * own request classes with send. Each test seeds users, a paid organization and teams, builds a
 * screen and waits with idleUntil until the asynchronous load has filled the views it checks. The
 * person a screen is seen as is set by user(...) or AppUtils.updateUser just before that screen is
 * built, so the order of seeding, switching and building decides each result. Failure paths come
 * from changing data with a direct request while a list still shows the old rows, then acting on
 * the stale row.
 */
package com.mivavel.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivavel.R;
import com.mivavel.TestSupport;
import com.mivavel.activity.account.AcceptApplicationActivity;
import com.mivavel.activity.account.AccountDetailActivity;
import com.mivavel.activity.account.AddTeamActivity;
import com.mivavel.activity.account.CreateTeamActivity;
import com.mivavel.activity.account.MyTeamActivity;
import com.mivavel.activity.account.SettingTeamOwnerActivity;
import com.mivavel.activity.account.TeamDetailActivity;
import com.mivavel.activity.account.UserListActivity;
import com.mivavel.model.account.AccountTeamModel;
import com.mivavel.model.account.PendingBaseModel;
import com.mivavel.model.user.LoginModel;
import com.mivavel.network.request.account.CreateTeamRequest;
import com.mivavel.network.request.account.DeleteTeamRequest;
import com.mivavel.network.request.account.ExitTeamRequest;
import com.mivavel.network.request.account.GetPendingApplyListRequest;
import com.mivavel.network.request.account.JoinAccountAndTeamRequest;
import com.mivavel.network.request.account.SetTeamOwnerRequest;
import com.mivavel.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import static com.mivavel.account.AccountJobsTest.detail;
import static com.mivavel.account.AccountJobsTest.menu;
import static com.mivavel.account.AccountJobsTest.paidAccount;
import static com.mivavel.account.AccountJobsTest.reviewList;
import static com.mivavel.account.AccountJobsTest.row;
import static com.mivavel.account.AccountJobsTest.toast;
import static com.mivavel.account.AccountJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42, J43, J45–J48: teams, their members and owners, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /**
     * Owner's team list: open a team, then delete twice, first a team already removed by a direct
     * request (stale row), then a live one.
     */
    @Test
    public void myTeamsOpenAndDelete() throws Exception {
        user("甲");
        String id = paidAccount("甲公司");
        String first = team("甲一", id, null);
        String second = team("甲二", id, null);
        MyTeamActivity mine = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.home_setlist);
        // Rows arrive asynchronously; reading them before the count matches would see an empty
        // adapter.
        idleUntil(() -> list.getCount() == 2);
        // Row text is name plus member count; the creator alone makes "1人".
        assertEquals("甲一 1人", row(list, 0));
        // Position 1 is the second created team, so the started detail must carry the second id.
        list.performItemClick(null, 1, 1);
        assertEquals(second, next(mine, TeamDetailActivity.class).getStringExtra(TeamDetailActivity.Intent_TeamDetailActivity_TeamId));

        // The first team is removed behind the list's back, so row 0 now names a team that no
        // longer exists.
        send(f -> new DeleteTeamRequest(first, f).doRequest());
        menu(list, 0, "删除");
        confirm();
        toast("团队不存在");
        // The refused delete ("团队不存在") leaves the row in place; the list is not trimmed on
        // failure.
        assertEquals(2, list.getCount());
        // Row 1 is still live, so this delete succeeds and the count drops from 2 to 1.
        menu(list, 1, "删除");
        confirm();
        toast("删除成功");
        assertEquals(1, list.getCount());
    }

    /**
     * A member's joined-teams list: open a team, then exit twice, once through a stale row and
     * once for real.
     */
    @Test
    public void joinedTeamsOpenAndExit() throws Exception {
        LoginModel boss = user("乙");
        String id = paidAccount("乙公司");
        String first = team("乙一", id, null);
        String second = team("乙二", id, null);
        LoginModel member = user("丙");
        // Both applications are made as 丙; they have to exist before answerAll answers them as the
        // owner.
        join(id, first);
        join(id, second);
        answerAll(boss, id, true);
        // The joined-teams screen is built as the member, not as the owner who just answered.
        AppUtils.updateUser(member);
        AddTeamActivity joined = Robolectric.buildActivity(AddTeamActivity.class).setup().get();
        ListView list = (ListView) joined.findViewById(R.id.home_setlist);
        idleUntil(() -> list.getCount() == 2);
        // Owner plus the accepted member gives "2人".
        assertEquals("乙一 2人", row(list, 0));
        list.performItemClick(null, 0, 0);
        assertEquals(first, next(joined, TeamDetailActivity.class).getStringExtra(TeamDetailActivity.Intent_TeamDetailActivity_TeamId));

        // Leaving the second team directly makes row 1 stale; the menu exit is then refused with
        // "你不是该团队成员" and both rows stay.
        send(f -> new ExitTeamRequest(second, f).doRequest());
        menu(list, 1, "退出");
        confirm();
        toast("你不是该团队成员");
        assertEquals(2, list.getCount());
        menu(list, 0, "退出");
        confirm();
        toast("退出成功");
        // Only the prefix is checked, since the remaining row's member count is not the point
        // here.
        assertTrue(row(list, 0).startsWith("乙二"));
    }

    /**
     * Two teams are made through the organization's form, then a sub-team through a team's form,
     * including the empty-name check.
     */
    @Test
    public void createTeamsFromTheOrganizationAndASubTeamFromTheTeam() throws Exception {
        user("丁");
        String id = paidAccount("丁公司");
        AccountDetailActivity account = detail(id);
        for (String name : new String[] {"丁一", "丁二"}) {
            click(account, R.id.submit_btn);
            // form asserts the title, which shows the account screen opened the form in top-level
            // mode ("创建团队").
            CreateTeamActivity form = form(next(account, CreateTeamActivity.class), "创建团队");
            ((EditText) form.findViewById(R.id.txt_company)).setText(name);
            click(form, R.id.submit_btn);
            toast("创建成功");
            // A successful save finishes the form.
            assertTrue(form.isFinishing());
        }
        // A newly built detail loads the team list with both new teams.
        account = detail(id);
        ListView teams = (ListView) account.findViewById(R.id.team_list);
        assertEquals(2, teams.getCount());
        assertEquals("丁一", row(teams, 0));
        teams.performItemClick(null, 0, 0);
        Intent open = next(account, TeamDetailActivity.class);
        // The detail is built from the intent the account screen itself started, so the team id
        // extra is the app's own.
        TeamDetailActivity team = teamDetail(open);
        assertEquals("创建子团队", text(team, R.id.submit_btn));
        click(team, R.id.submit_btn);
        CreateTeamActivity form = form(next(team, CreateTeamActivity.class), "创建子团队");
        click(form, R.id.submit_btn);
        // Submitting with no name puts the error on the name field.
        assertEquals("名字不能为空", ((EditText) form.findViewById(R.id.txt_company)).getError().toString());
        ((EditText) form.findViewById(R.id.txt_company)).setText("丁一甲");
        click(form, R.id.submit_btn);
        toast("创建成功");
        // A new detail from the same intent lists the one sub-team just made.
        ListView subs = (ListView) teamDetail(open).findViewById(R.id.team_list);
        assertEquals(1, subs.getCount());
        assertEquals("丁一甲", row(subs, 0));
    }

    /**
     * The same team detail as seen by its manager, an outsider, a new member, a newly set team
     * owner and an outsider who picks a sub-team.
     */
    @Test
    public void teamDetailByRoleWhereAnOutsiderAppliesAndTheManagerAccepts() throws Exception {
        LoginModel boss = user("戊");
        String id = paidAccount("戊公司");
        String team = team("戊一", id, null);
        String sub = team("戊一甲", id, team);
        team("戊一乙", id, team);
        TeamDetailActivity detail = teamDetail(team);
        // The creator sees the more button, the manager row and both sub-teams.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.gengduo).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_teammanager).getVisibility());
        assertEquals("戊", text(detail, R.id.tv_manager));
        assertEquals(2, ((ListView) detail.findViewById(R.id.team_list)).getCount());

        // As a stranger the button offers to apply and the member area is hidden.
        LoginModel outsider = user("己");
        detail = teamDetail(team);
        assertEquals("申请加入团队", text(detail, R.id.submit_btn));
        assertEquals(View.GONE, detail.findViewById(R.id.user_layout).getVisibility());
        click(detail, R.id.submit_btn);
        toast("申请成功");
        // A second tap while the first application waits is answered with "已申请，请等待审核" instead of a
        // new application.
        click(detail, R.id.submit_btn);
        toast("已申请，请等待审核");

        AppUtils.updateUser(boss);
        detail = teamDetail(team);
        // Back as the owner, the single pending application shows as "1人".
        assertEquals("1人", text(detail, R.id.txt_apply_count));
        click(detail, R.id.apply_layout);
        ListView review = reviewList(next(detail, AcceptApplicationActivity.class), 1);
        // The review row reads the applicant's name and "待审核" status.
        assertEquals("己 待审核", row(review, 0));
        menu(review, 0, "接受");
        toast("审批成功");

        // Once accepted, 己 gets no apply button and a more button that is INVISIBLE (it keeps its
        // layout space, unlike GONE), and sees two members.
        AppUtils.updateUser(outsider);
        detail = teamDetail(team);
        assertEquals(View.GONE, detail.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.gengduo).getVisibility());
        assertEquals("2人", text(detail, R.id.txt_count));
        assertEquals(2, ((GridView) detail.findViewById(R.id.account_user_gridview)).getCount());
        ((ListView) detail.findViewById(R.id.team_list)).performItemClick(null, 1, 1);
        next(detail, TeamDetailActivity.class);

        // The team's new manager answers its sub-team's applications too.
        LoginModel lead = user("癸");
        // 癸 must first be an accepted organization member before being set as the team's owner by
        // direct request.
        apply(id);
        answerAll(boss, id, true);
        send(f -> new SetTeamOwnerRequest(team, lead.getUserID(), f).doRequest());
        user("壬");
        join(id, sub);
        AppUtils.updateUser(lead);
        // 癸 is not the sub-team's creator; accepting 壬 here shows the parent team's owner reviews
        // the sub-team's applications.
        detail = teamDetail(sub);
        click(detail, R.id.apply_layout);
        menu(reviewList(next(detail, AcceptApplicationActivity.class), 1), 0, "接受");
        toast("审批成功");

        // An outsider who selects a sub-team applies to that sub-team.
        user("丙二");
        detail = teamDetail(team);
        ListView subs = (ListView) detail.findViewById(R.id.team_list);
        // The sub-team id is read from the adapter item before the tap selects that row.
        String chosen = ((AccountTeamModel) subs.getItemAtPosition(1)).getTeamID();
        subs.performItemClick(null, 1, 1);
        click(detail, R.id.submit_btn);
        toast("申请成功");
        PendingBaseModel pending = (PendingBaseModel) send(f -> new GetPendingApplyListRequest(f).doRequest()).getObject();
        // The first pending application must name the selected sub-team, not the parent;
        // String.valueOf compares it as text whatever type getTeamID returns there.
        assertEquals(chosen, String.valueOf(pending.getApplyList().get(0).getTeamID()));
    }

    /**
     * A manager deletes sub-teams from the team detail (one stale, one live) and then the team
     * itself.
     */
    @Test
    public void managerDeletesSubTeamsThenTheTeam() throws Exception {
        user("庚");
        String id = paidAccount("庚公司");
        String team = team("庚一", id, null);
        String gone = team("庚一甲", id, team);
        team("庚一乙", id, team);
        TeamDetailActivity detail = teamDetail(team);
        ListView subs = (ListView) detail.findViewById(R.id.team_list);
        // 庚一甲 is removed directly, so row 0 is stale before the menu delete.
        send(f -> new DeleteTeamRequest(gone, f).doRequest());
        menu(subs, 0, "删除");
        confirm();
        toast("团队不存在");
        assertEquals(2, subs.getCount());
        menu(subs, 1, "删除");
        confirm();
        toast("删除成功");
        assertEquals(1, subs.getCount());
        // After deleting row 1 (庚一乙) the stale 庚一甲 row is what remains, since a refused delete
        // leaves its row.
        assertEquals("庚一甲", row(subs, 0));

        // The more popup's delete removes the team itself, and the detail then finishes.
        click(detail, R.id.gengduo);
        popup().getContentView().findViewById(R.id.delete).performClick();
        toast("删除成功");
        assertTrue(detail.isFinishing());
    }

    /**
     * Organization member list (3: owner, team applicant, organization applicant) and team member
     * list (2), reached from the account row, the team count and the avatar grid.
     */
    @Test
    public void memberListsOfTheOrganizationAndOfATeam() throws Exception {
        LoginModel boss = user("辛");
        // Called while the owner is current; the owner's row at position 0 is later passed to
        // drawn with 30 by 30.
        TestSupport.avatar();
        String id = paidAccount("辛公司");
        String team = team("辛一", id, null);
        user("壬");
        // 壬 only joins through the team, yet counts among the organization's three members.
        join(id, team);
        user("癸");
        apply(id);
        answerAll(boss, id, true);
        AccountDetailActivity account = detail(id);
        click(account, R.id.layout_zuzhi);
        UserListActivity members = members(next(account, UserListActivity.class), 3);
        assertEquals("组织成员人数", text(members, R.id.txt_fangshi));
        assertEquals("癸", row((ListView) members.findViewById(R.id.listView), 2));
        TestSupport.drawn((ImageView) TestSupport.row((ListView) members.findViewById(R.id.listView), 0)
                .findViewById(R.id.image_headImg), 30, 30);

        TeamDetailActivity detail = teamDetail(team);
        click(detail, R.id.layoutnum);
        members = members(next(detail, UserListActivity.class), 2);
        assertEquals("团队成员人数", text(members, R.id.txt_fangshi));
        assertEquals("壬", row((ListView) members.findViewById(R.id.listView), 1));
        ((GridView) detail.findViewById(R.id.account_user_gridview)).performItemClick(null, 0, 0);
        members(next(detail, UserListActivity.class), 2);
    }

    /**
     * The organization owner picks a team owner; that team owner then sees the manager row but
     * cannot open the picker.
     */
    @Test
    public void organizationOwnerSetsTheTeamOwnerWhoCannotPassItOn() throws Exception {
        LoginModel boss = user("子");
        String id = paidAccount("子公司");
        String team = team("子一", id, null);
        LoginModel member = user("丑");
        join(id, team);
        user("寅");
        apply(id);
        answerAll(boss, id, true);
        TeamDetailActivity detail = teamDetail(team);
        assertEquals("子", text(detail, R.id.tv_manager));
        click(detail, R.id.layout_teammanager);
        SettingTeamOwnerActivity owner = opened(detail, SettingTeamOwnerActivity.class);
        ListView list = (ListView) owner.findViewById(R.id.listview);
        // Three candidates (子, 丑, 寅) come from the organization, including 寅, who joined no team.
        idleUntil(() -> list.getCount() == 3);
        assertEquals("丑", row(list, 1));
        // The row is selected first; save then sets whoever is selected.
        list.performItemClick(null, 1, 1);
        owner.findViewById(R.id.save).performClick();
        toast("设置成功");
        assertEquals("丑", text(teamDetail(team), R.id.tv_manager));

        AppUtils.updateUser(member);
        detail = teamDetail(team);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_teammanager).getVisibility());
        click(detail, R.id.layout_teammanager);
        // Nothing is started, so the team owner cannot pass ownership on.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // ---- helpers (the rest are AccountJobsTest's) ----

    /** A team of the app's user in the organization (under parentId, if any); returns its id. */
    public static String team(String name, String accountId, String parentId) throws Exception {
        // A null parentId makes a top-level team; the empty third argument is passed as is, and
        // the id is read from the answer's AccountTeamModel.
        return ((AccountTeamModel) send(f -> new CreateTeamRequest(name, accountId, "", parentId, f).doRequest())
                .getObject()).getTeamID();
    }

    private static void join(String accountId, String teamId) throws Exception {
        // Applies as the current user; the application stays pending until it is answered.
        send(f -> new JoinAccountAndTeamRequest(accountId, teamId, f).doRequest());
    }

    /** Confirms the open CustomDialog3 (its "确定" is the negative button). */
    private static void confirm() {
        // Acts on whatever dialog opened last, so it must follow the menu action that opened the
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
    }

    private static TeamDetailActivity teamDetail(String id) throws Exception {
        // The team id extra is the only input the detail screen gets here.
        return teamDetail(new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class)
                .putExtra(TeamDetailActivity.Intent_TeamDetailActivity_TeamId, id));
    }

    private static TeamDetailActivity teamDetail(Intent intent) throws Exception {
        TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
        // txt_count is filled once the team data has arrived; every detail check depends on this
        // wait.
        idleUntil(() -> !text(detail, R.id.txt_count).isEmpty());
        return detail;
    }

    private static CreateTeamActivity form(Intent intent, String title) {
        CreateTeamActivity form = Robolectric.buildActivity(CreateTeamActivity.class, intent).setup().get();
        // Each caller names the expected title, which tells team mode from sub-team mode.
        assertEquals(title, text(form, R.id.user_Title));
        return form;
    }

    private static UserListActivity members(Intent intent, int rows) throws Exception {
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        // Returns only once the list holds exactly rows entries, so callers can read any row
        // directly.
        idleUntil(() -> ((ListView) list.findViewById(R.id.listView)).getCount() == rows);
        return list;
    }
}
