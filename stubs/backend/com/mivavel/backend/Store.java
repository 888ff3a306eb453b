// Part of the backend stand-in (the app's real server can't be had here): the in-memory state
// shared by all areas (users, an event log, counters) and the reference data of data.json.
package com.mivavel.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public final String id;
        public String email = "", passwordHash, token, code;
        public boolean verified;
        public String nickName = "", realName = "", mobile = "", companyName = "", position = "",
                character = "";
        /** Uploaded avatar (a file name under /files), "" when none. */
        public String photo = "";
        /** HonourValue of the ticked honour. */
        public String honour = "";
        public String baiduChannel;
        /** Social login source ("qq"/"weixin") and uid, null for e-mail users. */
        public String source, uid;

        User(String id) {
            this.id = id;
        }

        /** What the app's profile editor requires (LoginActivity asks for it while missing). */
        public boolean profileIncomplete() {
            return nickName.isEmpty() || realName.isEmpty();
        }

        public boolean checkPassword(String password) {
            return passwordHash != null && passwordHash.equals(hash(password));
        }

        public void setPassword(String password) {
            passwordHash = hash(password);
        }

        private String hash(String password) {
            try {
                byte[] d = MessageDigest.getInstance("SHA-256")
                        .digest((id + ":" + password).getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte b : d) {
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Something a user did, for areas that derive reminders, tips or the sales daily. */
    public static class Event {
        public final String type, text;
        public final User user;
        /** The record (its id), customer and company the event is about, "" when none. */
        public String ref = "", customer = "", company = "";
        public final long time = System.currentTimeMillis();

        Event(String type, User user, String text) {
            this.type = type;
            this.user = user;
            this.text = text;
        }
    }

    /** The users whose records a user sees as a team's (OwnerStatus 2); the account area sets it. */
    public interface Members {
        Set<String> of(User u);
    }

    /** The organizations a user belongs to, items {AccountID, AccountName}; the account area sets it. */
    public interface Accounts {
        JSONArray of(User u);
    }

    /** Counts something of a user; areas put theirs in {@link #counters}. */
    public interface Counter {
        int count(User u);
    }

    public static final List<User> users = new ArrayList<>();
    public static final List<Event> events = new ArrayList<>();
    /**
     * Kinds UserApi reads (0 while absent): customers, communications, quotations, deals (activity
     * counts and honours), accounts (HasAccount), newReminds (NewRemind), newTips (NewTip).
     */
    public static final Map<String, Counter> counters = new HashMap<>();
    public static Members teamMembers = new Members() {
        @Override
        public Set<String> of(User u) {
            return Collections.emptySet();
        }
    };
    public static Accounts accounts = new Accounts() {
        @Override
        public JSONArray of(User u) {
            return new JSONArray();
        }
    };
    private static JSONObject data;

    public static synchronized User newUser() {
        User u = new User(String.valueOf(users.size() + 1));
        users.add(u);
        return u;
    }

    public static synchronized User byId(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public static synchronized User byEmail(String email) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    public static synchronized User byToken(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Types: customer, communication, quotation, deal (a record made; user = owner), share (user =
     * the one it was shared with), apply (user = the manager applied to), answer (user = applicant).
     */
    public static synchronized Event log(String type, User user, String text) {
        Event e = new Event(type, user, text);
        events.add(e);
        return e;
    }

    public static synchronized int count(String kind, User u) {
        Counter c = counters.get(kind);
        return c == null ? 0 : c.count(u);
    }

    /** A list of stubs/backend/data.json (read once, relative to the project root = user.dir). */
    public static synchronized JSONArray data(String key) {
        if (data == null) {
            try {
                File f = new File(System.getProperty("user.dir"), "stubs/backend/data.json");
                data = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data.getJSONArray(key);
    }
}
