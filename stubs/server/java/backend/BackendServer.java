/*
 * Stand-in for the app's back-end server, which can't be had here. A small HTTP server on loopback
 * (the JDK's com.sun.net.httpserver) that keeps the shop, its operators, members, goods, bills and
 * the rest in memory, seeded from stubs/server/seed.json, and answers the /com/... paths the app
 * calls in the envelope JsonMessage reads (success, message, data, guid, pagecount, billnumber).
 * Each part of the app adds the paths its jobs call in a *Routes class of its own, listed in start().
 * R.string.serverAddress points the app here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    public static final int PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One path's handler. */
    public interface Route {
        Reply handle(Request request);
    }

    private static BackendServer running;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    /** The server's state: one JSON object of named lists (shops, operators, members, ...). */
    public JsonObject store;
    /** Login tickets handed out, each to the operator that logged in. */
    public final Map<String, JsonObject> tickets = new HashMap<>();

    /** Starts the server once for the JVM, or gives back the running one with its store reseeded. */
    public static synchronized BackendServer start() {
        if (running == null) {
            BackendServer s = new BackendServer();
            s.reseed();
            UserRoutes.register(s);
            MainRoutes.register(s);
            ConsumeRoutes.register(s);
            MemberRoutes.register(s);
            CountCouponRoutes.register(s);
            BillRoutes.register(s);
            GasRoutes.register(s);
            PrintRoutes.register(s);
            s.listen();
            running = s;
        } else {
            running.reseed();
        }
        return running;
    }

    public void reseed() {
        try (Reader r = Files.newBufferedReader(seedFile(), StandardCharsets.UTF_8)) {
            store = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tickets.clear();
    }

    private static Path seedFile() {
        Path p = Path.of("stubs/server/seed.json");
        return Files.exists(p) ? p : Path.of(System.getProperty("user.dir"), "stubs/server/seed.json");
    }

    /** Registers a handler for a path; a path ending in "/" takes every path below it. */
    public void on(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    public synchronized JsonArray list(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    /** The first object of a list whose field equals the value (ignoring case), or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equalsIgnoreCase(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /**
     * Keeps a bill that a job made and gives it its guid, number and time. A bill: billType (the
     * app's bill type code), memberGuid, cardId, trueName, totalMoney, totalPaid, payments
     * [{payType, payName, money}], lines [{name, count, price, money}], userAccount, remark, isUndo.
     */
    public JsonObject addBill(JsonObject bill, Request request) {
        JsonArray bills = list("bills");
        bill.addProperty("guid", newGuid());
        bill.addProperty("billNumber", String.format("B%08d", bills.size() + 1));
        bill.addProperty("operateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        if (!bill.has("userAccount") && request.operator != null) bill.addProperty("userAccount", request.operator.get("userAccount").getAsString());
        if (!bill.has("isUndo")) bill.addProperty("isUndo", false);
        bills.add(bill);
        return bill;
    }

    public static String newGuid() {
        return UUID.randomUUID().toString();
    }

    /** Binds the port, waiting while another test run on this machine holds it. */
    private void listen() {
        long end = System.currentTimeMillis() + 20 * 60 * 1000;
        while (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw new IllegalStateException(e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request(this, ex);
        Route route = routes.get(req.path.toLowerCase());
        String prefix = req.path.toLowerCase();
        while (route == null && prefix.lastIndexOf('/') > 0) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            route = routes.get(prefix + "/");
        }
        Reply reply;
        int status = 200;
        if (route == null) {
            status = 404;
            reply = Reply.fail("no such path: " + req.path);
        } else {
            if (route != routes.get(req.path.toLowerCase())) req.rest = req.path.substring(prefix.length() + 1);
            synchronized (this) {
                reply = route.handle(req);
            }
            status = reply.status;
        }
        byte[] out = reply.bytes != null ? reply.bytes : (reply.raw != null ? reply.raw : GSON.toJson(reply.envelope())).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", reply.contentType);
        for (Map.Entry<String, String> c : reply.cookies.entrySet()) {
            ex.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** What the app sent: path, the part of it below the route, query, form fields, body, cookie ticket. */
    public static class Request {
        public final String method;
        public final String path;
        public String rest = "";
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final String body;
        /** The body as sent (a file upload). */
        public final byte[] bytes;
        public final JsonObject operator;
        /** The request's headers (Accept, Host...). */
        public final com.sun.net.httpserver.Headers headers;

        Request(BackendServer server, HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery(), query);
            bytes = ex.getRequestBody().readAllBytes();
            body = new String(bytes, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, form);
            JsonObject op = null;
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";\\s*")) {
                    String[] kv = c.split("=", 2);
                    if (kv.length == 2 && kv[0].equals("loginticket")) op = server.tickets.get(kv[1]);
                }
            }
            operator = op;
        }

        private static void parse(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                String[] p = kv.split("=", 2);
                into.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** A field of the form, else of the query. */
        public String param(String name) {
            for (Map<String, String> m : new Map[]{form, query}) {
                for (Map.Entry<String, String> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        /** The JSON the app posted: the form field "data", else the raw body. */
        public JsonObject json() {
            String s = param("data");
            if (s == null) s = body;
            try {
                JsonElement e = JsonParser.parseString(s);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    /** The answer: the JsonMessage envelope, or a raw body. */
    public static class Reply {
        boolean success = true;
        String message = "";
        Object data;
        String guid;
        Integer pagecount;
        String billnumber;
        String raw;
        /** A binary body (an image, printer bytes), sent as it is. */
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        /** The HTTP status (a file store refusing an upload answers 403). */
        int status = 200;
        final Map<String, String> cookies = new LinkedHashMap<>();

        public static Reply ok(Object data) {
            Reply r = new Reply();
            r.data = data;
            return r;
        }

        public static Reply fail(String message) {
            Reply r = new Reply();
            r.success = false;
            r.message = message;
            return r;
        }

        public static Reply page(Object data, int pagecount) {
            Reply r = ok(data);
            r.pagecount = pagecount;
            return r;
        }

        public Reply message(String message) {
            this.message = message;
            return this;
        }

        public Reply guid(String guid) {
            this.guid = guid;
            return this;
        }

        public Reply billnumber(String billnumber) {
            this.billnumber = billnumber;
            return this;
        }

        public Reply cookie(String name, String value) {
            cookies.put(name, value);
            return this;
        }

        Map<String, Object> envelope() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", success);
            m.put("message", message);
            m.put("data", data);
            if (guid != null) m.put("guid", guid);
            if (pagecount != null) m.put("pagecount", pagecount);
            if (billnumber != null) m.put("billnumber", billnumber);
            return m;
        }
    }
}
