// Replacement of the app's backend server (stubs/backend): the REST API the app calls through
// com.aldanor.cfutils.backend.RestAPI, served under /api/ on the loopback address with the JDK's
// HTTP server, working on the data of Store (seed file stubs/backend/seed.json).
package backendstub;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backendstub.Store.str;

/**
 * Serves a REST API under /api/ on the loopback address with the JDK's HTTP server, running
 * requests on eight daemon threads and keeping its data in a Store loaded from a seed file. Each
 * request is matched against the routes that routes() registers, by method and by segment count,
 * with each "*" segment captured as a path parameter, and its query, form, multipart or JSON body
 * is parsed into a Req. The token's user is looked up and the handler runs while the store is
 * locked, so handlers see and change the Store one at a time; tokens in ANONYMOUS_TOKENS count as
 * no user. A handler's JsonElement is sent as a 200, while a Resp carries its own status and
 * headers. A thrown Fail sends its Resp, and any other exception becomes a 500 with an error
 * array.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    /** Seed file, relative to the project root (the working directory) unless -Dbackendstub.seed says otherwise. */
    public static final String SEED = "stubs/backend/seed.json";
    static final Set<String> ANONYMOUS_TOKENS = new HashSet<>(Arrays.asList("123456", "YOUR_DEFAULT_API_TOKEN"));
    static final List<String> LIKEABLE = Arrays.asList("chef", "dish", "guide", "post", "story", "venue", "video");

    private final HttpServer server;
    private final ExecutorService pool;
    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts the server on 127.0.0.1:port with a fresh copy of the seed data. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get(System.getProperty("backendstub.seed", SEED)));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("backend replacement listening on http://"
                + server.server.getAddress().getAddress().getHostAddress() + ":" + server.getPort() + "/api/");
    }

    private BackendServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backendstub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/api/", this::handle);
        routes();
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- plumbing

    interface Handler {
        Object run(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }
    }

    /** A reply other than a plain 200 with a JSON body. */
    static final class Resp {
        final int status;
        final JsonElement body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class Fail extends RuntimeException {
        final Resp resp;

        Fail(Resp resp) {
            super(null, null, false, false);
            this.resp = resp;
        }
    }

    static Resp err(int status, String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("error_code", code);
        e.addProperty("message", message);
        JsonArray a = new JsonArray();
        a.add(e);
        return new Resp(status, a);
    }

    static Fail notFound() {
        return new Fail(err(404, "404", "Not found"));
    }

    /** One request: path parameters, query, form/multipart fields, JSON body and the token's user. */
    final class Req {
        final List<String> params = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        JsonElement json;
        String token;
        JsonObject user;
        String host;

        String p(int i) {
            return params.get(i);
        }

        String q(String k) {
            return query.get(k);
        }

        int qi(String k, int def) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        boolean qb(String k) {
            return "true".equalsIgnoreCase(query.get(k));
        }

        String f(String k) {
            return form.get(k);
        }

        Store.Ctx ctx() {
            String lat = query.get("latitude");
            String lng = query.get("longitude");
            return new Store.Ctx(user, lat == null ? null : Double.valueOf(lat), lng == null ? null : Double.valueOf(lng));
        }

        JsonObject me() {
            if (user == null) {
                throw new Fail(err(401, "401", "Sign in required"));
            }
            return user;
        }

        <T> List<T> page(List<T> all) {
            return Store.page(all, qi("page", 1), qi("per_page", 20));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            resp = dispatch(ex);
        } catch (Fail f) {
            resp = f.resp;
        } catch (Exception e) {
            e.printStackTrace();
            resp = err(500, "500", String.valueOf(e));
        }
        for (Map.Entry<String, String> h : resp.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (resp.body == null) {
            ex.sendResponseHeaders(resp.status, -1);
        } else {
            byte[] bytes = gson.toJson(resp.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(resp.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Resp dispatch(HttpExchange ex) throws Exception {
        String rawPath = ex.getRequestURI().getRawPath().substring("/api/".length());
        String[] segs = rawPath.split("/");
        for (int i = 0; i < segs.length; i++) {
            segs[i] = URLDecoder.decode(segs[i], "UTF-8");
        }
        for (Route route : routes) {
            if (!route.method.equals(ex.getRequestMethod()) || route.segments.length != segs.length) {
                continue;
            }
            Req r = new Req();
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                if (route.segments[i].equals("*")) {
                    r.params.add(segs[i]);
                } else {
                    match = route.segments[i].equals(segs[i]);
                }
            }
            if (!match) {
                continue;
            }
            parseParams(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(body, StandardCharsets.UTF_8), r.form);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, r.form);
            } else if (type.startsWith("application/json") && body.length > 0) {
                r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            }
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.token = ex.getRequestHeaders().getFirst("X-Auth-Token");
            synchronized (store) {
                r.user = ANONYMOUS_TOKENS.contains(r.token) ? null : store.userByToken(r.token);
                Object out = route.handler.run(r);
                return out instanceof Resp ? (Resp) out : new Resp(200, (JsonElement) out);
            }
        }
        return err(404, "404", "No such endpoint");
    }

    static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.putIfAbsent(k, v);
        }
    }

    static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    static void parseMultipart(byte[] body, String contentType, Map<String, String> into) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher m = PART_NAME.matcher(part.substring(0, sep));
            if (m.find()) {
                into.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    // ---------------------------------------------------------------- lookups

    JsonObject record(String kind, String id) {
        JsonObject r = store.get(kind, id);
        if (r == null) {
            throw notFound();
        }
        return r;
    }

    /** The caller's own chef; 403 when the path names another chef. */
    String ownChef(Req r, String chefId) {
        if (!chefId.equals(Store.chefIdOf(r.me()))) {
            throw new Fail(err(403, "403", "Not your chef profile"));
        }
        return chefId;
    }

    /** Sets a chef's post from the sent post[...] fields: text, image, place, subject and venue. */
    void fillPost(Req r, JsonObject p, String chef) {
        JsonObject ln = new JsonObject();
        p.addProperty("raw_body", r.f("post[raw_body]"));
        p.addProperty("body", r.f("post[raw_body]"));
        if (r.f("post[image_url]") != null) {
            p.addProperty("image_url", r.f("post[image_url]"));
        }
        if (r.f("post[latitude]") != null && r.f("post[longitude]") != null) {
            p.addProperty("latitude", Double.valueOf(r.f("post[latitude]")));
            p.addProperty("longitude", Double.valueOf(r.f("post[longitude]")));
        }
        ln.addProperty("chef", chef);
        String subject = r.f("post[subject_id]");
        if ("dish".equalsIgnoreCase(r.f("post[subject_type]"))) {
            ln.addProperty("dish", str(record("dish", subject), "id"));
        } else if ("venue".equalsIgnoreCase(r.f("post[subject_type]")) && subject != null) {
            ln.addProperty("venue", str(record("venue", subject), "id"));
        }
        if ("VENUE".equalsIgnoreCase(r.f("post[venue_type]")) && store.get("venue", r.f("post[venue_id]")) != null) {
            ln.addProperty("venue", r.f("post[venue_id]"));
        }
        p.add("links", ln);
    }

    JsonObject ownList(Req r, String listId) {
        JsonObject l = store.get("list", listId);
        if (l == null || !str(r.me(), "id").equals(str(Store.links(l), "user"))) {
            throw new Fail(err(404, "404", "List not found"));
        }
        return l;
    }

    static String required(Req r, String field) {
        String v = r.f(field);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(err(422, "422", field + " can't be blank"));
        }
        return v.trim();
    }

    JsonArray lists(List<JsonObject> lists, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject l : r.page(lists)) {
            a.add(store.renderList(l, r.ctx(), 1, Integer.MAX_VALUE));
        }
        return a;
    }

    JsonObject brand(JsonObject b, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "subtitle", "description", "reward", "apply_by"}) {
            if (b.has(k)) {
                o.add(k, b.get(k));
            }
        }
        o.add("image", Store.image(str(b, "image_url"), Store.IMAGE_BRAND));
        o.addProperty("subscribed", user != null && store.subscriptions.contains(str(user, "id") + ":" + str(b, "id")));
        return o;
    }

    JsonObject tag(JsonObject t, Req r, boolean interested, boolean content) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("name", str(t, "name"));
        if (interested) {
            o.addProperty("interested", r.user != null && Store.strings(r.user, "interests").contains(str(t, "id")));
        }
        if (content) {
            List<String> keys = new ArrayList<>();
            for (String k : Store.strings(Store.links(t), "content")) {
                if (store.ref(k) != null) {
                    keys.add(k);
                }
            }
            o.add("content", store.renderKeys(r.page(keys), r.ctx(), false));
        }
        return o;
    }

    /** Facebook fields of POST/PUT me onto a user. */
    static void applyFacebook(JsonObject u, Req r) {
        u.addProperty("facebook_user_id", r.f("user[facebook_user_id]"));
        if (r.f("user[facebook_access_token]") != null) {
            u.addProperty("facebook_access_token", r.f("user[facebook_access_token]"));
        }
        String expires = r.f("user[facebook_access_token_expires_at]");
        if (expires != null) {
            try {
                u.addProperty("facebook_access_token_expires_at",
                        Store.date(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(expires)));
            } catch (java.text.ParseException e) {
                u.addProperty("facebook_access_token_expires_at", expires);
            }
        }
        if (str(u, "email") == null && r.f("email") != null) {
            u.addProperty("email", r.f("email"));
        }
        for (String k : new String[]{"first_name", "last_name"}) {
            if (str(u, k) == null && r.f("user[" + k + "]") != null) {
                u.addProperty(k, r.f("user[" + k + "]"));
            }
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // account
        on("POST", "passwords/reset", r -> {
            JsonObject u = store.userByEmail(r.f("email"));
            if (u == null) {
                return err(404, "404", "No account with this e-mail");
            }
            u.addProperty("reset_requested_at", Store.now());
            return new Resp(204, null);
        });
        on("POST", "me/authorize", r -> {
            JsonObject u = store.userByEmail(r.f("user[email]"));
            if (u == null) {
                return err(404, "526", "No account with this e-mail");
            }
            if (!u.has("password")) {
                return err(401, "497", "This account signs in with Facebook");
            }
            if (!str(u, "password").equals(r.f("user[password]"))) {
                return err(401, "361", "Wrong password");
            }
            return store.renderUser(u, store.login(u), r.ctx());
        });
        on("POST", "me", r -> {
            if (r.f("user[facebook_user_id]") != null) {
                JsonObject u = store.userByFacebookId(r.f("user[facebook_user_id]"));
                if (u == null) {
                    u = store.userByEmail(r.f("email"));
                }
                boolean created = u == null;
                if (created) {
                    u = store.createUser(r.f("user[first_name]"), r.f("user[last_name]"), r.f("email"), null);
                }
                applyFacebook(u, r);
                return new Resp(created ? 201 : 200, store.renderUser(u, store.login(u), r.ctx()));
            }
            String email = required(r, "user[email]");
            String password = required(r, "user[password]");
            if (store.userByEmail(email) != null) {
                return err(422, "422", "E-mail has already been taken");
            }
            JsonObject u = store.createUser(r.f("user[first_name]"), r.f("user[last_name]"), email, password);
            return new Resp(201, store.renderUser(u, store.login(u), r.ctx()));
        });
        on("PUT", "me", r -> {
            JsonObject me = r.me();
            if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("user")) {
                JsonObject u = r.json.getAsJsonObject().getAsJsonObject("user");
                if (u.has("notification_preferences")) {
                    JsonObject prefs = me.has("notification_preferences") ? me.getAsJsonObject("notification_preferences") : new JsonObject();
                    for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("notification_preferences").entrySet()) {
                        prefs.add(e.getKey(), e.getValue());
                    }
                    me.add("notification_preferences", prefs);
                }
                if (u.has("interests")) {
                    Set<String> interests = new LinkedHashSet<>(Store.strings(me, "interests"));
                    for (JsonElement e : u.getAsJsonArray("interests")) {
                        JsonObject i = e.getAsJsonObject();
                        if (i.has("_destroy") && i.get("_destroy").getAsBoolean()) {
                            interests.remove(str(i, "id"));
                        } else {
                            interests.add(str(i, "id"));
                        }
                    }
                    me.add("interests", Store.stringArray(interests));
                }
            }
            if (r.f("user[facebook_user_id]") != null) {
                applyFacebook(me, r);
            }
            String email = r.f("user[email]");
            if (email != null && !email.equalsIgnoreCase(str(me, "email")) && store.userByEmail(email) != null) {
                return err(422, "422", "E-mail has already been taken");
            }
            String[][] fields = {{"user[first_name]", "first_name"}, {"user[last_name]", "last_name"},
                    {"user[email]", "email"}, {"user[image_url]", "image_url"}};
            for (String[] f : fields) {
                if (r.f(f[0]) != null) {
                    me.addProperty(f[1], r.f(f[0]));
                }
            }
            return store.renderUser(me, r.token, r.ctx());
        });
        on("GET", "me", r -> store.renderUser(r.me(), r.token, r.ctx()));
        on("GET", "me/permissions", r -> {
            JsonArray a = new JsonArray();
            String chef = Store.chefIdOf(r.me());
            for (String name : chef == null ? new String[0] : new String[]{"chef_post", "chef_update"}) {
                JsonObject p = new JsonObject();
                p.addProperty("name", name);
                p.addProperty("resource_id", chef);
                a.add(p);
            }
            return a;
        });
        on("PUT", "chefs/*", r -> {
            JsonObject chef = record("chef", ownChef(r, r.p(0)));
            JsonObject me = r.me();
            String[][] fields = {{"chef[first_name]", "first_name"}, {"chef[last_name]", "last_name"},
                    {"chef[bio]", "bio"}, {"chef[image_url]", "image_url"}};
            for (String[] f : fields) {
                if (r.f(f[0]) != null) {
                    chef.addProperty(f[1], r.f(f[0]));
                    me.addProperty(f[1], r.f(f[0]));
                }
            }
            return store.renderUser(me, r.token, r.ctx());
        });
        on("GET", "location", r -> store.seed.getAsJsonObject("location").deepCopy());
        on("POST", "me/promotions/*", r -> {
            JsonObject me = r.me();
            JsonObject promo = null;
            for (JsonObject p : store.all("promotion").values()) {
                promo = str(p, "code").equalsIgnoreCase(r.p(0).trim()) ? p : promo;
            }
            if (promo == null) {
                return err(404, "404", "Unknown promotion code");
            }
            List<String> used = Store.strings(me, "promotions");
            if (used.contains(str(promo, "id"))) {
                return err(422, "422", "Promotion code already used");
            }
            used.add(str(promo, "id"));
            me.add("promotions", Store.stringArray(used));
            JsonObject o = new JsonObject();
            JsonArray codes = new JsonArray();
            for (String id : used) {
                codes.add(str(store.get("promotion", id), "code"));
            }
            o.add("code", codes);
            o.add("promotion_code_id", Store.stringArray(used));
            return o;
        });
        on("POST", "users/by_facebook_ids", r -> {
            Set<String> ids = new LinkedHashSet<>();
            collectStrings(r.json, ids);
            JsonObject o = new JsonObject();
            for (String id : ids) {
                JsonObject u = store.userByFacebookId(id);
                if (u != null) {
                    o.add(id, store.renderUser(u, null, r.ctx()));
                }
            }
            return o;
        });
        on("GET", "users/*", r -> store.renderUser(record("user", r.p(0)), null, r.ctx()));

        // feeds, tags, search
        on("GET", "scene", r -> {
            Store.Ctx c = r.ctx();
            String type = r.q("type");
            List<String> kinds = new ArrayList<>();
            for (String kind : Arrays.asList("guide", "video", "story", "dish", "post")) {
                if (type == null || type.equals(Store.TYPE.get(kind))) {
                    kinds.add(kind);
                }
            }
            List<JsonObject> items = new ArrayList<>();
            for (String kind : kinds) {
                for (JsonObject rec : store.all(kind).values()) {
                    boolean review = kind.equals("post") && Store.isReview(rec);
                    boolean post = kind.equals("post") && !review;
                    if (store.near(kind, rec, c, 160) && !(r.qb("only_reviews") && post) && !(r.qb("only_posts") && review)) {
                        JsonObject ref = new JsonObject();
                        ref.addProperty("key", kind + ":" + str(rec, "id"));
                        ref.addProperty("created_at", str(rec, "created_at"));
                        items.add(ref);
                    }
                }
            }
            List<String> keys = new ArrayList<>();
            for (JsonObject i : r.page(Store.newestFirst(items))) {
                keys.add(str(i, "key"));
            }
            return store.renderKeys(keys, c, false);
        });
        on("GET", "me/suggestions", r -> {
            Store.Ctx c = r.ctx();
            Set<String> interesting = new HashSet<>();
            for (String tagId : Store.strings(r.user, "interests")) {
                if (store.get("tag", tagId) != null) {
                    interesting.addAll(Store.strings(Store.links(store.get("tag", tagId)), "content"));
                }
            }
            List<String> keys = new ArrayList<>();
            for (String kind : Arrays.asList("dish", "story", "guide", "video")) {
                for (JsonObject rec : store.all(kind).values()) {
                    String key = kind + ":" + str(rec, "id");
                    if (store.near(kind, rec, c, 160) && !store.likes(r.user, key)) {
                        keys.add(key);
                    }
                }
            }
            keys.sort(Comparator.comparing((String k) -> !interesting.contains(k))
                    .thenComparingInt(k -> -store.likers(k).size())
                    .thenComparing(k -> String.valueOf(str(store.ref(k), "created_at")), Comparator.reverseOrder()));
            return store.renderKeys(r.page(keys), c, false);
        });
        on("GET", "tags/featured", r -> {
            for (JsonObject t : store.all("tag").values()) {
                if (t.has("featured") && t.get("featured").getAsBoolean()) {
                    return tag(t, r, false, r.qb("include_content"));
                }
            }
            throw notFound();
        });
        on("GET", "tags/trending", r -> {
            List<JsonObject> tags = new ArrayList<>(store.all("tag").values());
            tags.sort(Comparator.comparingInt((JsonObject t) -> {
                int n = 0;
                for (String k : Store.strings(Store.links(t), "content")) {
                    n += store.likers(k).size();
                }
                return -n;
            }));
            JsonArray a = new JsonArray();
            for (JsonObject t : Store.page(tags, 1, 10)) {
                a.add(tag(t, r, false, false));
            }
            return a;
        });
        on("GET", "tags/public_tags", r -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : store.all("tag").values()) {
                if (t.has("public") && t.get("public").getAsBoolean()) {
                    tags.add(t);
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject t : r.page(tags)) {
                a.add(tag(t, r, r.qb("include_interested"), false));
            }
            return a;
        });
        on("GET", "search/suggest", r -> {
            Store.Ctx c = r.ctx();
            Store.Filter f = Store.Filter.of(r.query);
            JsonObject o = new JsonObject();
            List<String> data = new ArrayList<>();
            for (String kind : Arrays.asList("dish", "chef", "venue", "video", "story", "guide")) {
                List<String> found = store.search(Arrays.asList(kind), f, c);
                o.addProperty(Store.TYPE.get(kind) + "_count", found.size());
                data.addAll(r.page(found));
            }
            o.add("data", store.renderKeys(data, c, false));
            return o;
        });
        String[][] searches = {{"venues", "venue"}, {"dishes", "dish"}, {"chefs", "chef"}, {"videos", "video"},
                {"stories", "story"}, {"collections", "guide"}};
        // A found venue carries its dishes: the new-post venue picker chooses by them.
        for (String[] s : searches) {
            on("GET", "search/" + s[0], r -> store.renderKeys(r.page(store.search(Arrays.asList(s[1]),
                    Store.Filter.of(r.query), r.ctx())), r.ctx(), s[1].equals("venue")));
        }
        on("GET", "share", r -> {
            String url = r.q("url");
            String code = null;
            for (Map.Entry<String, String> e : store.shortLinks.entrySet()) {
                code = e.getValue().equals(url) ? e.getKey() : code;
            }
            if (code == null) {
                code = Long.toString(store.nextId++, 36);
                store.shortLinks.put(code, url);
            }
            JsonObject o = new JsonObject();
            o.addProperty("link", "http://" + r.host + "/api/share/" + code);
            return o;
        });

        // places and filters
        on("GET", "cities", r -> {
            Store.Ctx c = r.ctx();
            List<JsonObject> cities = new ArrayList<>(store.all("city").values());
            if (c.hasPos()) {
                cities.sort(Comparator.comparingDouble(x -> Store.km(c.lat, c.lng, Store.dbl(x, "latitude"), Store.dbl(x, "longitude"))));
            }
            return store.renderAll("city", r.page(cities), c);
        });
        on("GET", "neighborhoods", r -> {
            JsonObject o = new JsonObject();
            for (JsonObject city : store.all("city").values()) {
                Set<String> hoods = new LinkedHashSet<>(Store.strings(city, "neighborhoods"));
                for (JsonObject v : store.all("venue").values()) {
                    if (str(city, "id").equals(str(Store.links(v), "city"))) {
                        hoods.addAll(Store.strings(v, "neighborhoods"));
                    }
                }
                o.add(str(city, "name"), Store.stringArray(hoods));
            }
            return o;
        });
        on("GET", "cuisine_categories", r -> {
            Store.Ctx c = r.ctx();
            Set<String> present = new HashSet<>();
            for (JsonObject v : store.all("venue").values()) {
                if (store.near("venue", v, c, 160)) {
                    present.addAll(Store.lower(Store.strings(v, "cuisines")));
                }
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : store.seed.getAsJsonArray("cuisine_categories")) {
                JsonObject cat = e.getAsJsonObject();
                JsonArray options = new JsonArray();
                for (String name : Store.strings(cat, "options")) {
                    if (present.contains(name.toLowerCase(Locale.US))) {
                        JsonObject opt = new JsonObject();
                        opt.addProperty("name", name);
                        options.add(opt);
                    }
                }
                if (options.size() > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(cat, "id"));
                    o.addProperty("name", str(cat, "name"));
                    o.add("options", options);
                    a.add(o);
                }
            }
            return a;
        });

        // chefs
        on("GET", "chefs/*", r -> store.render("chef", record("chef", r.p(0)), r.ctx(), true));
        on("GET", "chefs/*/venues", r -> store.renderAll("venue",
                r.page(store.byDistance(store.venuesOf("chef", record("chef", r.p(0)), false), r.ctx())), r.ctx()));
        on("GET", "chefs/*/posts", r -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : store.postsWhere(str(record("chef", r.p(0)), "id"), null, null)) {
                if (!(r.qb("only_posts") && Store.isReview(p)) && !(r.qb("only_reviews") && !Store.isReview(p))) {
                    posts.add(p);
                }
            }
            return store.renderAll("post", r.page(posts), r.ctx());
        });
        on("GET", "chefs/*/owned_dishes", r -> store.renderAll("dish",
                r.page(store.ownedDishes(str(record("chef", r.p(0)), "id"))), r.ctx()));
        on("GET", "chefs/*/lists", r -> lists(store.listsOf("chef", str(record("chef", r.p(0)), "id")), r));
        on("GET", "chefs/*/lists/*", r -> {
            JsonObject l = store.get("list", r.p(1));
            if (l == null || !r.p(0).equals(str(Store.links(l), "chef"))) {
                throw notFound();
            }
            return store.renderList(l, r.ctx(), r.qi("page", 1), r.qi("per_page", 20));
        });
        on("POST", "chefs/*/lists", r -> {
            String chef = ownChef(r, r.p(0));
            return new Resp(201, store.renderList(store.createList(r.me(), chef, required(r, "user_list[name]")), r.ctx(), 1, 0));
        });
        on("GET", "chefs/*/stats", r -> store.stats(str(record("chef", r.p(0)), "id")));
        on("POST", "chefs/*/posts", r -> {
            String chef = ownChef(r, r.p(0));
            JsonObject p = new JsonObject();
            p.addProperty("id", store.newId());
            p.addProperty("created_at", Store.now());
            fillPost(r, p, chef);
            store.all("post").put(str(p, "id"), p);
            return new Resp(201, store.render("post", p, r.ctx(), true));
        });
        on("PUT", "chefs/*/posts/*", r -> {
            String chef = ownChef(r, r.p(0));
            JsonObject p = record("post", r.p(1));
            if (!chef.equals(str(Store.links(p), "chef"))) {
                throw notFound();
            }
            fillPost(r, p, chef);
            return store.render("post", p, r.ctx(), true);
        });

        // dishes, venues, guides, posts, stories, videos
        on("GET", "dishes/*", r -> store.render("dish", record("dish", r.p(0)), r.ctx(), true));
        on("GET", "dishes/*/venues", r -> store.renderAll("venue",
                r.page(store.byDistance(store.venuesOf("dish", record("dish", r.p(0)), false), r.ctx())), r.ctx()));
        on("GET", "dishes/*/posts", r -> store.renderAll("post",
                r.page(store.postsWhere(null, str(record("dish", r.p(0)), "id"), null)), r.ctx()));
        on("GET", "dishes/*/recommenders", r -> {
            List<String> users = store.likers("dish:" + str(record("dish", r.p(0)), "id"));
            JsonArray a = new JsonArray();
            for (String id : r.page(users)) {
                a.add(store.renderUser(store.get("user", id), null, r.ctx()));
            }
            Resp resp = new Resp(200, a);
            resp.headers.put("X-Total-Entries", String.valueOf(users.size()));
            return resp;
        });
        on("PUT", "dishes/*", r -> {
            r.me();
            JsonObject d = record("dish", r.p(0));
            d.addProperty("image_url", required(r, "image_url"));
            return store.render("dish", d, r.ctx(), true);
        });
        on("GET", "venues/*", r -> store.render("venue", record("venue", r.p(0)), r.ctx(), true));
        on("GET", "venues/*/dishes", r -> {
            List<JsonObject> dishes = store.dishesAt(str(record("venue", r.p(0)), "id"));
            dishes.sort(Comparator.comparingInt(d -> -store.likers("dish:" + str(d, "id")).size()));
            return store.renderAll("dish", r.page(dishes), r.ctx());
        });
        on("GET", "venues/*/chefs", r -> store.renderAll("chef",
                r.page(store.chefsAt(str(record("venue", r.p(0)), "id"))), r.ctx()));
        on("PUT", "venues/*", r -> {
            r.me();
            JsonObject v = record("venue", r.p(0));
            v.addProperty("image_url", required(r, "image_url"));
            return store.render("venue", v, r.ctx(), true);
        });
        on("POST", "venues/*/dishes", r -> {
            JsonObject me = r.me();
            JsonObject v = record("venue", r.p(0));
            JsonObject d = new JsonObject();
            d.addProperty("id", store.newId());
            d.addProperty("name", required(r, "dish[name]"));
            if (r.f("dish[image_url]") != null) {
                d.addProperty("image_url", r.f("dish[image_url]"));
            }
            JsonObject ln = new JsonObject();
            ln.add("venues", Store.stringArray(Arrays.asList(str(v, "id"))));
            if (Store.chefIdOf(me) != null) {
                ln.addProperty("chef", Store.chefIdOf(me));
            }
            d.add("links", ln);
            d.addProperty("created_at", Store.now());
            store.all("dish").put(str(d, "id"), d);
            return new Resp(201, store.render("dish", d, r.ctx(), true));
        });
        on("GET", "collections/*", r -> store.render("guide", record("guide", r.p(0)), r.ctx(), true));
        on("GET", "collections/*/dishes", r -> {
            List<JsonObject> dishes = new ArrayList<>();
            for (String id : Store.strings(Store.links(record("guide", r.p(0))), "dishes")) {
                if (store.get("dish", id) != null) {
                    dishes.add(store.get("dish", id));
                }
            }
            return store.renderAll("dish", r.page(dishes), r.ctx());
        });
        on("GET", "posts/*", r -> store.render("post", record("post", r.p(0)), r.ctx(), true));
        on("GET", "stories/*", r -> store.render("story", record("story", r.p(0)), r.ctx(), true));
        on("GET", "videos/*", r -> store.render("video", record("video", r.p(0)), r.ctx(), true));
        on("GET", "video_playlists/*", r -> {
            JsonObject o = new JsonObject();
            JsonArray videos = new JsonArray();
            for (JsonObject v : store.all("video").values()) {
                if (r.p(0).equals(str(v, "playlist_id"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("brightcove_id", str(v, "brightcove_id"));
                    item.addProperty("name", str(v, "name"));
                    item.addProperty("preview_image", str(v, "image_url"));
                    item.add("brightcove_video", store.render("video", v, r.ctx(), false));
                    videos.add(item);
                    o.addProperty("name", str(v, "playlist_name"));
                }
            }
            if (videos.size() == 0) {
                throw notFound();
            }
            o.addProperty("id", r.p(0));
            o.add("videos", videos);
            return o;
        });

        // recommend and bookmark
        for (String kind : LIKEABLE) {
            String path = Store.PATH.get(kind);
            for (String method : new String[]{"POST", "DELETE"}) {
                on(method, path + "/*/recommendation", r -> {
                    String key = kind + ":" + str(record(kind, r.p(0)), "id");
                    JsonObject like = store.like(r.me(), key, method.equals("POST"));
                    if (like == null) {
                        throw notFound();
                    }
                    return Store.recommendation(str(like, "id"), str(like, "user"), key, str(like, "at"));
                });
            }
            on("POST", path + "/*/bookmark", r -> {
                String key = kind + ":" + str(record(kind, r.p(0)), "id");
                JsonObject list = ownList(r, r.f("user_list[id]"));
                for (JsonObject b : store.bookmarksOf(list)) {
                    if (key.equals(str(b, "item"))) {
                        return err(422, "422", "Already saved to this list");
                    }
                }
                JsonObject b = store.addBookmark(list, key);
                list.addProperty("updated_at", Store.now());
                JsonObject o = Store.recommendation(str(b, "id"), str(b, "user_id"), key, str(b, "created_at"));
                o.addProperty("type", Store.TYPE.get(kind));
                o.addProperty("user_list_id", str(list, "id"));
                return new Resp(201, o);
            });
        }
        on("DELETE", "me/bookmarks/*", r -> {
            JsonObject b = store.get("bookmark", r.p(0));
            if (b == null || !str(r.me(), "id").equals(str(b, "user_id"))) {
                throw notFound();
            }
            store.all("bookmark").remove(r.p(0));
            return new Resp(204, null);
        });

        // lists
        on("GET", "me/lists", r -> lists(store.listsOf("user", str(r.me(), "id")), r));
        on("POST", "me/lists", r -> new Resp(201,
                store.renderList(store.createList(r.me(), null, required(r, "user_list[name]")), r.ctx(), 1, 0)));
        on("PUT", "me/lists/*", r -> {
            JsonObject l = ownList(r, r.p(0));
            l.addProperty("name", required(r, "user_list[name]"));
            l.addProperty("updated_at", Store.now());
            return store.renderList(l, r.ctx(), 1, Integer.MAX_VALUE);
        });
        on("DELETE", "me/lists/*", r -> {
            JsonObject l = ownList(r, r.p(0));
            for (JsonObject b : store.bookmarksOf(l)) {
                store.all("bookmark").remove(str(b, "id"));
            }
            store.all("list").remove(str(l, "id"));
            return new Resp(204, null);
        });
        on("GET", "users/*/lists", r -> lists(store.listsOf("user", str(record("user", r.p(0)), "id")), r));
        on("GET", "users/*/lists/*", r -> {
            JsonObject l = store.get("list", r.p(1));
            if (l == null || !r.p(0).equals(str(Store.links(l), "user"))) {
                throw notFound();
            }
            return store.renderList(l, r.ctx(), r.qi("page", 1), r.qi("per_page", 20));
        });

        // brands and activity
        on("GET", "brand_opportunities", r -> {
            List<JsonObject> brands = new ArrayList<>(store.all("brand").values());
            String today = Store.now().substring(0, 10);
            brands.sort(Comparator.comparing((JsonObject b) -> String.valueOf(str(b, "apply_by")).compareTo(today) < 0)
                    .thenComparing(b -> String.valueOf(str(b, "apply_by"))));
            JsonArray a = new JsonArray();
            for (JsonObject b : r.page(brands)) {
                a.add(brand(b, r.user));
            }
            return a;
        });
        on("GET", "brand_opportunities/*", r -> brand(record("brand", r.p(0)), r.user));
        on("POST", "brand_opportunities/*/subscribe", r -> {
            JsonObject b = record("brand", r.p(0));
            store.subscriptions.add(str(r.me(), "id") + ":" + str(b, "id"));
            return brand(b, r.user);
        });
        on("DELETE", "brand_opportunities/*/subscription", r -> {
            JsonObject b = record("brand", r.p(0));
            store.subscriptions.remove(str(r.me(), "id") + ":" + str(b, "id"));
            return new Resp(204, null);
        });
        on("GET", "me/activity", r -> {
            JsonArray all = store.activity(r.me(), r.ctx());
            List<JsonElement> items = new ArrayList<>();
            all.forEach(items::add);
            return Store.array(r.page(items));
        });
    }

    static void collectStrings(JsonElement e, Set<String> into) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonPrimitive()) {
            into.add(e.getAsString());
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collectStrings(x, into));
        } else {
            e.getAsJsonObject().entrySet().forEach(x -> collectStrings(x.getValue(), into));
        }
    }
}
