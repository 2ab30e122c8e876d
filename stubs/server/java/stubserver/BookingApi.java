/*
 * Stand-in backend: table/appointment booking and takeaway ("togo") orders. Available dates and
 * times come from each product's slots and capacity minus what is already booked/ordered.
 * All timestamps are epoch seconds, as the app reads them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

/**
 * Registers the booking and takeaway routes on a StubServer; each handler reads request parameters
 * and returns a JsonObject, or raises ApiError with a code and message, and changes the JSON
 * objects and lists the Store hands out.
 */
public class BookingApi {
    /**
     * One zone turns "HH:mm" slots into epoch seconds and turns epoch seconds back into days, so
     * checkSlot finds the same day that freeSlots built a timestamp from.
     */
    static final ZoneId ZONE = ZoneId.systemDefault();
    /**
     * Most orders one pick-up time of a product can hold; each order counts once, whatever its
     * meal quantity.
     */
    static final int TOGO_SLOT_CAPACITY = 5;

    static void register(StubServer s) {
        Store st = s.store;
        // Day n runs from 0 to days - 1, counted from today. A day is listed, as its midnight in
        // epoch seconds, only when one of its slots has room for one person. With days 3 that is
        // today to the day after tomorrow, and today drops out once its slots have passed.
        s.on("/oneapp/booking/dates", r -> {
            JsonObject p = st.product(r.i("product_id", 0));
            JsonObject b = booking(p);
            JsonArray dates = new JsonArray();
            for (int n = 0; n < i(b, "days"); n++) {
                LocalDate day = LocalDate.now(ZONE).plusDays(n);
                if (!freeSlots(st, p, day, 1).isEmpty()) dates.add(day.atStartOfDay(ZONE).toEpochSecond());
            }
            return obj("booking_notice", obj("product", arr(p, "fine_print").deepCopy(), "purchase", new JsonArray()),
                    "remind_popup", obj("remind_ts", 0L, "message", ""), "available_date", dates);
        });
        s.on("/oneapp/booking/times", r -> {
            JsonObject p = st.product(r.i("product_id", 0));
            LocalDate day = parseDay(r.p("date"));
            // A total_people of 0 or below counts as one person.
            return obj("available_time", jarr(freeSlots(st, p, day, Math.max(1, r.i("total_people", 1)))));
        });
        s.on("/oneapp/booking/check", r -> {
            JsonObject p = st.product(r.i("product_id", 0));
            long ts = r.l("available_time", 0);
            checkSlot(st, p, ts, Math.max(1, r.i("total_people", 1)));
            // date() is given milliseconds, hence ts * 1000; requests and responses carry seconds.
            return obj("booking_message", "Table for " + Math.max(1, r.i("total_people", 1)) + " on " + date(ts * 1000, "yyyy-MM-dd HH:mm") + " is available");
        });
        s.on("/oneapp/booking/reserve", r -> reserve(st, r, false));
        s.on("/oneapp/booking/update", r -> reserve(st, r, true));
        s.on("/oneapp/booking/cancel", r -> {
            JsonObject p = st.purchase(r.i("purchase_id", 0), st.user(r, true));
            List<JsonObject> ts = tickets(st, p, r.p("coupon_ids"));
            // Every ticket is checked before any is changed, so one unbooked ticket rejects the
            // whole request and no ticket is altered.
            for (JsonObject t : ts) if (lg(t, "booking_ts") == 0) throw new ApiError(ERR_BAD_PARAM, "Ticket " + s(t, "ticket_no") + " has no booking");
            for (JsonObject t : ts) {
                st.cancelledBookings.add(obj("purchase_id", lg(p, "purchase_id"), "coupon_id", lg(t, "coupon_id"), "booking_ts", lg(t, "booking_ts"),
                        "cancel_role", r.i("cancel_role", 0), "cancel_method", r.i("cancel_method", 0), "cancel_reason", r.i("cancel_reason", 0), "cancel_desc", r.p("cancel_desc"), "ts", now()));
                // A booking_ts of 0 is what reserve reads as unbooked, so the ticket can be booked
                // again.
                t.addProperty("booking_ts", 0L); t.addProperty("booking_branch_id", 0);
            }
            return null;
        });
        s.on("/oneapp/togo/dates", r -> {
            // With purchase_id, the product is the purchased one and the purchase must be the
            // user's; otherwise product_id names the product.
            JsonObject p = r.has("purchase_id") ? st.product(i(st.purchase(r.i("purchase_id", 0), st.user(r, true)), "product_id")) : st.product(r.i("product_id", 0));
            JsonObject t = togo(p);
            return obj("reserve_times", jarr(togoTimes(st, p, r.i("branch_id", 0))), "togo_notice", arr(t, "notice").deepCopy());
        });
        s.on("/oneapp/togo/spec", r -> togoSpec(st, r));
        s.on("/oneapp/togo/check", r -> {
            JsonObject p = st.product(r.i("product_id", 0));
            // Integer.MAX_VALUE lifts the meals-per-ticket limit, since no tickets are named here.
            // Branch, time and meals are still checked, so the branch read below exists.
            checkTogo(st, p, r.i("branch_id", 0), r.l("order_ts", 0), r.p("meals"), Integer.MAX_VALUE);
            return obj("togo_message", "Pick up at " + s(st.branch(r.i("branch_id", 0)), "branch_name") + " on " + date(r.l("order_ts", 0) * 1000, "yyyy-MM-dd HH:mm"));
        });
        s.on("/oneapp/togo/add", r -> {
            JsonObject u = st.user(r, true), pu = st.purchase(r.i("purchase_id", 0), u), p = st.product(i(pu, "product_id"));
            List<JsonObject> ts = tickets(st, pu, r.p("coupon_ids"));
            for (JsonObject t : ts) {
                if (i(t, "ticket_status") != 1) throw new ApiError(ERR_TOGO_MEALS, "Ticket " + s(t, "ticket_no") + " cannot be used");
                if (!s(t, "togo_no").isEmpty()) throw new ApiError(ERR_TOGO_MEALS, "Ticket " + s(t, "ticket_no") + " already has a takeaway order");
            }
            int branch = Store.safeInt(r.p("branch_id"));
            long orderTs = r.l("order_ts", 0);
            // The ticket count caps the meals: two tickets allow at most two meals in all.
            String summary = checkTogo(st, p, branch, orderTs, r.p("meals"), ts.size());
            return obj("togo_no", addTogo(st, u, pu, p, ts, branch, r.i("order_type", 0), orderTs, r.p("meals"), summary), "order_ts", orderTs);
        });
        s.on("/oneapp/togo/cancel", r -> {
            JsonObject pu = st.purchase(r.i("purchase_id", 0), st.user(r, true));
            JsonObject o = togoOrder(st, pu, r.p("togo_no"));
            if (togoStatus(o) != 1) throw new ApiError(ERR_BAD_PARAM, "The order can no longer be cancelled");
            // The order stays listed with status 4, which togoTimes does not count, so its pick-up
            // time frees up. Clearing togo_no below lets the tickets take a new order.
            o.addProperty("status", 4);
            for (JsonObject t : Store.objs(arr(pu, "tickets"))) if (s(t, "togo_no").equals(s(o, "togo_no"))) t.addProperty("togo_no", "");
            return null;
        });
        s.on("/oneapp/togo/status", r -> {
            JsonObject pu = st.purchase(r.i("purchase_id", 0), st.user(r, false));
            JsonObject o = togoOrder(st, pu, r.p("togo_no"));
            int status = togoStatus(o);
            return obj("togo_no", s(o, "togo_no"), "togo_order_status", appStatus(pu, o), "title", togoTitle(status), "icon", r.base + "/img/togo" + status + ".png",
                    "sub_title", "Pick-up " + date(lg(o, "order_ts") * 1000, "yyyy-MM-dd HH:mm"), "cancel_button", status == 1 ? "Cancel order" : "");
        });
    }

    // ---- booking ----
    static JsonObject booking(JsonObject p) throws ApiError {
        if (!p.has("booking")) throw new ApiError(ERR_BAD_PARAM, "Product " + i(p, "product_id") + " takes no bookings");
        return p.getAsJsonObject("booking");
    }
    static LocalDate parseDay(String s) throws ApiError {
        // Only the first 10 characters are parsed, so a yyyy-MM-dd date followed by a time still
        // works; a null, short or bad value gives ERR_BAD_PARAM.
        try { return LocalDate.parse(s.trim().substring(0, 10)); } catch (Exception e) { throw new ApiError(ERR_BAD_PARAM, "Bad date " + s); }
    }
    static long slotTs(LocalDate day, String hhmm) { return day.atTime(LocalTime.parse(hhmm)).atZone(ZONE).toEpochSecond(); }

    /** Future slots of a day with room for `people` more. */
    static List<Long> freeSlots(Store st, JsonObject p, LocalDate day, int people) throws ApiError {
        JsonObject b = booking(p);
        // The lookup below uses ts * 1000, so this map is keyed in milliseconds while the slots
        // are in seconds; a slot with no entry counts as empty.
        Map<Long, Integer> booked = st.bookedSlots(i(p, "product_id"));
        long now = System.currentTimeMillis() / 1000;
        List<Long> out = new ArrayList<>();
        for (JsonElement e : arr(b, "slots")) {
            long ts = slotTs(day, e.getAsString());
            // A slot must lie strictly after now, with capacity minus booked at least people: with
            // capacity 10 and 7 booked, 3 people fit and 4 do not.
            if (ts > now && i(b, "capacity") - booked.getOrDefault(ts * 1000, 0) >= people) out.add(ts);
        }
        return out;
    }
    static void checkSlot(Store st, JsonObject p, long ts, int people) throws ApiError {
        // The day's free slots are listed again and ts must equal one of them exactly, so a time a
        // minute off a slot fails even when that slot is free.
        LocalDate day = java.time.Instant.ofEpochSecond(ts).atZone(ZONE).toLocalDate();
        if (!freeSlots(st, p, day, people).contains(ts)) throw new ApiError("4013", "The time " + date(ts * 1000, "yyyy-MM-dd HH:mm") + " is no longer available");
    }

    /** Tickets named in coupon_ids: JSON [{"id":..,"auth_serial":..}], a JSON list of ids, or "a,b". */
    static List<JsonObject> tickets(Store st, JsonObject p, String couponIds) throws ApiError {
        List<String> ids = new ArrayList<>();
        try {
            // A JSON array gives one id per element, taken from "id" for objects. Anything else,
            // such as "7,8" or a bare "7", throws and is split on commas instead.
            for (JsonElement e : JsonParser.parseString(couponIds).getAsJsonArray())
                ids.add(e.isJsonObject() ? s(e.getAsJsonObject(), "id") : e.getAsString());
        } catch (Exception ex) { for (String x : couponIds.split(",")) if (!x.trim().isEmpty()) ids.add(x.trim()); }
        // An empty string, "[]" or only commas leave no ids.
        if (ids.isEmpty()) throw new ApiError(ERR_BAD_PARAM, "No ticket chosen");
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject t = st.ticket(p, id);
            if (t == null) throw new ApiError(ERR_NOT_FOUND, "Unknown ticket " + id);
            out.add(t);
        }
        return out;
    }

    static JsonObject reserve(Store st, Req r, boolean update) throws ApiError {
        JsonObject pu = st.purchase(r.i("purchase_id", 0), st.user(r, true)), p = st.product(i(pu, "product_id"));
        List<JsonObject> ts = tickets(st, pu, r.p("coupon_ids"));
        long when = r.l("booking_ts", 0);
        // A new booking needs every ticket unbooked and an update needs every ticket booked, so a
        // mixed list is rejected whole.
        for (JsonObject t : ts) {
            if (i(t, "ticket_status") != 1) throw new ApiError(ERR_BAD_PARAM, "Ticket " + s(t, "ticket_no") + " cannot be booked");
            if (update != (lg(t, "booking_ts") > 0)) throw new ApiError(ERR_BAD_PARAM, update ? "Ticket " + s(t, "ticket_no") + " has no booking to change" : "Ticket " + s(t, "ticket_no") + " is already booked");
        }
        long[] old = new long[ts.size()];
        // The current times are saved and cleared before the check, then restored if it fails, so
        // a time that is not free leaves each ticket as it was.
        for (int n = 0; n < ts.size(); n++) { old[n] = lg(ts.get(n), "booking_ts"); ts.get(n).addProperty("booking_ts", 0L); }
        // One seat per ticket: three tickets need a slot with room for three.
        try { checkSlot(st, p, when, ts.size()); }
        catch (ApiError e) { for (int n = 0; n < ts.size(); n++) ts.get(n).addProperty("booking_ts", old[n]); throw e; }
        int branch = r.i("branch_id", 0) != 0 ? r.i("branch_id", 0) : i(pu, "branch_id"); // 0: the app books at the purchase's branch
        if (st.branch(branch) == null) throw new ApiError(ERR_NOT_FOUND, "Unknown branch " + branch);
        for (JsonObject t : ts) { t.addProperty("booking_ts", when); t.addProperty("booking_branch_id", branch); }
        return bookingResponse(st, p, ts.get(0));
    }

    static JsonObject bookingResponse(Store st, JsonObject p, JsonObject t) {
        JsonObject b = st.branch(i(t, "booking_branch_id"));
        long ts = lg(t, "booking_ts");
        // end_ts adds usage_minute minutes but at least 30: 90 adds 5400 s, while 0 or 20 add 1800
        // s. The address is empty for an unknown branch.
        return obj("title", s(p, "product_name"), "store_address", b == null ? "" : s(b, "branch_name") + ", " + s(b, "branch_address"), "booking_ts", ts,
                "end_ts", ts + Math.max(30, i(p, "usage_minute")) * 60L, "description", "Booked for " + date(ts * 1000, "yyyy-MM-dd HH:mm"));
    }

    // ---- takeaway ----
    static JsonObject togo(JsonObject p) throws ApiError {
        if (!p.has("togo")) throw new ApiError(ERR_BAD_PARAM, "Product " + i(p, "product_id") + " has no takeaway");
        return p.getAsJsonObject("togo");
    }
    static List<Long> togoTimes(Store st, JsonObject p, int branch) throws ApiError {
        JsonObject t = togo(p);
        long now = System.currentTimeMillis() / 1000;
        List<Long> out = new ArrayList<>();
        // At least one day is walked, so a zero or negative reserve_days still lists today.
        for (int n = 0; n < Math.max(1, i(t, "reserve_days")); n++) for (JsonElement e : arr(t, "slots")) {
            long ts = slotTs(LocalDate.now(ZONE).plusDays(n), e.getAsString());
            int taken = 0;
            // When branch is 0, orders at every branch count.
            for (JsonObject o : st.togoOrders) if (lg(o, "order_ts") == ts && i(o, "product_id") == i(p, "product_id") && i(o, "status") != 4 && (branch == 0 || i(o, "branch_id") == branch)) taken++;
            // A time is offered only when it is more than 1800 s away and holds fewer than
            // TOGO_SLOT_CAPACITY uncancelled orders. At 45 minutes away it stays with 4 orders and
            // goes with 5; at 20 minutes away it goes anyway.
            if (ts > now + 1800 && taken < TOGO_SLOT_CAPACITY) out.add(ts);
        }
        return out;
    }
    /** Validates time (9012) and meals (9011); returns a one-line summary of the meals. */
    static String checkTogo(Store st, JsonObject p, int branch, long orderTs, String meals, int maxQty) throws ApiError {
        JsonObject b = st.branch(branch);
        // The branch is checked first, then the time, then the meals; branch and time failures
        // both use ERR_TOGO_TIME.
        if (b == null || i(b, "is_rstogo_store") != 1) throw new ApiError(ERR_TOGO_TIME, "This branch takes no takeaway orders");
        if (!togoTimes(st, p, branch).contains(orderTs)) throw new ApiError(ERR_TOGO_TIME, "The pick-up time is no longer available");
        JsonObject t = togo(p), m;
        try { m = JsonParser.parseString(meals).getAsJsonObject(); } catch (Exception e) { throw new ApiError(ERR_TOGO_MEALS, "Please choose your meals"); }
        int qty = 0; StringBuilder sum = new StringBuilder();
        // meals maps keys to arrays of meals:
        // {"a":[{"quantity":2,"spec":[{"item_group_id":"g1","item":"k1"}]}]} with group g1 options
        // {"k1":"Rice"} gives qty 2 and summary "2 x Rice".
        for (Map.Entry<String, JsonElement> e : m.entrySet()) for (JsonObject meal : Store.objs(e.getValue().getAsJsonArray())) {
            int q = i(meal, "quantity");
            if (q <= 0) throw new ApiError(ERR_TOGO_MEALS, "Bad quantity");
            qty += q;
            for (JsonObject sp : Store.objs(arr(meal, "spec"))) {
                JsonObject g = null;
                // The loop has no break, so when two groups share an id the last one is used.
                for (JsonObject x : Store.objs(arr(t, "groups"))) if (s(x, "item_group_id").equals(s(sp, "item_group_id"))) g = x;
                if (g == null) throw new ApiError(ERR_TOGO_MEALS, "Unknown meal group " + s(sp, "item_group_id"));
                JsonObject opts = g.getAsJsonObject("options");
                String item = s(sp, "item");
                String name = opts.has(item) ? opts.get(item).getAsString() : null;
                // An item may be an option key, named by that option's value, or an option value
                // itself.
                if (name == null) for (Map.Entry<String, JsonElement> o : opts.entrySet()) if (o.getValue().getAsString().equals(item)) name = item;
                if (name == null) throw new ApiError(ERR_TOGO_MEALS, item + " is no longer available");
                // One part is added per spec entry, so a meal with two entries shows its quantity
                // twice here but counts once in qty.
                sum.append(sum.length() == 0 ? "" : ", ").append(q).append(" x ").append(name);
            }
        }
        // qty is 0 only when no meal is given, since each quantity is above zero.
        if (qty == 0) throw new ApiError(ERR_TOGO_MEALS, "Please choose your meals");
        if (qty > maxQty) throw new ApiError(ERR_TOGO_MEALS, "More meals than tickets (" + maxQty + ")");
        return sum.toString();
    }
    /** Keeps a takeaway order for the tickets (ordered on a paid ticket, or chosen with the checkout). */
    static String addTogo(Store st, JsonObject u, JsonObject pu, JsonObject p, List<JsonObject> ts, int branch, int orderType, long orderTs, String meals, String summary) {
        String no = "T" + st.next("togo");
        // All tickets share one number, by which cancel and appStatus find them.
        for (JsonObject t : ts) t.addProperty("togo_no", no);
        st.togoOrders.add(obj("togo_no", no, "purchase_id", lg(pu, "purchase_id"), "product_id", i(p, "product_id"), "branch_id", branch, "order_type", orderType,
                "order_ts", orderTs, "meals", meals, "summary", summary, "status", 1, "created", now(), "gm_uid", i(u, "gm_uid")));
        return no;
    }
    static JsonObject togoSpec(Store st, Req r) throws ApiError {
        JsonObject pu = null, p;
        if (r.has("purchase_id")) { pu = st.purchase(r.i("purchase_id", 0), st.user(r, true)); p = st.product(i(pu, "product_id")); }
        else p = st.product(r.i("product_id", 0));
        // The local s is the store, yet s(...) still calls the static helper, since Java looks up
        // methods apart from variables.
        JsonObject s = st.storeOf(p), sp = st.plan(p, r.i("sp_id", 0)), t = togo(p);
        JsonArray spec = new JsonArray();
        for (JsonObject g : Store.objs(arr(t, "groups"))) {
            JsonObject opts = new JsonObject();
            // lock joins the option keys with commas, in the object's order.
            g.getAsJsonObject("options").entrySet().forEach(e -> opts.add(e.getKey(), e.getValue().deepCopy()));
            spec.add(obj("item_group_id", s(g, "item_group_id"), "item", s(g, "item"), "quantity", i(g, "quantity"), "spec", opts, "lock", String.join(",", opts.keySet())));
        }
        return obj("bill_no", pu == null ? 0L : lg(pu, "bill_no"), "purchase_id", pu == null ? 0L : lg(pu, "purchase_id"), "ch_id", i(s, "ch_id"), "city_id", i(s, "city_id"),
                "city_name", st.cityName(i(s, "city_id")), "store_id", i(s, "store_id"), "store_name", s(s, "store_name"), "product_kind", i(p, "product_kind"),
                "spot_name", s(st.branch(r.i("branch_id", 0)), "branch_name"), "extra_labels", "", "product_id", i(p, "product_id"), "product_name", s(p, "product_name"),
                "intro_url", r.base + "/web/about?product_id=" + i(p, "product_id"), "sp_id", i(sp, "sp_id"), "sp_name", s(sp, "sp_name"), "branch_id", r.i("branch_id", 0),
                "radix", 1, "spec", spec);
    }
    static JsonObject togoOrder(Store st, JsonObject pu, String no) throws ApiError {
        // Number and purchase must both match, so another purchase's number reads as unknown.
        for (JsonObject o : st.togoOrders) if (s(o, "togo_no").equals(no) && lg(o, "purchase_id") == lg(pu, "purchase_id")) return o;
        throw new ApiError(ERR_NOT_FOUND, "Unknown takeaway order " + no);
    }
    /** The order's state as the app reads it: 0 while it runs (the app shows it and polls), 1 picked up (its ticket used), 2 cancelled. */
    static int appStatus(JsonObject pu, JsonObject o) {
        // Cancelled wins over picked up; picked up means some ticket carrying this order's number
        // has ticket_status 2.
        if (togoStatus(o) == 4) return 2;
        for (JsonObject t : Store.objs(arr(pu, "tickets"))) if (s(t, "togo_no").equals(s(o, "togo_no")) && i(t, "ticket_status") == 2) return 1;
        return 0;
    }
    /** 1 received, 2 preparing (30 min before pick-up), 3 ready (from pick-up time), 4 cancelled. */
    static int togoStatus(JsonObject o) {
        if (i(o, "status") == 4) return 4;
        long now = System.currentTimeMillis() / 1000, ts = lg(o, "order_ts");
        // Pick-up in 60 minutes gives 1, in 10 minutes gives 2, and from pick-up time on gives 3;
        // exactly 1800 s before gives 2.
        return now >= ts ? 3 : now >= ts - 1800 ? 2 : 1;
    }
    static String togoTitle(int status) {
        switch (status) { case 1: return "Order received"; case 2: return "Preparing"; case 3: return "Ready for pick-up"; case 4: return "Cancelled"; default: return ""; }
    }
}
