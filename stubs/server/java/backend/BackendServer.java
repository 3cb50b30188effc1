// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.Order;
import backend.Model.Shop;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.ResponseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in: one NanoHTTPD server on 127.0.0.1. Every API call is a multipart POST
 * to the base URL (part "API" names the endpoint, "data" holds JSON, "TOKEN" the login); the
 * answer is {"error":"0","message":...,"data":{...}}. State lives in memory, seeded at start
 * ({@link Seed}), and changes as the calls ask. GET serves /attach/NAME (uploaded files),
 * /identify (with an open-shop step that hands the app a mobile) and /protocol (plain pages).
 */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A handler returns the answer's "data" (null for {}) or throws Req.Fail. */
    interface Handler {
        JsonObject handle(Req r);
    }

    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("biz/app/info", "biz/account/login",
            "magic/sendsms", "biz/register/setmobile", "biz/account/forgot", "biz/app/bizprotocol"));

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final NanoHTTPD http;

    private BackendServer(int port) throws IOException {
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return BackendServer.this.serve(session);
            }
        };
        store = new Store();
        Seed.seed(store);
        AccountApi.routes(routes);
        ShopApi.routes(routes);
        ProductApi.routes(routes);
        OrderApi.routes(routes);
        MoneyPrintApi.routes(routes);
    }

    /** Starts a seeded server on 127.0.0.1 (port 0 = a free port) in daemon threads. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    public int getPort() {
        return http.getListeningPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop();
        store.deleteFiles();
    }

    /** The last SMS code "sent" to a mobile, null if none. */
    public synchronized String smsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    /** One line per cloud print call, in order: "plat_id=P1 order_id=1003 num=2". */
    public synchronized List<String> printJobs() {
        return new ArrayList<>(store.printJobs);
    }

    /** The pickup code of a pickup order (pei_type 3), null if there is none. */
    public synchronized String pickupCode(String orderId) {
        for (Shop s : store.shops.values()) {
            for (Order o : s.orders) {
                if (o.order_id.equals(orderId)) return o.code.isEmpty() ? null : o.code;
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend stand-in running at " + server.baseUrl());
        synchronized (server) {
            for (Shop s : server.store.shops.values()) {
                System.out.println("  account " + s.mobile + " / " + s.passwd + "  " + s.shop_title
                        + "  is_verify=" + s.is_verify + "  verify=" + s.verify.get("verify"));
            }
        }
        System.out.println("  pickup code of order " + Seed.PICKUP_ORDER + ": " + server.pickupCode(Seed.PICKUP_ORDER));
        System.out.println("  attached files in " + server.store.attachDir);
        Thread.currentThread().join();
    }

    private Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (session.getMethod() == Method.POST) return post(session);
        if (session.getMethod() == Method.GET) {
            if (uri.startsWith("/attach/")) return attach(uri.substring("/attach/".length()));
            if (uri.equals("/identify")) {
                return html("身份认证", "请准备好本人身份证，按页面提示完成实名身份认证。认证信息仅用于商家入驻审核。",
                        "<form action=\"waimaibiz://shoping\"><input name=\"mobile\" placeholder=\"开店手机号\">"
                        + "<button>我要开店</button></form>");
            }
            if (uri.equals("/protocol")) {
                return html("商家入驻协议", "商家在平台开店，须保证所售商品合法、信息真实，按时出餐配送，"
                        + "遵守平台的结算与售后规则。注册即表示同意本协议。", "");
            }
        }
        return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain; charset=utf-8", "Not Found");
    }

    private Response post(IHTTPSession session) {
        // NanoHTTPD reads form parts as US-ASCII unless the request names a charset.
        Map<String, String> headers = session.getHeaders();
        String type = headers.get("content-type");
        if (type != null && !type.toLowerCase().contains("charset")) headers.put("content-type", type + "; charset=UTF-8");
        Map<String, String> files = new HashMap<>();
        JsonObject answer;
        try {
            session.parseBody(files);
            Map<String, List<String>> params = session.getParameters();
            String host = headers.get("host");
            String base = host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
            synchronized (this) {
                answer = call(text(params, files, "API"), text(params, files, "data"), text(params, files, "TOKEN"),
                        files, params, base);
            }
        } catch (IOException | ResponseException e) {
            answer = failure("1", "请求格式错误");
        }
        Response res = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", GSON.toJson(answer));
        String sid = session.getCookies().read("PHPSESSID");
        res.addHeader("Set-Cookie", "PHPSESSID=" + (sid == null || sid.isEmpty() ? store.hex(13) : sid) + "; path=/");
        return res;
    }

    private JsonObject call(String api, String dataText, String token, Map<String, String> files,
                            Map<String, List<String>> params, String base) {
        Handler handler = routes.get(api);
        if (handler == null) return failure("404", "接口不存在");
        try {
            Shop shop = null;
            if (!PUBLIC.contains(api)) {
                shop = token == null ? null : store.tokens.get(token);
                if (shop == null) return failure("101", "请先登录");
            }
            Req r = new Req(store, base, parseData(dataText), files, params);
            r.shop = shop;
            JsonObject data = handler.handle(r);
            JsonObject out = Req.obj("error", "0", "message", r.message);
            if (r.datas != null) out.add("datas", r.datas);
            else out.add("data", data == null ? new JsonObject() : data);
            return out;
        } catch (Req.Fail f) {
            return failure(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return failure("500", "服务器繁忙，请稍后再试");
        }
    }

    private static JsonObject parseData(String text) {
        if (text == null || text.trim().isEmpty() || text.trim().equals("null")) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw Req.fail("参数格式错误");
    }

    /** The first non-empty value of a form part ("data" may come twice). */
    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        if (values == null) return null;
        for (String v : values) {
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    /** A text part; NanoHTTPD keeps a part that names a Content-Type as a temp file, so read that too. */
    private static String text(Map<String, List<String>> params, Map<String, String> files, String name) {
        String value = first(params, name);
        if (value != null || !files.containsKey(name)) return value;
        try {
            return new String(Files.readAllBytes(Paths.get(files.get(name))), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static JsonObject failure(String code, String message) {
        return Req.obj("error", code, "message", message);
    }

    private Response attach(String name) {
        Path file = store.attachDir.resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !Files.isRegularFile(file)) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain; charset=utf-8", "Not Found");
        }
        try {
            byte[] bytes = Files.readAllBytes(file);
            String lower = name.toLowerCase();
            String mime = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                    : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime, new ByteArrayInputStream(bytes), bytes.length);
        } catch (IOException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "read error");
        }
    }

    /** A plain page: the title, a paragraph of text, then the given markup. */
    private static Response html(String title, String text, String more) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p>" + more + "</body></html>";
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", page);
    }
}
