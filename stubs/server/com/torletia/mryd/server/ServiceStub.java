// Stand-in for the app's back end: a small in-memory HTTP server answering the paths of
// retrofit/ServiceApi that the app calls, seeded from stubs/server/data.json. For tests and the launcher.
package com.torletia.mryd.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ServiceStub {

    private interface Route {
        void run(Map<String, String> f, JsonObject u, JsonObject r);
    }

    private static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** Paths answered without an Api-Token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("doc/login", "doc/reg", "msg/regvcode",
            "msg/mdfvcode", "doc/fgtpasswd", "doc/qryappslide", "usr/qryorgchild", "doc/qryskill"));
    /** The user keys sent as a profile (UserInfoModel); passwords and per-user lists stay here. */
    private static final String[] PROFILE = {"id", "mobile", "name", "imgHead", "status", "icode", "realname",
            "uid", "type", "sex", "invitor", "regTime"};
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> TOKENS = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static JsonObject data;
    private static int seq = 1000;
    private static String url;
    private static HttpServer server;

    private ServiceStub() {
    }

    /**
     * Starts the server once per JVM on the port that "mryd.service" names (a free one when it is
     * unset), sets the property and returns the base URL. After stop() it serves again on that
     * port, with the data it had.
     */
    public static synchronized String start() {
        if (server != null) return url;
        try {
            if (data == null) data = new Gson().fromJson(new String(seed(), StandardCharsets.UTF_8), JsonObject.class);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    java.net.URI.create(System.getProperty("mryd.service", "http://127.0.0.1:0/")).getPort()), 0);
            server.setExecutor(Executors.newCachedThreadPool(r -> daemon(new Thread(r, "service-stub"))));
            server.createContext("/mry/", ServiceStub::handle);
            // started from a daemon thread, so the dispatcher thread it makes is a daemon as well
            Thread starter = daemon(new Thread(server::start));
            starter.start();
            starter.join();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/mry/";
            int rgb = 0x3f8efc;
            for (JsonElement s : data.getAsJsonArray("slides")) {
                OBJECTS.put(str(s, "key"), png(rgb));
                rgb ^= 0xc92f5f;
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("mryd.service", url);
        return url;
    }

    /** Closes the port, so calls fail as with no network, until start() serves again. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The data the server answers from, for a test to change and put back. */
    public static JsonObject data() {
        return data;
    }

    /** The stored uploads (and slide images) by object key. */
    public static Map<String, byte[]> objects() {
        return OBJECTS;
    }

    /** The last verification code sent to a phone, or null. */
    public static String lastCode(String phone) {
        return CODES.get(phone);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/mry/".length());
        String method = ex.getRequestMethod();
        byte[] body = read(ex.getRequestBody());
        byte[] out = null;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        JsonObject r = reply("00", "成功");
        synchronized (ServiceStub.class) {
            try {
                Route route = ROUTES.get(path);
                if (path.startsWith("oss/") && "PUT".equals(method)) {
                    OBJECTS.put(path.substring(4), body);
                } else if (path.startsWith("oss/")) {
                    out = OBJECTS.get(path.substring(4));
                    type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                    if (out == null) throw new Fail("文件不存在");
                } else if (route == null || !"POST".equals(method)) {
                    throw new Fail("未知接口 " + path);
                } else {
                    JsonObject u = TOKENS.get(ex.getRequestHeaders().getFirst("Api-Token"));
                    if (u == null && !OPEN.contains(path)) throw new Fail("未登录/token无效");
                    route.run(form(new String(body, StandardCharsets.UTF_8)), u, r);
                }
            } catch (RuntimeException e) {
                if (!(e instanceof Fail)) e.printStackTrace();
                r = reply("01", e instanceof Fail ? e.getMessage() : "参数错误");
                if (path.startsWith("oss/") || !ROUTES.containsKey(path)) status = 404;
                out = null;
                type = "application/json;charset=UTF-8";
            }
        }
        if (out == null) out = r.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static {
        on("doc/login", (f, u, r) -> {
            JsonObject x = user(need(f, "mobile"));
            if (x == null) throw new Fail("手机号未注册");
            if (!need(f, "passwd").equals(str(x, "passwd"))) throw new Fail("密码错误");
            signIn(x, r);
        });
        on("doc/reg", (f, u, r) -> {
            String m = need(f, "mobile"), p = need(f, "passwd");
            check(m, need(f, "vcode"));
            if (user(m) != null) throw new Fail("手机号已注册");
            StringBuilder icode = new StringBuilder();
            while (icode.length() < 6) icode.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
            JsonObject x = obj("id", ++seq, "mobile", m, "passwd", p, "name", "", "imgHead", "", "status", 0,
                    "icode", icode.toString(), "type", 2, "sex", 0, "invitor", f.getOrDefault("invitor", ""),
                    "regTime", System.currentTimeMillis(), "balance", 0);
            data.getAsJsonArray("users").add(x);
            signIn(x, r);
        });
        on("doc/logout", (f, u, r) -> TOKENS.values().removeIf(v -> v == u));
        on("rc/gettoken", (f, u, r) -> r.addProperty("token", "rc-" + str(u, "id")));
        on("msg/regvcode", (f, u, r) -> {
            if (user(need(f, "mobile")) != null) throw new Fail("手机号已注册");
            sendCode(f);
        });
        on("msg/mdfvcode", (f, u, r) -> sendCode(f));
        on("msg/drawvcode", (f, u, r) -> sendCode(f));
        on("doc/fgtpasswd", (f, u, r) -> {
            String m = need(f, "mobile"), p = need(f, "passwd");
            check(m, need(f, "vcode"));
            JsonObject x = user(m);
            if (x == null) throw new Fail("手机号未注册");
            x.addProperty("passwd", p);
        });
        on("doc/mdfpasswd", (f, u, r) -> {
            if (!need(f, "passwd").equals(str(u, "passwd"))) throw new Fail("原密码错误");
            u.addProperty("passwd", need(f, "newPasswd"));
        });
        on("doc/mdfmobile", (f, u, r) -> {
            String m = need(f, "mobile"), p = need(f, "passwd"), n = need(f, "newMobile");
            if (!m.equals(str(u, "mobile"))) throw new Fail("原手机号不符");
            if (!p.equals(str(u, "passwd"))) throw new Fail("密码错误");
            check(n, need(f, "vcode"));
            if (user(n) != null) throw new Fail("手机号已注册");
            u.addProperty("mobile", n);
        });
        on("doc/qryusr", (f, u, r) -> {
            if ("2".equals(f.get("filter"))) put(r, "occupation", u.has("occupation") ? u.get("occupation") : new JsonObject());
            else put(r, "usr", profile(u));
        });
        on("doc/mdfusr", (f, u, r) -> {
            if (empty(f.get("imgHead")) && empty(f.get("name"))) throw new Fail("缺少参数 imgHead/name");
            for (String k : new String[]{"imgHead", "name"}) if (!empty(f.get(k))) u.addProperty(k, f.get(k));
        });
        on("doc/auth", (f, u, r) -> {
            if (f.isEmpty()) throw new Fail("缺少认证资料");
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : f.entrySet()) o.addProperty(e.getKey(), e.getValue());
            for (String k : new String[]{"realname", "uid"}) if (!empty(f.get(k))) u.addProperty(k, f.get(k));
            u.add("occupation", o);
            u.addProperty("status", 2);
        });
        on("doc/qryinvitor", (f, u, r) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : where(data.getAsJsonArray("users"), "invitor", need(f, "invitor"))) a.add(profile(e.getAsJsonObject()));
            put(r, "usr", a);
        });
        on("doc/qryappslide", (f, u, r) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("slides")) a.add(obj("id", e.getAsJsonObject().get("id"), "imgSlide", url + "oss/" + str(e, "key")));
            put(r, "appSlide", a);
        });
        on("usr/qryorgchild", (f, u, r) -> {
            JsonArray rows = data.getAsJsonObject("org").getAsJsonArray(need(f, "kind"));
            if (rows == null) throw new Fail("kind 无效");
            put(r, "child", where(rows, "parentId", f.get("orgId")));
        });
        on("doc/qryskill", (f, u, r) -> put(r, "skill", data.get("skills")));
        on("doc/suggest", (f, u, r) -> arr(data, "suggest").add(obj("usrId", u.get("id"), "content", need(f, "content"))));
        on("doc/qryacc", (f, u, r) -> put(r, "account", obj("id", u.get("id"), "usrId", u.get("id"), "amount", lng(u, "balance"))));
        on("doc/qryaccflow", (f, u, r) -> put(r, "accflow", page(arr(u, "accflow"), f)));
        on("doc/qrybankcard", (f, u, r) -> put(r, "bankcard", page(arr(u, "bankcard"), f)));
        on("doc/addbankcard", (f, u, r) -> front(u, "bankcard", obj("name", need(f, "name"), "card", need(f, "card"),
                "bank", need(f, "bank"), "mobile", need(f, "mobile"), "id", ++seq)));
        on("doc/withdraw", (f, u, r) -> {
            String card = need(f, "bankcardId");
            long amount = Math.round(Double.parseDouble(need(f, "amount")));
            check(need(f, "mobile"), need(f, "vcode"));
            if (find(arr(u, "bankcard"), "id", card) == null) throw new Fail("银行卡不存在");
            if (amount <= 0 || amount > lng(u, "balance")) throw new Fail("余额不足");
            u.addProperty("balance", lng(u, "balance") - amount);
            front(u, "accflow", obj("id", ++seq, "usrId", u.get("id"), "amount", -amount));
        });
        on("doc/qrypatient", (f, u, r) -> put(r, "usr", page(arr(u, "patients"), f)));
        on("doc/delpatient", (f, u, r) -> delete(arr(u, "patients"), need(f, "id")));
        on("doc/listconsult", (f, u, r) -> put(r, "usr", page(where(arr(u, "patients"), "consult", need(f, "type")), f)));
        on("doc/qrymsg", (f, u, r) -> put(r, "msg", page(arr(u, "msg"), f)));
        on("doc/delmsg", (f, u, r) -> delete(arr(u, "msg"), need(f, "id")));
        on("doc/qryhealth", (f, u, r) -> {
            // every category under 118, with its stored value or an empty one
            JsonArray a = new JsonArray();
            for (JsonElement c : where(data.getAsJsonObject("org").getAsJsonArray("2"), "parentId", "118")) {
                JsonObject h = find(arr(u, "health"), "healthId", str(c, "id"));
                a.add(h != null ? h : obj("healthId", c.getAsJsonObject().get("id"), "healthValue", ""));
            }
            put(r, "health", a);
        });
        on("doc/mdfhealth", (f, u, r) -> {
            String id = need(f, "healthId"), value = need(f, "healthValue");
            JsonObject h = find(arr(u, "health"), "healthId", id);
            if (h == null) arr(u, "health").add(h = obj("healthId", Integer.parseInt(id)));
            h.addProperty("healthValue", value);
        });
        on("doc/qryhthhry", (f, u, r) -> put(r, "history", page(arr(u, "history"), f)));
        on("doc/qryhthdtl", (f, u, r) -> {
            String id = need(f, "historyId");
            if (find(arr(u, "history"), "id", id) == null) throw new Fail("病历不存在");
            JsonObject details = u.has("detail") ? u.getAsJsonObject("detail") : new JsonObject();
            put(r, "detail", where(arr(details, id), "detailId", f.get("detailId")));
        });
        on("im/sndposts", (f, u, r) -> {
            String text = f.getOrDefault("text", ""), img = f.getOrDefault("imgUrl", "");
            if (text.isEmpty() && img.isEmpty()) throw new Fail("内容不能为空");
            JsonObject p = obj("id", ++seq, "text", text, "imgUrl", img, "isValid", 1,
                    "postsTime", System.currentTimeMillis(), "usrId", u.get("id"),
                    "usrModel", obj("id", u.get("id"), "name", str(u, "name"), "imgHead", str(u, "imgHead"), "type", u.get("type")),
                    "action", new JsonArray(), "comment", new JsonArray());
            front(data, "posts", p);
            r.add("postsId", p.get("id"));
        });
        on("im/qryposts", (f, u, r) -> put(r, "posts", page(where(data.getAsJsonArray("posts"), "id", f.get("postsId")), f)));
    }

    private static void on(String path, Route route) {
        ROUTES.put(path, route);
    }

    private static void signIn(JsonObject u, JsonObject r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, u);
        r.add("usrId", u.get("id"));
        r.addProperty("apiToken", token);
        r.add("status", u.get("status"));
    }

    private static void sendCode(Map<String, String> f) {
        String phone = need(f, "mobile"), code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        System.out.println("code for " + phone + ": " + code);
    }

    private static void check(String phone, String code) {
        if (!code.equals(CODES.get(phone))) throw new Fail("验证码错误");
    }

    private static String need(Map<String, String> f, String key) {
        if (empty(f.get(key))) throw new Fail("缺少参数 " + key);
        return f.get(key);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject user(String mobile) {
        return find(data.getAsJsonArray("users"), "mobile", mobile);
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject p = new JsonObject();
        for (String k : PROFILE) if (u.has(k)) p.add(k, u.get(k));
        return p;
    }

    private static JsonObject reply(String code, String desc) {
        return obj("rspCode", code, "rspDesc", desc);
    }

    /** A model or list is sent as a JSON-encoded string, the way JsonUtil reads it. */
    private static void put(JsonObject r, String key, JsonElement value) {
        r.addProperty(key, value.toString());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static long lng(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static void front(JsonObject o, String key, JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        a.addAll(arr(o, key));
        o.add(key, a);
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (str(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** The rows whose key equals value; all rows when value is empty. */
    private static JsonArray where(JsonArray a, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (empty(value) || str(e, key).equals(value)) out.add(e);
        return out;
    }

    private static void delete(JsonArray a, String id) {
        JsonObject row = find(a, "id", id);
        if (row == null) throw new Fail("记录不存在");
        a.remove(row);
    }

    /** pageIndex is an item offset, pageCount the number of rows (all when absent). */
    private static JsonArray page(JsonArray a, Map<String, String> f) {
        int from = Integer.parseInt(f.getOrDefault("pageIndex", "0"));
        int count = Integer.parseInt(f.getOrDefault("pageCount", String.valueOf(Integer.MAX_VALUE)));
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < a.size() && out.size() < count; i++) out.add(a.get(i));
        return out;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    private static byte[] seed() throws IOException {
        InputStream in = ServiceStub.class.getResourceAsStream("/server/data.json");
        return in != null ? read(in) : Files.readAllBytes(Paths.get("stubs/server/data.json"));
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Thread daemon(Thread t) {
        t.setDaemon(true);
        return t;
    }
}
