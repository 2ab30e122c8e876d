/*
 * Stand-in backend: live streams (list, view counts, hot products, share text) and the co-brand
 * web tokens (golife, gotour).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

public class LiveApi {
    static void register(StubServer s) {
        Store st = s.store;
        s.on("/oneapp/live/list", r -> {
            JsonArray now = new JsonArray(), review = new JsonArray(), preview = new JsonArray();
            for (JsonObject l : st.list("live")) {
                JsonObject v = video(r, l);
                switch (s(l, "status")) { case "now": now.add(v); break; case "review": review.add(v); break; default: preview.add(v); }
            }
            return obj("live_now", now, "live_review", review, "live_preview", preview);
        });
        s.on("/oneapp/live/views", r -> {
            JsonObject l = live(st, r.i("live_id", 0));
            if ("now".equals(s(l, "status"))) l.addProperty("views", i(l, "views") + 1);
            return obj("is_live", "now".equals(s(l, "status")) ? 1 : 0, "views_count", i(l, "views"), "data_ts", System.currentTimeMillis() / 1000);
        });
        s.on("/oneapp/live/hot_products", r -> {
            JsonObject l = live(st, r.i("live_id", 0)), u = st.user(r, false);
            JsonArray prods = new JsonArray(), pcodes = new JsonArray();
            for (int pid : Store.ints(arr(l, "product_ids"))) {
                JsonObject p = st.products.get(pid);
                if (p == null) continue;
                JsonObject x = CatalogApi.rsStore(st, r, p, u);
                x.addProperty("img", arr(p, "img").size() > 0 ? r.abs(arr(p, "img").get(0).getAsString()) : "");
                x.add("imgs", CatalogApi.rsStore(st, r, p, u).get("img"));
                prods.add(x);
                for (JsonObject pc : st.list("pcodes")) if (MemberApi.usable(pc, u, st.chOf(p)) && i(pc, "owner") == 0 && !pcodes.toString().contains("\"" + s(pc, "serial_num") + "\""))
                    pcodes.add(obj("title", s(pc, "title"), "coupon_discount", i(pc, "type") == 1 ? String.valueOf(i(pc, "money")) : s(pc, "discount"), "serial_num", s(pc, "serial_num")));
            }
            JsonObject v = video(r, l);
            v.addProperty("status", status(l));
            v.addProperty("views_count", i(l, "views"));
            return obj("videoInfo", v, "video_info", v.deepCopy(), "products", prods, "pcodeList", pcodes, "pcode_list", pcodes.deepCopy());
        });
        s.on("/oneapp/live/share", r -> {
            JsonObject l = live(st, r.i("live_id", 0)), u = st.user(r, false);
            String link = r.base + "/s/live?live_id=" + i(l, "live_id") + (u == null ? "" : "&share_code=" + s(u, "promotion_code"));
            return obj("share_title", "Share this live", "share_secret", "", "share_method", 0, "share_data", obj("title", s(l, "title"), "content", s(l, "show_times"), "link", link));
        });
        s.on("/oneapp/cobrand/life_token", r -> webToken(st, r));
        s.on("/oneapp/cobrand/gotour_token", r -> webToken(st, r));
    }

    static int status(JsonObject l) { return "now".equals(s(l, "status")) ? 1 : "review".equals(s(l, "status")) ? 2 : 3; }

    static JsonObject video(Req r, JsonObject l) {
        return obj("live_id", String.valueOf(i(l, "live_id")), "title", s(l, "title"), "img", r.abs(s(l, "img")), "video_id", s(l, "video_id"), "data_source", "youtube",
                "show_times", s(l, "show_times"), "is_live", "now".equals(s(l, "status")) ? 1 : 0, "action", "GALRILIX://watch_video?live_id=" + i(l, "live_id"));
    }

    static JsonObject live(Store st, int id) throws ApiError {
        for (JsonObject l : st.list("live")) if (i(l, "live_id") == id) return l;
        throw new ApiError(ERR_NOT_FOUND, "Unknown live " + id);
    }

    static JsonObject webToken(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, true);
        String t = st.issueToken(i(u, "gm_uid"), "cobrand");
        long ts = System.currentTimeMillis() / 1000;
        return obj("gm_uid", String.valueOf(i(u, "gm_uid")), "ts", ts, "expire_ts", lg(st.tokens.get(t), "expiry") / 1000, "token", t, "reg_email", s(u, "email"), "firebaseToken", "");
    }
}
