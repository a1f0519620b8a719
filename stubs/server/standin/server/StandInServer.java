package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * STAND-IN for the app's backend (api/* at http/HttpConfig.BASE_URL), the juhe garbage
 * classification API and AMap's web API, none of which can be reached here. A small in-memory
 * server on the JDK's HttpServer: accounts with roles, SMS codes, OAuth-style tokens, and the data
 * the screens read, every answer computed from the stored state and the request. Tests start it
 * in-process on 127.0.0.1 and set -Dgarbage.server to its url(); `main` runs it alone.
 */
public final class StandInServer {
    /** utils/Constants.HTTP_CODE_TOKEN_ERROR: the code for an unknown or expired token. */
    public static final int TOKEN_ERROR = 401;
    /** The client's fixed Basic header (zebra:zebra) on the auth, sms and register calls. */
    static final String BASIC = "Basic emVicmE6emVicmE=";
    static final long TOKEN_LIFE_MS = 2 * 60 * 60 * 1000L;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final HttpServer http;
    final Random random = new Random();
    final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Accounts by mobile (the login name). */
    final Map<String, Map<String, Object>> accounts = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, Session> tokens = new ConcurrentHashMap<>();
    final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    /** Paths whose next call fails with this message (a test's server-side error). */
    final Map<String, String> failures = new ConcurrentHashMap<>();
    /** The last call to each path: its raw query and Authorization header ("" when none). */
    final Map<String, String[]> lastCalls = new ConcurrentHashMap<>();
    long nextId = 1000;

    /** One request: the merged query and form parameters, and the caller when a token is valid. */
    static final class Req {
        String path;
        String method;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Object> user;
        String authorization;

        String get(String k) {
            return params.get(k);
        }

        long num(String k, long def) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
        }

        double dbl(String k, double def) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        }
    }

    static final class Session {
        final String mobile;
        final String access;
        final String refresh;
        long expires;

        Session(String mobile, String access, String refresh, long expires) {
            this.mobile = mobile;
            this.access = access;
            this.refresh = refresh;
            this.expires = expires;
        }
    }

    /** A failure answered inside the envelope: {code, msg, data:null}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A failure answered with a bare HTTP status (the token calls return no envelope). */
    static final class HttpFail extends RuntimeException {
        final int status;

        HttpFail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        Seed.fill(this);
        Routes.register(this);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's -Dgarbage.server setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile (what the user would read on the phone). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Creates an account with the given roles (the UserType bitmask) and returns its id. */
    public synchronized long createAccount(String mobile, String password, int roles) {
        Map<String, Object> user = row("id", ++nextId, "mobile", mobile, "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "avatar", "", "invCode", Long.toString(nextId, 36).toUpperCase(), "gbgUserType", roles, "level", 1);
        accounts.put(mobile, row("password", password, "user", user, "balance", 0.0, "frozBlc", 0.0, "integral", 0,
                "svStatus", false, "authed", 0, "villages", new ArrayList<Long>(), "createTime", System.currentTimeMillis()));
        return (long) user.get("id");
    }

    /** Pays an amount into the account's balance (as finished orders would) and records it. */
    public void credit(String mobile, double amount) {
        Map<String, Object> acct = accounts.get(mobile);
        synchronized (acct) {
            acct.put("balance", cents(((Number) acct.get("balance")).doubleValue() + amount));
        }
        record(acct, "环保金入账", amount, 1);
    }

    /** The account's balance as stored here. */
    public double balance(String mobile) {
        return ((Number) accounts.get(mobile).get("balance")).doubleValue();
    }

    /** A balance record for the account's bill (amountType 1 income, 2 spending), newest first. */
    void record(Map<String, Object> acct, String desc, double amount, int amountType) {
        Object userId = ((Map<String, Object>) acct.get("user")).get("id");
        table("accountRecords").add(0, row("id", id(), "userId", userId, "rcdDesc", desc, "amount", cents(amount),
                "amountType", amountType, "createTime", System.currentTimeMillis()));
    }

    static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Lets every issued access token run out, as if two hours had passed. */
    public void expireTokens() {
        for (Session s : tokens.values()) s.expires = 0;
    }

    synchronized long id() {
        return ++nextId;
    }

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    Map<String, Object> account(Req r) {
        return accounts.get((String) r.user.get("mobile"));
    }

    Session issue(String mobile) {
        Session s = new Session(mobile, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                System.currentTimeMillis() + TOKEN_LIFE_MS);
        tokens.put(s.access, s);
        refreshTokens.put(s.refresh, s);
        return s;
    }

    Map<String, Object> tokenReply(Session s) {
        return row("access_token", s.access, "refresh_token", s.refresh, "token_type", "bearer",
                "expires_in", (s.expires - System.currentTimeMillis()) / 1000, "scope", "server");
    }

    /** A page (1-based) of rows, in the PageBean shape the app reads. */
    static Map<String, Object> page(List<Map<String, Object>> all, long page, long limit) {
        int size = (int) Math.max(limit, 1);
        int from = (int) Math.min((Math.max(page, 1) - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return row("records", new ArrayList<>(all.subList(from, to)), "total", all.size(),
                "size", size, "current", Math.max(page, 1), "pages", (all.size() + size - 1) / size);
    }

    /** Great-circle distance in km, rounded to 0.01. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    /** Copies of the rows with "distance" from the caller's position, nearest first. */
    static List<Map<String, Object>> byDistance(List<Map<String, Object>> rows, Req r, Function<Map<String, Object>, double[]> lngLat) {
        double lng = r.dbl("longitude", 0), lat = r.dbl("latitude", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            double[] p = lngLat.apply(row);
            copy.put("distance", km(lng, lat, p[0], p[1]));
            out.add(copy);
        }
        out.sort(Comparator.comparingDouble(m -> (double) m.get("distance")));
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        parse(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type != null && type.startsWith("application/json") && body.length > 0 && body[0] == '{') {
            // A JSON body (@Body beans): its plain fields join the parameters.
            for (Map.Entry<String, com.google.gson.JsonElement> e : com.google.gson.JsonParser
                    .parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
            }
        }
        r.authorization = ex.getRequestHeaders().getFirst("Authorization");
        lastCalls.put(r.path, new String[]{String.valueOf(ex.getRequestURI().getRawQuery()), String.valueOf(r.authorization)});
        int status = 200;
        Object reply;
        try {
            Handler h = routes.get(r.path);
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                if (h == null && e.getKey().endsWith("/") && r.path.startsWith(e.getKey())) h = e.getValue();
            }
            if (h == null) {
                reply = envelope(404, "没有这个接口：" + r.path, null);
            } else {
                authorize(r);
                String failure = failures.remove(r.path);
                if (failure != null) throw new Fail(500, failure);
                Object data = h.handle(r);
                reply = data instanceof Raw ? ((Raw) data).value : data instanceof byte[] ? data : envelope(0, "成功", data);
            }
        } catch (Fail f) {
            reply = envelope(f.code, f.getMessage(), null);
        } catch (HttpFail f) {
            status = f.status;
            reply = row("error", "invalid_request", "error_description", f.getMessage());
        } catch (Exception e) {
            reply = envelope(500, "服务器错误：" + e, null);
        }
        // A byte[] is a file (the Excel export), sent as it is.
        boolean file = reply instanceof byte[];
        byte[] out = file ? (byte[]) reply : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? "application/vnd.ms-excel" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A reply sent as is, without the {code,msg,data} envelope (tokens, juhe, AMap). */
    static final class Raw {
        final Object value;

        Raw(Object value) {
            this.value = value;
        }
    }

    /**
     * Auth, SMS and registration calls carry the client's Basic header; "/ca/" calls need a valid
     * Bearer token ("/cn/" calls take one when it is valid).
     */
    private void authorize(Req r) {
        if (r.path.startsWith("auth/") || r.path.startsWith("upms/smsCode/") || r.path.endsWith("/cn/reg")) {
            if (!BASIC.equals(r.authorization)) throw new HttpFail(401, "Bad client credentials");
            return;
        }
        Session s = null;
        if (r.authorization != null && r.authorization.startsWith("Bearer ")) {
            s = tokens.get(r.authorization.substring(7));
            if (s != null && s.expires < System.currentTimeMillis()) s = null;
        }
        if (s != null && accounts.containsKey(s.mobile)) {
            r.user = (Map<String, Object>) accounts.get(s.mobile).get("user");
        } else if (r.path.contains("/ca/")) {
            throw new Fail(TOKEN_ERROR, "登录已过期，请重新登录");
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return row("code", code, "msg", msg, "data", data);
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Runs the server alone: `java ... standin.server.StandInServer [port]`. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.url());
        Thread.currentThread().join();
    }

    /** Prints a new, unassigned recycling bag (its QR text is "bn_" + the number) and returns its number. */
    public String addBag() {
        String bagNum = String.format("B%09d", id());
        table("bags").add(row("id", id(), "bagNum", bagNum, "userId", null, "createTime", 0L));
        return bagNum;
    }

    /** The merchant ships a paid goods order (SP2/SP3 to SP4), as its back office would. */
    public void shipGoodsOrder(long orderId) {
        Map<String, Object> order = Routes.find(table("orders"), String.valueOf(orderId));
        if (!"SP2".equals(order.get("orderStatus")) && !"SP3".equals(order.get("orderStatus"))) throw new IllegalStateException("not paid");
        MallRoutes.moveTo(order, "SP4");
    }

    /** Adds points (integral) to the account, as finished recycling orders would. */
    public void addIntegral(String mobile, int points) {
        Map<String, Object> acct = accounts.get(mobile);
        synchronized (acct) {
            acct.put("integral", ((Number) acct.get("integral")).intValue() + points);
        }
    }

    /** Opens a packing station at this position, with the first station's types (as its back office would). */
    public void addStation(String name, double longitude, double latitude) {
        List<Map<String, Object>> stations = table("stations");
        stations.add(Seed.station(this, name, name, "1号", longitude, latitude, (List<Map<String, Object>>) stations.get(0).get("types")));
    }

    /** Closes the stations that addStation opened under this name. */
    public void closeStation(String name) {
        table("stations").removeIf(station -> name.equals(station.get("stationName")));
    }

    /** The next call to this path answers a failure with the message, as a server error would. */
    public void failNext(String path, String msg) {
        failures.put(path, msg);
    }

    /** The raw query string of the last call to this path ("null" when it had none). */
    public String lastQuery(String path) {
        return lastCalls.get(path)[0];
    }

    /** The Authorization header of the last call to this path ("null" when it had none). */
    public String lastAuthorization(String path) {
        return lastCalls.get(path)[1];
    }

    /** A copy of a table's rows (what the server has stored), for tests. */
    public List<Map<String, Object>> rows(String table) {
        return new ArrayList<>(table(table));
    }
}
