// Part of the backend stand-in (the app's real server can't be had here): the search screen's member
// picker, the sales trend groups, and the trend page (HTML) that PathActivity shows for them.
// The search filters are in Records.list; the team picker is TeamApi's /app/GetMyOwnerTeamList.
package com.mivavel.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.mivavel.backend.Backend.ok;
import static com.mivavel.backend.Backend.route;

public class SearchApi {

    /** The trend groups' keys, in the order of SaveTrend's params. */
    private static final String[] GROUPS = {"TouchList", "CloseToList", "HotList"};
    private static final String[] PARAMS = {"touchCustomerIds", "closeToCustomerIds", "hotCustomerIds"};
    /** The groups' titles on the trend page, as AddPathActivity names them. */
    private static final String[] TITLES = {"接触", "接近", "火热"};
    /** Per user id: per group, the customer ids. */
    private static final Map<String, Map<String, List<String>>> trends = new HashMap<>();

    public static void register() {
        route("/app/GetMyTeamUserListForSearch", SearchApi::members);
        route("/site/GetTrendUserList", SearchApi::trend);
        route("/site/SaveTrend", SearchApi::saveTrend);
        route("/site/trend", SearchApi::page);
    }

    /** The users whose records u sees as a team's: {UserID, RealName}. */
    private static Object members(Req r) {
        User u = r.user();
        JSONArray list = new JSONArray();
        for (User m : Store.users) {
            if (Store.teamMembers.of(u).contains(m.id)) {
                list.add(new JSONObject(true).fluentPut("UserID", m.id).fluentPut("RealName", AccountApi.name(m)));
            }
        }
        return ok("UserList", list);
    }

    private static Map<String, List<String>> groups(User u) {
        if (!trends.containsKey(u.id)) {
            trends.put(u.id, new HashMap<String, List<String>>());
        }
        return trends.get(u.id);
    }

    /** Each group's customers that u still sees: {CustomerID, CustomerName}. */
    private static Object trend(Req r) {
        return lists(r.user(), ok());
    }

    private static JSONObject lists(User u, JSONObject answer) {
        for (String group : GROUPS) {
            JSONArray list = new JSONArray();
            List<String> ids = groups(u).get(group);
            for (String id : ids == null ? new ArrayList<String>() : ids) {
                JSONObject c = Records.get("customer", id);
                if (c != null && Records.status(c, u) > 0) {
                    list.add(new JSONObject(true).fluentPut("CustomerID", id).fluentPut("CustomerName", c.getString("CustomerName")));
                }
            }
            answer.put(group, list);
        }
        return answer;
    }

    /** The trend page of the {@code userid} param: each group's title, then its customers' names. */
    private static Object page(Req r) {
        User u = Store.byId(r.param("userid"));
        if (u == null) {
            return "<html><body><p>没有这个用户</p></body></html>";
        }
        JSONObject lists = lists(u, new JSONObject());
        StringBuilder html = new StringBuilder("<html><body>");
        for (int i = 0; i < GROUPS.length; i++) {
            html.append("<h3>").append(TITLES[i]).append("</h3><ul>");
            for (Object c : lists.getJSONArray(GROUPS[i])) {
                String name = ((JSONObject) c).getString("CustomerName");
                html.append("<li>").append(name.replace("&", "&amp;").replace("<", "&lt;")).append("</li>");
            }
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }

    /** Replaces each group whose param is sent (csv of customers u sees); an absent one stays. */
    private static Object saveTrend(Req r) {
        User u = r.user();
        Map<String, List<String>> saved = new HashMap<>();
        for (int i = 0; i < GROUPS.length; i++) {
            String ids = r.param(PARAMS[i]);
            if (ids != null) {
                List<String> list = ids.isEmpty() ? new ArrayList<String>() : Arrays.asList(ids.split(","));
                for (String id : list) {
                    Records.visible("customer", id, u);
                }
                saved.put(GROUPS[i], list);
            }
        }
        groups(u).putAll(saved);
        return ok();
    }
}
