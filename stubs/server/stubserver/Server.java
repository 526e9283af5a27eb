// Stand-in for the app's backend (which cannot be had): a small HTTP server on 127.0.0.1 that
// answers every path the app's Retrofit interfaces call but the WhatsApp login's, which no screen
// uses, under /api/, from in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes /api/ requests to {@link State}. Business results travel as a body "code" with HTTP 200
 * (403 unknown number, 405 incomplete user, 415 bad token, ...), as the app reads them.
 * Requests are served one at a time on the HttpServer's own dispatcher thread.
 *
 * <p>Run: {@code java -cp target/test-classes:build/libs/target/libs.jar stubserver.Server [port]}
 */
public final class Server {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A notification as tests see it (English texts). */
    public record Notice(int id, int type, String title, String message, String url) {
    }

    private final HttpServer http;
    private final State state;
    private final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
    private final String baseUrl;

    private Server(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
        this.state = new State(baseUrl);
        http.createContext("/api/", this::handle);
        http.setExecutor(null);
    }

    /** Binds 127.0.0.1:{@code port} (0 picks a free port) and starts serving. */
    public static Server start(int port) {
        try {
            Server s = new Server(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/api/", the value for -Dtruenumber.api. */
    public String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("truenumber.port", "8088"));
        Server s = start(port);
        System.out.println("Stand-in backend serving at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- accessors for tests

    /** Registers a complete user directly and returns a fresh Bearer token for it. */
    public String seedUser(String mobile, String countryCode, String name) {
        return state.seedUser(mobile, countryCode, name, 0, 0);
    }

    /** As {@link #seedUser(String, String, String)}, with a position for nearby searches. */
    public String seedUser(String mobile, String countryCode, String name, double lat, double lng) {
        return state.seedUser(mobile, countryCode, name, lat, lng);
    }

    /** Adds one crowd-sourced name for a number (as one more uploader would) and returns the number id. */
    public int seedContact(String mobile, String name) {
        return state.seedContact(mobile, name);
    }

    /** Sets a registered user's premium flag (with subscription "package_per_month" while true). */
    public void setPremium(String mobile, boolean premium) {
        state.setPremium(mobile, premium);
    }

    /** The FCM token the server holds for this number's user ("" when none was sent), or null for no user. */
    public String fcmTokenOf(String mobile) {
        return state.fcmTokenOf(mobile);
    }

    /** The reasons of the spam reports on a number, one per reporter. */
    public List<String> spamReasons(String mobile) {
        return state.spamReasons(mobile);
    }

    /** The English titles of the tags put on a number, most used first. */
    public List<String> tagsOf(String mobile) {
        return state.tagsOf(mobile);
    }

    /** The mobiles (digits) of the users who viewed this user's profile, newest first. */
    public List<String> visitorsOf(String mobile) {
        return state.visitorsOf(mobile);
    }

    /** How many requests have reached the server so far. */
    public int requestCount() {
        return requests.get();
    }

    /** This user's notifications, newest first. */
    public List<Notice> notificationsOf(String mobile) {
        return state.notificationsOf(mobile);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        try (ex) {
            Object out;
            try {
                out = route(ex);
            } catch (JsonParseException | IllegalStateException | ClassCastException e) {
                out = State.result(400, "Bad request body", null, null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = State.result(500, "Server error: " + e, null, null);
            }
            if (out instanceof Object[] file) {
                byte[] bytes = (byte[]) file[0];
                ex.getResponseHeaders().set("Content-Type", (String) file[1]);
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
                return;
            }
            int status = 200;
            if (out == null) {
                status = 404;
                out = State.result(404, "No such path: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), null, null);
            }
            byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** The answer for one request: a map to write as JSON, {bytes, type} for a picture, or null for an unknown path. */
    private Object route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String lang = language(ex.getRequestHeaders().getFirst("Accept-Language"));
        String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
        byte[] body = ex.getRequestBody().readAllBytes();

        if (method.equals("GET")) {
            if (path.startsWith("notifications/delete/")) {
                return state.deleteNotification(token, path.substring("notifications/delete/".length()), lang);
            }
            if (path.startsWith("avatar/")) {
                Integer id = State.parseInt(path.substring("avatar/".length()));
                Object[] file = id == null ? null : state.avatar(id);
                return file != null ? file : State.result(404, "No picture", null, null);
            }
            return switch (path) {
                case "titles" -> state.titles(lang);
                case "tags" -> state.tags(lang);
                case "faq" -> state.faq(lang);
                case "terms" -> state.page(Texts.TERMS, lang);
                case "privacy" -> state.page(Texts.PRIVACY, lang);
                case "user/profile" -> state.profile(token, lang);
                case "notifications" -> state.notifications(token, page(query), lang);
                case "notifications/deleteAll" -> state.deleteAllNotifications(token, lang);
                case "views" -> state.views(token, page(query), lang);
                case "locations/nearBy" -> state.nearby(token, query.get("lat"), query.get("lng"),
                        intOr(query.get("distance"), 0), lang);
                default -> null;
            };
        }
        if (!method.equals("POST")) return null;

        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (path.equals("user/register") || path.equals("user/update")) {
            Multipart form = Multipart.parse(type, body);
            return path.equals("user/register") ? state.register(form, lang) : state.update(token, form, lang);
        }
        JsonObject json = json(body);
        return switch (path) {
            case "user/check" -> state.check(str(json, "mobile"), str(json, "fcm_token"), str(json, "lat"), str(json, "lng"), lang);
            case "payment/check" -> state.checkPayment(token, str(json, "product_id"), str(json, "purchase_token"), lang);
            case "contacts/upload" -> state.uploadContacts(token, contacts(json), lang);
            case "search/mobile" -> state.searchMobile(token, str(json, "mobile"), str(json, "lat"), str(json, "lng"), lang);
            case "search/call/in", "search/call/out" -> state.searchCall(token, str(json, "mobile"), lang);
            case "search/quick" -> state.searchQuick(token, str(json, "mobile"), lang);
            case "search/name" -> state.searchName(token, str(json, "name"), str(json, "country_code"), lang);
            case "spam/add" -> state.addSpam(token, str(json, "mobile"), State.parseInt(str(json, "id")), str(json, "reason"), lang);
            case "spam/remove" -> state.removeSpam(token, str(json, "mobile"), State.parseInt(str(json, "id")), lang);
            case "tags/add" -> state.addTag(token, str(json, "number_id"), State.parseInt(str(json, "tag_id")), lang);
            default -> null;
        };
    }

    /** {"contacts":[{"name":…,"mobile":…}, …]} as {name, mobile} pairs. */
    private static List<String[]> contacts(JsonObject json) {
        List<String[]> out = new ArrayList<>();
        JsonElement list = json.get("contacts");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                if (e.isJsonObject()) out.add(new String[]{str(e.getAsJsonObject(), "name"), str(e.getAsJsonObject(), "mobile")});
            }
        }
        return out;
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A member as text (numbers too), or null when absent or null. */
    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int page(Map<String, String> query) {
        return Math.max(1, intOr(query.get("page"), 1));
    }

    private static int intOr(String s, int fallback) {
        Integer v = State.parseInt(s);
        return v == null ? fallback : v;
    }

    /** "ar" when Accept-Language starts with Arabic, else "en". */
    private static String language(String header) {
        return header != null && header.trim().toLowerCase().startsWith("ar") ? "ar" : "en";
    }

    private static String bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
    }
}
