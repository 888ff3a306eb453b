// Part of the backend stand-in (the app's real server can't be had here): organizations (accounts),
// their teams, applications to join and payment orders. Nothing here pays an order: the billing
// stand-in answers unpaid; only test code marks an order paid.
package com.mivavel.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.backend.Backend.Fail;
import com.mivavel.backend.Store.User;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.mivavel.backend.Backend.ok;
import static com.mivavel.backend.Backend.route;

public class AccountApi {

    /** An organization; it counts (members see it, HasAccount) only once paid. */
    public static class Account {
        public final String id = nextId();
        public String name, description;
        public final User owner;
        /** Paid seats; the owner takes one. */
        public int seats;
        public boolean paid;
        /** Owner included. */
        public final List<User> members = new ArrayList<>();

        Account(User owner) {
            this.owner = owner;
            members.add(owner);
        }
    }

    /** A team of an organization; parent null = top level; owner = its manager. */
    public static class Team {
        public final String id = nextId();
        public final Account account;
        public final Team parent;
        public String name, description;
        public User owner;
        public final List<User> members = new ArrayList<>();

        public Team(Account account, Team parent, String name, String description, User owner) {
            this.account = account;
            this.parent = parent;
            this.name = name;
            this.description = description;
            this.owner = owner;
        }
    }

    /** An application to join an organization (team null) or one of its teams. */
    public static class Apply {
        public static final int ACCEPTED = 1, REJECTED = 2, PENDING = 3;
        public final String id = nextId();
        public final User user;
        public final Account account;
        public final Team team;
        public int status = PENDING;

        Apply(User user, Account account, Team team) {
            this.user = user;
            this.account = account;
            this.team = team;
        }
    }

    /** A payment order (id = PaymentID): creating an organization or buying seats. */
    public static class Order {
        public final String id = nextId();
        public final String orderNo = "NO" + System.currentTimeMillis() + id;
        public final Account account;
        public final User user;
        public final int seats;
        public final String price;
        public boolean paid;

        Order(Account account, User user, int seats, String price) {
            this.account = account;
            this.user = user;
            this.seats = seats;
            this.price = price;
        }
    }

    public static final List<Account> accounts = new ArrayList<>();
    public static final List<Team> teams = new ArrayList<>();
    public static final List<Apply> applies = new ArrayList<>();
    public static final List<Order> orders = new ArrayList<>();
    private static int ids;

    public static void register() {
        Store.counters.put("accounts", u -> joined(u, true).size());
        Store.teamMembers = u -> {
            Set<String> seen = new HashSet<>();
            for (Account a : joined(u, true)) {
                for (User m : a.members) {
                    seen.add(m.id);
                }
            }
            seen.remove(u.id);
            return seen;
        };
        Store.accounts = u -> {
            JSONArray list = new JSONArray();
            for (Account a : joined(u, true)) {
                list.add(json(a));
            }
            return list;
        };
        route("/account/ExistsAccountUser", AccountApi::exists);
        route("/account/GetAccountList", AccountApi::list);
        route("/account/GetAccountUserCounts", AccountApi::counts);
        route("/account/GetPriceDefineCountList", r -> ok("PriceDefineList", Store.data("priceCounts")));
        route("/account/GetPriceDefineMonthList", r -> ok("PriceDefineList", Store.data("priceMonths")));
        route("/account/GetCalculatePrice", r -> ok("Price", price(r)));
        route("/account/CreateAccount", AccountApi::create);
        route("/account/GetPrePayData", AccountApi::prePay);
        route("/account/SubmitPayment", AccountApi::submitPayment);
        route("/account/GetAccountDataWithTeamAndUser", AccountApi::detail);
        route("/account/JoinAccountAndTeam", AccountApi::join);
        route("/app/GetAccounApplyList", AccountApi::applyList);
        route("/app/AcceptTeamApply", r -> answer(r, true));
        route("/app/RejectTeamApply", r -> answer(r, false));
        route("/account/PayMoreUsers", AccountApi::payMore);
        route("/account/GetMyAccountList", r -> ok("AccountList", json(owned(r.user()))));
        route("/account/DeleteAccount", AccountApi::delete);
        route("/account/GetJoinedAccountList", r -> ok("AccountList", json(joined(r.user(), false))));
        route("/account/ExitAccount", AccountApi::exit);
        route("/account/GetPendingApplyList", AccountApi::pending);
    }

    public static synchronized String nextId() {
        return String.valueOf(++ids);
    }

    public static Account account(String id) {
        for (Account a : accounts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Fail("组织不存在");
    }

    public static Team team(String id) {
        for (Team t : teams) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        throw new Fail("团队不存在");
    }

    /** Paid organizations the user is in; with owned false, only those of others. */
    public static List<Account> joined(User u, boolean owned) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) {
            if (a.paid && a.members.contains(u) && (owned || a.owner != u)) {
                list.add(a);
            }
        }
        return list;
    }

    /** Organizations the user created, unpaid ones too. */
    public static List<Account> owned(User u) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) {
            if (a.owner == u) {
                list.add(a);
            }
        }
        return list;
    }

    /** Teams the user manages. */
    public static List<Team> ownedTeams(User u) {
        List<Team> list = new ArrayList<>();
        for (Team t : teams) {
            if (t.owner == u) {
                list.add(t);
            }
        }
        return list;
    }

    /** Teams the user is a member of but does not manage. */
    public static List<Team> joinedTeams(User u) {
        List<Team> list = new ArrayList<>();
        for (Team t : teams) {
            if (t.members.contains(u) && t.owner != u) {
                list.add(t);
            }
        }
        return list;
    }

    /** ViewState: 1 manager, 2 member, 3 outsider. */
    public static int role(User u, Account a) {
        return a.owner == u ? 1 : a.paid && a.members.contains(u) ? 2 : 3;
    }

    public static String name(User u) {
        return !u.realName.isEmpty() ? u.realName : !u.nickName.isEmpty() ? u.nickName : u.email;
    }

    /** A member row (ProfileModel). */
    public static JSONObject json(User u) {
        JSONObject o = new JSONObject(true);
        o.put("UserID", u.id);
        o.put("Name", name(u));
        o.put("RealName", u.realName);
        o.put("PreviewFileNameFullPath", u.photo.isEmpty() ? "" : "/files/" + u.photo);
        return o;
    }

    public static JSONObject json(Account a) {
        Order unpaid = a.paid ? null : unpaid(a.owner, a);
        JSONObject o = new JSONObject(true);
        o.put("AccountID", a.id);
        o.put("AccountName", a.name);
        o.put("CompanyName", a.name);
        o.put("Description", a.description);
        o.put("UserCount", a.members.size());
        o.put("ApplyCount", pendingOf(a, null).size());
        o.put("AccountStatus", a.paid ? 1 : 2);
        o.put("UnPaidPaymentID", unpaid == null ? "" : unpaid.id);
        o.put("UnPaidOrderNo", unpaid == null ? "" : unpaid.orderNo);
        return o;
    }

    /** A team (AccountTeamModel). */
    public static JSONObject json(Team t) {
        JSONObject o = new JSONObject(true);
        o.put("TeamID", t.id);
        o.put("TeamName", t.name);
        o.put("AccountID", t.account.id);
        o.put("Description", t.description);
        o.put("UserCount", t.members.size());
        o.put("ApplyCount", pendingOf(t.account, t).size());
        o.put("OwnerID", t.owner == null ? "" : t.owner.id);
        o.put("OwnerUserName", t.owner == null ? "" : name(t.owner));
        return o;
    }

    private static JSONArray json(List<Account> list) {
        JSONArray array = new JSONArray();
        for (Account a : list) {
            array.add(json(a));
        }
        return array;
    }

    /** Pending applications to the organization (team null: all of them) or to one team. */
    public static List<Apply> pendingOf(Account a, Team t) {
        List<Apply> list = new ArrayList<>();
        for (Apply p : applies) {
            if (p.account == a && (t == null || p.team == t) && p.status == Apply.PENDING) {
                list.add(p);
            }
        }
        return list;
    }

    /** The user's latest unpaid order (of the given organization, or of any unpaid one). */
    private static Order unpaid(User u, Account a) {
        Order last = null;
        for (Order o : orders) {
            if (o.user == u && !o.paid && !o.account.paid && (a == null || o.account == a)) {
                last = o;
            }
        }
        return last;
    }

    private static String text(Req r, String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    private static JSONObject step(String key, String id, String missing) {
        for (Object o : Store.data(key)) {
            if (((JSONObject) o).getString("ID").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Fail(missing);
    }

    /** Yuan: the count step's monthly price x months x the month step's discount (percent). */
    private static String price(Req r) {
        JSONObject count = step("priceCounts", r.param("buycountid"), "请选择人数");
        JSONObject month = step("priceMonths", r.param("buymonthid"), "请选择有效期");
        long cents = (long) count.getIntValue("Price") * month.getIntValue("Months") * month.getIntValue("Discount");
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    private static Object order(Account a, User u, Req r) {
        Order o = new Order(a, u, step("priceCounts", r.param("buycountid"), "请选择人数").getIntValue("Count"), price(r));
        orders.add(o);
        return ok("PaymentID", o.id, "OrderNo", o.orderNo, "Price", o.price, "AccountID", a.id, "CompanyName", a.name);
    }

    private static Object exists(Req r) {
        User u = r.user();
        Order o = unpaid(u, null);
        return ok("HasUnPaid", o != null, "UnPaidPaymentID", o == null ? "" : o.id,
                "UnPaidOrderNo", o == null ? "" : o.orderNo).fluentPut("Result", !joined(u, true).isEmpty());
    }

    /** Newest first, at most top, by a name containing searchkey. */
    private static Object list(Req r) {
        int top = r.intParam("top", Integer.MAX_VALUE);
        String key = text(r, "searchkey");
        List<Account> list = new ArrayList<>();
        for (int i = accounts.size() - 1; i >= 0 && list.size() < top; i--) {
            Account a = accounts.get(i);
            if (a.paid && a.name.contains(key)) {
                list.add(a);
            }
        }
        return ok("AccountList", json(list));
    }

    private static Object counts(Req r) {
        User u = r.user();
        return ok("MyAccountCount", owned(u).size(), "MyTeamCount", ownedTeams(u).size(),
                "JoinedAccountCount", joined(u, false).size(), "JoinedTeamCount", joinedTeams(u).size());
    }

    private static Object create(Req r) {
        User u = r.user();
        if (text(r, "companyname").isEmpty()) {
            throw new Fail("请输入组织名");
        }
        price(r);
        Account a = new Account(u);
        a.name = text(r, "companyname");
        a.description = text(r, "description");
        accounts.add(a);
        return order(a, u, r);
    }

    private static Order findOrder(Req r) {
        User u = r.user();
        for (Order o : orders) {
            if (o.id.equals(r.param("paymentid")) && o.orderNo.equals(r.param("orderno")) && o.user == u) {
                if (o.paid) {
                    throw new Fail("订单已支付");
                }
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private static Object prePay(Req r) {
        Order o = findOrder(r);
        return ok("Price", o.price, "CompanyName", o.account.name, "AccountID", o.account.id,
                "PaymentID", o.id, "OrderNo", o.orderNo, "ChannelList", Store.data("channels"));
    }

    /** A Ping++ charge (Base64) for the billing stand-in; paying is its business, not ours. */
    private static Object submitPayment(Req r) {
        Order o = findOrder(r);
        if (!o.account.id.equals(r.param("accountid"))) {
            throw new Fail("订单不存在");
        }
        String channel = null;
        for (Object c : Store.data("channels")) {
            if (((JSONObject) c).getString("ChannelName").equals(r.param("channel"))) {
                channel = r.param("channel");
            }
        }
        if (channel == null) {
            throw new Fail("请选择支付方式");
        }
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_" + o.orderNo);
        charge.put("object", "charge");
        charge.put("order_no", o.orderNo);
        charge.put("amount", new BigDecimal(o.price).movePointRight(2).intValue());
        charge.put("currency", "cny");
        charge.put("channel", channel);
        charge.put("subject", o.account.name);
        charge.put("paid", false);
        return ok("ChargeStr", Base64.getEncoder().encodeToString(charge.toJSONString().getBytes(StandardCharsets.UTF_8)));
    }

    private static Object detail(Req r) {
        User u = r.user();
        Account a = account(r.param("accountid"));
        JSONArray teamList = new JSONArray();
        for (Team t : teams) {
            if (t.account == a && t.parent == null) {
                teamList.add(json(t));
            }
        }
        JSONArray userList = new JSONArray();
        for (User m : a.members) {
            userList.add(json(m));
        }
        return ok("Data", json(a), "TeamList", teamList, "UserList", userList, "ViewState", role(u, a));
    }

    private static Object join(Req r) {
        User u = r.user();
        Account a = account(r.param("accountid"));
        Team t = "0".equals(text(r, "teamid")) || text(r, "teamid").isEmpty() ? null : team(r.param("teamid"));
        if (!a.paid || t != null && t.account != a) {
            throw new Fail("组织不存在");
        }
        if (t == null ? a.members.contains(u) : t.members.contains(u)) {
            throw new Fail(t == null ? "你已是该组织成员" : "你已是该团队成员");
        }
        for (Apply p : pendingOf(a, t)) {
            if (p.user == u && p.team == t) {
                throw new Fail("已申请，请等待审核");
            }
        }
        Apply p = new Apply(u, a, t);
        applies.add(p);
        Store.Event e = Store.log("apply", t != null && t.owner != null ? t.owner : a.owner,
                name(u) + "申请加入" + (t == null ? a.name : t.name));
        e.ref = p.id;
        // a tip shows the company of the user it comes from
        e.company = u.companyName;
        return ok();
    }

    private static Object applyList(Req r) {
        Account a = account(r.param("accountid"));
        if (a.owner != r.user()) {
            throw new Fail("没有权限");
        }
        JSONArray list = new JSONArray();
        for (Apply p : applies) {
            if (p.account == a) {
                list.add(new JSONObject(true).fluentPut("ApplyID", p.id)
                        .fluentPut("Name", name(p.user)).fluentPut("ApplyStatus", p.status));
            }
        }
        return ok("ApplyList", list);
    }

    /** The organization's owner (or a manager of the team) accepts or rejects; past the paid seats: NeedPay. */
    private static Object answer(Req r, boolean accept) {
        User u = r.user();
        Apply p = null;
        for (Apply each : applies) {
            if (each.id.equals(r.param("applyid"))) {
                p = each;
            }
        }
        if (p == null) {
            throw new Fail("申请不存在");
        }
        if (p.account.owner != u && (p.team == null || !TeamApi.manages(u, p.team))) {
            throw new Fail("没有权限");
        }
        if (p.status != Apply.PENDING) {
            throw new Fail("该申请已处理");
        }
        String target = p.team == null ? p.account.name : p.team.name;
        if (accept) {
            if (!p.account.members.contains(p.user)) {
                if (p.account.members.size() >= p.account.seats) {
                    return ok("NeedPay", true);
                }
                p.account.members.add(p.user);
            }
            if (p.team != null) {
                p.team.members.add(p.user);
            }
        }
        p.status = accept ? Apply.ACCEPTED : Apply.REJECTED;
        Store.Event e = Store.log("answer", p.user, target + (accept ? "通过了你的申请" : "拒绝了你的申请"));
        e.ref = p.id;
        e.company = u.companyName;
        return ok("NeedPay", false);
    }

    private static Object payMore(Req r) {
        User u = r.user();
        Account a = account(r.param("accountid"));
        if (a.owner != u) {
            throw new Fail("没有权限");
        }
        return order(a, u, r);
    }

    private static Object delete(Req r) {
        Account a = account(r.param("accountid"));
        if (a.owner != r.user()) {
            throw new Fail("没有权限");
        }
        accounts.remove(a);
        teams.removeIf(t -> t.account == a);
        applies.removeIf(p -> p.account == a);
        orders.removeIf(o -> o.account == a);
        return ok();
    }

    private static Object exit(Req r) {
        User u = r.user();
        Account a = account(r.param("accountid"));
        if (a.owner == u) {
            throw new Fail("创建者不能退出组织");
        }
        if (!a.members.remove(u)) {
            throw new Fail("你不是该组织成员");
        }
        for (Team t : teams) {
            if (t.account == a) {
                t.members.remove(u);
                if (t.owner == u) {
                    t.owner = a.owner;
                }
            }
        }
        return ok();
    }

    /** The user's own pending applications; TeamID 0 = to the organization itself. */
    private static Object pending(Req r) {
        User u = r.user();
        JSONArray list = new JSONArray();
        for (Apply p : applies) {
            if (p.user == u && p.status == Apply.PENDING) {
                list.add(new JSONObject(true).fluentPut("TeamID", p.team == null ? 0 : Integer.parseInt(p.team.id))
                        .fluentPut("AccountID", p.account.id).fluentPut("AccountName", p.account.name)
                        .fluentPut("TeamName", p.team == null ? "" : p.team.name).fluentPut("ApplyStatus", p.status));
            }
        }
        return ok("ApplyList", list);
    }
}
