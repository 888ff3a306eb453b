// Part of the backend stand-in (the app's real server can't be had here): the home screen's
// endpoints (carousel photos, tips, reminders, sales daily, its export and share texts).
package com.mivavel.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.backend.Backend.Fail;
import com.mivavel.backend.Store.Event;
import com.mivavel.backend.Store.User;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.mivavel.backend.Backend.ok;
import static com.mivavel.backend.Backend.route;

public class HomeApi {

    /** Record events, in the order of SaleDailyModel's ContentType (1 customer ... 4 deal). */
    private static final List<String> RECORDS = Arrays.asList("customer", "communication", "quotation", "deal");
    /** Events that make a tip (UserTipType 1 someone applied to you, 2 your application answered). */
    private static final List<String> TIPS = Arrays.asList("apply", "answer");
    /** Events that make a reminder: a customer a colleague shared with the user. */
    private static final List<String> REMINDS = Arrays.asList("share");

    private static final Map<String, List<JSONObject>> photos = new HashMap<>();
    /** Per user: the size of Store.events when the tips / reminders were last read. */
    private static final Map<String, Integer> tipsRead = new HashMap<>(), remindsRead = new HashMap<>();

    public static void register() {
        route("/user/GetIndexPhotos", HomeApi::indexPhotos);
        route("/user/AddIndexPhoto", HomeApi::addIndexPhoto);
        route("/user/ReadedTip", HomeApi::readTips);
        route("/user/ReadedRemind", HomeApi::readReminds);
        route("/app/GetUserTipListForApp", HomeApi::tips);
        route("/app/GetRemindListForApp", HomeApi::reminds);
        route("/app/GetSalesDailyList", HomeApi::salesDaily);
        route("/app/ExportSalesDailyList", HomeApi::exportSalesDaily);
        route("/app/GetSocialShareData", HomeApi::shareData);
        Store.counters.put("newTips", new Store.Counter() {
            @Override
            public int count(User u) {
                return unread(u, TIPS, tipsRead);
            }
        });
        Store.counters.put("newReminds", new Store.Counter() {
            @Override
            public int count(User u) {
                return unread(u, REMINDS, remindsRead);
            }
        });
    }

    private static String time(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    private static int mark(User u, Map<String, Integer> read) {
        Integer m = read.get(u.id);
        return m == null ? 0 : m;
    }

    private static int unread(User u, List<String> types, Map<String, Integer> read) {
        int n = 0;
        for (int i = mark(u, read); i < Store.events.size(); i++) {
            Event e = Store.events.get(i);
            if (e.user == u && types.contains(e.type)) {
                n++;
            }
        }
        return n;
    }

    private static Object indexPhotos(Req r) {
        List<JSONObject> list = photos.get(r.user().id);
        return ok("FileList", list == null ? new JSONArray() : list);
    }

    private static Object addIndexPhoto(Req r) {
        User u = r.user();
        File f = r.file("photos");
        if (f == null) {
            throw new Fail("请选择图片");
        }
        if (!photos.containsKey(u.id)) {
            photos.put(u.id, new ArrayList<JSONObject>());
        }
        photos.get(u.id).add(Backend.photo(f));
        return ok().fluentPutAll(Backend.photo(f));
    }

    private static Object readTips(Req r) {
        tipsRead.put(r.user().id, Store.events.size());
        return ok();
    }

    private static Object readReminds(Req r) {
        remindsRead.put(r.user().id, Store.events.size());
        return ok();
    }

    private static Object tips(Req r) {
        User u = r.user();
        JSONArray list = new JSONArray();
        for (int i = Store.events.size() - 1; i >= 0; i--) {
            Event e = Store.events.get(i);
            if (e.user == u && TIPS.contains(e.type)) {
                JSONObject t = new JSONObject(true);
                t.put("TipID", String.valueOf(i));
                t.put("ReferID", e.ref);
                t.put("CompanyName", e.company);
                t.put("UserTipContent", e.text);
                t.put("UserTipType", String.valueOf(TIPS.indexOf(e.type) + 1));
                t.put("Readed", i < mark(u, tipsRead));
                t.put("UserID", u.id);
                t.put("InsertTime", time(e.time, "yyyy-MM-dd HH:mm"));
                list.add(t);
            }
        }
        return ok("TipList", list);
    }

    private static Object reminds(Req r) {
        User u = r.user();
        JSONArray list = new JSONArray();
        for (int i = Store.events.size() - 1; i >= 0; i--) {
            Event e = Store.events.get(i);
            if (e.user == u && REMINDS.contains(e.type)) {
                JSONObject m = new JSONObject(true);
                m.put("RemindID", String.valueOf(i));
                m.put("RemindTitle", "同事分享");
                m.put("ReferType", "1");
                m.put("CustomerName", e.customer);
                m.put("CompanyName", e.company);
                m.put("RemindContnet", e.text);
                m.put("Readed", i < mark(u, remindsRead));
                m.put("UserID", u.id);
                m.put("InsertTime", time(e.time, "yyyy-MM-dd HH:mm"));
                list.add(m);
            }
        }
        return ok("RemindList", list);
    }

    /** The user's record events, newest first, of the last {@code days} days (all when 0). */
    private static List<Event> daily(User u, int days) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        from.add(Calendar.DAY_OF_MONTH, 1 - days);
        List<Event> list = new ArrayList<>();
        for (int i = Store.events.size() - 1; i >= 0; i--) {
            Event e = Store.events.get(i);
            if (e.user == u && RECORDS.contains(e.type) && (days == 0 || e.time >= from.getTimeInMillis())) {
                list.add(e);
            }
        }
        return list;
    }

    /** Timeline rows; a deal is highlighted (DailyType 2). */
    private static Object salesDaily(Req r) {
        User u = r.user();
        JSONArray list = new JSONArray();
        for (Event e : daily(u, 0)) {
            JSONObject d = new JSONObject(true);
            d.put("DailyID", String.valueOf(Store.events.indexOf(e)));
            d.put("DailyDate", time(e.time, "yyyy-MM-dd HH:mm"));
            d.put("DailyDetail", e.text);
            d.put("DailyType", e.type.equals("deal") ? "2" : "1");
            d.put("ContentType", String.valueOf(RECORDS.indexOf(e.type) + 1));
            d.put("ReferID", e.ref);
            d.put("UserID", u.id);
            list.add(d);
        }
        return ok("SalesDailyList", list);
    }

    /** The sales daily of the last {@code days} days as text, one line per entry. */
    private static String dailyText(User u, int days) {
        if (days <= 0) {
            throw new Fail("请选择天数");
        }
        List<Event> list = daily(u, days);
        if (list.isEmpty()) {
            throw new Fail("最近" + days + "天没有销售日报");
        }
        StringBuilder sb = new StringBuilder();
        for (Event e : list) {
            sb.append(time(e.time, "yyyy-MM-dd HH:mm")).append(' ').append(e.text).append('\n');
        }
        return sb.toString().trim();
    }

    /** "Mails" the export to the user: written to the stand-in's log. */
    private static Object exportSalesDaily(Req r) {
        User u = r.user();
        int days = r.intParam("days", 0);
        String text = dailyText(u, days);
        System.out.println("[backend] sales daily for " + u.email + ":\n" + text);
        return ok().fluentPut("Message", "已导出最近" + days + "天的销售日报，共" + text.split("\n").length + "条");
    }

    /** Type 1: the record named by id (its events' ref); type 2: the sales daily of lastdays. */
    private static Object shareData(Req r) {
        User u = r.user();
        int type = r.intParam("type", 0);
        if (type == 2) {
            int days = r.intParam("lastdays", 0);
            return ok("Title", "我的销售日报", "Content", dailyText(u, days), "Url", "");
        }
        if (type != 1) {
            throw new Fail("不支持的分享类型");
        }
        for (Event e : Store.events) {
            if (RECORDS.contains(e.type) && e.ref.equals(r.param("id"))) {
                String title = e.customer.isEmpty() ? e.company : e.customer + "-" + e.company;
                return ok("Title", title, "Content", e.text, "Url", "");
            }
        }
        throw new Fail("分享的内容不存在");
    }
}
