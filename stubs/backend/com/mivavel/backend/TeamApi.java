// Part of the backend stand-in: the teams of a paid organization (data model in AccountApi). A team's
// manager is its owner or whoever manages the level above (the organization's owner at the top).
package com.mivavel.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.backend.AccountApi.Account;
import com.mivavel.backend.AccountApi.Apply;
import com.mivavel.backend.AccountApi.Team;
import com.mivavel.backend.Backend.Fail;
import com.mivavel.backend.Store.User;

import java.util.List;

import static com.mivavel.backend.AccountApi.team;
import static com.mivavel.backend.Backend.ok;
import static com.mivavel.backend.Backend.route;

public class TeamApi {

    public static void register() {
        route("/app/GetMyOwnerTeamList", r -> ok("TeamList", list(AccountApi.ownedTeams(r.user()))));
        route("/app/GetJoinedTeamList", r -> ok("TeamList", list(AccountApi.joinedTeams(r.user()))));
        route("/app/DeleteTeam", TeamApi::delete);
        route("/app/ExitTeam", TeamApi::exit);
        route("/app/CreateTeam", TeamApi::create);
        route("/app/GetTeamDataWithDetailInfo", TeamApi::detail);
        route("/account/GetTeamApplyList", TeamApi::applyList);
        route("/account/GetAccountUserListForTeam", TeamApi::owners);
        route("/account/SetTeamOwner", TeamApi::setOwner);
    }

    /** Manages the team: owns it or manages the level above it. */
    static boolean manages(User u, Team t) {
        return t.owner == u || canSetOwner(u, t);
    }

    /** The team's owner is set by whoever manages the level above it. */
    private static boolean canSetOwner(User u, Team t) {
        return t.parent == null ? t.account.owner == u : manages(u, t.parent);
    }

    private static JSONArray list(List<Team> list) {
        JSONArray array = new JSONArray();
        for (Team t : list) {
            array.add(AccountApi.json(t));
        }
        return array;
    }

    private static Object delete(Req r) {
        Team t = team(r.param("teamid"));
        if (!manages(r.user(), t)) {
            throw new Fail("没有权限");
        }
        remove(t);
        return ok();
    }

    /** The team, its sub-teams and their applications. */
    private static void remove(Team t) {
        AccountApi.teams.remove(t);
        AccountApi.applies.removeIf(p -> p.team == t);
        for (Team sub : AccountApi.teams.toArray(new Team[0])) {
            if (sub.parent == t) {
                remove(sub);
            }
        }
    }

    private static Object exit(Req r) {
        User u = r.user();
        Team t = team(r.param("teamid"));
        if (t.owner == u) {
            throw new Fail("负责人不能退出团队");
        }
        if (!t.members.remove(u)) {
            throw new Fail("你不是该团队成员");
        }
        return ok();
    }

    /** A missing or "0" parentid: a top-level team. The creator owns it. */
    private static Object create(Req r) {
        User u = r.user();
        Account a = AccountApi.account(r.param("accountid"));
        String parentId = r.param("parentid");
        Team parent = parentId == null || parentId.equals("0") ? null : team(parentId);
        String name = r.param("teamname") == null ? "" : r.param("teamname").trim();
        if (!a.paid || parent != null && parent.account != a) {
            throw new Fail("组织不存在");
        }
        if (parent == null ? a.owner != u : !manages(u, parent)) {
            throw new Fail("没有权限");
        }
        if (name.isEmpty()) {
            throw new Fail("名字不能为空");
        }
        String description = r.param("description");
        Team t = new Team(a, parent, name, description == null ? "" : description.trim(), u);
        t.members.add(u);
        AccountApi.teams.add(t);
        JSONObject o = ok();
        o.putAll(AccountApi.json(t));
        return o;
    }

    private static Object detail(Req r) {
        User u = r.user();
        Team t = team(r.param("teamid"));
        JSONArray subs = new JSONArray();
        for (Team sub : AccountApi.teams) {
            if (sub.parent == t) {
                subs.add(AccountApi.json(sub));
            }
        }
        JSONArray users = new JSONArray();
        for (User m : t.members) {
            users.add(AccountApi.json(m));
        }
        int role = manages(u, t) ? 1 : t.members.contains(u) ? 2 : 3;
        return ok("CanSetOwner", canSetOwner(u, t), "Data", AccountApi.json(t), "TeamList", subs,
                "UserList", users, "ViewState", role);
    }

    private static Object applyList(Req r) {
        Team t = team(r.param("teamid"));
        if (!manages(r.user(), t)) {
            throw new Fail("没有权限");
        }
        JSONArray list = new JSONArray();
        for (Apply p : AccountApi.applies) {
            if (p.team == t) {
                list.add(new JSONObject(true).fluentPut("ApplyID", p.id)
                        .fluentPut("Name", AccountApi.name(p.user)).fluentPut("ApplyStatus", p.status));
            }
        }
        return ok("ApplyList", list);
    }

    /** The organization's members: those who may own the team. */
    private static Object owners(Req r) {
        JSONArray list = new JSONArray();
        for (User m : team(r.param("teamid")).account.members) {
            list.add(new JSONObject(true).fluentPut("UserID", m.id).fluentPut("Name", AccountApi.name(m)));
        }
        return ok("UserList", list);
    }

    private static Object setOwner(Req r) {
        Team t = team(r.param("teamid"));
        if (!canSetOwner(r.user(), t)) {
            throw new Fail("没有权限");
        }
        User owner = Store.byId(String.valueOf(r.param("ownerid")));
        if (owner == null || !t.account.members.contains(owner)) {
            throw new Fail("该用户不是组织成员");
        }
        t.owner = owner;
        if (!t.members.contains(owner)) {
            t.members.add(owner);
        }
        return ok("Message", "设置成功");
    }
}
