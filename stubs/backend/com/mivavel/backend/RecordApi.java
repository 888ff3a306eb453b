// Part of the backend stand-in (the app's real server can't be had here): the communication,
// quotation and deal endpoints, and the deals' photo attachments.
package com.mivavel.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.backend.Backend.Fail;
import com.mivavel.backend.Store.User;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.mivavel.backend.Backend.ok;
import static com.mivavel.backend.Backend.route;

public class RecordApi {

    /** Per deal id: its photos (PhotoFileModel keys). */
    private static final Map<String, List<JSONObject>> photos = new HashMap<>();

    public static void register() {
        route("/app/GetCommunicationList", r -> ok("CommunicationList", Records.list(r, "communication", r.user())));
        route("/app/GetCommunicationData", RecordApi::communication);
        route("/app/CreatCommunication", r -> saveCommunication(r, null));
        route("/app/UpdateCommunication", r -> saveCommunication(r, r.param("communicationId")));
        route("/app/HideCommunication", r -> hide(r, "communication", r.param("communicationId")));
        route("/app/GetQuotationList", r -> ok("QuotationList", Records.list(r, "quotation", r.user())));
        route("/app/GetQuotationData", r -> data(r, "quotation", r.param("qotationId")));
        route("/app/CreateQuotation", r -> saveQuotation(r, null));
        route("/app/UpdateQuotation", r -> saveQuotation(r, r.param("quotationid")));
        route("/app/HideQuotation", r -> hide(r, "quotation", r.param("quotationid")));
        route("/app/GetDealsList", r -> ok("DealsList", Records.list(r, "deal", r.user())));
        route("/app/GetDealsData", r -> data(r, "deal", r.param("dealid")));
        route("/app/CreateDeals", r -> saveDeal(r, null));
        route("/app/UpdateDeals", r -> saveDeal(r, r.param("dealid")));
        route("/app/HideDeals", r -> hide(r, "deal", r.param("dealid")));
        route("/app/GetDealPhotoList", RecordApi::dealPhotos);
        route("/app/AddDealPhoto", RecordApi::addDealPhoto);
        route("/app/DeleteDealPhoto", RecordApi::deleteDealPhoto);
        Store.counters.put("communications", u -> Records.count("communication", u));
        Store.counters.put("quotations", u -> Records.count("quotation", u));
        Store.counters.put("deals", u -> Records.count("deal", u));
    }

    private static String text(Req r, String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    /** The options (each with idKey) whose ids are in the csv, in the options' order. */
    private static JSONArray chosen(String dataKey, String idKey, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        JSONArray list = new JSONArray();
        for (Object o : Store.data(dataKey)) {
            if (wanted.contains(((JSONObject) o).getString(idKey))) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The record to save: with id null a new one of the kind (its customer and company made from
     * their names when their id is "0"), else the user's own; either way linked to that customer
     * and company.
     */
    private static JSONObject record(Req r, User u, String kind, String idKey, String id) {
        JSONObject rec = id == null ? null : Records.mine(kind, id, u);
        JSONObject company = Records.company(u, r.param("companyid"), text(r, "companyname"));
        JSONObject customer = Records.customer(u, r.param("customerid"), text(r, "customername"), company);
        if (rec == null) {
            rec = Records.add(kind, idKey, u);
        }
        String account = customer.getString("AccountCompanyName");
        rec.put("CustomerID", customer.getString("ID"));
        rec.put("CustomerName", customer.getString("CustomerName"));
        rec.put("CustomerCompanyID", company.getString("ID"));
        rec.put("CompanyName", company.getString("CompanyName"));
        rec.put("CustomerCompanyName", company.getString("CompanyName"));
        rec.put("AccountCompanyName", account == null ? "" : account);
        return rec;
    }

    /** Logs the record's making (for the sales daily and the share text). */
    private static void made(String kind, User u, JSONObject rec, String what) {
        Records.log(kind, u, what + "：" + rec.getString("CustomerName") + "（" + rec.getString("CompanyName") + "）", rec);
    }

    private static Object data(Req r, String kind, String id) {
        User u = r.user();
        return ok("Data", Records.view(Records.visible(kind, id, u), u));
    }

    private static Object hide(Req r, String kind, String id) {
        Records.mine(kind, id, r.user()).put("Hide", "1".equals(r.param("hide")));
        return ok();
    }

    /** The detail with the labels of its talk ids beside Data. */
    private static Object communication(Req r) {
        User u = r.user();
        JSONObject c = Records.visible("communication", r.param("communicationId"), u);
        return ok("Data", Records.view(c, u),
                "CustomerTalkList", chosen("customerTalks", "LabelID", c.getString("CustomerTalkIds")),
                "MyTalkList", chosen("myTalks", "LabelID", c.getString("MytalkIds")));
    }

    private static Object saveCommunication(Req r, String id) {
        User u = r.user();
        JSONObject c = record(r, u, "communication", "CommunicationID", id);
        StringBuilder ways = new StringBuilder();
        for (Object o : chosen("ways", "TypeID", text(r, "communicationTypeID"))) {
            ways.append(ways.length() == 0 ? "" : ",").append(((JSONObject) o).getString("TypeName"));
        }
        c.put("Hours", text(r, "hours"));
        c.put("CommunicationTypeID", text(r, "communicationTypeID"));
        c.put("CommunicationTypeName", ways.toString());
        c.put("SelfFeeling", text(r, "feeling"));
        c.put("SelfFeelingOption", text(r, "feelingoption"));
        c.put("Description", text(r, "description"));
        c.put("CustomerTalkIds", text(r, "customerTalkIds"));
        c.put("MytalkIds", text(r, "mytalkIds"));
        if (id == null) {
            made("communication", u, c, "新增沟通");
        }
        return ok();
    }

    private static Object saveQuotation(Req r, String id) {
        User u = r.user();
        JSONObject q = record(r, u, "quotation", "QuotationID", id);
        q.put("QuotedPrice", text(r, "price"));
        q.put("ProjectName", text(r, "projectname"));
        q.put("Description", text(r, "description"));
        q.put("QuotationDate", text(r, "quotationDate"));
        if (id == null) {
            made("quotation", u, q, "新增报价");
        }
        return ok();
    }

    /** Answers the deal's id (the app keeps it to upload photos). */
    private static Object saveDeal(Req r, String id) {
        User u = r.user();
        JSONObject d = record(r, u, "deal", "DealID", id);
        d.put("ContractName", text(r, "contractName"));
        d.put("PeriodStart", text(r, "periodStart"));
        d.put("PeriodEnd", text(r, "periodEnd"));
        if (id == null) {
            d.put("DealDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(d.getLongValue("Time"))));
            made("deal", u, d, "新增成交");
        }
        return ok("DealID", d.getString("DealID"));
    }

    private static Object dealPhotos(Req r) {
        Records.visible("deal", r.param("dealid"), r.user());
        List<JSONObject> list = photos.get(r.param("dealid"));
        return ok("FileList", list == null ? new JSONArray() : list);
    }

    private static Object addDealPhoto(Req r) {
        String dealId = Records.mine("deal", r.param("dealid"), r.user()).getString("ID");
        File f = r.file("dealphoto");
        if (f == null) {
            throw new Fail("请选择图片");
        }
        if (!photos.containsKey(dealId)) {
            photos.put(dealId, new ArrayList<JSONObject>());
        }
        photos.get(dealId).add(Backend.photo(f));
        return ok().fluentPutAll(Backend.photo(f));
    }

    private static Object deleteDealPhoto(Req r) {
        User u = r.user();
        for (Map.Entry<String, List<JSONObject>> deal : photos.entrySet()) {
            for (JSONObject p : deal.getValue()) {
                if (p.getString("FileID").equals(r.param("fileid"))) {
                    Records.mine("deal", deal.getKey(), u);
                    deal.getValue().remove(p);
                    return ok();
                }
            }
        }
        throw new Fail("文件不存在");
    }
}
