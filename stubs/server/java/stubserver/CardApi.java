/*
 * Stand-in backend for the older card app line (com.galrilix.card: ApiClient and its *Task /
 * *Loader classes). Endpoints live under /card/ (the app's setting galrilix.card.api_base_url); replies use
 * the server's {"return_code","description","data"} envelope. State (members, favorites,
 * notification switches, redeemed codes, feedback, ratings, notifications read/deleted, tickets)
 * is seeded from the "card" section of data.json and kept in memory for the server's lifetime.
 * Members are found by the "token" parameter (web pages: the Authorization header's access_token);
 * a missing/unknown token answers "10001" (change_bind, api/174 and 176 from the deals line's settings: see memberOrEaAccount).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.arr;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.obj;
import static stubserver.Store.objs;
import static stubserver.Store.s;

public class CardApi {
    static final String P = "/card/";
    static final int PAGE = 10;

    final JsonObject card;
    final List<JsonObject> members, stores, purchases, notifications, promoCodes;
    final Map<String, Set<Integer>> favorites = new LinkedHashMap<>();      // uid -> branch ids
    final Map<String, Set<Integer>> notifyOn = new LinkedHashMap<>();       // uid -> branch ids
    final Map<String, Set<String>> redeemed = new LinkedHashMap<>();        // uid -> codes
    final Map<String, JsonObject> devices = new LinkedHashMap<>();          // device_id -> settings
    final Map<String, String> pendingSignUps = new LinkedHashMap<>();       // email -> code
    final Map<String, Set<String>> usedTickets = new LinkedHashMap<>();     // uid -> tickets shown
    final List<JsonObject> feedback = new ArrayList<>(), pushLog = new ArrayList<>(), locations = new ArrayList<>();
    long seq = 5000;
    Store store;

    CardApi(JsonObject data) {
        card = data != null && data.has("card") ? data.getAsJsonObject("card") : new JsonObject();
        members = objs(arr(card, "members"));
        stores = objs(arr(card, "stores"));
        purchases = objs(arr(card, "purchases"));
        notifications = objs(arr(card, "notifications"));
        promoCodes = objs(arr(card, "promo_codes"));
        for (JsonObject m : members) {
            Set<Integer> f = new LinkedHashSet<>();
            for (JsonElement e : arr(m, "favorites")) f.add(e.getAsInt());
            favorites.put(s(m, "uid"), f);
            notifyOn.put(s(m, "uid"), new LinkedHashSet<>(f));
        }
    }

    static void register(StubServer s) {
        CardApi api = new CardApi(s.store.data);
        api.store = s.store;
        s.on(P + "config", api::config);
        s.on(P + "version", api::version);
        s.on(P + "device/register", api::deviceRegister);
        s.on(P + "device/settings", api::deviceSettings);
        s.on(P + "user/info", r -> obj("galrilix_card", api.cardOf(api.member(r))));
        s.on(P + "cities", r -> obj("city_list", arr(api.card, "cities"), "categories", arr(api.card, "categories")));
        s.on(P + "banners", api::banners);
        s.on(P + "stores", api::stores);
        s.on(P + "stores/pages", api::storePages);
        s.on(P + "store", api::store);
        s.on(P + "favorite", api::favorite);
        s.on(P + "favorites", api::favoriteList);
        s.on(P + "notify", api::notifySwitch);
        s.on(P + "feedback", api::feedback);
        s.on(P + "share_url", api::shareUrl);
        s.on(P + "card", api::bindCard);
        s.on(P + "purchases", api::purchaseList);
        s.on(P + "purchase", api::purchase);
        s.on(P + "rating", api::rating);
        s.on(P + "promo/redeem", api::redeem);
        s.on(P + "nfc/push", api::push);
        s.on(P + "nfc/read", api::pushRead);
        s.on(P + "notifications", api::notificationPage);
        s.on(P + "notifications/delete", api::notificationDelete);
        s.on(P + "notifications/badge", r -> obj("badge_count", api.unread(api.member(r))));
        s.on(P + "location", api::location);
        s.on(P + "push_log", api::pushLog);
        s.on(P + "signup", api::signUp);
        s.on(P + "signup/verify", api::signUpVerify);
        s.on(P + "signup/resend", api::signUpResend);
        s.on(P + "change_bind", r -> api.changeBind(r, false));
        s.on(P + "api/121", api::tickets);
        s.on(P + "api/170", api::ticketShown);
        s.on(P + "api/174", r -> api.changeBind(r, true));
        s.on(P + "api/176", r -> obj("multi_mail", api.mailsOf(api.memberOrEaAccount(r))));
        s.onPrefix(P + "page/", api::page);
    }

    // ---- members ----
    JsonObject member(StubServer.Req r) throws StubServer.ApiError {
        String token = r.p("token");
        // web pages carry it in the WebView's header: Authorization: <app> uid="..", access_token=".."
        java.util.regex.Matcher h = java.util.regex.Pattern.compile("access_token=\"([^\"]*)\"")
                .matcher(String.valueOf(r.header("Authorization")));
        if (token.isEmpty() && h.find()) token = h.group(1);
        for (JsonObject m : members) if (!token.isEmpty() && token.equals(s(m, "token"))) return m;
        throw new StubServer.ApiError("10001", "Please sign in again.");
    }

    /**
     * The older deals line's settings send no card token: its account is the one (of the main members) whose phone
     * or e-mail the sealed `ea` carries.
     */
    JsonObject memberOrEaAccount(StubServer.Req r) throws StubServer.ApiError {
        if (!r.p("token").isEmpty() || r.p("ea").isEmpty()) return member(r);
        for (String part : decryptEa(r.p("ea"), r.p("device_id")).split(":::")) {
            JsonObject u = part.trim().isEmpty() ? null : store.userByPhoneOrEmail(part.trim());
            if (u != null) return u;
        }
        throw new StubServer.ApiError("10001", "Please sign in again.");
    }

    JsonObject memberOrNull(StubServer.Req r) {
        try { return member(r); } catch (StubServer.ApiError e) { return null; }
    }

    JsonObject cardOf(JsonObject m) {
        JsonObject c = obj("uid", s(m, "uid"), "user_id", s(m, "user_id"), "access_token", s(m, "token"),
                "email", s(m, "email"), "name", s(m, "name"), "level", s(m, "level"),
                "points", String.valueOf(i(m, "points")), "reward_points", String.valueOf(i(m, "reward_points")),
                "promo_code", s(m, "promo_code"), "promote_count", String.valueOf(i(m, "promote_count")),
                "current_rank", s(m, "current_rank"));
        return c;
    }

    JsonArray mailsOf(JsonObject m) {
        if (m.has("multi_mail")) return arr(m, "multi_mail").deepCopy();   // a main member keeps its own list
        JsonArray a = new JsonArray();
        String mobile = s(m, "mobile");
        for (JsonObject o : members) if (!mobile.isEmpty() && mobile.equals(s(o, "mobile"))) a.add(s(o, "email"));
        return a;
    }

    // ---- start-up ----
    Object config(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (int id : new int[]{132, 150, 164}) list.add(obj("id", id, "url", "page/" + id));
        JsonObject settings = card.has("settings") ? card.getAsJsonObject("settings").deepCopy() : new JsonObject();
        if (r.i("development", 0) > 0) settings.addProperty("enable_logging", 1);
        return obj("api_list", list, "settings", settings,
                "config", card.has("texts") ? card.get("texts") : new JsonObject(),
                "app_config", card.has("app_config") ? card.get("app_config") : new JsonObject(),
                "version", card.has("version") ? card.get("version") : new JsonObject());
    }

    Object version(StubServer.Req r) {
        JsonObject v = card.has("version") ? card.getAsJsonObject("version") : new JsonObject();
        int code = r.i("version_code", 0);
        String result = code < i(v, "min_version_code") ? "4021" : code < i(v, "latest_version_code") ? "4022" : "0000";
        return obj("result_code", result, "title", s(v, "title"), "info", s(v, "message"));
    }

    Object deviceRegister(StubServer.Req r) throws StubServer.ApiError {
        String device = r.p("device_id");
        if (device.isEmpty()) throw new StubServer.ApiError("4000", "device_id missing");
        JsonObject d = devices.computeIfAbsent(device, k -> obj("device_serial", "CD" + (++seq)));
        d.addProperty("system_notification", r.i("system_notification", 1));
        d.addProperty("nearby_notification", r.i("nearby_notification", 1));
        return d.deepCopy();
    }

    Object deviceSettings(StubServer.Req r) throws StubServer.ApiError {
        member(r);
        JsonObject d = devices.computeIfAbsent(r.p("device_id"), k -> obj("device_serial", "CD" + (++seq)));
        d.addProperty("system_notification", r.i("system_notification", 1) > 0 ? 1 : 0);
        d.addProperty("nearby_notification", r.i("nearby_notification", 1) > 0 ? 1 : 0);
        return d.deepCopy();
    }

    // ---- stores ----
    Object banners(StubServer.Req r) {
        int city = r.i("city_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject b : objs(arr(card, "banners"))) {
            if (i(b, "city_id") == 0 || i(b, "city_id") == city) out.add(obj("img", r.abs(s(b, "img")), "action", s(b, "action")));
        }
        return obj("banners", out);
    }

    JsonObject row(JsonObject st, JsonObject m, StubServer.Req r) {
        int id = i(st, "mbranch_id");
        boolean fav = m != null && favorites.getOrDefault(s(m, "uid"), new LinkedHashSet<>()).contains(id);
        JsonArray img = new JsonArray();
        for (JsonElement e : arr(st, "img")) img.add(r.abs(e.getAsString()));
        JsonObject o = obj("mbranch_id", String.valueOf(id), "group_id", String.valueOf(i(st, "group_id")),
                "store_id", i(st, "store_id"), "branch_name", s(st, "branch_name"), "spot_name", s(st, "spot_name"),
                "avg_price_str", s(st, "avg_price_str"), "discount", s(st, "discount"),
                "special_discount", s(st, "special_discount"), "rating_score", d(st, "rating_score"),
                "rating_count", i(st, "rating_count"), "favorite_count", favoriteCount(id),
                "is_favorite", fav ? 1 : 0, "closed", i(st, "closed"), "img", img,
                "lat", d(st, "lat"), "lng", d(st, "lng"));
        if (st.has("out_of_service")) o.add("out_of_service", st.get("out_of_service"));
        return o;
    }

    int favoriteCount(int id) {
        int n = 0;
        for (Set<Integer> f : favorites.values()) if (f.contains(id)) n++;
        return n;
    }

    List<JsonObject> matching(StubServer.Req r) {
        int city = r.i("city_id", 0), dist = r.i("dist_group_id", 0), tag = r.i("tag_id", 0);
        String kw = r.p("keyword").trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : stores) {
            if (city > 0 && i(st, "city_id") != city) continue;
            if (dist > 0 && i(st, "dist_group_id") != dist) continue;
            if (tag > 0) {
                boolean hit = false;
                for (JsonElement e : arr(st, "tag_ids")) if (e.getAsInt() == tag) hit = true;
                if (!hit) continue;
            }
            if (!kw.isEmpty() && !(s(st, "branch_name") + " " + s(st, "spot_name")).toLowerCase().contains(kw)) continue;
            out.add(st);
        }
        double lat = r.d("lat", 0), lng = r.d("lng", 0);
        if (lat != 0 || lng != 0) {
            out.sort((a, b) -> Double.compare(dist2(a, lat, lng), dist2(b, lat, lng)));
        }
        return out;
    }

    static double dist2(JsonObject st, double lat, double lng) {
        double dy = d(st, "lat") - lat, dx = d(st, "lng") - lng;
        return dx * dx + dy * dy;
    }

    Object stores(StubServer.Req r) throws StubServer.ApiError {
        List<JsonObject> all = matching(r);
        JsonObject m = memberOrNull(r);
        boolean map = "map".equals(r.p("mode"));
        int pages = Math.max(1, (all.size() + PAGE - 1) / PAGE);
        int page = Math.max(1, r.i("page", 1));
        if (all.isEmpty() || (!map && page > pages)) throw new StubServer.ApiError("1014", "No stores match this filter.");
        List<JsonObject> slice = map ? all : all.subList((page - 1) * PAGE, Math.min(all.size(), page * PAGE));
        JsonArray list = new JsonArray();
        for (JsonObject st : slice) list.add(row(st, m, r));
        return obj("list", list, "keyword", r.p("keyword"), "page", map ? 1 : page, "page_count", map ? 1 : pages,
                "total_count", all.size());
    }

    Object storePages(StubServer.Req r) {
        int n = matching(r).size();
        return obj("total_pages", (n + PAGE - 1) / PAGE, "total_count", n);
    }

    JsonObject storeById(int id) throws StubServer.ApiError {
        for (JsonObject st : stores) if (i(st, "mbranch_id") == id) return st;
        throw new StubServer.ApiError("1014", "This store is no longer available.");
    }

    Object store(StubServer.Req r) throws StubServer.ApiError {
        JsonObject st = storeById(r.i("mbranch_id", 0));
        JsonObject m = memberOrNull(r);
        JsonObject o = row(st, m, r);
        for (String k : new String[]{"discount_notice", "extend_info", "address", "phone", "intro_url", "website_url",
                "blog_url", "category_name"}) o.addProperty(k, k.endsWith("_url") ? r.abs(s(st, k)) : s(st, k));
        o.add("tags", arr(st, "tags"));
        o.addProperty("payment_disabled", i(st, "payment_disabled"));
        o.addProperty("notification", m != null && notifyOn.getOrDefault(s(m, "uid"), new LinkedHashSet<>()).contains(i(st, "mbranch_id")) ? 1 : 0);
        return obj("store", o);
    }

    Object favorite(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        boolean on = r.i("favorite", 1) > 0;
        Set<Integer> f = favorites.computeIfAbsent(s(m, "uid"), k -> new LinkedHashSet<>());
        Set<Integer> n = notifyOn.computeIfAbsent(s(m, "uid"), k -> new LinkedHashSet<>());
        for (String id : r.p("mbranch_id").split(",")) {
            if (id.trim().isEmpty()) continue;
            int b = Integer.parseInt(id.trim());
            storeById(b);
            if (on) { f.add(b); n.add(b); } else { f.remove(b); n.remove(b); }
        }
        return obj("is_favorite", on ? 1 : 0, "message", "");
    }

    Object favoriteList(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        JsonArray list = new JsonArray();
        for (int id : favorites.getOrDefault(s(m, "uid"), new LinkedHashSet<>())) {
            for (JsonObject st : stores) if (i(st, "mbranch_id") == id) list.add(row(st, m, r));
        }
        if (list.size() == 0) throw new StubServer.ApiError("1014", "No favorites yet.");
        return obj("list", list);
    }

    Object notifySwitch(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        int b = r.i("mbranch_id", 0);
        if (!favorites.getOrDefault(s(m, "uid"), new LinkedHashSet<>()).contains(b))
            throw new StubServer.ApiError("4000", "Add the store to your favorites first.");
        boolean on = r.i("enable", 0) > 0;
        Set<Integer> n = notifyOn.computeIfAbsent(s(m, "uid"), k -> new LinkedHashSet<>());
        if (on) n.add(b); else n.remove(b);
        return obj("enable", on ? 1 : 0, "message", "");
    }

    Object feedback(StubServer.Req r) throws StubServer.ApiError {
        if (r.p("content").trim().isEmpty() && r.i("type", 0) == 0)
            throw new StubServer.ApiError("4000", "Please choose a reason or write a message.");
        JsonObject f = obj("id", ++seq, "mbranch_id", r.i("mbranch_id", 0), "type", r.i("type", 0), "email", r.p("email"),
                "content", r.p("content"), "date", r.p("date"), "store_name", r.p("store_name"), "time", Store.now());
        feedback.add(f);
        return obj("message", "", "feedback_id", i(f, "id"));
    }

    Object shareUrl(StubServer.Req r) {
        String url = r.p("url");
        return obj("url", url.isEmpty() ? r.base + P : url);
    }

    // ---- card, payment, purchases ----
    Object bindCard(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        String number = r.p("card_number").replaceAll("\\D", "");
        if (number.length() < 6) throw new StubServer.ApiError("4000", "Invalid card number.");
        m.addProperty("card_number", number);
        m.addProperty("mobile", r.p("country_code") + r.p("prefix") + r.p("number"));
        return obj("card_number", number);
    }

    Object tickets(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        String uid = s(m, "uid");
        String exclude = r.p("exclude_ticket");
        JsonArray list = new JsonArray();
        for (int n = 0; n < 5; n++) {
            String t = String.valueOf(100000000000L + (++seq) * 7919L % 899999999999L);
            if (t.equals(exclude)) continue;
            list.add(obj("ticket", t, "scrambling", Store.md5(uid + ":" + t).substring(0, 8),
                    "familymart_ticket", "FM" + t.substring(t.length() - 10)));
        }
        return obj("list", list, "familymart_applicable", i(m, "familymart_applicable"));
    }

    Object ticketShown(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        usedTickets.computeIfAbsent(s(m, "uid"), k -> new LinkedHashSet<>()).add(r.p("ticket"));
        return null;
    }

    List<JsonObject> purchasesOf(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : purchases) if (s(p, "uid").equals(s(m, "uid"))) out.add(p);
        return out;
    }

    JsonObject purchaseRow(JsonObject p, JsonObject m, StubServer.Req r) {
        JsonObject o = p.deepCopy();
        o.remove("uid");
        int b = i(p, "mbranch_id");
        for (JsonObject st : stores) if (i(st, "mbranch_id") == b) {
            o.addProperty("branch_name", s(st, "branch_name"));
            o.addProperty("group_id", String.valueOf(i(st, "group_id")));
            JsonArray img = new JsonArray();
            for (JsonElement e : arr(st, "img")) img.add(r.abs(e.getAsString()));
            o.add("img", img);
        }
        o.addProperty("mbranch_id", String.valueOf(b));
        o.addProperty("is_favorite", favorites.getOrDefault(s(m, "uid"), new LinkedHashSet<>()).contains(b) ? 1 : 0);
        return o;
    }

    Object purchaseList(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        JsonArray list = new JsonArray();
        for (JsonObject p : purchasesOf(m)) list.add(purchaseRow(p, m, r));
        if (list.size() == 0) throw new StubServer.ApiError("1014", "No purchases yet.");
        return obj("list", list);
    }

    JsonObject purchaseOf(JsonObject m, String billNo) throws StubServer.ApiError {
        for (JsonObject p : purchasesOf(m)) if (s(p, "bill_no").equals(billNo)) return p;
        throw new StubServer.ApiError("1014", "No such purchase.");
    }

    Object purchase(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        return purchaseRow(purchaseOf(m, r.p("bill_no")), m, r);
    }

    Object rating(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        JsonObject p = purchaseOf(m, r.p("bill_no"));
        int stars = r.i("rating", 0);
        if (stars < 1 || stars > 5) throw new StubServer.ApiError("4000", "Please give 1 to 5 stars.");
        if (i(p, "rating") > 0) throw new StubServer.ApiError("4000", "This purchase was already rated.");
        p.addProperty("rating", stars);
        p.addProperty("comment", r.p("comment"));
        int bonus = p.has("rating_event") ? Math.max(0, r.i("reward_point", 0)) : 0;
        if (bonus > 0) m.addProperty("reward_points", i(m, "reward_points") + bonus);
        for (JsonObject st : stores) if (i(st, "mbranch_id") == i(p, "mbranch_id")) {
            int n = i(st, "rating_count");
            st.addProperty("rating_score", Math.round((d(st, "rating_score") * n + stars) / (n + 1) * 10) / 10.0);
            st.addProperty("rating_count", n + 1);
        }
        return obj("rating", stars, "comment", r.p("comment"), "message", "");
    }

    Object redeem(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        String code = r.p("code").trim().toUpperCase();
        if (code.equalsIgnoreCase(s(m, "promo_code"))) throw new StubServer.ApiError("4000", "You cannot redeem your own code.");
        Set<String> done = redeemed.computeIfAbsent(s(m, "uid"), k -> new LinkedHashSet<>());
        if (done.contains(code)) throw new StubServer.ApiError("4000", "This code was already redeemed.");
        int points = -1;
        String message = "";
        for (JsonObject p : promoCodes) if (s(p, "code").equalsIgnoreCase(code)) { points = i(p, "points"); message = s(p, "message"); }
        for (JsonObject o : members) if (o != m && s(o, "promo_code").equalsIgnoreCase(code)) {
            points = Math.max(points, 50);
            o.addProperty("promote_count", i(o, "promote_count") + 1);
        }
        if (points < 0) throw new StubServer.ApiError("4000", "Unknown promotion code.");
        done.add(code);
        m.addProperty("reward_points", i(m, "reward_points") + points);
        return obj("message", message, "reward_points", i(m, "reward_points"));
    }

    // ---- pushes and notifications ----
    List<JsonObject> notificationsOf(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notifications) {
            if (n.has("deleted") && n.get("deleted").getAsBoolean()) continue;
            String uid = s(n, "uid");
            if (uid.isEmpty() || uid.equals(s(m, "uid"))) out.add(n);
        }
        return out;
    }

    JsonObject notificationById(JsonObject m, int apqId) throws StubServer.ApiError {
        for (JsonObject n : notificationsOf(m)) if (i(n, "apq_id") == apqId) return n;
        throw new StubServer.ApiError("1014", "This message is no longer available.");
    }

    int unread(JsonObject m) {
        int c = 0;
        for (JsonObject n : notificationsOf(m)) if (i(n, "is_read") == 0) c++;
        return c;
    }

    Object push(StubServer.Req r) throws StubServer.ApiError {
        JsonObject n = notificationById(member(r), r.i("apq_id", 0));
        String type = r.p("type");
        if (!type.isEmpty() && !type.equals(s(n, "type"))) throw new StubServer.ApiError("1014", "This message is no longer available.");
        JsonObject o = n.has("push") ? n.getAsJsonObject("push").deepCopy() : new JsonObject();
        o.addProperty("apq_id", i(n, "apq_id"));
        if (!o.has("title")) o.addProperty("title", s(n, "title"));
        if (!o.has("description")) o.addProperty("description", s(n, "message"));
        if (o.has("url")) o.addProperty("url", r.abs(s(o, "url")));
        return o;
    }

    Object pushRead(StubServer.Req r) throws StubServer.ApiError {
        JsonObject n = notificationById(member(r), r.i("apq_id", 0));
        n.addProperty("is_read", 1);
        return obj("is_read", 1);
    }

    Object notificationPage(StubServer.Req r) throws StubServer.ApiError {
        List<JsonObject> all = notificationsOf(member(r));
        int page = Math.max(1, r.i("page", 1));
        int pages = (all.size() + PAGE - 1) / PAGE;
        JsonArray list = new JsonArray();
        for (JsonObject n : all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE))) {
            list.add(obj("apq_id", i(n, "apq_id"), "title", s(n, "title"), "message", s(n, "message"),
                    "action", s(n, "action"), "time", s(n, "time"), "is_read", i(n, "is_read")));
        }
        return obj("list", list, "page", page, "total_pages", pages, "total_count", all.size());
    }

    Object notificationDelete(StubServer.Req r) throws StubServer.ApiError {
        JsonObject m = member(r);
        JsonArray deleted = new JsonArray();
        for (String id : r.p("apq_ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            int apq = Integer.parseInt(id.trim());
            for (JsonObject n : notificationsOf(m)) if (i(n, "apq_id") == apq) { n.addProperty("deleted", true); deleted.add(apq); }
        }
        return obj("deleted", deleted);
    }

    Object location(StubServer.Req r) {
        locations.add(obj("device_id", r.p("device_id"), "lat", r.d("lat", 0), "lng", r.d("lng", 0), "time", Store.now()));
        return null;
    }

    Object pushLog(StubServer.Req r) {
        pushLog.add(obj("device_id", r.p("device_id"), "items", r.p("items"), "time", Store.now()));
        return obj("received", pushLog.size());
    }

    // ---- sign-up ----
    static String codeFor(String email) {
        return String.format("%06d", Math.abs(Store.md5(email.toLowerCase()).hashCode()) % 1000000);
    }

    JsonObject byEmail(String email) {
        for (JsonObject m : members) if (s(m, "email").equalsIgnoreCase(email)) return m;
        return null;
    }

    Object signUp(StubServer.Req r) throws StubServer.ApiError {
        String email = r.p("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.ApiError("4000", "Invalid e-mail address.");
        pendingSignUps.put(email.toLowerCase(), codeFor(email));
        System.out.println("[card] verification code for " + email + ": " + codeFor(email));
        return obj("status", "verify");
    }

    Object signUpResend(StubServer.Req r) throws StubServer.ApiError {
        String email = r.p("email").trim().toLowerCase();
        if (!pendingSignUps.containsKey(email)) throw new StubServer.ApiError("4000", "Please enter your e-mail address first.");
        System.out.println("[card] verification code for " + email + ": " + pendingSignUps.get(email));
        return null;
    }

    Object signUpVerify(StubServer.Req r) throws StubServer.ApiError {
        String email = r.p("email").trim().toLowerCase();
        String code = pendingSignUps.get(email);
        if (code == null || !code.equals(r.p("code").trim())) throw new StubServer.ApiError("3010", "Wrong verification code.");
        pendingSignUps.remove(email);
        JsonObject m = byEmail(email);
        if (m == null) {
            long uid = ++seq;
            m = obj("uid", String.valueOf(uid), "user_id", "U" + uid, "email", email, "name", email.substring(0, email.indexOf('@')),
                    "level", "Member", "points", 0, "reward_points", 0, "promo_code", ("P" + uid).toUpperCase(),
                    "promote_count", 0, "current_rank", "", "mobile", "");
            members.add(m);
            favorites.put(s(m, "uid"), new LinkedHashSet<>());
        }
        m.addProperty("token", Store.md5(email + ":" + (++seq)));
        return obj("status", "done", "galrilix_card", cardOf(m));
    }

    /** change_bind binds the account to the mobile sent; api/174 (picked) binds the e-mail picked. */
    Object changeBind(StubServer.Req r, boolean picked) throws StubServer.ApiError {
        JsonObject m = memberOrEaAccount(r);
        if (r.has("mobile") && !r.p("mobile").isEmpty()) m.addProperty("mobile", r.p("mobile"));
        if (picked && r.has("ea") && !r.p("ea").isEmpty()) {
            // "ea" = AES/CBC/PKCS5(zero IV, key SHA-256(device_id)) of "<chosen mail>:::<current mail>", Base64
            String plain = decryptEa(r.p("ea"), r.p("device_id"));
            String mail = plain.split(":::", 2)[0].trim();
            boolean known = false;
            for (JsonElement e : mailsOf(m)) if (e.getAsString().equalsIgnoreCase(mail)) known = true;
            if (!known) throw new StubServer.ApiError("4000", "This e-mail is not one of the addresses of your mobile number.");
            m.addProperty("email", mail);
        }
        return obj("galrilix_card", cardOf(m), "galrilix", obj("mobile", s(m, "mobile"), "email", s(m, "email")));
    }

    static String decryptEa(String ea, String deviceId) throws StubServer.ApiError {
        try {
            byte[] key = java.security.MessageDigest.getInstance("SHA-256").digest(deviceId.getBytes("UTF-8"));
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.IvParameterSpec(new byte[16]));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(ea)), "UTF-8");
        } catch (Exception e) {
            throw new StubServer.ApiError("4000", "The request could not be read.");
        }
    }

    // ---- web pages (132 points, 150 ranking, 164 FAQ) ----
    Object page(StubServer.Req r) {
        String id = r.path.substring((P + "page/").length());
        JsonObject m = memberOrNull(r);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Card</title></head><body>");
        if (id.equals("132")) {
            html.append("<h1>Card levels and points</h1>");
            if (m != null) html.append("<p>").append(s(m, "name")).append(": ").append(s(m, "level")).append(", ")
                    .append(i(m, "reward_points")).append(" points</p>");
        } else if (id.equals("150")) {
            html.append("<h1>Invitation ranking</h1><ol>");
            List<JsonObject> sorted = new ArrayList<>(members);
            sorted.sort((a, b) -> i(b, "promote_count") - i(a, "promote_count"));
            for (JsonObject o : sorted) html.append("<li>").append(s(o, "name")).append(" (").append(i(o, "promote_count")).append(")</li>");
            html.append("</ol>");
        } else {
            html.append("<h1>Questions</h1>");
            for (JsonObject q : objs(arr(card, "faq"))) html.append("<h3>").append(s(q, "q")).append("</h3><p>").append(s(q, "a")).append("</p>");
        }
        return StubServer.Raw.html(html.append("</body></html>").toString());
    }
}
