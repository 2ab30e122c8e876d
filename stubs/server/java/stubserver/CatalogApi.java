/*
 * Stand-in backend: catalogue endpoints (home feed, lists, search, product detail, inventory,
 * ratings, banners, share texts, store map). Every list is filtered and paged from the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

public class CatalogApi {

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/oneapp/home/categories", r -> homeCategories(st, r));
        s.on("/oneapp/home/recommend_channel", r -> recommendChannel(st, r));
        // home shows each nearby answer as its whole list (HomeFragmentPresenter keeps it, HomeViewController draws it): page n holds pages 1..n
        s.on("/oneapp/home/nearby", r -> list(st, r, filter(st, 0, r.i("city_id", 0), 0, 0, "", false), "distance", "Nearby", true));
        s.on("/oneapp/product/list", r -> productList(st, r));
        // the Hotels channel's (2) list: its deals in city_id, narrowed to dist_group_id and to region_id (a region is a city, as in the city list's region_list)
        s.on("/oneapp/product/es", r -> {
            List<JsonObject> ps = filter(st, 2, r.i("city_id", 0), 0, r.i("dist_group_id", 0), "", false);
            if (r.i("region_id", 0) != 0) ps.removeIf(p -> st.cityOf(p) != r.i("region_id", 0));
            return list(st, r, ps, "", "Hotels");
        });
        s.on("/oneapp/search", r -> {
            JsonObject out = new JsonObject();
            List<JsonObject> ps = sort(st, r, filter(st, r.i("ch_id", 0), r.i("city_id", 0), r.i("cat_id", 0), r.i("dist_group_id", 0), r.p("keyword"), true),
                    Map.of(1, "rating", 2, "price_asc", 3, "price_desc").getOrDefault(r.i("sort", 0), "")); // the app's sort: 0 relevance, 1 rating, 2 price up (low first), 3 price down
            JsonArray a = new JsonArray(); JsonObject u = st.user(r, false);
            for (JsonObject p : page(ps, r.i("page", 1), out, "product_total_items", "product_total_pages", "product_cur_page")) a.add(rsStore(st, r, p, u));
            out.add("product", a);
            return out;
        });
        s.on("/oneapp/search/autocomplete", r -> {
            String kw = r.p("keyword").toLowerCase().trim();
            Set<String> words = new LinkedHashSet<>();
            if (!kw.isEmpty()) for (JsonObject p : filter(st, r.i("ch_id", 0), r.i("city_id", 0), 0, 0, "", true)) {
                for (String w : (s(p, "keywords") + " " + s(p, "product_name").toLowerCase() + " " + s(st.storeOf(p), "store_name").toLowerCase()).split("\\s+"))
                    if (w.startsWith(kw)) words.add(w);
                if (s(p, "product_name").toLowerCase().contains(kw)) words.add(s(p, "product_name"));
            }
            JsonArray a = new JsonArray();
            for (String w : words) a.add(obj("text", w, "highlight", w.replaceFirst("(?i)(" + java.util.regex.Pattern.quote(kw) + ")", "<b>$1</b>")));
            return obj("keywords", a);
        });
        s.on("/oneapp/search/popular", r -> {
            JsonArray a = new JsonArray(); int ch = r.i("ch_id", 0);
            for (JsonObject k : st.list("hot_keywords")) if (ch == 0 || i(k, "ch_id") == 0 || i(k, "ch_id") == ch)
                a.add(obj("name", s(k, "name"), "action", "GALRILIX://search?keyword=" + s(k, "name") + "&ch_id=" + ch + "&city_id=" + r.i("city_id", 0)));
            return obj("hot_keywords", a);
        });
        s.on("/oneapp/trending/list", r -> trendingList(st, r));
        s.on("/oneapp/trending/rating", r -> trendingRating(st, r));
        s.on("/oneapp/list/special", r -> {
            JsonObject out = obj("ch_id", r.i("ch_id", 0)); int ch = r.i("ch_id", 0), city = r.i("city_id", 0);
            List<JsonObject> ls = new ArrayList<>();
            for (JsonObject l : st.list("lists")) if ("special".equals(s(l, "type")) && (ch == 0 || i(l, "ch_id") == 0 || i(l, "ch_id") == ch) && (city == 0 || i(l, "city_id") == 0 || i(l, "city_id") == city)) ls.add(l);
            JsonArray a = new JsonArray();
            for (JsonObject l : page(ls, r.i("page", 1), out, "total_items", "total_pages", "cur_page"))
                a.add(obj("name", s(l, "name"), "image", r.abs(s(l, "image")), "action", "GALRILIX://special_list?id=" + i(l, "id") + "&city_id=" + city + "&title=" + enc(s(l, "name"))));
            out.add("special_list", a);
            return out;
        });
        s.on("/oneapp/list/trending_event", r -> listById(st, r, r.i("id", 0), r.i("city_id", 0)));
        s.on("/oneapp/list/leaderboard", r -> listById(st, r, r.i("id", 0), r.i("city_id", 0)));
        // a channel home's list (the type its channel_home action gives: the channel): that channel's deals in city_id
        s.on("/oneapp/list/event", r -> list(st, r, filter(st, r.i("type", 0), r.i("city_id", 0), 0, 0, "", false), "", "Events"));
        s.on("/oneapp/list/rs_special", r -> channelSpecial(st, r, 7));
        s.on("/oneapp/list/bt_special", r -> channelSpecial(st, r, 8));
        s.on("/oneapp/list/user_like", r -> userLike(st, r));
        // the Shopping channel's (4) list, page by page: its deals are nationwide, and the app sends no city
        s.on("/oneapp/list/store_page", r -> list(st, r, filter(st, 4, 0, 0, 0, "", false), "", "Shopping"));
        s.on("/oneapp/list/main_store", r -> {
            int ch = r.i("ch_id", 0); String main = r.p("main_id");
            List<JsonObject> ps = filter(st, ch, r.i("city_id", 0), 0, 0, "", false);
            if (!main.isEmpty()) ps.removeIf(p -> !String.valueOf(i(p, "store_id")).equals(main) && !String.valueOf(i(st.storeOf(p), "group_id")).equals(main));
            return list(st, r, ps, "", "Brand");
        });
        s.on("/oneapp/brand/products", r -> {
            JsonObject l = listOf(st, r.i("pa_id", 0));
            return list(st, r, l == null ? new ArrayList<>() : listProducts(st, l, 0), r.p("sort_id"), l == null ? "" : s(l, "name"));
        });
        s.on("/oneapp/brand/recommend", r -> obj("hotels", brandItems(st, r, 2), "brands", brandItems(st, r, 0)));
        s.on("/oneapp/brand/sh", r -> {
            JsonObject out = new JsonObject(); List<JsonObject> items = Store.objs(brandItems(st, r, r.i("type", 4)));
            out.add("product", jarr(page(items, r.i("page", 1), out, "total_items", "total_pages", "cur_page")));
            return out;
        });
        s.on("/oneapp/brand/pages", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject ch : st.list("channels")) a.add(obj("type", i(ch, "ch"), "title", s(ch, "title")));
            return obj("page_title", "Brands", "brand_pages", a);
        });
        s.on("/oneapp/brand/coffee", r -> {
            JsonObject out = new JsonObject(); List<JsonObject> items = Store.objs(brandItems(st, r, 7));
            out.add("list", jarr(page(items, r.i("page", 1), out, "total_items", "total_pages", "cur_page")));
            return out;
        });
        s.on("/oneapp/store/info", r -> storeInfo(st, r));
        s.on("/oneapp/product/nearby", r -> {
            JsonObject p = st.product(r.i("pid", 0)); JsonObject b = Store.objs(arr(st.storeOf(p), "branches")).get(0);
            List<JsonObject> ps = filter(st, 0, st.cityOf(p), 0, 0, "", false);
            ps.removeIf(x -> i(x, "product_id") == i(p, "product_id") || s(x, "expiry_date").compareTo(now()) < 0);
            ps.sort(Comparator.comparingDouble(x -> distance(st, x, d(b, "lat"), d(b, "lng"))));
            JsonArray a = new JsonArray(); JsonObject u = st.user(r, false);
            for (JsonObject x : ps) a.add(rsStore(st, r, x, u));
            return obj("group_id", String.valueOf(r.i("gid", 0)), "product_id", String.valueOf(i(p, "product_id")), "limit", PAGE_SIZE, "product", a);
        });
        s.on("/oneapp/store_map", r -> storeMap(st, r));
        s.on("/oneapp/product/info", r -> productDetail(st, r, st.product(r.i("product_id", 0))));
        s.on("/oneapp/product/other", r -> {
            JsonObject p = st.product(r.i("pid", 0)); JsonArray a = new JsonArray();
            for (JsonObject x : st.products.values()) if (x != p && i(x, "store_id") == i(p, "store_id")) a.add(otherProduct(st, r, x));
            return obj("products", a);
        });
        s.on("/oneapp/product/inventory", r -> inventory(st, st.product(r.i("pid", 0)), r.i("sp_id", 0)));
        // the fine print page that product/info's fine_print_html names (the app loads it as a URL)
        s.on("/web/fine_print", r -> {
            StringBuilder html = new StringBuilder("<ul>");
            for (var f : arr(st.product(r.i("product_id", 0)), "fine_print")) html.append("<li>").append(f.getAsString()).append("</li>");
            return Raw.html(SystemApi.page("Fine print", html.append("</ul>").toString()));
        });
        s.on("/oneapp/ratings/product", r -> ratings(st, r, r.i("product_id", 0), r.i("group_id", 0), r.p("group_rating_filter_value")));
        s.on("/oneapp/ratings/group", r -> ratings(st, r, 0, r.i("group_id", 0), r.p("rs_rating_filter_value")));
        s.on("/oneapp/share/mgm", r -> shareMgm(st, r));
        s.on("/oneapp/banner/list", r -> banners(st, r, "list", r.i("dist_group_id", 0), r.i("city_id", 0), r.i("cat_id", 0)));
        s.on("/oneapp/banner/checkout", r -> banners(st, r, "checkout", r.i("ch", 0), r.i("city_id", 0), 0));
        s.on("/oneapp/banner/card", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : st.list("banners")) if ("card".equals(s(b, "kind")) && (i(b, "ch_id") == 0 || i(b, "ch_id") == r.i("ch", 0)))
                a.add(obj("img", r.abs(s(b, "img")), "action", s(b, "action")));
            return obj("banners", a);
        });
        s.on("/oneapp/banner/member", r -> {
            JsonObject u = st.user(r, false);
            JsonObject bl = banners(st, r, "member", 0, 0, 0);
            JsonObject alert = u == null ? obj("content", "Sign in to collect points", "action", "GALRILIX://sign")
                    : i(u, "bonus") > 0 ? obj("content", "You have " + i(u, "bonus") + " bonus", "action", "GALRILIX://user_points_query") : null;
            return obj("alert", alert, "banners", bl.get("banners"));
        });
    }

    // ---- product selection ----
    /** Products of a channel/city/category/district matching a keyword (0 / "" = any); sold-out ones only if asked. */
    static List<JsonObject> filter(Store st, int ch, int city, int cat, int dist, String keyword, boolean withSoldOut) {
        List<JsonObject> out = new ArrayList<>();
        String kw = keyword == null ? "" : keyword.toLowerCase().trim();
        for (JsonObject p : st.products.values()) {
            JsonObject s = st.storeOf(p);
            if (ch != 0 && i(s, "ch_id") != ch) continue;
            if (city != 0 && i(s, "city_id") != city && i(s, "city_id") != 7) continue;
            if (cat != 0 && i(p, "cat_id") != cat) continue;
            if (dist != 0 && i(s, "dist_group_id") != dist) continue;
            if (!kw.isEmpty() && !(s(p, "product_name") + " " + s(p, "keywords") + " " + s(s, "store_name")).toLowerCase().contains(kw)) continue;
            if (!withSoldOut && st.remain(p, true) == 0) continue;
            out.add(p);
        }
        return out;
    }

    static double distance(Store st, JsonObject p, double lat, double lng) {
        double best = Double.MAX_VALUE;
        for (JsonObject b : Store.objs(arr(st.storeOf(p), "branches"))) best = Math.min(best, Math.hypot(d(b, "lat") - lat, d(b, "lng") - lng) * 111000);
        return best;
    }

    static List<JsonObject> sort(Store st, Req r, List<JsonObject> ps, String sort) {
        double lat = r.d("lat", 0), lng = r.d("lng", 0);
        switch (sort == null ? "" : sort) {
            case "1": case "price_asc": ps.sort(Comparator.comparingInt(p -> i(p, "price"))); break;
            case "2": case "price_desc": ps.sort(Comparator.comparingInt(p -> -i(p, "price"))); break;
            case "3": case "sales": ps.sort(Comparator.comparingInt(p -> -st.sold(p))); break;
            case "4": case "discount": ps.sort(Comparator.comparingDouble(p -> (double) i(p, "price") / Math.max(1, i(p, "org_price")))); break;
            case "5": case "rating": ps.sort(Comparator.comparingDouble(p -> -st.avgRating(st.ratings(i(p, "product_id"), 0)))); break;
            default: if ((lat != 0 || lng != 0) && ("distance".equals(sort) || "0".equals(sort) || sort == null || sort.isEmpty()))
                ps.sort(Comparator.comparingDouble(p -> distance(st, p, lat, lng)));
        }
        return ps;
    }

    /** RsStoreList for a product list, paged by "page". */
    static JsonObject list(Store st, Req r, List<JsonObject> ps, String sort, String title) throws ApiError {
        return list(st, r, ps, sort, title, false);
    }

    static JsonObject list(Store st, Req r, List<JsonObject> ps, String sort, String title, boolean pagesSoFar) throws ApiError {
        JsonObject out = obj("ch_id", r.i("ch_id", 0), "city_id", r.i("city_id", 0), "query_key", r.p("query_key"), "query_tag", 0, "title", title, "sub_title", "");
        JsonArray a = new JsonArray(); JsonObject u = st.user(r, false);
        int n = 0;
        List<JsonObject> all = sort(st, r, ps, sort), rows = page(all, r.i("page", 1), out, "product_total_items", "product_total_pages", "product_cur_page");
        if (pagesSoFar) rows = all.subList(0, Math.min(all.size(), i(out, "product_cur_page") * PAGE_SIZE));
        for (JsonObject p : rows) {
            JsonObject x = rsStore(st, r, p, u); x.addProperty("index_id", n++); a.add(x);
            // in a list, product_kind is also the row's kind (4 campaign, 5 promote, 7 today special, 13 channel category): a deal is a product row
            if (Set.of(4, 5, 7, 13).contains(i(p, "product_kind"))) x.addProperty("product_kind", 1);
        }
        out.add("product", a);
        return out;
    }

    static JsonObject productList(Store st, Req r) throws ApiError {
        int ch = r.i("ch_id", 0), city = r.i("city_id", 0), dist = r.i("dist_group_id", 0), cat = r.i("cat_id", 0);
        if (dist == 0) dist = r.i("market_id", 0);
        List<JsonObject> ps = filter(st, ch, city, cat, dist, r.p("keyword"), false);
        int gid = r.i("gid", 0);
        if (gid != 0) ps.removeIf(p -> i(st.storeOf(p), "group_id") != gid);
        // the app's new-user sorting (User.isNewUserSortingValid, its first days): the deals up to 1000 come first
        if (r.i("new_user", 0) == 1) ps.sort(Comparator.comparingInt(p -> i(p, "price") > 1000 ? 1 : 0));
        if (r.has("target_lat") && r.d("target_lat", 0) != 0) {
            double lat = r.d("target_lat", 0), lng = r.d("target_lng", 0);
            ps.removeIf(p -> distance(st, p, lat, lng) > 20000);
        }
        return list(st, r, ps, r.p("sort_id"), "");
    }

    static JsonObject listOf(Store st, int id) { for (JsonObject l : st.list("lists")) if (i(l, "id") == id) return l; return null; }
    static List<JsonObject> listProducts(Store st, JsonObject l, int city) {
        List<JsonObject> out = new ArrayList<>();
        if (l != null) for (int pid : Store.ints(arr(l, "product_ids"))) {
            JsonObject p = st.products.get(pid);
            if (p != null && (city == 0 || st.cityOf(p) == city || st.cityOf(p) == 7)) out.add(p);
        }
        return out;
    }
    static JsonObject listById(Store st, Req r, int id, int city) throws ApiError {
        JsonObject l = listOf(st, id);
        if (l == null) throw new ApiError(ERR_NOT_FOUND, "Unknown list " + id);
        return list(st, r, listProducts(st, l, city), "", s(l, "name"));
    }
    /** B9/B10: either channel/city/event (fetchEventStores) or city/type/page (fetchStoresByType). */
    static JsonObject channelSpecial(Store st, Req r, int ch) throws ApiError {
        if (r.has("event_id")) return listById(st, r, r.i("event_id", 0), r.i("city_id", 0));
        List<JsonObject> ps = filter(st, ch, r.i("city_id", 0), 0, 0, "", false);
        ps.sort(Comparator.comparingDouble(p -> (double) i(p, "price") / Math.max(1, i(p, "org_price"))));
        return list(st, r, ps, "", "Specials");
    }
    static JsonObject userLike(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, false);
        Set<Integer> cats = new LinkedHashSet<>(), seen = new LinkedHashSet<>();
        if (u != null) {
            for (JsonObject f : st.favorites) if (i(f, "gm_uid") == i(u, "gm_uid") && st.products.containsKey(i(f, "product_id"))) { cats.add(i(st.products.get(i(f, "product_id")), "cat_id")); seen.add(i(f, "product_id")); }
            for (JsonObject p : st.purchases) if (i(p, "gm_uid") == i(u, "gm_uid") && st.products.containsKey(i(p, "product_id"))) { cats.add(i(st.products.get(i(p, "product_id")), "cat_id")); seen.add(i(p, "product_id")); }
        }
        List<JsonObject> ps = filter(st, 0, 0, 0, 0, "", false);
        if (!cats.isEmpty()) { ps.removeIf(p -> seen.contains(i(p, "product_id"))); ps.sort(Comparator.comparingInt(p -> cats.contains(i(p, "cat_id")) ? 0 : 1)); }
        else ps.sort(Comparator.comparingInt(p -> -st.sold(p)));
        return list(st, r, ps, "", "You may like");
    }

    static JsonArray brandItems(Store st, Req r, int ch) {
        JsonArray a = new JsonArray();
        for (JsonObject s : st.stores.values()) if (ch == 0 || i(s, "ch_id") == ch)
            a.add(obj("title", s(s, "store_name"), "small_icon", r.abs(s(s, "img")), "action", "GALRILIX://coupon_product_list?ch_id=" + i(s, "ch_id") + "&main_id=" + i(s, "store_id")));
        return a;
    }

    // ---- builders ----
    static JsonObject available() { return obj("enable", 0, "label", "", "title", "", "description", ""); }

    static JsonObject rsStore(Store st, Req r, JsonObject p, JsonObject u) {
        JsonObject s = st.storeOf(p), b = Store.objs(arr(s, "branches")).get(0);
        int pid = i(p, "product_id"), remain = st.remain(p, true);
        List<JsonObject> rs = st.ratings(pid, 0);
        JsonArray img = new JsonArray(); for (var e : arr(p, "img")) img.add(r.abs(e.getAsString()));
        List<JsonObject> plans = Store.objs(arr(p, "plans"));
        JsonObject o = obj("ch_id", i(s, "ch_id"), "ch_name", s(st.channel(i(s, "ch_id")), "title"), "city_id", i(s, "city_id"), "city_name", st.cityName(i(s, "city_id")),
                "channel_categories", null, "bt_no_sale", "", "store_id", i(s, "store_id"), "store_name", s(s, "store_name"), "group_id", i(s, "group_id"),
                "group_name", s(b, "branch_name"), "product_id", pid, "mbranch_id", i(b, "branch_id"), "product_name", s(p, "product_name"), "product_kind", i(p, "product_kind"),
                "price", i(p, "price"), "display_price", (float) i(p, "price"), "org_price", i(p, "org_price"), "display_org_price", (float) i(p, "org_price"),
                "avg_price", String.valueOf(i(p, "price")), "discount", Math.round(i(p, "price") * 100.0 / Math.max(1, i(p, "org_price"))) / 10.0f,
                "order_no", st.sold(p), "remain_no", remain, "display", 1, "icon_display_state", 0, "group_promo", "", "pay_promo", null,
                "publish_date", s(p, "publish_date"), "expiry_date", s(p, "expiry_date"), "order_status", remain > 0 && s(p, "expiry_date").compareTo(now()) >= 0 ? "on_sale" : "END",
                "order_status_description", remain > 0 ? "" : "Sold out", "pickup_bflag", 0, "img", img,
                "store_rating_score", (float) st.avgRating(rs), "store_rating_people", rs.size(), "shipments", i(p, "delivery"), "extra", 0,
                "spot_id", i(s, "dist_group_id"), "spot_name", s(b, "branch_name"), "multi_price", plans.size() > 1 ? 1 : 0, "extra_labels", "",
                "app_sub_product_name", plans.isEmpty() ? "" : s(plans.get(0), "sp_name"), "tk_type", i(p, "tk_type"), "lat", d(b, "lat"), "lng", d(b, "lng"),
                "is_promo", 0, "is_favorite", isFavorite(st, u, pid) ? 1 : 0, "display_flag", 1, "index_id", 0,
                "promo_data", obj("promote_type", 0, "promote_text", null, "promote_price", null, "promote_url", null, "promote_banner_info", null),
                "promo_list", new JsonArray(), "rs_data", obj("group_buy", "", "pay", "", "special_discount", "", "special_discount_point", null, "activities", null),
                "today_special_list", null, "today_sub_special_list", null, "sale_flag", new JsonArray(),
                "action", "GALRILIX://product?pid=" + pid + "&gid=" + i(s, "group_id"), "available_info", available(), "product_tag", null,
                "color_background", 0, "today_special_label", "");
        return o;
    }

    static boolean isFavorite(Store st, JsonObject u, int pid) {
        if (u == null) return false;
        for (JsonObject f : st.favorites) if (i(f, "gm_uid") == i(u, "gm_uid") && i(f, "product_id") == pid) return true;
        return false;
    }

    static JsonObject branchBean(JsonObject s, JsonObject b) {
        return obj("branch_id", String.valueOf(i(b, "branch_id")), "mbranch_id", i(b, "branch_id"), "branch_name", s(b, "branch_name"), "branch_phone", s(b, "branch_phone"),
                "branch_address", s(b, "branch_address"), "real_branch_address", s(b, "branch_address"), "branch_business_hours", s(b, "branch_business_hours"),
                "group_id", i(s, "group_id"), "prohibits", "", "service_charge", "", "credit_card", "", "other_notice", "", "closed_statement", "", "line_id", "",
                "website_link", "", "facebook_url", "", "lat", d(b, "lat"), "lng", d(b, "lng"), "is_rstogo_store", i(b, "is_rstogo_store"),
                "available_booking", i(b, "available_booking"), "postal_code", "", "last_order_time", "", "available_info", available());
    }

    static JsonObject otherProduct(Store st, Req r, JsonObject x) {
        JsonObject s = st.storeOf(x); List<JsonObject> rs = st.ratings(i(x, "product_id"), 0);
        return obj("product_kind", i(x, "product_kind"), "city_id", i(s, "city_id"), "ch_id", i(s, "ch_id"), "product_id", i(x, "product_id"), "group_id", i(s, "group_id"),
                "group_name", s(s, "store_name"), "store_id", i(s, "store_id"), "img", arr(x, "img").size() > 0 ? r.abs(arr(x, "img").get(0).getAsString()) : "",
                "price", i(x, "price"), "org_price", i(x, "org_price"), "display_price", (float) i(x, "price"), "display_org_price", (float) i(x, "org_price"),
                "display_flag", 1, "order_no", st.sold(x), "remain_no", st.remain(x, true), "store_rating_score", (float) st.avgRating(rs), "store_rating_people", rs.size(),
                "app_sub_product_name", s(x, "product_name"), "sp_flag", 0, "multi_price", arr(x, "plans").size() > 1 ? 1 : 0, "available_info", available());
    }

    static JsonObject productDetail(Store st, Req r, JsonObject p) throws ApiError {
        JsonObject u = st.user(r, false), o = rsStore(st, r, p, u), s = st.storeOf(p);
        int pid = i(p, "product_id");
        JsonArray subs = new JsonArray(), menu = new JsonArray(), branches = new JsonArray(), others = new JsonArray();
        for (JsonObject sp : Store.objs(arr(p, "plans"))) {
            int rem = Store.remain(sp);
            subs.add(obj("sp_id", i(sp, "sp_id"), "sp_name", s(sp, "sp_name"), "sp_price", i(sp, "sp_price"), "sp_org_price", i(sp, "sp_org_price"),
                    "sp_avg_price", (float) i(sp, "sp_price"), "sp_max_order_no", i(sp, "stock"), "sp_order_no", i(sp, "sold"),
                    "sp_remain_no", rem, "sp_radix", 1, "sp_pre_buy_no", i(sp, "sp_max_order_no"), "sp_pickup_bflag", 0, "store_pickup_max", 0, "sp_usage_minute", i(p, "usage_minute"),
                    "sp_flag", rem > 0 ? 0 : 1, "sp_freight_terms", 0, "order_status", rem > 0 ? "on_sale" : "sold_out"));
            menu.add(obj("sp_id", i(sp, "sp_id"), "sp_name", s(sp, "sp_name"), "sp_price", i(sp, "sp_price"), "sp_org_price", i(sp, "sp_org_price"),
                    "sp_avg_price", (float) i(sp, "sp_price"), "order_status", rem > 0 ? "on_sale" : "sold_out"));
        }
        for (JsonObject b : Store.objs(arr(s, "branches"))) branches.add(branchBean(s, b));
        for (JsonObject x : st.products.values()) if (x != p && i(x, "store_id") == i(p, "store_id")) others.add(otherProduct(st, r, x));
        List<JsonObject> rs = st.ratings(pid, 0);
        JsonArray fine = arr(p, "fine_print");
        // per-order limit of a product without plans to choose: its one plan's limit, within what is left
        int preBuy = arr(p, "plans").size() == 0 ? 0 : Math.min(Store.remain(Store.objs(arr(p, "plans")).get(0)), i(Store.objs(arr(p, "plans")).get(0), "sp_max_order_no"));
        Object[] more = {"usage_minute", i(p, "usage_minute"), "fine_print_html", r.base + "/web/fine_print?product_id=" + pid, "fine_print_no_reserve", p.has("booking") ? 0 : 1,
                "ticket_use_rule_html", null, "is_general_product", i(p, "tk_type") == 3 ? 1 : 0, "inventory", arr(p, "inventory").size() > 0 ? 1 : 0,
                "delivery", i(p, "delivery"), "coupon_discount_description", "", "accept_payment_flag", i(p, "accept_payment_flag"), "pre_buy_no", preBuy, "invoice", 1, "travel", 0, "sp_flag", arr(p, "plans").size() > 1 ? 1 : 0,
                "freight_terms", 0, "looking_cnt", 0, "intro_url", r.base + "/web/about?product_id=" + pid, "highlights", arr(p, "highlights").deepCopy(),
                "fine_print_labels", new JsonArray(), "fine_print", fine.deepCopy(), "sub_products", subs, "other_products", others, "branch", branches,
                "selection_branch", branches.deepCopy(), "ratings", ratingsSummary(st, rs), "radix", 1, "store_pickup_max", 0, "spec_url", "",
                "is_paper_ticket", 0, "citizen_travel_info", null, "service_fee", null, "electronic_credit_notes", null, "arpu_event_message", "",
                "domestic_travel_info", p.has("domestic_travel_info") ? p.get("domestic_travel_info").deepCopy() : null, "text_menu", menu, "group_promo_link", null};
        for (int n = 0; n < more.length; n += 2) put(o, (String) more[n], more[n + 1]);
        return o;
    }

    static JsonObject ratingsSummary(Store st, List<JsonObject> rs) {
        JsonArray a = new JsonArray();
        for (JsonObject x : rs) a.add(ratingItem(x));
        return obj("avg_score", st.avgRating(rs), "rating_total_count", rs.size(), "total_items", rs.size(), "score_cat_list", scoreCats(rs), "list", a);
    }
    /** How many ratings give each score, 5 down to 1; none for a deal without ratings. */
    static JsonArray scoreCats(List<JsonObject> all) {
        JsonArray cats = new JsonArray();
        if (all.isEmpty()) return cats;
        for (int sc = 5; sc >= 1; sc--) { int n = 0; for (JsonObject x : all) if (i(x, "rating") == sc) n++; cats.add(obj("score", String.valueOf(sc), "count", n)); }
        return cats;
    }
    static JsonObject ratingItem(JsonObject x) {
        return obj("name", s(x, "name"), "feedback", s(x, "feedback"), "date", s(x, "date"), "rating", i(x, "rating"), "feature", s(x, "feature"),
                "type", s(x, "type"), "reply", s(x, "reply"), "sp_name", s(x, "sp_name"));
    }

    static JsonObject ratings(Store st, Req r, int pid, int gid, String filterValue) {
        List<JsonObject> all = st.ratings(pid, gid), rs = new ArrayList<>(all);
        if (filterValue.matches("[1-5]")) rs.removeIf(x -> i(x, "rating") != Integer.parseInt(filterValue));
        else if ("text".equals(filterValue)) rs.removeIf(x -> s(x, "feedback").isEmpty());
        JsonObject out = obj("avg_score", st.avgRating(all), "feature", "", "rating_total_count", all.size());
        out.add("score_cat_list", scoreCats(all));
        JsonArray a = new JsonArray();
        for (JsonObject x : page(rs, r.i("page", 1), out, "total_items", "total_pages", "cur_page")) a.add(ratingItem(x));
        out.add("list", a);
        return out;
    }

    /** The product's items to choose for plan sp (0: its first): rows of units and their values, and each value's stock. */
    static JsonObject inventory(Store st, JsonObject p, int sp) throws ApiError {
        st.plan(p, sp);
        JsonArray rows = new JsonArray(), ids = new JsonArray();
        for (JsonObject g : Store.objs(arr(p, "inventory"))) {
            JsonArray units = new JsonArray();
            for (JsonObject un : Store.objs(arr(g, "units"))) {
                JsonArray punits = new JsonArray();
                for (JsonObject pu : Store.objs(arr(un, "punits"))) {
                    int soldOut = 1;
                    for (JsonObject s : Store.objs(arr(g, "stock"))) if (s(s, "punit_id").equals(String.valueOf(i(pu, "punit_id"))) && i(s, "order_no") < i(s, "max_order_no")) soldOut = 0;
                    punits.add(obj("punit_id", i(pu, "punit_id"), "unit_id", i(un, "unit_id"), "punit_val", s(pu, "punit_val"), "sold_out", soldOut));
                }
                units.add(obj("unit_id", i(un, "unit_id"), "unit_name", s(un, "unit_name"), "punits", punits));
            }
            rows.add(obj("group_id", i(g, "group_id"), "all_punits", "", "item_name", s(g, "item_name"), "units", units, "units_cnt", units.size()));
            for (JsonObject s : Store.objs(arr(g, "stock"))) ids.add(obj("inventory_id", i(s, "inventory_id"), "punit_id", s(s, "punit_id"), "max_order_no", i(s, "max_order_no"), "order_no", i(s, "order_no")));
        }
        JsonArray invList = new JsonArray();
        invList.add(obj("product_id", i(p, "product_id"), "sp_id", sp, "rows", rows));
        return obj("product_id", i(p, "product_id"), "sp_id", sp, "inventory_list", invList, "inventory_ids", ids);
    }

    static JsonObject shareMgm(Store st, Req r) throws ApiError {
        String code = r.p("promotion_code");
        JsonObject sharer = code.isEmpty() ? st.user(r, false) : st.userByPromotionCode(code);
        if (!code.isEmpty() && sharer == null) throw new ApiError(ERR_NOT_FOUND, "Unknown promotion code " + code);
        JsonObject p = st.products.get(r.i("pid", 0));
        String link = r.base + "/s/share?pid=" + r.i("pid", 0) + "&gid=" + r.i("gid", 0) + (sharer == null ? "" : "&share_code=" + s(sharer, "promotion_code"));
        String title = p == null ? "Great deals for you" : s(p, "product_name") + " at " + i(p, "price");
        return obj("share_title", "Share and earn", "share_secret", sharer == null ? "<p>Sign in to earn bonus when friends buy.</p>"
                        : "<p>Your code <b>" + s(sharer, "promotion_code") + "</b> gives friends a welcome discount.</p>",
                "share_method", 0x1f, "share_data", obj("title", title, "content", "Use my code " + s(sharer, "promotion_code"), "link", link));
    }

    static JsonObject banners(Store st, Req r, String kind, int ch, int city, int cat) {
        JsonArray a = new JsonArray();
        for (JsonObject b : st.list("banners")) {
            if (!kind.equals(s(b, "kind"))) continue;
            if (ch != 0 && i(b, "ch_id") != 0 && i(b, "ch_id") != ch) continue;
            if (city != 0 && i(b, "city_id") != 0 && i(b, "city_id") != city) continue;
            if (cat != 0 && i(b, "cat_id") != 0 && i(b, "cat_id") != cat) continue;
            a.add(obj("bi_id", i(b, "bi_id"), "ad_position", i(b, "ad_position"), "city_id", i(b, "city_id"), "open_type", 0, "subject", s(b, "subject"),
                    "link_event", s(b, "action"), "img_event_ext", "", "img", r.abs(s(b, "img")), "event_banner_img", r.abs(s(b, "img")), "event_detail_url", "", "action", s(b, "action")));
        }
        return obj("channel_id", ch, "city_id", city, "banners", a);
    }

    static JsonObject homeCategories(Store st, Req r) throws ApiError {
        int city = r.i("city_id", 0);
        JsonObject u = st.user(r, false);
        JsonArray chs = new JsonArray(), hot = new JsonArray(), special = new JsonArray(), ranking = new JsonArray(), today = new JsonArray();
        for (JsonObject c : st.list("channels"))
            chs.add(obj("title", s(c, "title"), "icon", r.abs(s(c, "icon")), "badge", "", "action", channelHome(c, city),
                    "enable", 1, "list_ui_appearance", 1, "tracking", s(c, "key"), "ch", i(c, "ch")));
        for (JsonObject c : st.list("categories"))
            hot.add(obj("name", s(c, "cat_name"), "action", "GALRILIX://hot_cat_list?category_id=" + i(c, "cat_id") + "&ch_id=" + i(c, "ch_id") + "&city_id=" + city + "&title=" + enc(s(c, "cat_name"))));
        for (JsonObject l : st.list("lists")) {
            if (i(l, "city_id") != 0 && city != 0 && i(l, "city_id") != city) continue;
            JsonObject item = obj("name", s(l, "name"), "image", r.abs(s(l, "image")), "action", "GALRILIX://" + ("ranking".equals(s(l, "type")) ? "ranking_list" : "special_list") + "?id=" + i(l, "id") + "&city_id=" + city + "&title=" + enc(s(l, "name")));
            if ("special".equals(s(l, "type"))) special.add(item);
            if ("ranking".equals(s(l, "type"))) ranking.add(item);
            if ("today".equals(s(l, "type"))) for (JsonObject p : listProducts(st, l, city)) {
                JsonObject x = rsStore(st, r, p, u);
                for (String k : new String[]{"marketing_title", "marketing_subtitle", "marketing_button_title"}) x.addProperty(k, k.endsWith("button_title") ? "Buy" : s(p, "product_name"));
                x.addProperty("today_special_label", "Today");
                today.add(x);
            }
        }
        JsonObject live = null;
        for (JsonObject l : st.list("live")) if ("now".equals(s(l, "status"))) live = l;
        return obj("channels", chs, "activity_ad", SystemApi.absolute(st.data.getAsJsonObject("app").getAsJsonObject("activity_ad").deepCopy(), r), "hot_cat_list", hot,
                "special_list", special, "ranking_list", ranking, "welfare_list", new JsonArray(), "today_special_list", today, "today_sub_special_list", new JsonArray(),
                "live_streaming_info", obj("enable", st.list("live").isEmpty() ? 0 : 1, "is_live", live == null ? 0 : 1,
                        "action", live == null ? "GALRILIX://channel_live_streaming" : "GALRILIX://watch_video?live_id=" + i(live, "live_id")));
    }

    /** A channel's home list in the city: its channel id, which its list also takes as its type, and its title. */
    static String channelHome(JsonObject c, int city) {
        return "GALRILIX://channel_home?ch_id=" + i(c, "ch") + "&city_id=" + city + "&type=" + i(c, "ch") + "&title=" + enc(s(c, "title"));
    }

    static JsonObject recommendChannel(Store st, Req r) throws ApiError {
        int ch = r.i("ch_id", 0), city = r.i("city_id", 0);
        JsonObject u = st.user(r, false);
        JsonArray items = new JsonArray();
        for (JsonObject c : st.list("channels")) {
            if (ch != 0 && i(c, "ch") != ch) continue;
            JsonArray cats = new JsonArray(), prods = new JsonArray();
            for (JsonObject k : st.list("categories")) if (i(k, "ch_id") == i(c, "ch"))
                cats.add(obj("title", s(k, "cat_name"), "small_icon", r.abs(s(k, "icon")), "action", "GALRILIX://change_category?cat_id=" + i(k, "cat_id") + "&ch_id=" + i(c, "ch"), "is_live", 0));
            for (JsonObject p : filter(st, i(c, "ch"), city, 0, r.i("dist_group_id", 0), "", false)) prods.add(rsStore(st, r, p, u));
            if (prods.size() == 0 && cats.size() == 0) continue;
            items.add(obj("ui_type", 1, "title", s(c, "title"), "color", obj("title", "#212121", "more", "#E53935", "background", "#FFFFFF", "badge", "#FFEBEE"),
                    "icon", r.abs(s(c, "icon")), "action", channelHome(c, city), "category", cats, "product", prods));
        }
        return obj("item", items);
    }

    static JsonObject trendingList(Store st, Req r) {
        int city = r.i("city_id", 0);
        JsonArray alerts = new JsonArray(), events = new JsonArray();
        List<JsonObject> recent = new ArrayList<>(st.purchases);
        recent.sort(Comparator.comparingLong(p -> -lg(p, "order_no_ts")));
        for (JsonObject p : recent.subList(0, Math.min(5, recent.size()))) {
            JsonObject prod = st.products.get(i(p, "product_id"));
            if (prod != null) alerts.add(obj("time", s(p, "paid_ts"), "product_name", s(prod, "product_name"), "action", "GALRILIX://product?pid=" + i(prod, "product_id")));
        }
        for (JsonObject l : st.list("lists")) if ("trending".equals(s(l, "type")) || "ranking".equals(s(l, "type"))) {
            JsonArray stores = new JsonArray();
            for (JsonObject p : listProducts(st, l, city)) {
                JsonObject s = st.storeOf(p); JsonArray img = new JsonArray(); for (var e : arr(p, "img")) img.add(r.abs(e.getAsString()));
                stores.add(obj("store_name", s(s, "store_name"), "img", img, "group_id", i(s, "group_id"), "product_id", i(p, "product_id"), "product_kind", i(p, "product_kind"),
                        "spot_name", Store.objs(arr(s, "branches")).get(0).get("branch_name").getAsString(), "action", "GALRILIX://product?pid=" + i(p, "product_id") + "&gid=" + i(s, "group_id")));
            }
            events.add(obj("label", obj("prefix", s(l, "prefix"), "title", s(l, "name")), "stores", stores, "action", "GALRILIX://trending_list?id=" + i(l, "id") + "&city_id=" + city + "&title=" + enc(s(l, "name"))));
        }
        int online = st.pushTokens.size() + st.tokens.size();
        return obj("online_count", String.valueOf(online), "new_purchase_alerts", alerts, "events", events);
    }

    static JsonObject trendingRating(Store st, Req r) {
        int city = r.i("city_id", 0);
        List<JsonObject> rs = new ArrayList<>();
        for (JsonObject x : st.ratings(0, 0)) { JsonObject p = st.products.get(i(x, "product_id")); if (p != null && (city == 0 || st.cityOf(p) == city)) rs.add(x); }
        JsonObject out = obj("label", obj("prefix", "Latest", "title", "Reviews"));
        JsonArray a = new JsonArray();
        for (JsonObject x : page(rs, r.i("page", 1), out, "total_items", "total_pages", "cur_page")) {
            JsonObject p = st.products.get(i(x, "product_id")), s = st.storeOf(p);
            JsonArray img = new JsonArray(); for (var e : arr(p, "img")) img.add(r.abs(e.getAsString()));
            a.add(obj("store_name", s(s, "store_name"), "img", img, "rating", (float) i(x, "rating"), "comment", s(x, "feedback"), "product_kind", i(p, "product_kind"),
                    "product_id", i(p, "product_id"), "hotel_id", i(s, "hotel_id"), "group_id", i(s, "group_id"), "action", "GALRILIX://product?pid=" + i(p, "product_id")));
        }
        out.add("ratings", a);
        return out;
    }

    static JsonObject storeInfo(Store st, Req r) throws ApiError {
        JsonObject s = st.stores.get(r.i("store_id", 0));
        if (s == null) s = st.storesByGroup.get(r.i("group_id", 0));
        if (s == null) throw new ApiError(ERR_NOT_FOUND, "Unknown store");
        JsonArray branches = new JsonArray(), prods = new JsonArray();
        for (JsonObject b : Store.objs(arr(s, "branches"))) {
            List<JsonObject> rs = st.ratings(0, i(s, "group_id"));
            branches.add(obj("group_id", i(s, "group_id"), "branch_name", s(b, "branch_name"), "branch_phone", s(b, "branch_phone"), "branch_address", s(b, "branch_address"),
                    "real_branch_address", s(b, "branch_address"), "branch_business_hours", s(b, "branch_business_hours"), "last_order_time", "", "lat", d(b, "lat"), "lng", d(b, "lng"),
                    "avg_rating", (float) st.avgRating(rs), "rating_count", rs.size()));
        }
        for (JsonObject p : st.products.values()) if (i(p, "store_id") == i(s, "store_id"))
            prods.add(obj("discount", (int) Math.round(i(p, "price") * 100.0 / Math.max(1, i(p, "org_price"))), "product_id", i(p, "product_id"), "group_name", s(s, "store_name"),
                    "group_id", i(s, "group_id"), "app_sub_product_name", s(p, "product_name"), "img", arr(p, "img").size() > 0 ? r.abs(arr(p, "img").get(0).getAsString()) : "",
                    "price", i(p, "price"), "multi_price", arr(p, "plans").size() > 1 ? 1 : 0, "org_price", i(p, "org_price"), "product_kind", i(p, "product_kind"),
                    "store_id", i(s, "store_id"), "available_info", available()));
        return obj("ch_id", i(s, "ch_id"), "store_id", i(s, "store_id"), "store_name", s(s, "store_name"), "store_img_url", r.abs(s(s, "img")),
                "store_url", r.base + "/web/about?store_id=" + i(s, "store_id"), "branch", branches, "products", prods);
    }

    /** Store map: (lat,lng) is the user's place and (map_lat,map_lng) the centre searched ("search this area"):
     *  branches within 20 km of the centre, one group per store, nearest first; location_hint is the distance
     *  from the user when the user's place is known (0,0 = unknown). Filtered by channel list and the two flags. */
    static JsonObject storeMap(Store st, Req r) {
        double uLat = r.d("lat", 0), uLng = r.d("lng", 0);
        double cLat = r.has("map_lat") ? r.d("map_lat", 0) : uLat, cLng = r.has("map_lng") ? r.d("map_lng", 0) : uLng;
        Set<Integer> chs = new LinkedHashSet<>();
        for (String c : r.p("ch_ids").replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!c.isEmpty()) chs.add(Store.safeInt(c));
        if (r.has("ch_ids") && chs.isEmpty()) return obj("store_data", new JsonArray());
        List<JsonArray> groups = new ArrayList<>();
        Map<JsonArray, Double> near = new HashMap<>();
        for (JsonObject s : st.stores.values()) {
            if (!chs.isEmpty() && !chs.contains(i(s, "ch_id"))) continue;
            boolean launched = false;
            for (JsonObject p : st.products.values()) if (i(p, "store_id") == i(s, "store_id") && st.remain(p, true) > 0) launched = true;
            if (r.i("is_only_product_launched", 0) == 1 && !launched) continue;
            List<JsonObject> rs = st.ratings(0, i(s, "group_id"));
            if (r.i("is_only_high_rating", 0) == 1 && st.avgRating(rs) < 4) continue;
            JsonArray g = new JsonArray();
            double best = Double.MAX_VALUE;
            for (JsonObject b : Store.objs(arr(s, "branches"))) {
                double m = Math.hypot(d(b, "lat") - cLat, d(b, "lng") - cLng) * 111000;
                if (m > 20000) continue;
                best = Math.min(best, m);
                double um = Math.hypot(d(b, "lat") - uLat, d(b, "lng") - uLng) * 111000;
                String hint = uLat == 0 && uLng == 0 ? "" : um < 1000 ? Math.round(um) + " m" : String.format(java.util.Locale.US, "%.1f km", um / 1000);
                g.add(obj("lat", d(b, "lat"), "lng", d(b, "lng"), "store_id", i(s, "store_id"), "group_id", i(s, "group_id"), "branch_name", s(b, "branch_name"),
                        "store_hint", launched ? s(s, "store_name") : "", "spot_name", s(b, "branch_name"), "location_hint", hint, "rating", (float) st.avgRating(rs),
                        "rating_count", rs.size(), "img", r.abs(s(s, "img")), "action", "GALRILIX://store_info?sid=" + i(s, "store_id") + "&gid=" + i(s, "group_id"),
                        "button_action", "GALRILIX://coupon_product_list?ch_id=" + i(s, "ch_id") + "&main_id=" + i(s, "store_id")));
            }
            if (g.size() > 0) { groups.add(g); near.put(g, best); }
        }
        groups.sort(Comparator.comparingDouble(near::get));
        JsonArray out = new JsonArray();
        for (JsonArray g : groups) out.add(g);
        return obj("store_data", out);
    }
}
