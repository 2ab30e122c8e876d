/*
 * Stand-in backend: the tracker SDK's server (com.torrobex.sdk: HttpAPI posts JSON events to
 * <server>:<port>/api/1/Track; I2WAPIImpl.GetFavoriteProductStatus GETs /api/1/BatchQuery?pids=).
 * Events are stored; a heartbeat reply carries the intervals the SDK reads.
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Raw;

import static stubserver.Store.*;

public class TrackerApi {
    static void register(StubServer s) {
        Store st = s.store;
        s.on("/api/1/Track", r -> {
            if (r.json == null || !r.json.isJsonObject()) return new Raw(400, "application/json", "{\"error\":\"JSON object expected\"}".getBytes());
            JsonObject ev = r.json.getAsJsonObject().deepCopy();
            ev.addProperty("_received", now());
            st.trackerEvents.add(ev);
            JsonObject reply = obj("ok", 1, "count", st.trackerEvents.size());
            if ("heartbeat".equals(s(ev, "type"))) { reply.addProperty("heartbeat_interval", 300); reply.addProperty("location_interval", 600000); reply.addProperty("location_distance", 500); }
            return Raw.json(reply);
        });
        s.on("/api/1/BatchQuery", r -> {
            JsonObject out = new JsonObject();
            for (String id : r.p("pids").split(",")) {
                if (id.trim().isEmpty()) continue;
                int pid = Store.safeInt(id), favs = 0;
                for (JsonObject f : st.favorites) if (i(f, "product_id") == pid) favs++;
                JsonObject p = st.products.get(pid);
                out.add(id.trim(), p == null ? obj("exists", 0) : obj("exists", 1, "favorite_count", favs, "remain_no", st.remain(p, true), "on_sale", st.remain(p, true) > 0 ? 1 : 0));
            }
            return Raw.json(out);
        });
        s.on("/api/1/Events", r -> Raw.json(obj("count", st.trackerEvents.size(), "events", jarr(st.trackerEvents))));
    }
}
