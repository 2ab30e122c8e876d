/*
 * Stand-in backend for the older deals line (com.lanranix.galrilix): served under /deals/ from the
 * shared Store (products, stores, cities, categories, banners, users). The app reaches it through
 * its ApiClient base address (system property "lanranix.deals.baseUrl", default
 * http://127.0.0.1:8089/deals/). Answers carry return_code/description at the top level, as that
 * line reads them. "ea" values are AES-128/CBC (key = first 16 bytes of SHA-256 of the shared
 * secret, property "lanranix.deals.eaKey", default "lanranix-deals"; IV first), URL-safe Base64.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

public class DealsApi {
    static final String P = "/deals/";
    static final int DEALS_PAGE_SIZE = 10;
    /** Ids answered with JSON at api/<id>, and ids that are web pages at page/<id>. */
    static final int[] JSON_IDS = {41, 145, 91, 83, 43, 44, 45, 46, 47, 50, 51, 198, 52, 54, 55, 61, 63, 79, 192, 99990};
    static final int[] PAGE_IDS = {48, 73, 75, 81, 132, 149, 150, 164, 194, 201, 203};

    // state of this line (kept while the server runs)
    public static final Map<String, JsonObject> devices = new LinkedHashMap<>();   // device_id -> {du_id, coin_balance, registered_ms}
    static final Map<String, Long> offers = new LinkedHashMap<>();          // device_id -> start of the first-purchase offer it was given
    static final Map<String, JsonObject> dealTokens = new HashMap<>();      // token -> {device_id, expiry_ms}
    static final List<String> confirmedEmails = new ArrayList<>();
    static final List<JsonObject> passwordResets = new ArrayList<>();

    static void register(StubServer s) {
        Store st = s.store;
        s.on(P + "api-list", r -> apiList(r));
        s.on(P + "api/41", r -> deals(st, r, false));
        s.on(P + "api/145", r -> deals(st, r, true));
        s.on(P + "api/91", r -> deals(st, r, false));
        s.on(P + "api/67", r -> productStatus(st, r));
        s.on(P + "api/83", r -> ok(CatalogApi.inventory(st, st.product(r.i("product_id", 0)), r.i("sp_id", 0))));
        s.on(P + "api/43", r -> myDeals(st, r, false));
        s.on(P + "api/44", r -> myDeals(st, r, true));
        s.on(P + "api/198", r -> purchaseDetail(st, r));
        s.on(P + "api/45", r -> signUp(st, r));
        s.on(P + "page/194", r -> refundPage(st, r));
        s.on(P + "page/48", r -> checkoutPage(r));
        s.on(P + "checkout-2", r -> checkout(st, r));
        s.on(P + "api/46", r -> cityList(st, r));
        s.on(P + "api/47", r -> token(r));
        s.on(P + "api/50", r -> signIn(st, r));
        s.on(P + "api/51", r -> bonus(st, r));
        s.on(P + "api/52", r -> confirmEmail(st, r));
        s.on(P + "api/54", r -> forgotPassword(st, r));
        s.on(P + "api/55", r -> changePassword(st, r));
        s.on(P + "api/61", r -> tags(st));
        s.on(P + "api/63", r -> timeRanges());
        s.on(P + "api/79", r -> instantDeals(st, r));
        s.on(P + "api/192", r -> onlineSupport(r));
        s.on(P + "api/99990", r -> geocode(st, r));
        s.on(P + "click", r -> click(st, r));
        s.on(P + "device/register", r -> registerDevice(r));
        s.on(P + "push/register", r -> registerPush(r));
        s.on(P + "first-buy", r -> firstBuy(st, r));
        s.on(P + "banners", r -> banners(st, r));
        s.on(P + "terms", r -> Raw.html(page("Terms of service", "Terms of the deals service.")));
        s.on(P + "privacy", r -> Raw.html(page("Privacy policy", "How the deals service keeps your data.")));
        s.onPrefix(P + "page/", r -> Raw.html(page("Page " + r.path.substring((P + "page/").length()),
                "Query: " + r.all())));
    }

    static Raw ok(JsonObject o) {
        JsonObject out = obj("return_code", "0000", "description", "");
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), e.getValue());
        return Raw.json(out);
    }

    static String page(String title, String body) {
        return "<html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body.replace("<", "&lt;") + "</p></body></html>";
    }

    // ---------- api list ----------
    static Raw apiList(Req r) {
        JsonArray list = new JsonArray();
        for (int id : JSON_IDS) list.add(obj("id", id, "url", "api/" + id));
        for (int id : PAGE_IDS) list.add(obj("id", id, "url", "page/" + id));
        return ok(obj("list", list,
                "rating_prompt", obj("title", "Enjoying the deals?", "msg", "Rate the app in the store."),
                "show_recommender_type", 1, "promote_peen", 0));
    }

    // ---------- deals ----------
    static JsonObject productEntry(Store st, Req r, JsonObject p) {
        JsonObject store = st.storeOf(p);
        JsonObject city = st.cities.get(i(store, "city_id"));
        int price = i(p, "price"), org = i(p, "org_price");
        int sold = 0, stock = 0, perOrder = 0;
        for (JsonObject plan : objs(arr(p, "plans"))) { sold += i(plan, "sold"); stock += i(plan, "stock"); perOrder = Math.max(perOrder, i(plan, "sp_max_order_no")); }
        JsonArray img = new JsonArray();
        for (JsonElement e : arr(p, "img")) img.add(r.abs(e.getAsString()));
        boolean ended = s(p, "expiry_date").compareTo(now()) < 0 || stock - sold <= 0;
        List<JsonObject> rs = st.ratings(i(p, "product_id"), 0);
        return obj("product_id", i(p, "product_id"), "ch_id", i(store, "ch_id"), "channel_id", i(store, "ch_id"),
                "city_id", i(store, "city_id"), "city_name", s(city, "city_name"), "store_id", i(store, "store_id"),
                "store_name", s(store, "store_name"), "product_name", s(p, "product_name"),
                "product_type", i(p, "product_kind"), "tk_type", i(p, "tk_type"),
                "price", price, "org_price", org, "discount", org == 0 ? 0 : Math.round(price * 100.0 / org) / 10.0,
                "order_no", sold, "remain_no", String.valueOf(Math.max(0, stock - sold)), "pre_buy_no", perOrder,
                "publish_date", s(p, "publish_date"), "expiry_date", s(p, "expiry_date"),
                "order_status", ended ? "END" : "ON", "img", img, "highlights", arr(p, "highlights"),
                "sp_flag", arr(p, "plans").size() > 1 ? 1 : 0, "display", 1,
                "inventory", arr(p, "inventory").size() > 0 ? 1 : 0, "radix", 1,
                "fine_print_html", String.join("<br>", strings(arr(p, "fine_print"))),
                "store_rating_score", st.avgRating(rs), "store_rating_people", rs.size(),
                "branch", branches(store), "sub_products", subProducts(p));
    }

    /** The store's branches as the line's BranchEntry reads them (no per-branch sales cap). */
    static JsonArray branches(JsonObject store) {
        JsonArray a = new JsonArray();
        for (JsonObject b : objs(arr(store, "branches")))
            a.add(obj("branch_id", i(b, "branch_id"), "branch_name", s(b, "branch_name"), "branch_phone", s(b, "branch_phone"),
                    "branch_address", s(b, "branch_address"), "branch_business_hours", s(b, "branch_business_hours"),
                    "lat", String.valueOf(b.get("lat")), "lng", String.valueOf(b.get("lng")), "max_order_no", 0, "order_no", 0));
        return a;
    }

    /** The plans as SubProductEntry reads them: per-order maximum (sp_pre_buy_no), stock cap and sold so far. */
    static JsonArray subProducts(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject pl : objs(arr(p, "plans")))
            a.add(obj("sp_id", i(pl, "sp_id"), "sp_name", s(pl, "sp_name"), "sp_price", i(pl, "sp_price"),
                    "sp_org_price", i(pl, "sp_org_price"), "sp_pre_buy_no", i(pl, "sp_max_order_no"),
                    "sp_max_order_no", i(pl, "stock"), "sp_order_no", i(pl, "sold"), "sp_radix", 1));
        return a;
    }

    /** 67: whether a deal can still be ordered (checked before the order goes on); an ended or sold-out deal is refused. */
    static Raw productStatus(Store st, Req r) throws ApiError {
        JsonObject e = productEntry(st, r, st.product(r.i("product_id", 0)));
        if ("END".equals(s(e, "order_status"))) throw new ApiError(ERR_SOLD_OUT, "This deal has ended or is sold out");
        return ok(obj("product_id", i(e, "product_id"), "order_status", s(e, "order_status"), "remain_no", s(e, "remain_no")));
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    /** Deals list (41, 145) or one product (91, or any call with pid). */
    static Raw deals(Store st, Req r, boolean majiCoin) throws ApiError {
        List<JsonObject> hits = new ArrayList<>();
        int pid = r.i("pid", 0);
        if (pid > 0) {
            hits.add(st.product(pid));
        } else {
            int ch = r.i("channel_id", 0), city = r.i("city_id", 0), cat = r.i("cat_id", 0), tag = r.i("tag_id", 0);
            int dist = r.i("dist_group_id", 0);
            // a cat_id that names no category (the screens' default selection) lists them all
            boolean byCat = st.list("categories").stream().anyMatch(c -> i(c, "cat_id") == r.i("cat_id", 0));
            JsonObject event = r.i("event_id", 0) > 0 ? CatalogApi.listOf(st, r.i("event_id", 0)) : null;
            String keyword = r.p("keyword", "").trim().toLowerCase();
            for (JsonObject p : st.products.values()) {
                JsonObject store = st.storeOf(p);
                if (ch > 0 && i(store, "ch_id") != ch) continue;
                if (city > 0 && i(store, "city_id") != city) continue;
                if (dist > 0 && i(store, "dist_group_id") != dist) continue;
                if (r.i("event_id", 0) > 0 && (event == null || !arr(event, "product_ids").contains(p.get("product_id")))) continue;
                // a channel's tags are its categories (see lb_cat_list): a tag, when given, decides over cat_id
                if (tag > 0 ? i(p, "cat_id") != tag : byCat && i(p, "cat_id") != cat) continue;
                if (!keyword.isEmpty() && !(s(p, "product_name") + " " + s(p, "keywords") + " " + s(store, "store_name"))
                        .toLowerCase().contains(keyword)) continue;
                if (majiCoin && i(p, "price") > 1000) continue;   // the coin zone lists the cheaper deals
                hits.add(p);
            }
        }
        int page = Math.max(0, r.i("page", 0));
        int pages = Math.max(1, (hits.size() + DEALS_PAGE_SIZE - 1) / DEALS_PAGE_SIZE);
        JsonArray product = new JsonArray();
        for (int n = page * DEALS_PAGE_SIZE; n < Math.min(hits.size(), (page + 1) * DEALS_PAGE_SIZE); n++)
            product.add(productEntry(st, r, hits.get(n)));
        String queryKey = r.p("query_key", "");
        if (queryKey.isEmpty()) queryKey = md5(r.all().toString()).substring(0, 12);
        return ok(obj("product_cur_page", page, "product_total_pages", pages, "product_total_items", hits.size(),
                "channel_id", r.i("channel_id", 0), "city_id", r.i("city_id", 0), "query_key", queryKey,
                "query_tag", "0", "product", product));
    }

    // ---------- cities, categories, tags ----------
    static Raw cityList(Store st, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.cities.values()) {
            JsonArray districts = new JsonArray();
            for (JsonObject d : objs(arr(c, "dist_groups")))
                districts.add(obj("dist_group_id", i(d, "dist_group_id"), "dist_group_name", s(d, "dist_group_name"),
                        "dist_group_label_name", s(d, "dist_group_name"), "dist_group_value", i(d, "dist_group_id")));
            list.add(obj("city_id", i(c, "city_id"), "city_name", s(c, "city_name"), "city_en_name", s(c, "city_en_name"),
                    "city_label_name", s(c, "city_name"), "sub_categories", districts));
        }
        JsonArray bl = new JsonArray();
        for (JsonObject cat : st.list("categories"))
            bl.add(obj("cat_id", i(cat, "cat_id"), "cat_name", s(cat, "cat_name"), "cat_label_name", s(cat, "cat_name"),
                    "cat_value", String.valueOf(i(cat, "cat_id")),
                    "param_value", "channel_id=" + i(cat, "ch_id") + "&cat_id=" + i(cat, "cat_id")));
        return ok(obj("list", list, "sub_city_list", list.deepCopy(),
                "lb_cat_list", channelTags(st), "sh_cat_list", cats(st, 4), "es_cat_list", cats(st, 8),
                "es_cat2_list", cats(st, 8), "lf_cat_list", cats(st, 2), "bl_cat_list", bl));
    }

    /** lb_cat_list: "all" first, then one entry per channel whose sub_categories (tags) are its categories. */
    static JsonArray channelTags(Store st) {
        JsonArray a = new JsonArray();
        a.add(obj("cat_id", 0, "cat_name", "All", "cat_value", "0", "cat_label_name", "All", "sub_categories", new JsonArray()));
        for (JsonObject ch : st.list("channels")) {
            JsonArray tags = new JsonArray();
            for (JsonObject cat : st.list("categories"))
                if (i(cat, "ch_id") == i(ch, "ch"))
                    tags.add(obj("tag_id", i(cat, "cat_id"), "tag_name", s(cat, "cat_name"), "tag_label_name", s(cat, "cat_name"),
                            "tag_value", String.valueOf(i(cat, "cat_id"))));
            a.add(obj("cat_id", i(ch, "ch"), "cat_name", s(ch, "title"), "cat_value", String.valueOf(i(ch, "ch")),
                    "cat_label_name", s(ch, "title"), "sub_categories", tags));
        }
        return a;
    }

    static JsonArray cats(Store st, int ch) {
        JsonArray a = new JsonArray();
        for (JsonObject cat : st.list("categories"))
            if (i(cat, "ch_id") == ch)
                a.add(obj("cat_id", i(cat, "cat_id"), "cat_name", s(cat, "cat_name"), "cat_value",
                        String.valueOf(i(cat, "cat_id")), "cat_label_name", s(cat, "cat_name"), "sub_categories", new JsonArray()));
        return a;
    }

    static Raw tags(Store st) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.cities.values()) list.add(obj("tag_id", i(c, "city_id"), "city_name", s(c, "city_name")));
        return ok(obj("list", list));
    }

    static Raw timeRanges() {
        JsonArray list = new JsonArray();
        int[][] ranges = {{1, 6, 11}, {2, 11, 14}, {3, 14, 17}, {4, 17, 21}, {5, 21, 24}};
        for (int[] t : ranges) list.add(obj("time_id", t[0], "start", t[1], "end", t[2]));
        return ok(obj("list", list));
    }

    // ---------- nearby (instant) deals, geocoding ----------
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Raw instantDeals(Store st, Req r) {
        double lat = r.d("lat", 0), lng = r.d("lng", 0);
        int tag = r.i("tag_id", -1);
        JsonArray info = new JsonArray();
        for (JsonObject p : st.products.values()) {
            JsonObject store = st.storeOf(p);
            if (tag >= 0 && tag != 0 && i(store, "city_id") != tag) continue;
            double best = Double.MAX_VALUE;
            for (JsonObject b : objs(arr(store, "branches"))) best = Math.min(best, meters(lat, lng, d(b, "lat"), d(b, "lng")));
            if (best > 5000) continue;
            JsonObject e = productEntry(st, r, p);
            put(e, "distance_meter", (int) best);
            put(e, "distance_time", (int) (best / 80));   // minutes on foot
            put(e, "instant_id", i(p, "product_id"));
            put(e, "tag_id", Math.max(tag, 0));
            info.add(e);
        }
        return ok(obj("tag_id", Math.max(tag, 0), "lat", lat, "lng", lng, "store_info", info));
    }

    /** Reverse geocoding for the app's city lookup: the nearest city of the data. */
    static Raw geocode(Store st, Req r) {
        String[] ll = r.p("latlng").split(",");
        if (ll.length != 2) return Raw.json(obj("status", "INVALID_REQUEST", "results", new JsonArray()));
        double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
        JsonObject best = null;
        double bestM = Double.MAX_VALUE;
        // The result is the nearest city in the shared data (cities with both coordinates zero are
        // skipped), and formatted_address carries only that city's name. A real reverse-geocoding
        // service instead describes the given point itself with a fuller address.
        for (JsonObject c : st.cities.values()) {
            if (d(c, "lat") == 0 && d(c, "lng") == 0) continue;
            double m = meters(lat, lng, d(c, "lat"), d(c, "lng"));
            if (m < bestM) { bestM = m; best = c; }
        }
        if (best == null) return Raw.json(obj("status", "ZERO_RESULTS", "results", new JsonArray()));
        JsonArray results = new JsonArray();
        results.add(obj("formatted_address", s(best, "city_name")));
        return Raw.json(obj("status", "OK", "results", results));
    }

    // ---------- account ----------
    static JsonObject userByEmail(Store st, String email) {
        for (JsonObject u : st.users.values()) if (s(u, "email").equalsIgnoreCase(email)) return u;
        return null;
    }

    static Raw token(Req r) throws ApiError {
        String deviceId = decrypt(r.p("ea"), false);
        if (deviceId.isEmpty()) throw new ApiError(ERR_BAD_PARAM, "ea missing");
        long now = System.currentTimeMillis();
        String token = md5(deviceId + ":" + now);
        dealTokens.put(token, obj("device_id", deviceId, "expiry_ms", now + TOKEN_TTL_MS));
        return ok(obj("token", token, "expiry_date", date(now + TOKEN_TTL_MS, "yyyy-MM-dd HH:mm:ss"), "now_date", now()));
    }

    /** 51: the bonus of the account's e-mail; a buyer without an account has none. */
    static Raw bonus(Store st, Req r) throws ApiError {
        JsonObject u = userByEmail(st, r.p("account"));
        if (u == null) return ok(obj("bonus", "0"));
        return ok(obj("bonus", String.valueOf(i(u, "bonus"))));
    }

    static Raw confirmEmail(Store st, Req r) throws ApiError {
        String email = r.p("account");
        if (userByEmail(st, email) == null) throw new ApiError(ERR_ACCOUNT, "unknown account");
        if (!confirmedEmails.contains(email)) confirmedEmails.add(email);
        return ok(obj("account", email, "confirmed", 1));
    }

    /** A token from api/47 that has not expired. */
    static void checkToken(Req r) throws ApiError {
        JsonObject t = dealTokens.get(r.p("token"));
        if (t == null || lg(t, "expiry_ms") < System.currentTimeMillis()) throw new ApiError(ERR_VERIFY, "token expired");
    }

    /** 45: a new account; ea = encode(email:::md5(password):::deviceId), with a current token. */
    static Raw signUp(Store st, Req r) throws ApiError {
        checkToken(r);
        String[] parts = decrypt(r.p("ea"), false).split(":::");
        if (parts.length < 3 || !parts[0].contains("@")) throw new ApiError(ERR_BAD_PARAM, "ea incomplete");
        if (userByEmail(st, parts[0]) != null) throw new ApiError(ERR_BAD_PARAM, "This e-mail already has an account.");
        int uid = (int) st.next("uid");
        st.users.put(uid, obj("gm_uid", uid, "email", parts[0], "full_name", "", "mobile", "", "password", parts[1],
                "bonus", 0, "points", 0, "account_active", 1, "multi_mail", new JsonArray()));
        return ok(obj("gm_uid", uid, "email", parts[0]));
    }

    /** ea = email:::deviceId */
    static Raw forgotPassword(Store st, Req r) throws ApiError {
        String[] parts = decrypt(r.p("ea"), true).split(":::");
        JsonObject u = userByEmail(st, parts[0]);
        if (u == null) throw new ApiError(ERR_ACCOUNT, "unknown account");
        passwordResets.add(obj("email", parts[0], "device_id", parts.length > 1 ? parts[1] : "", "time", now()));
        return ok(obj("email", parts[0]));
    }

    /** ea = email:::md5(old):::deviceId:::md5(new) */
    static Raw changePassword(Store st, Req r) throws ApiError {
        String[] parts = decrypt(r.p("ea"), true).split(":::");
        if (parts.length < 4) throw new ApiError(ERR_BAD_PARAM, "ea incomplete");
        JsonObject u = userByEmail(st, parts[0]);
        if (u == null) throw new ApiError(ERR_ACCOUNT, "unknown account");
        if (!s(u, "password").equalsIgnoreCase(parts[1])) throw new ApiError(ERR_VERIFY, "wrong password");
        put(u, "password", parts[3]);
        return ok(obj("email", parts[0]));
    }

    /**
     * 50: sign-in; ea = email:::md5(password):::device (or mobile:::md5(mobile):::device with mobile_phone). With
     * "account" it is the share's lookup of that e-mail's member (ea = gm_uid:::mobile when the sharer is signed in).
     */
    static Raw signIn(Store st, Req r) throws ApiError {
        JsonObject u;
        if (!r.p("account").isEmpty()) {
            u = userByEmail(st, r.p("account"));
            String uid = decrypt(r.p("ea"), true).split(":::")[0];
            if (u == null || !uid.isEmpty() && !uid.equals(String.valueOf(i(u, "gm_uid")))) throw new ApiError(ERR_ACCOUNT, "unknown account");
        } else {
            u = member(st, r);
        }
        return ok(obj("data", obj("gm_uid", i(u, "gm_uid"), "email", s(u, "email"), "full_name", s(u, "full_name"),
                "mobile", s(u, "mobile"), "bonus", i(u, "bonus"), "account_active", String.valueOf(i(u, "account_active")),
                "password", s(u, "password"))));
    }

    /** Push tokens by device id: deviceToken, city, sub (1 subscribed); a new token replaces old_deviceToken. */
    public static final Map<String, JsonObject> pushTokens = new HashMap<>();

    static Raw registerPush(Req r) throws ApiError {
        String token = r.p("deviceToken");
        if (token.isEmpty()) throw new ApiError(ERR_BAD_PARAM, "deviceToken missing");
        if (!r.p("old_deviceToken").isEmpty()) pushTokens.remove(r.p("old_deviceToken"));
        pushTokens.put(token, obj("device_id", r.p("device_id"), "city", r.p("city"), "sub", r.p("sub")));
        return ok(obj("deviceToken", token));
    }

    static Raw onlineSupport(Req r) {
        return ok(obj("data", obj("enable", 1, "url", r.base + P + "page/203")));
    }

    // ---------- device, first purchase, banners, clicks ----------
    static Raw registerDevice(Req r) throws ApiError {
        String deviceId = r.p("device_id");
        if (deviceId.isEmpty()) throw new ApiError(ERR_BAD_PARAM, "device_id missing");
        JsonObject dev = devices.computeIfAbsent(deviceId, k -> obj("du_id", "du" + (devices.size() + 1),
                "coin_balance", 500, "registered_ms", System.currentTimeMillis()));
        return ok(obj("du_id", s(dev, "du_id"), "maji_coin", obj("enabled", 1, "balance", i(dev, "coin_balance"))));
    }

    /** A device that has not bought yet gets a 3-day offer counted from its registration (or from its first asking). */
    static Raw firstBuy(Store st, Req r) {
        JsonObject dev = devices.get(r.p("device_id"));
        long start = offers.computeIfAbsent(r.p("device_id"), k -> dev == null ? System.currentTimeMillis() : lg(dev, "registered_ms"));
        if (firstBuyDiscount(st, r.p("device_id"), r.i("gm_uid", 0)) == 0) return ok(obj("first_buy", obj("is_first_buy", 0)));
        return ok(obj("first_buy", obj("is_first_buy", 1, "title", "First purchase: 100 off",
                "end_time", start + 3L * 24 * 3600 * 1000, "discount_amount", 100,
                "redirect_url", r.base + P + "page/first-buy")));
    }

    /** The first-purchase discount (100) while the device's 3-day offer runs and the member has not bought yet; else 0. */
    static int firstBuyDiscount(Store st, String deviceId, int uid) {
        for (JsonObject p : st.purchases) if (uid > 0 && i(p, "gm_uid") == uid) return 0;
        Long start = offers.get(deviceId);
        return start != null && System.currentTimeMillis() < start + 3L * 24 * 3600 * 1000 ? 100 : 0;
    }

    static Raw banners(Store st, Req r) {
        int ch = r.i("channel_id", 0), city = r.i("city_id", 0);
        JsonArray list = new JsonArray();
        for (JsonObject b : st.list("banners")) {
            if (!r.p("kind", "list").equals(s(b, "kind"))) continue;   // the deal list's, or "checkout"
            if (i(b, "ch_id") != 0 && ch != 0 && i(b, "ch_id") != ch) continue;
            if (i(b, "city_id") != 0 && city != 0 && i(b, "city_id") != city) continue;
            list.add(obj("bi_id", i(b, "bi_id"), "subject", s(b, "subject"), "img", r.abs(s(b, "img")),
                    "action", s(b, "action"), "open_type", ""));
        }
        return ok(obj("banner_list", list));
    }

    static Raw click(Store st, Req r) {
        st.clicks.add(obj("line", "deals", "query", r.all().toString(), "time", now()));
        return ok(obj("count", st.clicks.size()));
    }


    // ---------- purchase history, tickets, refund ----------
    /** ea = email:::md5(password):::deviceId (or email:::encode(mobile):::deviceId with mobile_phone). */
    static JsonObject member(Store st, Req r) throws ApiError {
        String[] parts = decrypt(r.p("ea"), true).split(":::");
        JsonObject u = userByEmail(st, parts[0]);
        if (u == null) throw new ApiError(ERR_ACCOUNT, "unknown account");
        boolean byPassword = parts.length > 1 && s(u, "password").equalsIgnoreCase(parts[1]);
        boolean byMobile = !r.p("mobile_phone").isEmpty() && r.p("mobile_phone").equals(s(u, "mobile"));
        if (!byPassword && !byMobile) throw new ApiError(ERR_VERIFY, "wrong password");
        return u;
    }

    static int ticketStatus(JsonElement t) {
        return i(t.getAsJsonObject(), "ticket_status");
    }

    static JsonObject dealOf(Store st, Req r, JsonObject purchase) throws ApiError {
        JsonObject p = st.product(i(purchase, "product_id"));
        JsonObject d = productEntry(st, r, p);
        JsonArray tickets = new JsonArray();
        for (JsonElement e : arr(purchase, "tickets")) {
            JsonObject t = e.getAsJsonObject();
            tickets.add(obj("ticket_no", s(t, "ticket_no"), "ticket_status", i(t, "ticket_status"),
                    "ticket_buy_date", s(t, "ticket_buy_date"), "ticket_used_date", s(t, "ticket_used_date"), "type", 0));
        }
        JsonObject store = st.storeOf(p);
        JsonArray branch = new JsonArray();
        branch.add(obj("lat", store.has("lat") ? store.get("lat") : null, "lng", store.has("lng") ? store.get("lng") : null,
                "order_no", i(purchase, "quantity"), "max_order_no", i(purchase, "quantity")));
        d.add("ticket", tickets);
        d.add("branch", branch);
        d.add("fine_print_labels", new JsonArray());
        d.addProperty("purchase_id", lg(purchase, "purchase_id"));
        d.addProperty("bill_no", lg(purchase, "bill_no"));
        d.addProperty("ticket_amount", tickets.size());
        d.addProperty("paid_ts", s(purchase, "paid_ts"));
        d.addProperty("ticket_expiry_date", s(p, "expiry_date"));
        return d;
    }

    /** 43: the member's unused / refund / history lists; 44: one more page of refund or history (kind, page). */
    static Raw myDeals(Store st, Req r, boolean paged) throws ApiError {
        JsonObject u = member(st, r);
        JsonArray unused = new JsonArray(), refund = new JsonArray(), history = new JsonArray();
        for (JsonObject pu : st.purchases) {
            if (i(pu, "gm_uid") != i(u, "gm_uid") || i(pu, "paid") != 1) continue;
            if (!pu.has("tickets")) st.issueTickets(pu, st.product(i(pu, "product_id")), Math.max(1, i(pu, "quantity")), s(pu, "paid_ts"));
            boolean usable = false, refunded = false;
            for (JsonElement t : arr(pu, "tickets")) {
                if (ticketStatus(t) == 1) usable = true;
                if (ticketStatus(t) == 3 || ticketStatus(t) == 6) refunded = true;
            }
            JsonObject d = dealOf(st, r, pu);
            if (usable) unused.add(d);
            if (refunded) refund.add(d);
            if (!usable) history.add(d);
        }
        if (!paged) return ok(obj("unused", unused, "refund", refund, "history", history));
        JsonArray list = "refund".equals(r.p("kind")) ? refund : history;
        int size = 10, page = Math.max(0, r.i("page", 0)), total = Math.max(1, (list.size() + size - 1) / size);
        JsonArray slice = new JsonArray();
        for (int n = page * size; n < Math.min(list.size(), page * size + size); n++) slice.add(list.get(n));
        return ok(obj("history", slice, "total", total, "page", Math.min(page + 1, total)));
    }

    /** 198: one purchase of the member gm_uid (with a current token) as "history", with is_onsale (1 while the deal sells). */
    static Raw purchaseDetail(Store st, Req r) throws ApiError {
        checkToken(r);
        JsonObject u = st.users.get(r.i("gm_uid", 0));
        if (u == null) throw new ApiError(ERR_ACCOUNT, "unknown account");
        JsonObject d = dealOf(st, r, st.purchase(r.i("purchase_id", 0), u));
        d.addProperty("is_onsale", "ON".equals(s(d, "order_status")) ? 1 : 0);
        JsonArray history = new JsonArray();
        history.add(d);
        return ok(obj("history", history));
    }

    /** 194: refund page for ea = encode(email:::purchase_id); confirm=1 turns the usable tickets into refunding (6). */
    static Raw refundPage(Store st, Req r) throws ApiError {
        String[] parts = decrypt(r.p("ea"), false).split(":::");
        JsonObject u = userByEmail(st, parts[0]);
        if (u == null || parts.length < 2) return Raw.html(page("Refund", "Unknown purchase."));
        JsonObject pu = st.purchase(safeInt(parts[1]), u);
        int n = 0;
        for (JsonElement t : arr(pu, "tickets")) {
            if (ticketStatus(t) != 1) continue;
            n++;
            if ("1".equals(r.p("confirm"))) t.getAsJsonObject().addProperty("ticket_status", 6);
        }
        return Raw.html(page("Refund", ("1".equals(r.p("confirm")) ? "Refund requested for " : "Refundable tickets: ") + n
                + " of purchase " + parts[1] + "."));
    }

    // ---------- web checkout (ProcessingActivity) ----------
    static final String[] CHECKOUT_FIELDS = {"happygo_card", "channel", "instant_id", "ea", "product_id", "price", "amount",
            "delivery", "delivery_flag", "delivery_name", "delivery_address", "delivery_zip", "delivery_mobile_phone", "memo",
            "branch_id", "buy_number", "email", "full_name", "mobile_phone", "pcode_prefix", "pcode_pin", "inv_status",
            "com_no", "title", "zip", "address", "sp_id", "payment_type"};

    /** 48: the checkout page, an empty order form the app's script fills in and sends to checkout-2. */
    static Raw checkoutPage(Req r) {
        StringBuilder form = new StringBuilder("<form method='post' action='" + r.abs(P + "checkout-2") + "'>");
        for (String f : CHECKOUT_FIELDS) form.append("<input type='hidden' name='").append(f).append("' value=''>");
        form.append("</form>");
        return Raw.html("<html><head><meta charset='utf-8'><title>Checkout</title></head><body>" + form + "</body></html>");
    }

    /**
     * checkout-2: the order form. Checks the device (ea), the product and plan (stock left), price × number = amount
     * and the e-mail, then records the purchase: "card" is paid only when the card gateway stand-in approves
     * (OrderApi.cardGatewayApproves, a test sets it; declined otherwise), "cuatm" waits unpaid for an ATM transfer to
     * the account named in the answer, "event" (a free promotion) is paid. The answer page hands the outcome to the
     * app's "Android" bridge: Android.onCheckoutResult({"return_code", "description", "order_id"}).
     */
    static Raw checkout(Store st, Req r) {
        JsonObject result;
        try {
            result = placeOrder(st, r);
        } catch (ApiError e) {
            result = obj("return_code", e.code, "description", e.getMessage(), "order_id", "");
        }
        return Raw.html("<html><head><meta charset='utf-8'></head><body><script>Android.onCheckoutResult("
                + StubServer.GSON.toJson(result.toString()) + ");</script></body></html>");
    }

    static JsonObject placeOrder(Store st, Req r) throws ApiError {
        String[] device = decrypt(r.p("ea"), true).split(":::");
        if (device[0].isEmpty()) throw new ApiError(ERR_BAD_PARAM, "Unknown device");
        JsonObject prod = st.product(r.i("product_id", 0));
        JsonObject plan = null;
        for (JsonObject pl : objs(arr(prod, "plans"))) if (plan == null || i(pl, "sp_id") == r.i("sp_id", 0)) plan = pl;
        int qty = r.i("buy_number", 0), price = r.i("price", -1);
        int unit = plan != null && r.i("sp_id", 0) == i(plan, "sp_id") ? i(plan, "sp_price") : i(prod, "price");
        JsonObject u = userByEmail(st, r.p("email"));
        // the first-purchase offer the device was given comes off (not in city 19)
        int discount = i(st.storeOf(prod), "city_id") == 19 ? 0 : firstBuyDiscount(st, device[0], u == null ? 0 : i(u, "gm_uid"));
        int amount = r.i("amount", -1);
        if (qty < 1 || price != unit || amount != Math.max(0, qty * unit - discount))
            throw new ApiError(ERR_BAD_PARAM, "The order's number or amount is wrong");
        if (plan != null && i(plan, "stock") - i(plan, "sold") < qty) throw new ApiError(ERR_SOLD_OUT, "Sold out");
        if (!r.p("email").contains("@")) throw new ApiError(ERR_BAD_PARAM, "An e-mail address is needed");
        String pay = r.p("payment_type");
        boolean paid = !"cuatm".equals(pay);
        if ("card".equals(pay) && !OrderApi.cardGatewayApproves) throw new ApiError("3001", "The card payment was declined");
        if (plan != null) plan.addProperty("sold", i(plan, "sold") + qty);
        long bill = st.next("bill");
        JsonObject p = obj("purchase_id", st.next("purchase"), "bill_no", bill, "gm_uid", u == null ? 0 : i(u, "gm_uid"),
                "product_id", i(prod, "product_id"), "sp_id", plan == null ? 0 : i(plan, "sp_id"), "quantity", qty,
                "money", amount, "list_money", qty * unit, "payment_type", pay, "paid", paid ? 1 : 0, "paid_ts", paid ? now() : "",
                "branch_id", r.i("branch_id", 0), "full_name", r.p("full_name"), "mobile_phone", r.p("mobile_phone"),
                "email", r.p("email"), "delivery_name", r.p("delivery_name"), "delivery_address", r.p("delivery_address"),
                "delivery_mobile_phone", r.p("delivery_mobile_phone"), "created", now());
        st.issueTickets(p, prod, qty, now());
        st.purchases.add(p);
        String what = qty + " × " + s(prod, "product_name");
        String description = paid ? "Order " + bill + " is paid: " + what
                : "Order " + bill + " (" + what + ") waits for your ATM transfer of $" + amount + " to account "
                + String.format("9%013d", bill);
        return obj("return_code", "0000", "description", description, "order_id", String.valueOf(bill));
    }

    // ---------- "ea" ----------
    /** Opens an "ea" value; {@code encrypted} false means plain URL-safe Base64 (ApiClient.encode). */
    static String decrypt(String ea, boolean encrypted) throws ApiError {
        if (ea == null || ea.isEmpty()) return "";
        try {
            byte[] raw = Base64.getUrlDecoder().decode(ea.trim());
            if (!encrypted) return new String(raw, StandardCharsets.UTF_8);
            String secret = System.getProperty("lanranix.deals.eaKey", "lanranix-deals");
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(raw, 16)));
            return new String(c.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(ERR_BAD_PARAM, "ea unreadable");
        }
    }
}
