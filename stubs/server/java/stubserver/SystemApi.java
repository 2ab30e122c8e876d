/*
 * Stand-in backend: bootstrap and system endpoints. Holds the API id table served by
 * /oneapp/api-list, plus config, announcement, city list, push token, short URL, badges, the web
 * pages the app opens by id, and the fixed-URL services (ids 99990, 99991, 100002, policy pages).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

public class SystemApi {
    /**
     * Named ids (API.ID_* in the app; their numbers are not in the app's tree, so they are fixed
     * here and the app's constants must use the same values), then the ids the code writes as
     * literals. Each maps to a path on this server.
     */
    public static final Map<String, Integer> NAMED_IDS = new LinkedHashMap<>();
    public static final Map<Integer, String> ID_PATHS = new LinkedHashMap<>();
    static {
        Object[] named = {
            "ID_ACCOUNT_DELETION", 501, "/oneapp/member/delete_account", "ID_APP_MULTIPASS", 502, "/oneapp/member/multipass",
            "ID_ARPU_INFO", 503, "/oneapp/arpu/info", "ID_ARPU_VERIFY_DETAIL", 504, "/oneapp/arpu/verify_detail",
            "ID_Add_Favorite", 505, "/oneapp/favorite/add", "ID_Api_Config", 506, "/oneapp/config",
            "ID_Autocomplete", 507, "/oneapp/search/autocomplete", "ID_BRAND_PAGE_INFO", 508, "/oneapp/brand/pages",
            "ID_Banner_Card", 509, "/oneapp/banner/card", "ID_Banner_Checkout", 510, "/oneapp/banner/checkout",
            "ID_Banner_List", 511, "/oneapp/banner/list", "ID_Banner_Member", 512, "/oneapp/banner/member",
            "ID_Brand_Product_List", 513, "/oneapp/brand/products", "ID_CANCEL_UNPAID_ORDER", 514, "/oneapp/order/cancel_unpaid",
            "ID_CHECK_TRAVEL_VOUCHER_VALID", 515, "/oneapp/member/travel_voucher", "ID_COUPON_INFO_WEB_URL", 516, "/web/coupon_info",
            "ID_Check_Carrier", 517, "/oneapp/member/check_carrier", "ID_Check_Help_Service", 518, "/oneapp/help_service",
            "ID_City_List", 519, "/oneapp/city_list", "ID_Coffee_shop_List", 520, "/oneapp/brand/coffee",
            "ID_Event_List", 521, "/oneapp/list/event", "ID_Favorite_List", 522, "/oneapp/favorite/list",
            "ID_Feedback", 523, "/oneapp/feedback", "ID_GET_GIFT_SHARE_MESSAGE", 524, "/oneapp/gift/share_message",
            "ID_GIFT_INFO", 525, "/oneapp/gift/info", "ID_Get_Inventory", 526, "/oneapp/product/inventory",
            "ID_Get_Token", 527, "/oneapp/member/token", "ID_Home_Leaderboard", 528, "/oneapp/home/categories",
            "ID_LIFE_BUY_AGAIN", 529, "/oneapp/life/buy_again", "ID_LIFE_BUY_AGREEMENT_AGREE", 530, "/oneapp/life/agree",
            "ID_LIFE_BUY_AGREEMENT_CHECK", 531, "/oneapp/life/agreement", "ID_Leaderboard_Detail_List", 532, "/oneapp/list/leaderboard",
            "ID_Market_Accept", 533, "/oneapp/market_accept", "ID_Mgm_Point", 534, "/oneapp/member/mgm_point",
            "ID_NEARBY_PRODUCTS", 535, "/oneapp/product/nearby", "ID_Pcode", 536, "/oneapp/member/pcode",
            "ID_Plus_Purchase", 537, "/oneapp/order/plus_purchase", "ID_Points", 538, "/oneapp/member/points",
            "ID_Product_Info", 539, "/oneapp/product/info", "ID_Product_List", 540, "/oneapp/product/list",
            "ID_Purchase_History_Rating", 541, "/oneapp/order/rating", "ID_Purchase_List", 542, "/oneapp/order/list",
            "ID_REPORT_URL", 543, "/oneapp/report", "ID_Recommend_RS_brand_new", 544, "/oneapp/brand/recommend",
            "ID_Recommender_BT_Special", 545, "/oneapp/list/bt_special", "ID_Recommender_Channel", 546, "/oneapp/home/recommend_channel",
            "ID_Recommender_ES_Product", 547, "/oneapp/product/es", "ID_Recommender_List", 548, "/oneapp/home/nearby",
            "ID_Recommender_RS_Special", 549, "/oneapp/list/rs_special", "ID_Recommender_SH_Brand", 550, "/oneapp/brand/sh",
            "ID_Remove_Favorites", 551, "/oneapp/favorite/remove", "ID_Rs_Store_Ratings", 552, "/oneapp/ratings/group",
            "ID_SEARCH_POPULAR_KEYWORD", 553, "/oneapp/search/popular", "ID_SEND_GIFT", 554, "/oneapp/gift/send",
            "ID_Search", 555, "/oneapp/search", "ID_Special_Plan_List", 556, "/oneapp/list/special",
            "ID_Trending_Event_Detail", 557, "/oneapp/list/trending_event", "ID_Trending_List", 558, "/oneapp/trending/list",
            "ID_Trending_Rating", 559, "/oneapp/trending/rating", "ID_Upd_Push_Token", 560, "/oneapp/push_token",
            "ID_User_Bonus", 561, "/oneapp/member/bonus_by_email", "ID_User_Bonus_Points", 562, "/oneapp/member/bonus",
            "ID_User_Info", 563, "/oneapp/member/info", "ID_User_Like", 564, "/oneapp/list/user_like",
            "ID_User_Product_Purchase_Info", 565, "/oneapp/order/info", "ID_User_Sign_Up", 566, "/oneapp/member/sign_up",
            "ID_User_Signup_Binding", 567, "/oneapp/member/binding", "ID_User_Signup_Query_Email", 568, "/oneapp/member/query_email",
            "ID_User_Verify", 569, "/oneapp/member/verify", "ID_product_Ratings", 570, "/oneapp/ratings/product",
        };
        for (int n = 0; n < named.length; n += 3) { NAMED_IDS.put((String) named[n], (Integer) named[n + 1]); ID_PATHS.put((Integer) named[n + 1], (String) named[n + 2]); }
        Object[] literal = {
            338, "/oneapp/cobrand/life_token", 346, "/oneapp/order/self_verify", 348, "/oneapp/order/status_update",
            349, "/oneapp/product/other", 352, "/oneapp/share/mgm", 358, "/oneapp/order/write_off_check", 359, "/oneapp/gift/coupon",
            360, "/oneapp/list/main_store", 361, "/oneapp/short_url", 362, "/oneapp/notify_badge", 363, "/oneapp/checkout/pay",
            368, "/oneapp/home/special_position", 369, "/oneapp/home/flagship", 370, "/oneapp/booking/times", 371, "/oneapp/booking/check",
            372, "/oneapp/booking/reserve", 373, "/oneapp/booking/cancel", 374, "/oneapp/booking/update", 375, "/oneapp/booking/dates",
            379, "/oneapp/arpu/verify_list", 383, "/oneapp/live/list", 384, "/oneapp/list/store_page", 385, "/oneapp/live/share",
            386, "/oneapp/live/hot_products", 387, "/oneapp/live/views", 388, "/oneapp/cobrand/gotour_token", 390, "/oneapp/togo/dates",
            391, "/oneapp/togo/spec", 392, "/oneapp/togo/add", 393, "/oneapp/togo/cancel", 394, "/oneapp/togo/status",
            398, "/oneapp/togo/check", 400, "/oneapp/store_map", 401, "/oneapp/store/info",
            // pages opened in a WebView
            289, "/web/points", 297, "/web/refund", 298, "/web/checkout", 307, "/web/review", 309, "/web/home_event",
            323, "/web/linepay", 337, "/web/payment", 345, "/web/es_hotel", 347, "/web/mgm", 364, "/web/bank_policy",
            365, "/web/refund_policy", 366, "/web/about", 367, "/web/smart_earn", 399, "/web/bonus_refund",
            // ids whose URL the app fixes after reading the list (served here for a settings-based route)
            99990, "/maps/api/geocode/json", 99991, "/api/chk_version.v2.php", 100002, "/app/android",
        };
        for (int n = 0; n < literal.length; n += 2) ID_PATHS.put((Integer) literal[n], (String) literal[n + 1]);
    }

    /** 1x1 transparent PNG for every /img/ path (the data file names images, it holds none). */
    static final byte[] PIXEL = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /** The data's paths on this server ("/img/..") as absolute URLs, everywhere in a config value. */
    static <T extends JsonElement> T absolute(T e, Req r) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) m.setValue(new JsonPrimitive(r.abs(v.getAsString())));
                else absolute(v, r);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int n = 0; n < a.size(); n++) {
                if (a.get(n).isJsonPrimitive() && a.get(n).getAsJsonPrimitive().isString()) a.set(n, new JsonPrimitive(r.abs(a.get(n).getAsString())));
                else absolute(a.get(n), r);
            }
        }
        return e;
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/oneapp/api-list", r -> apiList(st, r));
        s.on("/oneapp/config", r -> absolute(st.data.getAsJsonObject("app").getAsJsonObject("config").deepCopy(), r));
        // Firebase Remote Config's fetch (the stand-in in stubs/java asks here): each config value as the string
        // Remote Config holds, and the booking cancel reasons
        s.on("/firebase/remote_config", r -> {
            JsonObject entries = new JsonObject();
            JsonObject config = absolute(st.data.getAsJsonObject("app").getAsJsonObject("config").deepCopy(), r);
            config.entrySet().forEach(e -> entries.addProperty(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : StubServer.GSON.toJson(e.getValue())));
            entries.addProperty("booking_cancel_reasons", StubServer.GSON.toJson(st.data.get("cancel_reasons")));
            return Raw.json(obj("entries", entries));
        });
        s.on("/oneapp/city_list", r -> cityList(st));
        s.on("/notice/maintain", r -> announcement(st));
        s.on("/oneapp/help_service", r -> {
            JsonObject h = st.data.getAsJsonObject("app").getAsJsonObject("help_service");
            return obj("enable", i(h, "enable"), "url", r.abs(s(h, "path")), "valid", h.get("valid").deepCopy());
        });
        s.on("/oneapp/report", r -> { st.clicks.add(obj("kind", "report", "ch", r.p("ch"), "ts", now())); return obj("received", 1); });
        s.on("/oneapp/push_token", r -> pushToken(st, r));
        s.on("/oneapp/short_url", r -> {
            String url = r.p("url");
            if (url.isEmpty()) throw new ApiError(ERR_BAD_PARAM, "url is required");
            String code = null;
            for (Map.Entry<String, String> e : st.shortUrls.entrySet()) if (e.getValue().equals(url)) code = e.getKey();
            if (code == null) { code = Long.toString(st.next("short") * 7919 + 100000, 36); st.shortUrls.put(code, url); }
            return obj("shorturl", r.base + "/s/" + code);
        });
        s.onPrefix("/s/", r -> {
            String url = st.shortUrls.get(r.path.substring(3));
            if (url == null) return new Raw(404, "text/plain", "unknown short url".getBytes());
            return Raw.redirect(url);
        });
        s.on("/oneapp/notify_badge", r -> notifyBadge(st, r));
        s.on("/oneapp/market_accept", r -> {
            int smId = r.i("sm_id", 0); String shop = r.p("sm_shop_id");
            int status = 0;
            for (JsonObject m : st.objs(st.data.getAsJsonObject("app").getAsJsonArray("market_accept")))
                if (i(m, "sm_id") == smId && (shop.isEmpty() || shop.equals(s(m, "sm_shop_id")))) status = 1;
            return obj("status", status);
        });
        s.on("/oneapp/home/special_position", r -> specialPosition(st, r));
        s.on("/oneapp/home/flagship", r -> flagship(st, r));
        s.on("/maps/api/geocode/json", r -> geocode(st, r));
        s.on("/api/chk_version.v2.php", r -> {
            JsonObject a = st.data.getAsJsonObject("app");
            String v = r.p("version"); int code = r.i("version_code", -1);
            boolean newer = code >= 0 ? code < i(a, "latest_version_code") : !v.isEmpty() && !v.endsWith(s(a, "latest_version_name"));
            return Raw.json(obj("return_code", "0000", "description", "", "new", newer ? 1 : 0, "msg", newer ? s(a, "update_msg") : "",
                    "url", r.abs(s(a, "update_url")), "force", newer ? i(a, "force_update") : 0));
        });
        s.on("/app/android", r -> { JsonObject c = obj("ts", now()); r.all().forEach((k, v) -> put(c, k, v)); st.clicks.add(c);
            return Raw.json(obj("return_code", "0000", "description", "", "clicks", st.clicks.size())); });
        s.onPrefix("/img/", r -> new Raw(200, "image/png", PIXEL));
        // placeholder Lottie animation for every /anim/ path (the fireworks config names one): an orange square, one second
        s.onPrefix("/anim/", r -> new Raw(200, "application/json", ("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":200,\"h\":200,\"nm\":\"placeholder\",\"ddd\":0,\"assets\":[],"
                + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,\"nm\":\"square\",\"sw\":60,\"sh\":60,\"sc\":\"#ff9800\",\"ip\":0,\"op\":30,\"st\":0,\"bm\":0,"
                + "\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[100,100,0]},\"a\":{\"a\":0,\"k\":[30,30,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}}}]}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // product pictures by /products/<pid % 1000>/<pid>/<pid>_1_r.jpg, as the push pop-up fetches them
        s.onPrefix("/products/", r -> { String[] f = r.path.split("/");
            return f.length > 3 && st.products.containsKey(Store.safeInt(f[3])) ? new Raw(200, "image/png", PIXEL) : new Raw(404, "text/plain", "no such product".getBytes()); });
        for (String page : new String[]{"/privacy", "/terms", "/life_policy", "/service_terms.php", "/privacy_policy.php", "/web/help"})
            s.on(page, r -> Raw.html(page("Policy", "<p>" + r.path.substring(1) + " of this test service.</p>")));
        webPages(s, st);
    }

    static JsonObject apiList(Store st, Req r) throws ApiError {
        JsonObject a = st.data.getAsJsonObject("app");
        int ver = Store.safeInt(String.valueOf(r.header("X-GALRILIX-Version")));
        boolean newer = ver > 0 && ver < i(a, "latest_version_code");
        JsonArray list = new JsonArray();
        Map<Integer, String> names = new LinkedHashMap<>();
        NAMED_IDS.forEach((k, v) -> names.put(v, k));
        for (Map.Entry<Integer, String> e : ID_PATHS.entrySet())
            list.add(obj("list_id", e.getKey(), "description", names.getOrDefault(e.getKey(), e.getValue()), "url", r.base + e.getValue()));
        return obj("version", obj("new", newer ? 1 : 0, "msg", newer ? s(a, "update_msg") : "", "url", r.abs(s(a, "update_url")), "force", newer ? i(a, "force_update") : 0),
                "list", list, "force_logout", a.get("force_logout").deepCopy());
    }

    static JsonObject announcement(Store st) {
        JsonObject an = st.data.getAsJsonObject("app").getAsJsonObject("announcement");
        return an.deepCopy();
    }

    static JsonObject cityList(Store st) {
        JsonObject out = obj("return_code", "0000", "description", "");
        JsonArray home = new JsonArray(), city = new JsonArray(), market = new JsonArray(), region = new JsonArray(), trending = new JsonArray();
        for (JsonObject c : st.cities.values()) {
            JsonArray subs = new JsonArray(), markets = new JsonArray();
            for (JsonObject g : st.objs(arr(c, "dist_groups"))) {
                subs.add(obj("dist_group_id", i(g, "dist_group_id"), "dist_group_name", s(g, "dist_group_name"), "dist_group_label_name", s(g, "dist_group_name"),
                        "dist_group_value", "dist_group_id=" + i(g, "dist_group_id")));
                markets.add(obj("market_id", i(g, "dist_group_id"), "market_name", s(g, "dist_group_name"), "market_label_name", s(g, "dist_group_name"),
                        "market_value", "market_id=" + i(g, "dist_group_id")));
            }
            JsonObject cb = obj("city_id", i(c, "city_id"), "city_name", s(c, "city_name"), "city_en_name", s(c, "city_en_name"), "city_label_name", s(c, "city_name"), "sub_categories", subs);
            home.add(cb.deepCopy());
            city.add(cb);
            market.add(obj("city_id", i(c, "city_id"), "city_name", s(c, "city_name"), "city_en_name", s(c, "city_en_name"), "city_label_name", s(c, "city_name"), "sub_categories", markets));
            JsonArray rsub = new JsonArray();
            for (JsonObject g : st.objs(arr(c, "dist_groups")))
                rsub.add(obj("id", i(g, "dist_group_id"), "name", s(g, "dist_group_name"), "label_name", s(g, "dist_group_name"),
                        "param_value", "city_id=" + i(c, "city_id") + "&dist_group_id=" + i(g, "dist_group_id"), "sub_categories", new JsonArray()));
            region.add(obj("id", i(c, "city_id"), "name", s(c, "city_name"), "label_name", s(c, "city_name"), "param_value", "city_id=" + i(c, "city_id"), "sub_categories", rsub));
            trending.add(obj("city_id", i(c, "city_id"), "city_name", s(c, "city_name"), "city_en_name", s(c, "city_en_name"), "city_label_name", s(c, "city_name"), "param_value", "city_id=" + i(c, "city_id")));
        }
        out.add("home_city_list", home); out.add("city_list", city); out.add("market_list", market);
        out.add("mrt_list", new JsonArray()); out.add("region_list", region); out.add("trending_region_list", trending);
        out.add("bb_city_list", city.deepCopy()); out.add("lfn_city_list", city.deepCopy()); out.add("foreign_city_list", new JsonArray());
        Map<String, Integer> keys = new LinkedHashMap<>();
        for (String k : new String[]{"rs", "sh", "es", "bt", "bb", "lfn", "qk", "foreign", "massage", "rstogo"}) keys.put(k, 0);
        for (JsonObject ch : st.list("channels")) keys.put(s(ch, "key"), i(ch, "ch"));
        for (Map.Entry<String, Integer> e : keys.entrySet()) {
            JsonArray cats = new JsonArray();
            int ch = "massage".equals(e.getKey()) ? 8 : "rstogo".equals(e.getKey()) ? 7 : e.getValue();
            for (JsonObject c : st.list("categories")) if (i(c, "ch_id") == ch)
                cats.add(obj("cat_id", i(c, "cat_id"), "cat_name", s(c, "cat_name"), "cat_label_name", s(c, "cat_name"), "cat_param_value", "cat_id=" + i(c, "cat_id")));
            out.add(e.getKey() + "_cat_list", cats);
        }
        return out;
    }

    static JsonObject pushToken(Store st, Req r) throws ApiError {
        String token = r.p("token");
        if (token.isEmpty()) throw new ApiError(ERR_BAD_PARAM, "token is required");
        JsonObject u = st.user(r, false);
        String device = String.valueOf(r.header("X-GALRILIX-DeviceId"));
        JsonObject rec = st.pushTokens.get(device);
        if (rec == null) { rec = obj("token_id", String.valueOf(st.next("push"))); st.pushTokens.put(device, rec); }
        int city = r.i("city_id", 0);
        put(rec, "token", token); put(rec, "city_id", city != 0 ? city : i(st.data.getAsJsonObject("app"), "default_city_id"));
        put(rec, "ch_id", r.i("ch_id", 0)); put(rec, "sub", r.i("sub", 1)); put(rec, "sub_personal", r.i("sub_personal", 1));
        put(rec, "type", r.i("type", 2)); put(rec, "gm_uid", u == null ? 0 : i(u, "gm_uid")); put(rec, "updated", now());
        return obj("return_code", "0000", "description", "", "token_id", s(rec, "token_id"));
    }

    static JsonObject notifyBadge(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, false);
        int coupons = 0, gifts = 0;
        if (u != null) {
            String today = date(System.currentTimeMillis(), "yyyy-MM-dd");
            for (JsonObject pc : st.list("pcodes")) if (i(pc, "owner") == i(u, "gm_uid") && i(pc, "uses_left") > 0 && s(pc, "expire").compareTo(today) >= 0) coupons++;
            for (JsonObject g : st.gifts) if (s(g, "receiver_phone").equals(s(u, "mobile")) && i(g, "received") == 0) gifts++;
        }
        return obj("coupon_key", coupons == 0 ? "" : "coupon-" + coupons, "gift_box", gifts == 0 ? "" : String.valueOf(gifts));
    }

    static JsonObject specialPosition(Store st, Req r) throws ApiError {
        int city = r.i("city_id", 0);
        JsonArray items = new JsonArray(), prods = new JsonArray();
        for (JsonObject l : st.list("lists")) if ("special".equals(s(l, "type")))
            items.add(obj("title", s(l, "name"), "icon", r.abs(s(l, "image")), "action", "GALRILIX://special_list?id=" + i(l, "id") + "&city_id=" + city + "&title=" + enc(s(l, "name"))));
        JsonObject u = st.user(r, false);
        for (JsonObject p : CatalogApi.filter(st, 0, city, 0, 0, "", false)) prods.add(CatalogApi.rsStore(st, r, p, u));
        return obj("open_id", city, "first_open_count", 1, "title", "Specials near you", "color",
                obj("title_text", "#FFFFFF", "count_down_text", "#FFEB3B", "title_background", "#E53935", "arrow_background", "#B71C1C"),
                "expiry_date", date(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd 23:59:59"), "item", items, "products", prods);
    }

    static JsonObject flagship(Store st, Req r) throws ApiError {
        int ch = r.i("ch_id", 0), city = r.i("city_id", 0);
        JsonObject u = st.user(r, false);
        JsonArray prods = new JsonArray();
        for (JsonObject p : CatalogApi.filter(st, ch, city, 0, 0, "", false)) prods.add(CatalogApi.rsStore(st, r, p, u));
        JsonObject popup = obj("enable", prods.size() > 0 ? 1 : 0, "popup_event_id", ch * 1000 + city, "show_count", 1, "title", "Flagship deals",
                "confirm_button", "Go", "cancel_button", "Later", "products", prods);
        return obj("popup_ad", popup, "activity_ad", obj("enable", 0, "activity_event_id", 0, "img", "", "action", ""));
    }

    /**
     * Unlike Google's Geocoding API, which reverse-geocodes the coordinates into real addresses
     * and refuses requests without an API key, this stub reads no key and returns at most one
     * result: the stored branch nearest the point by plain difference in degrees, however far
     * away. That result has only formatted_address and geometry.location, none of the other fields
     * Google returns.
     */
    static Raw geocode(Store st, Req r) {
        String[] ll = r.p("latlng").split(",");
        JsonArray results = new JsonArray();
        String status = "ZERO_RESULTS";
        if (ll.length == 2) {
            try {
                double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
                JsonObject best = null; double bd = Double.MAX_VALUE;
                for (JsonObject s : st.stores.values()) for (JsonObject b : Store.objs(arr(s, "branches"))) {
                    double dd = Math.hypot(d(b, "lat") - lat, d(b, "lng") - lng);
                    if (dd < bd) { bd = dd; best = b; }
                }
                if (best != null) { results.add(obj("formatted_address", s(best, "branch_address"), "geometry", obj("location", obj("lat", d(best, "lat"), "lng", d(best, "lng"))))); status = "OK"; }
            } catch (NumberFormatException e) { status = "INVALID_REQUEST"; }
        } else status = "INVALID_REQUEST";
        return Raw.json(obj("status", status, "results", results));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** The order a review page's `c` names (the app's sealed "ticket:::phone:::e-mail:::bill number:::channel"), or null. */
    static JsonObject reviewed(Store st, String c) throws ApiError {
        String[] f = openNative(c).split(":::");
        if (f.length > 3) for (JsonObject p : st.purchases) if (String.valueOf(lg(p, "bill_no")).equals(f[3]) && st.ticket(p, f[0]) != null) return p;
        return null;
    }

    /** A review page's `c` for a ticket of the purchase, sealed as the app's native library seals it. */
    static String reviewC(Store st, JsonObject p, JsonObject u, String ticketNo) throws ApiError {
        JsonObject t = st.ticket(p, ticketNo);
        if (t == null) throw new ApiError(ERR_NOT_FOUND, "No ticket " + ticketNo + " in this order");
        return sealNative(s(t, "ticket_no") + ":::" + s(u, "mobile") + ":::" + s(u, "email") + ":::" + lg(p, "bill_no") + ":::" + st.chOf(st.products.get(i(p, "product_id"))));
    }

    /** The two values a page's `ea` carries (sealed by the app's native library as "a:::b"); any other `ea` is refused. */
    static String[] eaPair(Req r) throws ApiError {
        String[] ea = openNative(r.p("ea")).split(":::", -1);
        if (ea.length != 2) throw new ApiError(ERR_BAD_PARAM, "The request could not be read");
        return ea;
    }

    /** Pages the app opens by id. Each shows what the request asked for, from the store. */
    static void webPages(StubServer s, Store st) {
        s.on("/web/points", r -> { JsonObject u = st.user(r, false);
            return Raw.html(page("Points", u == null ? "<p>Please sign in.</p>" : "<p>Points: " + i(u, "points") + "</p><p>Bonus: " + i(u, "bonus") + "</p>")); });
        s.on("/web/bonus_refund", r -> {
            // the member the app names in `ea` ("e-mail:::gm_uid"): that gm_uid with that e-mail
            String[] ea = eaPair(r);
            JsonObject u = st.users.get(safeInt(ea[1]));
            if (u == null || !s(u, "email").equalsIgnoreCase(ea[0])) throw new ApiError(ERR_ACCOUNT, "Account not found");
            return Raw.html(page("Bonus refund", "<p>Refundable bonus: " + i(u, "bonus") + "</p>")); });
        for (String pth : new String[]{"/web/refund", "/web/payment"}) s.on(pth, r -> {
            StringBuilder b = new StringBuilder();
            // the order the app names in `ea` ("gm_uid:::purchase_id")
            String[] ea = eaPair(r);
            JsonObject u = st.users.get(safeInt(ea[0]));
            if (u != null) for (JsonObject p : st.purchases) if (i(p, "gm_uid") == i(u, "gm_uid") && lg(p, "purchase_id") == safeInt(ea[1]))
                b.append("<p>#").append(lg(p, "purchase_id")).append(" ").append(s(st.products.get(i(p, "product_id")), "product_name"))
                 .append(" - ").append(s(p, "status")).append(" - ").append(i(p, "money")).append("</p>");
            return Raw.html(page(r.path.endsWith("refund") ? "Refund" : "Payment", b.length() == 0 ? "<p>No orders.</p>" : b.toString()));
        });
        s.on("/web/review", r -> { JsonObject p = reviewed(st, r.p("c"));
            return Raw.html(page("Write a review", (p == null ? "" : "<p>" + s(st.products.get(i(p, "product_id")), "product_name") + " #" + lg(p, "purchase_id") + "</p>")
                + "<form method=\"post\" action=\"/web/review_submit\"><input type=\"hidden\" name=\"c\" value=\""
                + r.p("c").replace("\"", "") + "\"><input name=\"rating\" value=\"5\"><textarea name=\"feedback\"></textarea><button>Send</button></form>")); });
        s.on("/web/review_submit", r -> { JsonObject p = reviewed(st, r.p("c"));
            st.userRatings.add(obj("product_id", p == null ? 0 : i(p, "product_id"), "purchase_id", p == null ? 0 : lg(p, "purchase_id"), "group_id", 0, "name", "app user", "rating", r.i("rating", 5),
                "feedback", r.p("feedback"), "date", date(System.currentTimeMillis(), "yyyy-MM-dd"), "feature", "", "type", "text", "reply", "", "sp_name", "", "c", r.p("c")));
            return Raw.html(page("Thanks", "<p>Review saved.</p>")); });
        for (String pth : new String[]{"/web/home_event", "/web/es_hotel", "/web/mgm", "/web/smart_earn", "/web/coupon_info", "/web/bank_policy", "/web/refund_policy", "/web/about"})
            s.on(pth, r -> {
                StringBuilder b = new StringBuilder();
                if (pth.equals("/web/mgm")) { JsonObject u = st.user(r, false); b.append(u == null ? "<p>Sign in to get your code.</p>" : "<p>Your code: " + s(u, "promotion_code") + "</p>"); }
                else if (pth.equals("/web/coupon_info")) for (JsonObject pc : st.list("pcodes")) b.append("<p>").append(s(pc, "title")).append(": ").append(s(pc, "comment")).append("</p>");
                else if (pth.equals("/web/es_hotel")) for (JsonObject p : CatalogApi.filter(st, 2, 0, 0, 0, "", false)) b.append("<p>").append(s(p, "product_name")).append(" ").append(i(p, "price")).append("</p>");
                else b.append("<p>").append(pth.substring(5).replace('_', ' ')).append("</p>");
                return Raw.html(page(pth.substring(5).replace('_', ' '), b.toString()));
            });
    }

    static List<String> keys(JsonObject o) { return new ArrayList<>(o.keySet()); }
}
