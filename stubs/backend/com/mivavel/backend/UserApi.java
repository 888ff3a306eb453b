// Part of the backend stand-in (the app's real server can't be had here): the user endpoints
// (register, codes, login, profile, avatar, honours, activity counts, push token).
package com.mivavel.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivavel.backend.Backend.Fail;
import com.mivavel.backend.Store.User;

import java.io.File;
import java.util.UUID;

import static com.mivavel.backend.Backend.ok;
import static com.mivavel.backend.Backend.route;

public class UserApi {

    public static void register() {
        route("/user/register", UserApi::signUp);
        route("/user/CheckVerificationEmail", UserApi::checkVerificationEmail);
        route("/user/login", UserApi::login);
        route("/user/SocialLogin", UserApi::socialLogin);
        route("/user/GetPasswordEmail", UserApi::getPasswordEmail);
        route("/user/ModifyPassword", UserApi::modifyPassword);
        route("/user/GetUserProfileData", UserApi::profile);
        route("/user/UpdateUserProfile", UserApi::updateProfile);
        route("/user/ChangeUserPhoto", UserApi::changePhoto);
        route("/user/GetUserHonours", UserApi::honours);
        route("/user/TickHonour", UserApi::tickHonour);
        route("/app/GetUserActivityDataCount", UserApi::activityCount);
        route("/user/PostBaiduToken", UserApi::postBaiduToken);
        route("/user/RemoveBaiduToken", UserApi::removeBaiduToken);
    }

    /** LoginModel answer with the user's session token (made at the first login). */
    private static JSONObject session(User u) {
        if (u.token == null) {
            u.token = UUID.randomUUID().toString().replace("-", "");
        }
        return ok("UserID", u.id, "Token", u.token, "EditProfile", u.profileIncomplete());
    }

    private static String text(Req r, String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    private static Object signUp(Req r) {
        String email = text(r, "username");
        String password = r.param("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("请输入正确的邮箱");
        }
        if (password == null || password.isEmpty()) {
            throw new Fail("请输入密码");
        }
        if (Store.byEmail(email) != null) {
            throw new Fail("该邮箱已注册");
        }
        User u = Store.newUser();
        u.email = email;
        u.setPassword(password);
        u.code = Backend.newCode(email);
        return ok("UserID", u.id);
    }

    /** The user of the {@code userid} param whose pending code is {@code emailcode}. */
    private static User byCode(Req r) {
        User u = Store.byId(r.param("userid"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (u.code == null || !u.code.equals(text(r, "emailcode"))) {
            throw new Fail("验证码错误");
        }
        u.code = null;
        u.verified = true;
        return u;
    }

    private static Object checkVerificationEmail(Req r) {
        return session(byCode(r));
    }

    private static Object login(Req r) {
        User u = Store.byEmail(text(r, "username"));
        if (u == null || !u.checkPassword(r.param("password"))) {
            throw new Fail("用户名或密码错误");
        }
        if (!u.verified) {
            throw new Fail("邮箱尚未验证");
        }
        return session(u);
    }

    private static Object socialLogin(Req r) {
        String source = text(r, "source");
        String uid = text(r, "uid");
        if (source.isEmpty() || uid.isEmpty()) {
            throw new Fail("授权失败");
        }
        for (User u : Store.users) {
            if (source.equals(u.source) && uid.equals(u.uid)) {
                return session(u);
            }
        }
        User u = Store.newUser();
        u.source = source;
        u.uid = uid;
        u.verified = true;
        u.nickName = text(r, "nickname");
        return session(u);
    }

    private static Object getPasswordEmail(Req r) {
        String email = text(r, "username");
        User u = Store.byEmail(email);
        if (u == null) {
            throw new Fail("该邮箱未注册");
        }
        u.code = Backend.newCode(email);
        return ok("UserID", u.id);
    }

    private static Object modifyPassword(Req r) {
        String password = r.param("password");
        if (password == null || password.isEmpty()) {
            throw new Fail("请输入新密码");
        }
        User u = byCode(r);
        u.setPassword(password);
        return session(u);
    }

    /** The honours the user has earned (data.json "honours": Kind counted at least Min). */
    private static JSONArray earned(User u) {
        JSONArray list = new JSONArray();
        for (Object o : Store.data("honours")) {
            JSONObject h = (JSONObject) o;
            String kind = h.getString("Kind");
            if (kind.isEmpty() || Store.count(kind, u) >= h.getIntValue("Min")) {
                list.add(h);
            }
        }
        return list;
    }

    private static JSONObject tickedHonour(User u) {
        for (Object o : earned(u)) {
            if (((JSONObject) o).getString("HonourValue").equals(u.honour)) {
                return (JSONObject) o;
            }
        }
        return new JSONObject().fluentPut("Title", "").fluentPut("Img", "");
    }

    private static Object profile(Req r) {
        User u = r.user();
        JSONObject honour = tickedHonour(u);
        JSONObject d = new JSONObject(true);
        d.put("NickName", u.nickName);
        d.put("RealName", u.realName);
        d.put("Mobile", u.mobile);
        d.put("CompanyName", u.companyName);
        d.put("Position", u.position);
        d.put("Email", u.email);
        d.put("Character", u.character);
        d.put("Path", u.photo.isEmpty() ? "" : "files");
        d.put("FileName", u.photo);
        d.put("PreviewFileName", u.photo);
        d.put("PreviewFileNameFullPath", u.photo.isEmpty() ? "" : "/files/" + u.photo);
        d.put("SocialLogin", u.source != null);
        d.put("HonourTitle", honour.getString("Title"));
        // relative: the app puts "/" between its host and this path
        d.put("HonourImg", honour.getString("Img").replaceFirst("^/", ""));
        d.put("HasAccount", Store.count("accounts", u) > 0);
        d.put("NewRemind", Store.count("newReminds", u) > 0);
        d.put("NewTip", Store.count("newTips", u) > 0);
        return ok("Data", d);
    }

    private static Object updateProfile(Req r) {
        User u = r.user();
        if (text(r, "nickname").isEmpty()) {
            throw new Fail("请输入昵称");
        }
        if (text(r, "realname").isEmpty()) {
            throw new Fail("请输入姓名");
        }
        u.nickName = text(r, "nickname");
        u.realName = text(r, "realname");
        u.mobile = text(r, "mobile");
        u.position = text(r, "position");
        u.companyName = text(r, "companyname");
        if (u.source != null) {
            u.email = text(r, "email");
        }
        return ok();
    }

    private static Object changePhoto(Req r) {
        User u = r.user();
        File f = r.file("photos");
        if (f == null) {
            throw new Fail("请选择图片");
        }
        u.photo = f.getName();
        return ok().fluentPutAll(Backend.photo(f));
    }

    private static Object honours(Req r) {
        User u = r.user();
        JSONArray list = new JSONArray();
        for (Object o : earned(u)) {
            JSONObject h = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("Img", h.getString("Img"));
            item.put("Title", h.getString("Title"));
            item.put("PhotoPath", h.getString("Img"));
            item.put("Tip", h.getString("Tip"));
            item.put("Selected", h.getString("HonourValue").equals(u.honour));
            item.put("HonourValue", h.getString("HonourValue"));
            list.add(item);
        }
        return ok("HonourList", list);
    }

    private static Object tickHonour(Req r) {
        User u = r.user();
        String value = text(r, "honourvalue");
        for (Object o : earned(u)) {
            if (((JSONObject) o).getString("HonourValue").equals(value)) {
                u.honour = value;
                return ok();
            }
        }
        throw new Fail("尚未获得该荣誉");
    }

    private static Object activityCount(Req r) {
        User u = r.user();
        return ok("CustomerCount", Store.count("customers", u),
                "CommunicationCount", Store.count("communications", u),
                "QuotationCount", Store.count("quotations", u),
                "DealCount", Store.count("deals", u));
    }

    private static Object postBaiduToken(Req r) {
        User u = r.user();
        u.baiduChannel = r.param("channelid");
        return ok();
    }

    private static Object removeBaiduToken(Req r) {
        User u = r.user();
        u.baiduChannel = null;
        return ok();
    }
}
