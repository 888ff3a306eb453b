// Part of the backend stand-in (the app's real server can't be had here): the customer endpoints,
// the company and project pickers' lists and the reference lists of the customer and
// communication forms.
package com.mivavel.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.backend.Backend.Fail;
import com.mivavel.backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mivavel.backend.Backend.ok;
import static com.mivavel.backend.Backend.route;

public class CustomerApi {

    public static void register() {
        route("/app/GetCustomerList", CustomerApi::list);
        route("/app/GetCustomerData", CustomerApi::data);
        route("/app/CreateCustomer", CustomerApi::create);
        route("/app/UpdateCustomer", CustomerApi::update);
        route("/app/HideCustomer", CustomerApi::hide);
        route("/app/ShareCustomer", CustomerApi::share);
        route("/app/GetCustomerCompanyList", CustomerApi::companies);
        route("/app/GetQuotationUserContentList", CustomerApi::projects);
        route("/app/GetAccounListForCustomerCreate", r -> ok("AccountList", Store.accounts.of(r.user())));
        route("/app/GetTouchTypeList", r -> ok("TouchTypeList", Store.data("touchTypes")));
        route("/app/GetCommunicationTouchTypeList", r -> ok("TouchTypeList", Store.data("ways")));
        route("/app/GetLabelListCustomerTalk", r -> ok("LabelList", Store.data("customerTalks")));
        route("/app/GetLabelListMyTalk", r -> ok("LabelList", Store.data("myTalks")));
        route("/app/GetCommunicationFeelingList", r -> ok("FeelingList", Store.data("feelings")));
        Store.counters.put("customers", u -> Records.count("customer", u));
    }

    private static String text(Req r, String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    /** The names of the csv ids among options (each {idKey, nameKey}), joined by ",". */
    private static String names(JSONArray options, String idKey, String nameKey, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<String> names = new ArrayList<>();
        for (Object o : options) {
            if (wanted.contains(((JSONObject) o).getString(idKey))) {
                names.add(((JSONObject) o).getString(nameKey));
            }
        }
        return String.join(",", names);
    }

    private static Object list(Req r) {
        User u = r.user();
        return ok("CustomerList", Records.list(r, "customer", u));
    }

    private static Object data(Req r) {
        User u = r.user();
        JSONObject c = Records.visible("customer", r.param("customerid"), u);
        return ok("Data", Records.view(c, u).fluentPut("CompanyList", companyList(u, c.getString("ID"))));
    }

    private static Object create(Req r) {
        User u = r.user();
        if (text(r, "customername").isEmpty()) {
            throw new Fail("请输入名字");
        }
        JSONObject company = Records.company(u, r.param("companyid"), text(r, "companyname"));
        fill(Records.customer(u, "0", text(r, "customername"), company), r, u, company);
        return ok();
    }

    private static Object update(Req r) {
        User u = r.user();
        JSONObject c = Records.mine("customer", r.param("customerid"), u);
        if (text(r, "customername").isEmpty()) {
            throw new Fail("请输入名字");
        }
        fill(c, r, u, Records.company(u, r.param("companyid"), text(r, "companyname")));
        return ok();
    }

    private static void fill(JSONObject c, Req r, User u, JSONObject company) {
        c.put("CustomerName", text(r, "customername"));
        c.put("CompanyID", company.getString("CustomerCompanyID"));
        c.put("CompanyName", company.getString("CompanyName"));
        c.put("Mobiles", text(r, "mobile"));
        c.put("Emails", text(r, "email"));
        c.put("Birthday", text(r, "birthday"));
        c.put("QqNumber", text(r, "qq"));
        c.put("WeixinNumber", text(r, "weixin"));
        c.put("TouchTypeID", text(r, "touchtypeid"));
        c.put("TouchTypeName", names(Store.data("touchTypes"), "TypeID", "TypeName", text(r, "touchtypeid")));
        c.put("AccountID", text(r, "accountid"));
        c.put("AccountCompanyName", names(Store.accounts.of(u), "AccountID", "AccountName", text(r, "accountid")));
    }

    private static Object hide(Req r) {
        User u = r.user();
        Records.mine("customer", r.param("customerid"), u).put("Hide", "1".equals(r.param("hide")));
        return ok();
    }

    private static Object share(Req r) {
        User u = r.user();
        Records.share(Records.mine("customer", r.param("customerid"), u), u, "客户");
        return ok();
    }

    /**
     * {CustomerCompanyID, CompanyName} of the companies named by the records u sees (by those of
     * that customer when customerId is not null), newest first.
     */
    private static JSONArray companyList(User u, String customerId) {
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (int i = Records.all.size() - 1; i >= 0; i--) {
            JSONObject rec = Records.all.get(i);
            if (Records.status(rec, u) == 0 || customerId != null && !customerId.equals(rec.getString("CustomerID"))) {
                continue;
            }
            for (String id : new String[]{rec.getString("CompanyID"), rec.getString("CustomerCompanyID")}) {
                JSONObject company = Records.get("company", id);
                if (company != null && !seen.contains(id)) {
                    seen.add(id);
                    list.add(new JSONObject(true).fluentPut("CustomerCompanyID", id)
                            .fluentPut("CompanyName", company.getString("CompanyName")));
                }
            }
        }
        return list;
    }

    private static Object companies(Req r) {
        User u = r.user();
        String customerId = r.param("customerid");
        if (customerId != null) {
            Records.visible("customer", customerId, u);
        }
        return ok("CompanyList", companyList(u, customerId));
    }

    /** The project names of the user's quotations (ProjectName), each once. */
    private static Object projects(Req r) {
        User u = r.user();
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject q : Records.visible("quotation", u)) {
            String name = q.getString("ProjectName");
            if (Records.status(q, u) == 1 && name != null && !name.isEmpty() && !seen.contains(name)) {
                seen.add(name);
                list.add(new JSONObject().fluentPut("Description", name));
            }
        }
        return ok("ContentList", list);
    }
}
