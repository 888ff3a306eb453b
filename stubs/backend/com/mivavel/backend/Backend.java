// Part of the backend stand-in: the app's real server can't be had here, so this small in-memory
// HTTP server does the work of each endpoint the app calls. This file: server, routing, answers.
package com.mivavel.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Backend {

    /** One endpoint: its answer is written as JSON, or as an HTML page when it is a String. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** Thrown anywhere in an endpoint: answers {"Result":false,"Message":message}. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    /** Each area file adds its endpoints in its own register(), called here (one line per area). */
    private static void registerAll() {
        UserApi.register();
        HomeApi.register();
        CustomerApi.register();
        AccountApi.register();
        TeamApi.register();
        RecordApi.register();
        SearchApi.register();
    }

    /** Starts on 127.0.0.1:args[0] (default 8088) and blocks. */
    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("[backend] listening on http://127.0.0.1:" + server.getAddress().getPort());
        Thread.currentThread().join();
    }

    /** Starts the stand-in in this process; port 0 takes a free port (see getAddress().getPort()). */
    public static synchronized HttpServer start(int port) throws IOException {
        if (ROUTES.isEmpty()) {
            registerAll();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::serve);
        server.start();
        return server;
    }

    public static void route(String path, Endpoint endpoint) {
        ROUTES.put(path, endpoint);
    }

    /** Result true with Message "成功", then the given key/value pairs (keys PascalCase). */
    public static JSONObject ok(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        o.put("Result", true);
        o.put("Message", "成功");
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    public static JSONObject fail(String message) {
        JSONObject o = new JSONObject(true);
        o.put("Result", false);
        o.put("Message", message);
        return o;
    }

    /** PhotoFileModel keys of an uploaded file; the app loads {host}/{Path}/{FileName}. */
    public static JSONObject photo(File f) {
        JSONObject o = new JSONObject(true);
        o.put("FileID", f.getName());
        o.put("Path", "files");
        o.put("FileName", f.getName());
        o.put("PreviewFileName", f.getName());
        return o;
    }

    /** Makes a random 6-digit code "mailed" to the address: written to the log and kept for tests. */
    public static synchronized String newCode(String email) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(email, code);
        System.out.println("[backend] code for " + email + ": " + code);
        return code;
    }

    /** The last code written to the log for this address (null if none). */
    public static synchronized String lastCode(String email) {
        return CODES.get(email);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        Object answer;
        try {
            if (path.startsWith("/files/")) {
                sendFile(ex, new File(Req.FILES, new File(path.substring(7)).getName()));
                return;
            }
            if (path.startsWith("/images/")) {
                // the server's own art that data.json names (pay channels, honours)
                sendFile(ex, new File(System.getProperty("user.dir"), "stubs/backend" + path));
                return;
            }
            Endpoint endpoint = ROUTES.get(path);
            if (endpoint == null) {
                System.out.println("[backend] no endpoint " + path);
                status = 404;
                answer = fail("没有这个接口: " + path);
            } else {
                Req req = new Req(ex);
                synchronized (Store.class) {
                    answer = endpoint.handle(req);
                }
            }
        } catch (Fail f) {
            answer = fail(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail(String.valueOf(e));
        }
        boolean page = answer instanceof String;
        byte[] body = (page ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        send(ex, status, body);
    }

    private static void sendFile(HttpExchange ex, File f) throws IOException {
        if (f.isFile()) {
            send(ex, 200, Files.readAllBytes(f.toPath()));
        } else {
            send(ex, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
