// Part of the backend stand-in (the app's real server can't be had here): the records users make
// (customers, companies, communications, quotations, deals), who sees them, hiding, sharing, paging.
package com.mivavel.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.backend.Backend.Fail;
import com.mivavel.backend.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Records {

    /**
     * Every record, oldest first: its app keys (the kind's id key, InsertTime, Share, Hide, ...)
     * plus ID, Kind, Owner (user id), Time (ms) and SharedWith (user ids), which view() leaves out.
     */
    public static final List<JSONObject> all = new ArrayList<>();
    private static final List<String> INTERNAL = Arrays.asList("ID", "Kind", "Owner", "Time", "SharedWith");

    /** A new record of the kind owned by u; its id, unique across kinds, is also put under idKey. */
    public static JSONObject add(String kind, String idKey, User owner) {
        String id = String.valueOf(all.size() + 1);
        long now = System.currentTimeMillis();
        JSONObject rec = new JSONObject(true);
        rec.put("ID", id);
        rec.put("Kind", kind);
        rec.put("Owner", owner.id);
        rec.put("Time", now);
        rec.put("SharedWith", new JSONArray());
        rec.put(idKey, id);
        rec.put("InsertTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
        rec.put("Share", false);
        rec.put("Hide", false);
        all.add(rec);
        return rec;
    }

    /** The record of that kind and id, or null. */
    public static JSONObject get(String kind, String id) {
        for (JSONObject rec : all) {
            if (rec.getString("ID").equals(id) && rec.getString("Kind").equals(kind)) {
                return rec;
            }
        }
        return null;
    }

    /** OwnerStatus of rec for u: 1 own, 2 a team member's (Store.teamMembers), 3 shared with u, 0 unseen. */
    public static int status(JSONObject rec, User u) {
        String owner = rec.getString("Owner");
        if (owner.equals(u.id)) {
            return 1;
        }
        if (Store.teamMembers.of(u).contains(owner)) {
            return 2;
        }
        return rec.getJSONArray("SharedWith").contains(u.id) ? 3 : 0;
    }

    /** The record of that kind and id that u may see; otherwise fails "记录不存在". */
    public static JSONObject visible(String kind, String id, User u) {
        JSONObject rec = get(kind, id);
        if (rec == null || status(rec, u) == 0) {
            throw new Fail("记录不存在");
        }
        return rec;
    }

    /** The record of that kind and id that u owns; otherwise fails "没有权限". */
    public static JSONObject mine(String kind, String id, User u) {
        JSONObject rec = get(kind, id);
        if (rec == null || status(rec, u) != 1) {
            throw new Fail("没有权限");
        }
        return rec;
    }

    /** The records of the kind u may see, newest first, hidden ones included. */
    public static List<JSONObject> visible(String kind, User u) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject rec = all.get(i);
            if (rec.getString("Kind").equals(kind) && status(rec, u) > 0) {
                list.add(rec);
            }
        }
        return list;
    }

    /** How many records of the kind u owns (for Store.counters). */
    public static int count(String kind, User u) {
        int n = 0;
        for (JSONObject rec : all) {
            if (rec.getString("Kind").equals(kind) && rec.getString("Owner").equals(u.id)) {
                n++;
            }
        }
        return n;
    }

    /**
     * A list endpoint's items: the visible records of the kind, only the hidden ones with hide=1,
     * those the search's filters pass (found()), paged.
     */
    public static JSONArray list(Req r, String kind, User u) {
        boolean hidden = "1".equals(r.param("hide"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rec : visible(kind, u)) {
            if (rec.getBooleanValue("Hide") == hidden && found(r, rec, u)) {
                list.add(rec);
            }
        }
        return page(r, list, u);
    }

    private static final String[] TEXTS = {"CustomerName", "CompanyName", "Description", "ContractName", "ProjectName"};
    private static final String[] FLAGS = {"iscommunicated", "communication", "isquotated", "quotation", "isdealed", "deal"};

    /**
     * The search's filters: the owner among memberuserids or among the members of teamids (csv),
     * searchkey in one of the record's TEXTS, made in the last lastdays days, and (customers)
     * ismateshare shared with u, iscommunicated/isquotated/isdealed named by a record of that kind.
     */
    private static boolean found(Req r, JSONObject rec, User u) {
        String owner = rec.getString("Owner");
        String members = r.param("memberuserids");
        if (members != null && !Arrays.asList(members.split(",")).contains(owner)) {
            return false;
        }
        if (r.param("teamids") != null && !inTeams(r.param("teamids"), owner)) {
            return false;
        }
        String key = r.param("searchkey") == null ? "" : r.param("searchkey").trim();
        boolean said = key.isEmpty();
        for (String text : TEXTS) {
            said |= rec.getString(text) != null && rec.getString(text).contains(key);
        }
        int days = r.intParam("lastdays", 0);
        if (!said || days > 0 && rec.getLongValue("Time") < System.currentTimeMillis() - days * 86400000L
                || "1".equals(r.param("ismateshare")) && !rec.getJSONArray("SharedWith").contains(u.id)) {
            return false;
        }
        for (int i = 0; i < FLAGS.length; i += 2) {
            if ("1".equals(r.param(FLAGS[i])) && !named(FLAGS[i + 1], rec.getString("ID"))) {
                return false;
            }
        }
        return true;
    }

    /** The user is a member of one of the teams (csv ids). */
    private static boolean inTeams(String teamIds, String userId) {
        for (String id : teamIds.split(",")) {
            for (User m : AccountApi.team(id).members) {
                if (m.id.equals(userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A record of the kind names this customer. */
    private static boolean named(String kind, String customerId) {
        for (JSONObject rec : all) {
            if (rec.getString("Kind").equals(kind) && customerId.equals(rec.getString("CustomerID"))) {
                return true;
            }
        }
        return false;
    }

    /** With ispage=1 page currentpage (1-based) of pagesize (default 20) items, else all; each as view(). */
    public static JSONArray page(Req r, List<JSONObject> recs, User u) {
        int from = 0;
        int to = recs.size();
        if (r.intParam("ispage", 0) == 1) {
            int size = r.intParam("pagesize", 20);
            from = Math.min(to, (Math.max(1, r.intParam("currentpage", 1)) - 1) * size);
            to = Math.min(to, from + size);
        }
        JSONArray items = new JSONArray();
        for (JSONObject rec : recs.subList(from, to)) {
            items.add(view(rec, u));
        }
        return items;
    }

    /** rec as u sees it: its app keys, OwnerStatus and PhotoPath (the owner's avatar, "" when none). */
    public static JSONObject view(JSONObject rec, User u) {
        JSONObject v = new JSONObject(true);
        for (String key : rec.keySet()) {
            if (!INTERNAL.contains(key)) {
                v.put(key, rec.get(key));
            }
        }
        v.put("OwnerStatus", status(rec, u));
        String photo = Store.byId(rec.getString("Owner")).photo;
        v.put("PhotoPath", photo.isEmpty() ? "" : "http://www.server.example:8088/files/" + photo);
        return v;
    }

    private static boolean isNew(String id) {
        return id == null || id.isEmpty() || id.equals("0");
    }

    /**
     * The company of a companyid/companyname pair: id "0" (or none) makes one named so, owned by u;
     * any other id must be a company.
     */
    public static JSONObject company(User u, String id, String name) {
        if (!isNew(id)) {
            JSONObject rec = get("company", id);
            if (rec == null) {
                throw new Fail("公司不存在");
            }
            return rec;
        }
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("请输入公司名字");
        }
        JSONObject rec = add("company", "CustomerCompanyID", u);
        rec.put("CompanyName", name.trim());
        return rec;
    }

    /**
     * The customer of a customerid/customername pair: id "0" (or none) makes one named so, owned by
     * u, of the given company, and logs "customer"; any other id must be a customer u may see.
     */
    public static JSONObject customer(User u, String id, String name, JSONObject company) {
        if (!isNew(id)) {
            return visible("customer", id, u);
        }
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("请输入名字");
        }
        JSONObject rec = add("customer", "CustomerID", u);
        rec.put("CustomerName", name.trim());
        rec.put("CompanyID", company.getString("CustomerCompanyID"));
        rec.put("CompanyName", company.getString("CompanyName"));
        log("customer", u, "新增客户：" + rec.getString("CustomerName") + "（" + rec.getString("CompanyName") + "）", rec);
        return rec;
    }

    /**
     * Marks rec shared and shares it with the owner's colleagues (Store.teamMembers.of(owner)),
     * logging "share" for each; what names the kind ("客户").
     */
    public static void share(JSONObject rec, User owner, String what) {
        rec.put("Share", true);
        String who = owner.nickName.isEmpty() ? owner.email : owner.nickName;
        for (String id : Store.teamMembers.of(owner)) {
            User colleague = Store.byId(id);
            if (colleague != null && !rec.getJSONArray("SharedWith").contains(id)) {
                rec.getJSONArray("SharedWith").add(id);
                log("share", colleague, who + "分享了" + what + "：" + rec.getString("CustomerName"), rec);
            }
        }
    }

    /** Store.log with ref = rec's id, customer = its CustomerName, company = its CompanyName. */
    public static Store.Event log(String type, User user, String text, JSONObject rec) {
        Store.Event e = Store.log(type, user, text);
        e.ref = rec.getString("ID");
        e.customer = rec.getString("CustomerName") == null ? "" : rec.getString("CustomerName");
        e.company = rec.getString("CompanyName") == null ? "" : rec.getString("CompanyName");
        return e;
    }
}
