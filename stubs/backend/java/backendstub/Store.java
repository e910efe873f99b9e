// Replacement of the app's backend server (stubs/backend): the data it serves. Loads the seed file,
// keeps users, tokens, likes, lists, bookmarks, posts and new dishes in memory and renders every
// record in the JSON shapes the app reads (snake_case keys, "type" on typed objects).
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Store {

    /** Kinds of typed records, with their wire "type", URL path and bookmark names. */
    static final List<String> KINDS = Arrays.asList("chef", "dish", "venue", "post", "story", "video", "guide", "city");
    static final Map<String, String> TYPE = map("chef", "chef", "dish", "dish", "venue", "venue", "post", "chef_post",
            "story", "story", "video", "bc_video", "guide", "collection", "city", "city");
    static final Map<String, String> PATH = map("chef", "chefs", "dish", "dishes", "venue", "venues", "post", "posts",
            "story", "stories", "video", "videos", "guide", "collections", "city", "cities");
    static final Map<String, String> RESOURCE = map("chef", "Chef", "dish", "Dish", "venue", "Venue", "post", "Post",
            "story", "Story", "video", "Video", "guide", "Collection");
    static final Map<String, String> SAVED_KEY = map("chef", "chef", "dish", "dish", "venue", "venue", "post", "post",
            "story", "story", "video", "video", "guide", "collection");

    static final String[] IMAGE_CF = {"large", "medium", "small", "tiny", "rectangle_16_9_374", "rectangle_16_9_576",
            "square_170", "square_260", "square_374", "web_large", "web_small"};
    static final String[] IMAGE_CHEF_EXTRA = {"profile", "avatar", "share_page", "square_48", "headshot"};
    static final String[] IMAGE_STORY = {"large", "mobile_large", "mobile_small", "rectangle_16_9_374",
            "rectangle_16_9_576", "square_1218", "square_640", "square_726", "square_750", "web_large", "web_small"};
    static final String[] IMAGE_USER = {"profile", "avatar", "share_page", "headshot"};
    static final String[] IMAGE_BRAND = {"square_640", "web_large", "web_small"};
    /** Seed and state keys that never go on the wire. */
    static final Set<String> HIDDEN = new HashSet<>(Arrays.asList("links", "password", "image_url", "interests",
            "promotions", "items", "featured", "public", "reset_requested_at"));

    final Map<String, Map<String, JsonObject>> db = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Likes in the order given: {id, user, item ("kind:id"), at (date string)}. */
    final List<JsonObject> likes = new ArrayList<>();
    final Map<String, String> shortLinks = new HashMap<>();
    final Set<String> subscriptions = new HashSet<>();
    final JsonObject seed;
    final int[] thresholds;
    long nextId = 1;

    /** Who asks and from where: the token's user (or null) and the coordinates of the request. */
    static final class Ctx {
        final JsonObject user;
        final Double lat;
        final Double lng;

        Ctx(JsonObject user, Double lat, Double lng) {
            this.user = user;
            this.lat = lat;
            this.lng = lng;
        }

        boolean hasPos() {
            return lat != null && lng != null;
        }
    }

    Store(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        String[][] tables = {{"chef", "chefs"}, {"dish", "dishes"}, {"venue", "venues"}, {"post", "posts"},
                {"story", "stories"}, {"video", "videos"}, {"guide", "guides"}, {"city", "cities"}, {"brand", "brands"},
                {"tag", "tags"}, {"promotion", "promotions"}, {"user", "users"}, {"list", "lists"}};
        for (String[] t : tables) {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            if (seed.has(t[1])) {
                for (JsonElement e : seed.getAsJsonArray(t[1])) {
                    JsonObject o = e.getAsJsonObject();
                    m.put(str(o, "id"), o);
                    try {
                        nextId = Math.max(nextId, Long.parseLong(str(o, "id")) + 1);
                    } catch (NumberFormatException ignored) {
                        // non-numeric ids just don't move the counter
                    }
                }
            }
            db.put(t[0], m);
        }
        db.put("bookmark", new LinkedHashMap<>());
        for (JsonObject list : db.get("list").values()) {
            if (list.has("items")) {
                for (JsonElement item : list.getAsJsonArray("items")) {
                    addBookmark(list, item.getAsString());
                }
            }
        }
        if (seed.has("likes")) {
            for (JsonElement e : seed.getAsJsonArray("likes")) {
                JsonObject l = e.getAsJsonObject();
                l.addProperty("id", newId());
                likes.add(l);
            }
        }
        JsonArray t = seed.getAsJsonArray("like_category_thresholds");
        thresholds = new int[t.size()];
        for (int i = 0; i < t.size(); i++) {
            thresholds[i] = t.get(i).getAsInt();
        }
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonObject links(JsonObject o) {
        return o.has("links") ? o.getAsJsonObject("links") : new JsonObject();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray stringArray(Collection<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) {
            a.add(s);
        }
        return a;
    }

    static String now() {
        return date(new Date());
    }

    static String date(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    static long millis(String wireDate) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(wireDate).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static <T> List<T> page(List<T> all, int page, int perPage) {
        int from = Math.max(0, (page - 1) * perPage);
        if (perPage <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonObject image(String url, String[]... keySets) {
        if (url == null) {
            return null;
        }
        JsonObject img = new JsonObject();
        for (String[] keys : keySets) {
            for (String k : keys) {
                img.addProperty(k, url);
            }
        }
        return img;
    }

    Map<String, JsonObject> all(String kind) {
        return db.get(kind);
    }

    JsonObject get(String kind, String id) {
        return id == null ? null : db.get(kind).get(id);
    }

    /** "kind:id" reference to its record, or null. */
    JsonObject ref(String key) {
        int i = key.indexOf(':');
        return i < 0 || !db.containsKey(key.substring(0, i)) ? null : get(key.substring(0, i), key.substring(i + 1));
    }

    static String kindOf(String key) {
        return key.substring(0, key.indexOf(':'));
    }

    // ---------------------------------------------------------------- users and sessions

    JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : get("user", id);
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : all("user").values()) {
            if (email != null && email.equalsIgnoreCase(str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByFacebookId(String fbId) {
        for (JsonObject u : all("user").values()) {
            if (fbId != null && fbId.equals(str(u, "facebook_user_id"))) {
                return u;
            }
        }
        return null;
    }

    String login(JsonObject user) {
        String token = newToken();
        tokens.put(token, str(user, "id"));
        return token;
    }

    /** The chef id of a chef user, or null. */
    static String chefIdOf(JsonObject user) {
        return user == null ? null : str(links(user), "chef");
    }

    JsonObject userOfChef(String chefId) {
        for (JsonObject u : all("user").values()) {
            if (chefId != null && chefId.equals(chefIdOf(u))) {
                return u;
            }
        }
        return null;
    }

    JsonObject createUser(String first, String last, String email, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("id", newId());
        u.addProperty("first_name", first);
        u.addProperty("last_name", last);
        u.addProperty("email", email);
        if (password != null) {
            u.addProperty("password", password);
        }
        u.addProperty("username", email == null ? "user" + str(u, "id") : email.substring(0, Math.max(0, email.indexOf('@'))));
        u.addProperty("created_at", now());
        all("user").put(str(u, "id"), u);
        return u;
    }

    /** A user as the app reads it; e-mail, token and Facebook token only for the user themself. */
    JsonObject renderUser(JsonObject u, String ownToken, Ctx c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "username", "first_name", "last_name", "bio", "facebook_user_id", "ad_keywords"}) {
            if (u.has(k)) {
                o.add(k, u.get(k));
            }
        }
        // a user without a photo still has an image object, with no sizes in it
        JsonObject img = image(str(u, "image_url"), IMAGE_USER);
        o.add("image", img != null ? img : new JsonObject());
        JsonObject prefs = u.has("notification_preferences") ? u.getAsJsonObject("notification_preferences") : new JsonObject();
        JsonObject p = new JsonObject();
        p.addProperty("location", prefs.has("location") ? str(prefs, "location") : "daily");
        p.addProperty("new_content", prefs.has("new_content") ? str(prefs, "new_content") : "daily");
        o.add("notification_preferences", p);
        JsonObject chef = get("chef", chefIdOf(u));
        if (chef != null) {
            o.add("chef", render("chef", chef, c, false));
        }
        if (ownToken != null) {
            o.addProperty("token", ownToken);
            for (String k : new String[]{"email", "facebook_access_token", "facebook_access_token_expires_at"}) {
                if (u.has(k)) {
                    o.add(k, u.get(k));
                }
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- likes, bookmarks, lists

    List<String> likers(String key) {
        List<String> out = new ArrayList<>();
        for (JsonObject l : likes) {
            if (key.equals(str(l, "item")) && !out.contains(str(l, "user"))) {
                out.add(str(l, "user"));
            }
        }
        return out;
    }

    boolean likes(JsonObject user, String key) {
        return user != null && likers(key).contains(str(user, "id"));
    }

    /** Adds or removes the user's like; returns the like record added or removed, or null. */
    JsonObject like(JsonObject user, String key, boolean on) {
        JsonObject found = null;
        for (JsonObject l : likes) {
            found = key.equals(str(l, "item")) && str(user, "id").equals(str(l, "user")) ? l : found;
        }
        if (on && found == null) {
            found = new JsonObject();
            found.addProperty("id", newId());
            found.addProperty("user", str(user, "id"));
            found.addProperty("item", key);
            found.addProperty("at", now());
            likes.add(found);
        } else if (!on && found != null) {
            likes.remove(found);
        }
        return found;
    }

    /** A like or bookmark record as RecommendResponse reads it. */
    static JsonObject recommendation(String id, String userId, String key, String at) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("created_at", at);
        o.addProperty("updated_at", at);
        o.addProperty("user_id", userId);
        o.addProperty("resource_type", RESOURCE.get(kindOf(key)));
        o.addProperty("resource_id", key.substring(key.indexOf(':') + 1));
        return o;
    }

    void addLikeFields(JsonObject o, String key, JsonObject user) {
        int count = likers(key).size();
        int cat = 0;
        while (cat < thresholds.length && count >= thresholds[cat]) {
            cat++;
        }
        o.addProperty("like_count", count);
        o.addProperty("recommended", likes(user, key));
        o.addProperty("like_category", cat);
        o.addProperty("like_category_next_threshold", thresholds[Math.min(cat, thresholds.length - 1)]);
        o.addProperty("like_category_previous_threshold", cat == 0 ? 0 : thresholds[cat - 1] - 1);
    }

    JsonObject addBookmark(JsonObject list, String key) {
        JsonObject b = new JsonObject();
        b.addProperty("id", newId());
        b.addProperty("item", key);
        b.addProperty("user_list_id", str(list, "id"));
        b.addProperty("user_id", str(links(list), "user"));
        b.addProperty("created_at", now());
        b.addProperty("updated_at", str(b, "created_at"));
        all("bookmark").put(str(b, "id"), b);
        return b;
    }

    List<JsonObject> bookmarksOf(JsonObject list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : all("bookmark").values()) {
            if (str(list, "id").equals(str(b, "user_list_id")) && ref(str(b, "item")) != null) {
                out.add(b);
            }
        }
        return out;
    }

    boolean bookmarked(JsonObject user, String key) {
        if (user == null) {
            return false;
        }
        for (JsonObject b : all("bookmark").values()) {
            if (key.equals(str(b, "item")) && str(user, "id").equals(str(b, "user_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Lists of a user (ownerKey "user") or of a chef (ownerKey "chef"); users' own lists have no chef. */
    List<JsonObject> listsOf(String ownerKey, String ownerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : all("list").values()) {
            JsonObject ln = links(l);
            if (ownerId != null && ownerId.equals(str(ln, ownerKey)) && (ownerKey.equals("chef") || !ln.has("chef"))) {
                out.add(l);
            }
        }
        out.sort(Comparator.comparing((JsonObject l) -> str(l, "created_at")).reversed());
        return out;
    }

    JsonObject createList(JsonObject user, String chefId, String name) {
        JsonObject l = new JsonObject();
        l.addProperty("id", newId());
        l.addProperty("name", name);
        JsonObject ln = new JsonObject();
        ln.addProperty("user", str(user, "id"));
        if (chefId != null) {
            ln.addProperty("chef", chefId);
        }
        l.add("links", ln);
        l.addProperty("created_at", now());
        l.addProperty("updated_at", str(l, "created_at"));
        all("list").put(str(l, "id"), l);
        return l;
    }

    JsonObject renderList(JsonObject l, Ctx c, int page, int perPage) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(l, "id"));
        o.addProperty("name", str(l, "name"));
        o.add("flags", l.has("flags") ? l.get("flags") : new JsonArray());
        JsonObject owner = get("user", str(links(l), "user"));
        o.addProperty("user_id", str(owner, "id"));
        JsonObject chef = get("chef", str(links(l), "chef"));
        o.addProperty("user_name", chef != null ? name("chef", chef) : owner == null ? null
                : (str(owner, "first_name") + " " + str(owner, "last_name")).trim());
        o.addProperty("created_at", str(l, "created_at"));
        o.addProperty("updated_at", str(l, "updated_at"));
        List<JsonObject> marks = bookmarksOf(l);
        for (JsonObject b : marks) {
            JsonObject item = ref(str(b, "item"));
            if (str(item, "image_url") != null) {
                o.add("image", image(str(item, "image_url"), IMAGE_CF));
                o.addProperty("image_url", str(item, "image_url"));
                break;
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject b : page(marks, page, perPage)) {
            String key = str(b, "item");
            String kind = kindOf(key);
            JsonObject d = new JsonObject();
            d.addProperty("id", str(b, "id"));
            d.addProperty("resource_type", RESOURCE.get(kind));
            d.addProperty("resource_id", key.substring(kind.length() + 1));
            d.addProperty("user_id", str(b, "user_id"));
            d.addProperty("user_list_id", str(b, "user_list_id"));
            d.addProperty("created_at", str(b, "created_at"));
            d.addProperty("updated_at", str(b, "updated_at"));
            d.add(SAVED_KEY.get(kind), render(kind, ref(key), c, false));
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- typed records

    static String name(String kind, JsonObject r) {
        if (kind.equals("chef")) {
            return (str(r, "first_name") + " " + str(r, "last_name")).trim();
        }
        if (r.has("name")) {
            return str(r, "name");
        }
        if (r.has("title")) {
            return str(r, "title");
        }
        return str(r, "raw_body");
    }

    /** Venues a record stands at: itself, its linked venues, a guide's dishes' venues, associated records' venues. */
    List<JsonObject> venuesOf(String kind, JsonObject r, boolean deep) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject ln = links(r);
        if (kind.equals("venue")) {
            out.add(r);
        }
        for (String id : strings(ln, "venues")) {
            if (get("venue", id) != null) {
                out.add(get("venue", id));
            }
        }
        if (get("venue", str(ln, "venue")) != null) {
            out.add(get("venue", str(ln, "venue")));
        }
        if (kind.equals("post") && get("dish", str(ln, "dish")) != null && get("venue", str(ln, "venue")) == null) {
            out.addAll(venuesOf("dish", get("dish", str(ln, "dish")), false));
        }
        if (deep) {
            for (String id : strings(ln, "dishes")) {
                if (get("dish", id) != null) {
                    out.addAll(venuesOf("dish", get("dish", id), false));
                }
            }
            for (String key : strings(ln, "associated")) {
                if (ref(key) != null) {
                    out.addAll(venuesOf(kindOf(key), ref(key), false));
                }
            }
        }
        return new ArrayList<>(new LinkedHashSet<>(out));
    }

    /** Points a record is at: its own coordinates when the seed gives them, else its venues'. */
    List<double[]> points(String kind, JsonObject r) {
        List<double[]> out = new ArrayList<>();
        if (r.has("latitude") && r.has("longitude")) {
            out.add(new double[]{dbl(r, "latitude"), dbl(r, "longitude")});
        } else {
            for (JsonObject v : venuesOf(kind, r, true)) {
                out.add(new double[]{dbl(v, "latitude"), dbl(v, "longitude")});
            }
        }
        return out;
    }

    /** Distance in km from the request position to the nearest point of a record; null when unknown. */
    Double distanceKm(String kind, JsonObject r, Ctx c) {
        if (!c.hasPos()) {
            return null;
        }
        Double best = null;
        for (double[] p : points(kind, r)) {
            double d = km(c.lat, c.lng, p[0], p[1]);
            best = best == null || d < best ? d : best;
        }
        return best;
    }

    List<JsonObject> byDistance(List<JsonObject> venues, Ctx c) {
        List<JsonObject> out = new ArrayList<>(venues);
        if (c.hasPos()) {
            out.sort(Comparator.comparingDouble(v -> km(c.lat, c.lng, dbl(v, "latitude"), dbl(v, "longitude"))));
        }
        return out;
    }

    List<JsonObject> postsWhere(String chefId, String dishId, String venueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("post").values()) {
            JsonObject ln = links(p);
            if ((chefId == null || chefId.equals(str(ln, "chef"))) && (dishId == null || dishId.equals(str(ln, "dish")))
                    && (venueId == null || venueId.equals(str(ln, "venue")))) {
                out.add(p);
            }
        }
        return newestFirst(out);
    }

    static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "created_at"))).reversed());
        return out;
    }

    static boolean isReview(JsonObject post) {
        return links(post).has("dish");
    }

    List<JsonObject> dishesAt(String venueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : all("dish").values()) {
            if (strings(links(d), "venues").contains(venueId)) {
                out.add(d);
            }
        }
        return out;
    }

    List<JsonObject> chefsAt(String venueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : all("chef").values()) {
            if (strings(links(ch), "venues").contains(venueId)) {
                out.add(ch);
            }
        }
        return out;
    }

    List<JsonObject> ownedDishes(String chefId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : all("dish").values()) {
            if (chefId.equals(str(links(d), "chef"))) {
                out.add(d);
            }
        }
        return newestFirst(out);
    }

    JsonArray renderAll(String kind, List<JsonObject> records, Ctx c) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            a.add(render(kind, r, c, false));
        }
        return a;
    }

    JsonArray associated(JsonObject r, Ctx c) {
        JsonArray a = new JsonArray();
        for (String key : strings(links(r), "associated")) {
            if (ref(key) != null) {
                a.add(render(kindOf(key), ref(key), c, false));
            }
        }
        return a;
    }

    /**
     * A typed record as the app reads it. Nested records are rendered without their own nested
     * lists ("full" only adds a venue's dishes, a dish's reviews and associated content).
     */
    JsonObject render(String kind, JsonObject r, Ctx c, boolean full) {
        JsonObject o = new JsonObject();
        String id = str(r, "id");
        String key = kind + ":" + id;
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (!HIDDEN.contains(e.getKey())) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        o.addProperty("type", TYPE.get(kind));
        o.addProperty("canonical_path", "/" + PATH.get(kind) + "/" + id);
        o.addProperty("represent_name", name(kind, r));
        if (!o.has("updated_at")) {
            o.addProperty("updated_at", str(r, "created_at"));
        }
        if (!kind.equals("city")) {
            addLikeFields(o, key, c.user);
            o.addProperty("bookmarked", bookmarked(c.user, key));
            o.addProperty("score", likers(key).size());
        }
        Double dist = distanceKm(kind, r, c);
        String img = str(r, "image_url");
        JsonObject ln = links(r);
        switch (kind) {
            case "venue": {
                JsonObject loc = new JsonObject();
                loc.addProperty("lat", dbl(r, "latitude"));
                loc.addProperty("lon", dbl(r, "longitude"));
                o.add("location", loc);
                o.add("neighborhoods_filter", stringArray(lower(strings(r, "neighborhoods"))));
                o.add("cuisines_filter", stringArray(lower(strings(r, "cuisines"))));
                o.add("image", image(img, IMAGE_CF));
                o.add("hours", hours(r));
                List<JsonObject> dishes = dishesAt(id);
                o.addProperty("dishes_count", dishes.size());
                if (dist != null) {
                    o.addProperty("distance", (float) (dist * 1000));
                }
                if (full) {
                    o.add("dishes", renderAll("dish", page(dishes, 1, 20), c));
                }
                break;
            }
            case "dish":
            case "chef": {
                List<JsonObject> venues = byDistance(venuesOf(kind, r, false), c);
                o.add("venues", renderAll("venue", venues, c));
                if (!venues.isEmpty()) {
                    JsonObject closest = venues.get(0);
                    o.add("closest_venue", render("venue", closest, c, false));
                    o.addProperty("latitude", dbl(closest, "latitude"));
                    o.addProperty("longitude", dbl(closest, "longitude"));
                }
                if (dist != null) {
                    o.addProperty("distance_km", dist);
                }
                if (kind.equals("dish")) {
                    List<JsonObject> reviews = postsWhere(null, id, null);
                    o.add("image", image(img, IMAGE_CF));
                    o.addProperty("reviews_count", reviews.size());
                    if (full) {
                        o.add("reviews", renderAll("post", page(reviews, 1, 3), c));
                    }
                } else {
                    List<JsonObject> posts = postsWhere(id, null, null);
                    int reviews = 0;
                    for (JsonObject p : posts) {
                        reviews += isReview(p) ? 1 : 0;
                    }
                    o.add("image", image(img, IMAGE_CF, IMAGE_CHEF_EXTRA));
                    o.addProperty("reviews_count", reviews);
                    o.addProperty("posts_count", posts.size() - reviews);
                    o.addProperty("owned_dishes_count", ownedDishes(id).size());
                    o.addProperty("associated_content_count", strings(ln, "associated").size());
                }
                break;
            }
            case "post": {
                JsonObject chef = get("chef", str(ln, "chef"));
                JsonObject dish = get("dish", str(ln, "dish"));
                JsonObject venue = get("venue", str(ln, "venue"));
                if (venue == null && dish != null && !venuesOf("dish", dish, false).isEmpty()) {
                    venue = byDistance(venuesOf("dish", dish, false), c).get(0);
                }
                o.add("image", image(img, IMAGE_CF));
                if (chef != null) {
                    o.add("chef", render("chef", chef, c, false));
                    o.addProperty("resource_id", str(chef, "id"));
                    o.addProperty("resource_type", "Chef");
                    JsonObject author = userOfChef(str(chef, "id"));
                    if (author != null) {
                        o.addProperty("user_id", str(author, "id"));
                    }
                }
                if (dish != null) {
                    o.add("subject_dish", render("dish", dish, c, false));
                    o.add("subject", o.get("subject_dish"));
                }
                if (venue != null) {
                    o.add("venue", render("venue", venue, c, false));
                    o.add("subject_venue", o.get("venue"));
                    if (dish == null) {
                        o.add("subject", o.get("venue"));
                    }
                    if (!r.has("latitude")) {
                        o.addProperty("latitude", dbl(venue, "latitude"));
                        o.addProperty("longitude", dbl(venue, "longitude"));
                    }
                }
                o.addProperty("is_review", dish != null);
                o.addProperty("is_self_review", dish != null && chef != null
                        && (str(chef, "id").equals(str(links(dish), "chef"))
                        || !java.util.Collections.disjoint(strings(links(chef), "venues"), strings(links(dish), "venues"))));
                o.addProperty("is_from_instagram", r.has("is_from_instagram") && r.get("is_from_instagram").getAsBoolean());
                break;
            }
            case "story":
            case "guide":
                o.add("image", image(img, IMAGE_STORY));
                break;
            case "video":
                o.addProperty("poster_url", img);
                o.addProperty("preview_image", img);
                break;
            case "city":
                o.add("image_c_f", image(img, IMAGE_CF));
                if (dist != null) {
                    o.addProperty("distance", dist);
                }
                break;
            default:
                break;
        }
        if (full && !kind.equals("city")) {
            o.add("associated_content", associated(r, c));
        }
        return o;
    }

    static List<String> lower(List<String> in) {
        List<String> out = new ArrayList<>();
        for (String s : in) {
            out.add(s.toLowerCase(Locale.US));
        }
        return out;
    }

    static ZonedDateTime nowAt(JsonObject venue) {
        String tz = str(venue, "timezone");
        return ZonedDateTime.now(tz == null ? ZoneId.of("UTC") : ZoneId.of(tz));
    }

    /** Opening hours with includes_today set for the venue's own day of week (1 = Monday). */
    JsonArray hours(JsonObject venue) {
        JsonArray out = new JsonArray();
        if (!venue.has("hours")) {
            return out;
        }
        int today = nowAt(venue).getDayOfWeek().getValue();
        for (JsonElement e : venue.getAsJsonArray("hours")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            boolean includes = false;
            for (JsonElement d : h.getAsJsonArray("days")) {
                includes |= d.getAsInt() == today;
            }
            h.addProperty("includes_today", includes);
            out.add(h);
        }
        return out;
    }

    static int hhmm(String t) {
        String s = t.startsWith("+") ? t.substring(1) : t;
        return Integer.parseInt(s.substring(0, 4));
    }

    boolean openNow(JsonObject venue) {
        if (!venue.has("hours")) {
            return false;
        }
        ZonedDateTime now = nowAt(venue);
        int day = now.getDayOfWeek().getValue();
        int yesterday = now.getDayOfWeek().minus(1).getValue();
        int time = now.getHour() * 100 + now.getMinute();
        for (JsonElement e : venue.getAsJsonArray("hours")) {
            JsonObject h = e.getAsJsonObject();
            Set<Integer> days = new HashSet<>();
            for (JsonElement d : h.getAsJsonArray("days")) {
                days.add(d.getAsInt());
            }
            for (JsonElement t : h.getAsJsonArray("open")) {
                int start = hhmm(str(t.getAsJsonObject(), "start"));
                int end = hhmm(str(t.getAsJsonObject(), "end"));
                if (days.contains(day) && (start == end || (start < end ? time >= start && time < end : time >= start))) {
                    return true;
                }
                if (days.contains(yesterday) && start > end && time < end) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- searching

    /** The filters of a search request: text, radius, cuisines, neighborhoods, price tiers, open now, order. */
    static final class Filter {
        List<String> words = new ArrayList<>();
        Double radiusKm;
        Set<String> cuisines = new HashSet<>();
        Set<String> hoods = new HashSet<>();
        Set<Integer> prices = new HashSet<>();
        boolean openNow;
        String rankBy;

        static Filter of(Map<String, String> q) {
            Filter f = new Filter();
            for (Map.Entry<String, String> e : q.entrySet()) {
                String k = e.getKey();
                String v = e.getValue() == null ? "" : e.getValue().trim();
                if (v.isEmpty()) {
                    continue;
                }
                if (k.equals("q")) {
                    for (String w : v.toLowerCase(Locale.US).split("\\s+")) {
                        f.words.add(w.startsWith("#") ? w.substring(1) : w);
                    }
                } else if (k.equals("radius")) {
                    f.radiusKm = radius(v);
                } else if (k.contains("cuisine_types")) {
                    f.cuisines.addAll(split(v));
                } else if (k.equals("neighborhoods")) {
                    f.hoods.addAll(split(v));
                } else if (k.equals("price_tiers")) {
                    for (String p : split(v)) {
                        f.prices.add(Integer.parseInt(p));
                    }
                } else if (k.equals("open_now")) {
                    f.openNow = v.equalsIgnoreCase("true");
                } else if (k.equals("rank_by")) {
                    f.rankBy = v.toLowerCase(Locale.US);
                }
            }
            return f;
        }

        static List<String> split(String v) {
            List<String> out = new ArrayList<>();
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim().toLowerCase(Locale.US));
                }
            }
            return out;
        }

        static double radius(String v) {
            String s = v.toLowerCase(Locale.US);
            if (s.endsWith("km")) {
                return Double.parseDouble(s.substring(0, s.length() - 2));
            }
            if (s.endsWith("mi")) {
                return Double.parseDouble(s.substring(0, s.length() - 2)) * 1.609344;
            }
            if (s.endsWith("m")) {
                return Double.parseDouble(s.substring(0, s.length() - 1)) / 1000;
            }
            return Double.parseDouble(s);
        }
    }

    /** Words a record can be found by: its names and texts, its venues' cuisines and neighborhoods, its tags. */
    String text(String kind, JsonObject r) {
        StringBuilder sb = new StringBuilder(name(kind, r));
        for (String k : new String[]{"title", "subtitle", "overview", "description", "bio", "raw_body", "playlist_name"}) {
            if (str(r, k) != null) {
                sb.append(' ').append(str(r, k));
            }
        }
        for (JsonObject v : venuesOf(kind, r, true)) {
            sb.append(' ').append(str(v, "name")).append(' ').append(String.join(" ", strings(v, "cuisines")))
                    .append(' ').append(String.join(" ", strings(v, "neighborhoods")));
        }
        for (JsonObject t : all("tag").values()) {
            if (strings(links(t), "content").contains(kind + ":" + str(r, "id"))) {
                sb.append(' ').append(str(t, "name"));
            }
        }
        return sb.toString().toLowerCase(Locale.US);
    }

    boolean matches(String kind, JsonObject r, Filter f, Ctx c) {
        if (!f.words.isEmpty()) {
            String text = text(kind, r);
            for (String w : f.words) {
                if (!text.contains(w)) {
                    return false;
                }
            }
        }
        if (f.radiusKm != null && c.hasPos()) {
            Double d = distanceKm(kind, r, c);
            if (d != null && d > f.radiusKm) {
                return false;
            }
        }
        List<JsonObject> venues = venuesOf(kind, r, true);
        if (!f.cuisines.isEmpty() || !f.hoods.isEmpty() || !f.prices.isEmpty() || f.openNow) {
            boolean any = false;
            for (JsonObject v : venues) {
                any |= (f.cuisines.isEmpty() || !java.util.Collections.disjoint(f.cuisines, lower(strings(v, "cuisines"))))
                        && (f.hoods.isEmpty() || !java.util.Collections.disjoint(f.hoods, lower(strings(v, "neighborhoods"))))
                        && (f.prices.isEmpty() || f.prices.contains((int) dbl(v, "price_tier")))
                        && (!f.openNow || openNow(v));
            }
            return any;
        }
        return true;
    }

    /** Records of the given kinds that pass the filter, ordered by rank_by (newest, closest) or likes then distance. */
    List<String> search(List<String> kinds, Filter f, Ctx c) {
        List<String> keys = new ArrayList<>();
        for (String kind : kinds) {
            for (JsonObject r : all(kind).values()) {
                if (matches(kind, r, f, c)) {
                    keys.add(kind + ":" + str(r, "id"));
                }
            }
        }
        Map<String, Double> dist = new HashMap<>();
        for (String k : keys) {
            Double d = distanceKm(kindOf(k), ref(k), c);
            dist.put(k, d == null ? Double.MAX_VALUE : d);
        }
        if ("newest".equals(f.rankBy)) {
            keys.sort(Comparator.comparing((String k) -> String.valueOf(str(ref(k), "created_at"))).reversed());
        } else if ("closest".equals(f.rankBy)) {
            keys.sort(Comparator.comparingDouble(dist::get));
        } else {
            keys.sort(Comparator.comparingInt((String k) -> -likers(k).size()).thenComparingDouble(dist::get));
        }
        return keys;
    }

    JsonArray renderKeys(List<String> keys, Ctx c, boolean full) {
        JsonArray a = new JsonArray();
        for (String k : keys) {
            a.add(render(kindOf(k), ref(k), c, full));
        }
        return a;
    }

    /** Records near the request position (within the radius) or without a position of their own. */
    boolean near(String kind, JsonObject r, Ctx c, double radiusKm) {
        Double d = distanceKm(kind, r, c);
        return d == null || d <= radiusKm;
    }

    // ---------------------------------------------------------------- activity and stats

    JsonArray activity(JsonObject me, Ctx c) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject ch : all("chef").values()) {
            events.add(event("chef_joined", str(ch, "created_at"), "chef", render("chef", ch, c, false)));
        }
        for (JsonObject p : all("post").values()) {
            JsonObject ch = get("chef", str(links(p), "chef"));
            if (ch != null && !str(ch, "id").equals(chefIdOf(me))) {
                events.add(isReview(p)
                        ? event("chef_dish_review", str(p, "created_at"), "chef_dish_review", render("chef", ch, c, false))
                        : event("chef_post", str(p, "created_at"), "chef_post", render("chef", ch, c, false)));
            }
        }
        for (JsonObject g : all("guide").values()) {
            events.add(event("collection", str(g, "created_at"), "collection", render("guide", g, c, false)));
        }
        for (JsonObject s : all("story").values()) {
            events.add(event("story", str(s, "created_at"), "story", render("story", s, c, false)));
        }
        for (JsonObject v : all("video").values()) {
            JsonObject video = new JsonObject();
            video.addProperty("id", str(v, "id"));
            video.addProperty("title", str(v, "name"));
            JsonObject img = new JsonObject();
            img.addProperty("mobile_small", str(v, "image_url"));
            video.add("image", img);
            events.add(event("video", str(v, "created_at"), "video", video));
        }
        for (JsonObject u : all("user").values()) {
            if (!str(u, "id").equals(str(me, "id"))) {
                events.add(event("friend_joined", str(u, "created_at"), "friend", renderUser(u, null, c)));
            }
        }
        for (JsonObject l : likes) {
            JsonObject u = get("user", str(l, "user"));
            String item = str(l, "item");
            if (u != null && item.startsWith("dish:") && ref(item) != null && !str(u, "id").equals(str(me, "id"))) {
                JsonObject dish = new JsonObject();
                dish.add("dish", render("dish", ref(item), c, false));
                JsonObject e = event("friend_dish_recommend", str(l, "at"), "friend", renderUser(u, null, c));
                e.add("dish", dish);
                events.add(e);
            }
        }
        events.sort(Comparator.comparingLong((JsonObject e) -> Long.parseLong(str(e, "timestamp"))).reversed());
        return array(events);
    }

    static JsonObject event(String type, String createdAt, String key, JsonElement value) {
        JsonObject e = new JsonObject();
        e.addProperty("timestamp", String.valueOf(millis(createdAt) / 1000));
        e.addProperty("type", type);
        e.add(key, value);
        return e;
    }

    /** Who saved and who liked the given dishes. */
    JsonObject baseStats(Collection<JsonObject> dishes, JsonObject into) {
        Set<String> saved = new HashSet<>();
        Set<String> faved = new HashSet<>();
        Set<Integer> ids = new java.util.TreeSet<>();
        for (JsonObject d : dishes) {
            String key = "dish:" + str(d, "id");
            List<String> likedBy = likers(key);
            faved.addAll(likedBy);
            for (JsonObject b : all("bookmark").values()) {
                if (key.equals(str(b, "item"))) {
                    saved.add(str(b, "user_id"));
                }
            }
            if (!likedBy.isEmpty() || bookmarkedByAnyone(key)) {
                ids.add(Integer.parseInt(str(d, "id")));
            }
        }
        Set<String> both = new HashSet<>(saved);
        both.addAll(faved);
        into.addProperty("number_of_users_saved_dishes", saved.size());
        into.addProperty("number_of_users_faved_dishes", faved.size());
        into.addProperty("number_of_users_saved_and_faved_dishes", both.size());
        JsonArray a = new JsonArray();
        for (Integer i : ids) {
            a.add(i);
        }
        into.add("ids_for_users_saved_and_faved_dishes", a);
        return into;
    }

    boolean bookmarkedByAnyone(String key) {
        for (JsonObject b : all("bookmark").values()) {
            if (key.equals(str(b, "item"))) {
                return true;
            }
        }
        return false;
    }

    JsonObject stats(String chefId) {
        JsonObject chef = get("chef", chefId);
        // dishes the chef reviewed
        Set<JsonObject> reviewed = new LinkedHashSet<>();
        for (JsonObject p : postsWhere(chefId, null, null)) {
            if (isReview(p) && get("dish", str(links(p), "dish")) != null) {
                reviewed.add(get("dish", str(links(p), "dish")));
            }
        }
        JsonObject myReviews = baseStats(reviewed, new JsonObject());
        myReviews.addProperty("number_of_dishes_i_reviewed", reviewed.size());
        // dishes at the chef's venues and the other chefs who reviewed them
        Set<JsonObject> atVenues = new LinkedHashSet<>();
        for (String v : strings(links(chef), "venues")) {
            atVenues.addAll(dishesAt(v));
        }
        Set<String> reviewers = new HashSet<>();
        Set<String> dishesReviewed = new HashSet<>();
        for (JsonObject p : all("post").values()) {
            String dishId = str(links(p), "dish");
            if (dishId != null && atVenues.contains(get("dish", dishId)) && !chefId.equals(str(links(p), "chef"))) {
                reviewers.add(str(links(p), "chef"));
                dishesReviewed.add(dishId);
            }
        }
        JsonObject myVenues = baseStats(atVenues, new JsonObject());
        myVenues.addProperty("number_of_chefs_reviewed_dishes", reviewers.size());
        myVenues.addProperty("number_of_dishes_reviewed_by_chefs", dishesReviewed.size());
        JsonObject follows = new JsonObject();
        JsonObject owner = userOfChef(chefId);
        int following = 0;
        for (JsonObject l : likes) {
            following += owner != null && str(owner, "id").equals(str(l, "user")) && str(l, "item").startsWith("chef:") ? 1 : 0;
        }
        follows.addProperty("number_of_following", following);
        follows.addProperty("number_of_followers", likers("chef:" + chefId).size());
        JsonObject s = new JsonObject();
        s.add("my_reviews", myReviews);
        s.add("my_venues", myVenues);
        s.add("by_users", baseStats(ownedDishes(chefId), new JsonObject()));
        s.add("follows", follows);
        s.addProperty("number_of_chefs_reviewed_dishes", reviewers.size());
        s.addProperty("number_of_dishes_reviewed_by_chefs", dishesReviewed.size());
        return s;
    }
}
