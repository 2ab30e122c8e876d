/*
 * Stand-in backend: checkout and orders (purchase list and detail, status updates, unpaid-order
 * cancel, ratings, write-offs, gifts) and the ARPU verification statistics.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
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

public class OrderApi {
    /** Marker the app's checkout WebView waits for (it tests url.contains(...)). */
    static final String DONE_MARKER = "https://ssl.dealshop.example/checkout-2.php";

    /** The card gateway's answer (billing): false = declined; a test may set it to approve. */
    public static volatile boolean cardGatewayApproves = false;

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/oneapp/checkout/pay", r -> Raw.json(checkoutResult(st, r)));
        s.on("/web/checkout", r -> {
            JsonObject res = checkoutResult(st, r);
            String id = String.valueOf(st.next("checkout_result"));
            st.data.add("checkout_result_" + id, res);
            return Raw.redirect(r.base + "/web/checkout-2?id=" + id + "&done=" + DONE_MARKER);
        });
        s.on("/web/checkout-2", r -> {
            JsonElement res = st.data.get("checkout_result_" + r.p("id"));
            String text = res == null ? "{\"return_code\":\"4004\",\"description\":\"Unknown checkout\"}" : StubServer.GSON.toJson(res);
            return Raw.html("<html><body>" + text.replace("<", "&lt;") + "</body></html>");
        });
        s.on("/web/linepay", r -> {
            JsonObject res;
            try {
                JsonObject p = st.purchase(Store.safeInt(r.p("orderId", r.p("purchase_id"))), null);
                if (i(p, "paid") == 1) throw new ApiError(ERR_BAD_PARAM, "Order already paid");
                p.addProperty("paid", 1); p.addProperty("status", "paid"); p.addProperty("paid_ts", now()); p.addProperty("payment_type", "linepay");
                res = checkoutOk(st, p);
            } catch (ApiError e) { res = obj("return_code", e.code, "description", e.getMessage()); }
            String id = String.valueOf(st.next("checkout_result"));
            st.data.add("checkout_result_" + id, res);
            return Raw.redirect(r.base + "/web/checkout-2?id=" + id + "&done=" + DONE_MARKER);
        });
        s.on("/oneapp/order/list", r -> purchaseList(st, r));
        s.on("/oneapp/order/info", r -> purchaseInfo(st, r, st.purchase(r.i("purchase_id", 0), st.user(r, true))));
        // a coffee voucher's page (product kind 6), which order/info's voucher_url names
        s.on("/web/voucher", r -> {
            JsonObject p = st.purchase(r.i("purchase_id", 0), null);
            for (JsonObject t : Store.objs(arr(p, "tickets"))) if (lg(t, "coupon_id") == r.l("coupon_id", -1))
                return Raw.html(SystemApi.page(s(st.product(i(p, "product_id")), "product_name"), "<p>Voucher " + s(t, "ticket_no") + "</p><p>" + ticketDesc(i(t, "ticket_status")) + "</p>"));
            throw new ApiError(ERR_NOT_FOUND, "Unknown voucher");
        });
        s.on("/oneapp/order/status_update", r -> {
            JsonObject u = st.user(r, true);
            for (Map.Entry<String, String> e : r.all().entrySet()) {
                long pid = Store.safeInt(e.getValue());
                JsonObject p = st.purchase((int) (pid != 0 ? pid : Store.safeInt(e.getKey().replaceAll("\\D", ""))), u);
                p.addProperty("hidden", 1);
                p.addProperty("hidden_key", e.getKey());
            }
            return null;
        });
        s.on("/oneapp/order/cancel_unpaid", r -> {
            JsonObject p = st.purchase(r.i("purchase_id", 0), st.user(r, true));
            if (i(p, "paid") == 1) throw new ApiError(ERR_BAD_PARAM, "Order is already paid");
            if ("cancelled".equals(s(p, "status"))) throw new ApiError(ERR_BAD_PARAM, "Order is already cancelled");
            p.addProperty("status", "cancelled");
            JsonObject sp = st.plan(st.product(i(p, "product_id")), i(p, "sp_id"));
            sp.addProperty("sold", Math.max(0, i(sp, "sold") - i(p, "quantity")));
            for (JsonObject t : Store.objs(arr(p, "tickets"))) t.addProperty("ticket_status", 3);
            return null;
        });
        s.on("/oneapp/order/plus_purchase", r -> {
            int pid = r.i("product_id", 0), ch = r.i("ch_id", 0);
            JsonObject p = st.products.get(pid);
            List<JsonObject> ps = CatalogApi.filter(st, ch != 0 ? ch : p == null ? 0 : st.chOf(p), 0, 0, 0, "", false);
            ps.removeIf(x -> i(x, "product_id") == pid);
            if (p != null) ps.sort(Comparator.comparingInt(x -> i(x, "store_id") == i(p, "store_id") ? 0 : 1));
            return CatalogApi.list(st, r, ps, "", "Add-on deals");
        });
        s.on("/oneapp/order/rating", r -> {
            JsonObject u = st.user(r, true), p = st.purchase(r.i("purchase_id", 0), u);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject x : st.userRatings) if (lg(x, "purchase_id") == lg(p, "purchase_id")) mine.add(x);
            JsonObject out = obj("purchase_id", lg(p, "purchase_id"), "feature", "", "score", mine.isEmpty() ? 0 : i(mine.get(0), "rating"),
                    "rating_url", mine.isEmpty() ? r.base + "/web/review?c=" + java.net.URLEncoder.encode(SystemApi.reviewC(st, p, u, r.p("ticket_no")), StandardCharsets.UTF_8) : null, "rating_desc", mine.isEmpty() ? "Rate your visit" : "Thanks for rating");
            JsonArray a = new JsonArray(); int n = 0;
            for (JsonObject x : page(mine, r.i("page", 1), out, "total_items", "total_pages", "cur_page"))
                a.add(obj("board_id", ++n, "type", 1, "message", s(x, "feedback"), "create_ts", java.time.LocalDate.parse(s(x, "date")).atStartOfDay(BookingApi.ZONE).toEpochSecond()));
            out.add("list", a);
            return out;
        });
        s.on("/oneapp/order/write_off_check", r -> {
            JsonObject p = st.purchase(r.i("purchase_id", 0), st.user(r, true));
            int gid = Store.safeInt(r.p("gid"));
            if (gid != i(st.storeOf(st.product(i(p, "product_id"))), "group_id")) throw new ApiError(ERR_BAD_PARAM, "This code belongs to another store");
            return null;
        });
        s.on("/oneapp/order/self_verify", r -> selfVerify(st, r));
        s.on("/oneapp/gift/info", r -> giftInfo(st, r));
        s.on("/oneapp/gift/send", r -> sendGift(st, r));
        s.on("/oneapp/gift/share_message", r -> {
            JsonObject u = st.user(r, true); st.purchase(r.i("purchase_id", 0), u);
            for (JsonObject g : st.gifts) if (i(g, "gift_id") == r.i("gift_id", 0) && lg(g, "purchase_id") == r.i("purchase_id", 0)) return obj("share_message", s(g, "share_message"));
            throw new ApiError(ERR_NOT_FOUND, "Unknown gift " + r.p("gift_id"));
        });
        s.on("/oneapp/gift/coupon", r -> {
            JsonObject p = st.purchase(Store.safeInt(r.p("purchase_id")), null), prod = st.product(i(p, "product_id"));
            int usable = 0; for (JsonObject t : Store.objs(arr(p, "tickets"))) if (i(t, "ticket_status") == 1) usable++;
            return obj("title", s(prod, "product_name"), "discount", String.valueOf(i(prod, "org_price") - i(prod, "price")), "coupon_type", i(prod, "tk_type") == 2 ? "voucher" : "ticket",
                    "description", usable + " ticket(s) left", "other_info", s(st.storeOf(prod), "store_name"),
                    "gift_button", usable > 0 ? obj("title", "Send as gift", "action", "GALRILIX://purchase_history_detail?purchase_id=" + lg(p, "purchase_id")) : null);
        });
        s.on("/oneapp/arpu/info", r -> {
            JsonObject u = st.user(r, true);
            int amount = 0, count = 0;
            for (JsonObject w : st.writeOffs) if (i(w, "gm_uid") == i(u, "gm_uid")) { amount += i(w, "amount"); count++; }
            String period = date(System.currentTimeMillis(), "yyyy-MM");
            // a member is registered from the first ticket used in the store (arpu_register_time); the app shows the card it gets
            boolean registered = u.has("arpu_register_time");
            return obj("arpu_unregistered", registered ? new JsonObject() : obj("arpu_period", period, "message", count == 0 ? "Use a ticket to join" : "", "label", "", "action", "GALRILIX://verify_list"),
                    "arpu_register", !registered ? new JsonObject() : obj("arpu_period", period, "arpu_register_time", s(u, "arpu_register_time"), "upgrade_text", "", "upgrade_text_color", "#E53935",
                            "cumulative_verification_amount", amount, "cumulative_verification_count", count, "action", "GALRILIX://verify_list"));
        });
        s.on("/oneapp/arpu/verify_list", r -> {
            JsonObject u = st.user(r, true);
            String month = java.time.YearMonth.now().minusMonths(r.i("is_this_month", 0) == 1 ? 0 : 1).toString(); // this month's or the last one's
            List<JsonObject> ws = new ArrayList<>();
            int amount = 0;
            for (JsonObject w : st.writeOffs) if (i(w, "gm_uid") == i(u, "gm_uid") && s(w, "verification_date").startsWith(month)) { ws.add(w); amount += i(w, "amount"); }
            JsonObject out = obj("arpu_period", month, "cumulative_verification_amount", amount, "cumulative_verification_count", ws.size(), "arpu_register_time", "");
            JsonArray a = new JsonArray();
            for (JsonObject w : page(ws, r.i("page", 1), out, "total_Items", "total_pages", "cur_page")) {
                JsonObject p = st.products.get(i(w, "product_id"));
                a.add(obj("purchase_id", lg(w, "purchase_id"), "product_id", i(w, "product_id"), "product_name", s(p, "product_name"),
                        "img", arr(p, "img").size() > 0 ? r.abs(arr(p, "img").get(0).getAsString()) : "", "spot_name", s(st.storeOf(p), "store_name"), "extra_labels", "",
                        "verification_date", s(w, "verification_date"), "verification_amount", i(w, "amount")));
            }
            out.add("list", a);
            return out;
        });
        s.on("/oneapp/arpu/verify_detail", r -> {
            JsonObject u = st.user(r, true), p = st.purchase(r.i("purchase_id", 0), u), prod = st.product(i(p, "product_id"));
            String day = r.p("verification_date");
            JsonArray a = new JsonArray(); int amount = 0;
            for (JsonObject w : st.writeOffs) if (lg(w, "purchase_id") == lg(p, "purchase_id") && (day.isEmpty() || s(w, "verification_date").startsWith(day))) {
                a.add(obj("ticket_no", s(w, "ticket_no"), "verification_date", s(w, "verification_date"), "payment", String.valueOf(i(w, "amount")))); amount += i(w, "amount");
            }
            return obj("verification_date", day, "verification_amount", amount, "bill_no", lg(p, "bill_no"), "purchase_id", lg(p, "purchase_id"), "spot_name", s(st.storeOf(prod), "store_name"),
                    "extra_labels", "", "product_id", i(prod, "product_id"), "product_name", s(prod, "product_name"), "img", arr(prod, "img").size() > 0 ? r.abs(arr(prod, "img").get(0).getAsString()) : "", "list", a);
        });
    }

    // ---- checkout ----
    /** As the app encrypts the order: Base64 of AES-256-CBC, zero IV, key = SHA-256(md5 hex of email + ts). */
    static JsonObject decryptPayload(String data, String email, String ts) {
        try {
            byte[] key = java.security.MessageDigest.getInstance("SHA-256").digest(Store.md5(email + ts).getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return JsonParser.parseString(new String(c.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) { return null; }
    }

    static JsonObject checkoutResult(Store st, Req r) {
        try {
            JsonObject m = decryptPayload(r.p("data"), r.p("email"), r.p("ts"));
            if (m == null) throw new ApiError(ERR_BAD_PARAM, "Cannot read the order data");
            return checkoutOk(st, checkout(st, r, m));
        } catch (ApiError e) {
            return obj("return_code", e.code, "description", e.getMessage(), "product_id", null, "city_id", null, "purchase_id", null, "payment_type", null, "booking_info", null, "action", null);
        }
    }

    static JsonObject checkoutOk(Store st, JsonObject p) throws ApiError {
        JsonObject prod = st.product(i(p, "product_id"));
        JsonObject booking = null;
        JsonObject t0 = Store.objs(arr(p, "tickets")).isEmpty() ? null : Store.objs(arr(p, "tickets")).get(0);
        if (t0 != null && lg(t0, "booking_ts") > 0) booking = BookingApi.bookingResponse(st, prod, t0);
        return obj("return_code", "0000", "description", i(p, "paid") == 1 ? "Payment complete" : "Order created; awaiting payment",
                "product_id", String.valueOf(i(prod, "product_id")), "city_id", String.valueOf(st.cityOf(prod)), "purchase_id", String.valueOf(lg(p, "purchase_id")),
                "payment_type", s(p, "payment_type"), "booking_info", booking,
                "action", "GALRILIX://purchase_history_detail?purchase_id=" + lg(p, "purchase_id") + "&type=" + (i(p, "paid") == 1 ? "unused" : "unpaid"));
    }

    /** The app's reading of accept_payment_flag: 0 takes everything, else the bit must be set. */
    static boolean accepts(int flag, int bit) { return flag == 0 || (flag & bit) > 0; }

    static JsonObject checkout(Store st, Req r, JsonObject m) throws ApiError {
        JsonObject u = st.user(r, false);
        if (u == null && Store.safeInt(s(m, "gm_uid")) != 0) u = st.users.get(Store.safeInt(s(m, "gm_uid")));
        if (u == null && !s(m, "email").isEmpty()) u = st.userByPhoneOrEmail(s(m, "email"));
        if (u == null && !s(m, "mobile_phone").isEmpty()) u = st.userByPhoneOrEmail(s(m, "mobile_phone"));
        if (u == null) throw new ApiError(ERR_AUTH, "Please sign in before buying");
        JsonObject prod = st.product(Store.safeInt(s(m, "product_id")));
        JsonObject sp = st.plan(prod, Store.safeInt(s(m, "sp_id")));
        int qty = Math.max(1, Store.safeInt(s(m, "buy_number")));
        if (Store.remain(sp) < qty) throw new ApiError(ERR_SOLD_OUT, s(sp, "sp_name") + " is sold out" + (Store.remain(sp) > 0 ? " (only " + Store.remain(sp) + " left)" : ""));
        if (i(sp, "sp_max_order_no") > 0 && qty > i(sp, "sp_max_order_no")) throw new ApiError(ERR_BAD_PARAM, "At most " + i(sp, "sp_max_order_no") + " per order");
        // inventory (colour/size) picks
        List<JsonObject[]> invPicks = new ArrayList<>();
        if (arr(prod, "inventory").size() > 0) {
            String inv = s(m, "inventory_data").isEmpty() ? s(m, "inventory") : s(m, "inventory_data");
            JsonArray items;
            try { items = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(inv), StandardCharsets.UTF_8)).getAsJsonArray(); }
            catch (Exception e) { throw new ApiError(ERR_BAD_PARAM, "Please choose the options"); }
            int total = 0;
            for (JsonObject it : Store.objs(items)) {
                JsonObject stock = null;
                for (JsonObject g : Store.objs(arr(prod, "inventory"))) for (JsonObject x : Store.objs(arr(g, "stock"))) if (s(x, "inventory_id").equals(s(it, "inventory_id"))) stock = x;
                if (stock == null) throw new ApiError(ERR_NOT_FOUND, "Unknown option " + s(it, "inventory_id"));
                if (i(stock, "max_order_no") - i(stock, "order_no") < i(it, "quantity")) throw new ApiError(ERR_SOLD_OUT, "Option " + s(it, "inventory_id") + " is sold out");
                invPicks.add(new JsonObject[]{stock, it}); total += i(it, "quantity");
            }
            if (total != qty) throw new ApiError(ERR_BAD_PARAM, "Options do not add up to the quantity");
        }
        int money = i(sp, "sp_price") * qty, discount = 0;
        List<JsonObject> vouchers = new ArrayList<>(); // domestic travel vouchers: Base64 of [{voucher_code, pass}]
        if (!s(m, "domestic_travel_vouchers").isEmpty()) for (JsonObject v : Store.objs(JsonParser.parseString(new String(Base64.getMimeDecoder().decode(s(m, "domestic_travel_vouchers")), StandardCharsets.UTF_8)).getAsJsonArray())) {
            JsonObject tv = st.list("travel_vouchers").stream().filter(x -> s(x, "voucher_code").equalsIgnoreCase(s(v, "voucher_code")) && s(x, "pass").equals(s(v, "pass")) && i(x, "used") != 1).findFirst().orElse(null);
            if (tv == null) throw new ApiError(ERR_BAD_PARAM, "Travel voucher " + s(v, "voucher_code") + " can't be used");
            vouchers.add(tv); discount += Math.min(i(tv, "amount"), money - discount);
        }
        // what the order takes, as the checkout reads the flag: the vouchers' own flag while vouchers are held
        int flag = !vouchers.isEmpty() && prod.has("domestic_travel_info") ? i(prod.getAsJsonObject("domestic_travel_info"), "domestic_travel_accept_payment_flag") : i(prod, "accept_payment_flag");
        JsonObject pc = null;
        if (accepts(flag, 8) && (!s(m, "pcode_prefix").isEmpty() || !s(m, "pcode_pin").isEmpty())) {
            pc = MemberApi.findPcode(st, s(m, "pcode_prefix") + s(m, "pcode_pin"), s(m, "pcode_prefix"), s(m, "pcode_pin"));
            discount += MemberApi.pcodeDiscount(st, pc, u, st.chOf(prod), money - discount);
        }
        // points first, then bonus, each only where the checkout offers it
        int pointsUsed = Store.safeInt(s(m, "is_use_point")) > 0 && accepts(flag, 16) ? Math.max(0, Math.min(i(u, "points"), money - discount)) : 0;
        int bonusUsed = Store.safeInt(s(m, "is_use_bonus")) > 0 && accepts(flag, 4) && st.cityOf(prod) != 19 ? Math.max(0, Math.min(i(u, "bonus"), money - discount - pointsUsed)) : 0;
        long bookingTs = lg(m, "booking_ts");
        int branchId = Store.safeInt(s(m, "branch_id"));
        if (branchId == 0) branchId = i(Store.objs(arr(st.storeOf(prod), "branches")).get(0), "branch_id");
        if (bookingTs > 0) BookingApi.checkSlot(st, prod, bookingTs, 1);
        // takeaway chosen on the order selector: Base64 of {order_type, order_ts, meals (keyed by ticket index), reserve_order}
        JsonObject togo = s(m, "togo_data").isEmpty() ? null : JsonParser.parseString(new String(Base64.getMimeDecoder().decode(s(m, "togo_data")), StandardCharsets.UTF_8)).getAsJsonObject();
        String togoSummary = togo == null ? null : BookingApi.checkTogo(st, prod, branchId, lg(togo, "order_ts"), s(togo, "meals"), qty);
        // commit
        String payType = s(m, "payment_type").isEmpty() ? "credit" : s(m, "payment_type");
        boolean paidNow = !payType.contains("atm") && !payType.contains("linepay") && !payType.contains("cvs");
        // the card gateway is billing: it declines unless a test has set it to approve
        if (paidNow && !cardGatewayApproves) throw new ApiError(ERR_BAD_PARAM, "The card payment was declined");
        sp.addProperty("sold", i(sp, "sold") + qty);
        for (JsonObject[] pk : invPicks) pk[0].addProperty("order_no", i(pk[0], "order_no") + i(pk[1], "quantity"));
        if (pc != null) pc.addProperty("uses_left", i(pc, "uses_left") - 1);
        for (JsonObject tv : vouchers) tv.addProperty("used", 1);
        u.addProperty("bonus", i(u, "bonus") - bonusUsed);
        u.addProperty("points", i(u, "points") - pointsUsed + (money - discount - bonusUsed - pointsUsed) / 100);
        JsonObject p = obj("purchase_id", st.next("purchase"), "bill_no", st.next("bill"), "gm_uid", i(u, "gm_uid"), "product_id", i(prod, "product_id"), "sp_id", i(sp, "sp_id"),
                "quantity", qty, "money", money - discount - bonusUsed - pointsUsed, "list_money", money, "discount", discount, "bonus_used", bonusUsed, "points_used", pointsUsed,
                "pcode", pc == null ? "" : s(pc, "serial_num"), "payment_type", payType, "paid", paidNow ? 1 : 0, "paid_ts", paidNow ? now() : "", "branch_id", branchId,
                "full_name", s(m, "full_name").isEmpty() ? s(u, "full_name") : s(m, "full_name"), "mobile_phone", s(m, "mobile_phone").isEmpty() ? s(u, "mobile") : s(m, "mobile_phone"),
                "email", s(m, "email"), "delivery_name", s(m, "delivery_name"), "delivery_address", s(m, "delivery_address"), "delivery_mobile_phone", s(m, "delivery_mobile_phone"),
                "inventory", jarr(invPicks.stream().map(x -> (Object) (s(x[1], "inventory_id") + " x" + i(x[1], "quantity"))).toList()),
                "share_code", s(m, "share_code"), "created", now());
        st.issueTickets(p, prod, qty, now());
        if (bookingTs > 0) for (JsonObject t : Store.objs(arr(p, "tickets"))) { t.addProperty("booking_ts", bookingTs); t.addProperty("booking_branch_id", branchId); break; }
        if (togo != null) {
            List<JsonObject> ts = new ArrayList<>();
            for (String k : JsonParser.parseString(s(togo, "meals")).getAsJsonObject().keySet()) ts.add(Store.objs(arr(p, "tickets")).get(Store.safeInt(k)));
            BookingApi.addTogo(st, u, p, prod, ts, branchId, i(togo, "order_type"), lg(togo, "order_ts"), s(togo, "meals"), togoSummary);
        }
        st.purchases.add(p);
        return p;
    }

    // ---- purchase list / detail ----
    static boolean isShipped(JsonObject prod) { return i(prod, "tk_type") == 3; }

    static String segment(JsonObject p) {
        if ("cancelled".equals(s(p, "status"))) return "refund";
        if (i(p, "paid") == 0) return "unpaid";
        int usable = 0, refunded = 0, gifted = 0, total = 0;
        for (JsonObject t : Store.objs(arr(p, "tickets"))) { total++; int ts = i(t, "ticket_status"); if (ts == 1) usable++; if (ts == 3 || ts == 6) refunded++; if (ts == 4) gifted++; }
        if (total == 0) return "shipped".equals(s(p, "status")) ? "history" : "unused";
        if (usable > 0) return "unused";
        if (gifted > 0) return "sending";
        return refunded > 0 ? "refund" : "history";
    }

    static JsonObject purchaseList(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, true);
        String type = r.p("type", "unused"), cat = r.p("transaction_cat", "rs");
        List<JsonObject> ps = new ArrayList<>();
        for (JsonObject p : st.purchases) {
            if (i(p, "gm_uid") != i(u, "gm_uid") || i(p, "hidden") == 1) continue;
            JsonObject prod = st.products.get(i(p, "product_id"));
            if (prod == null || ("sh".equals(cat) != isShipped(prod))) continue;
            if (!type.isEmpty() && !type.equals(segment(p))) continue;
            ps.add(p);
        }
        ps.sort(Comparator.comparingLong(p -> (r.i("sort", 0) == 1 ? 1 : -1) * lg(p, "purchase_id")));
        JsonObject out = obj("transaction_cat", cat, "type", type, "arpu_unregistered", obj("message", "", "label", "", "action", ""));
        JsonArray a = new JsonArray();
        for (JsonObject p : page(ps, r.i("page", 1), out, "total_items", "total_pages", "cur_page")) {
            JsonObject prod = st.products.get(i(p, "product_id")), s = st.storeOf(prod), b = st.branch(i(p, "branch_id"));
            JsonArray img = new JsonArray(); for (var e : arr(prod, "img")) img.add(r.abs(e.getAsString()));
            JsonArray tickets = new JsonArray();
            for (JsonObject t : Store.objs(arr(p, "tickets")))
                tickets.add(obj("ticket_no", s(t, "ticket_no"), "ticket_status", i(t, "ticket_status"), "ticket_buy_date", s(t, "ticket_buy_date"), "ticket_used_date", s(t, "ticket_used_date"),
                        "ticket_status_description", ticketDesc(i(t, "ticket_status")), "extra_info", "", "enable_qr_code", 1, "rating", obj("type", ratingType(st, p, t)),
                        "booking", obj("is_booking", lg(t, "booking_ts") > 0 ? 1 : 0, "booking_date", lg(t, "booking_ts") > 0 ? date(lg(t, "booking_ts") * 1000, "yyyy-MM-dd HH:mm") : "")));
            JsonObject giftStatus = giftStatus(st, p);
            a.add(obj("bill_no", lg(p, "bill_no"), "purchase_id", lg(p, "purchase_id"), "city_id", i(s, "city_id"), "city_name", st.cityName(i(s, "city_id")),
                    "store_id", i(s, "store_id"), "store_name", s(s, "store_name"), "group_name", s(b, "branch_name"), "group_id", i(s, "group_id"), "product_kind", i(prod, "product_kind"),
                    "spot_name", s(b, "branch_name"), "extra_labels", "", "usage_period_title", "Valid until", "usage_period_content", s(prod, "expiry_date"),
                    "action", "GALRILIX://purchase_history_detail?purchase_id=" + lg(p, "purchase_id") + "&type=" + segment(p),
                    "product", obj("product_id", i(prod, "product_id"), "product_name", s(prod, "product_name"), "ticket_start_date", s(prod, "publish_date"),
                            "ticket_expiry_date", s(prod, "expiry_date"), "galrilix_booking_info", null, "store_confirm", 1, "is_outdate_ticket", 0, "outdate_ticket_amount", null,
                            "img", img, "ticket", tickets, "remit_info", i(p, "paid") == 0 ? obj("agent_name", "Test Bank", "money", String.valueOf(i(p, "money")), "bank_code", "999",
                                    "bank_account", "0000" + lg(p, "bill_no"), "deadline", date(System.currentTimeMillis() + 3 * 86400000L, "yyyy-MM-dd")) : null, "cross_selling", null),
                    "pay", obj("time", s(p, "paid_ts"), "mbranch_id", i(p, "branch_id"), "branch_name", s(b, "branch_name"), "money", i(p, "money"), "amount", i(p, "quantity"),
                            "img", img, "reward_point", i(p, "money") / 100, "deal_flag", 0, "rating", 0, "out_of_service", obj("is_out_of_service", 0, "message", "")),
                    "available_info", CatalogApi.available(), "is_gift", s(giftStatus, "ticket_count").isEmpty() ? 0 : 1, "gift_status", giftStatus));
        }
        out.add("history", a);
        return out;
    }

    /** The tickets of a purchase sent as gifts, and the line the order shows for those not received yet; empty when none are. */
    static JsonObject giftStatus(Store st, JsonObject p) {
        int gifted = 0, waiting = 0;
        for (JsonObject g : st.gifts) if (lg(g, "purchase_id") == lg(p, "purchase_id")) {
            gifted += arr(g, "coupon_ids").size();
            if (i(g, "received") == 0) waiting += arr(g, "coupon_ids").size();
        }
        return obj("ticket_count", gifted > 0 ? String.valueOf(gifted) : "", "received", waiting > 0 ? waiting + " of " + gifted + " gifted tickets not received yet" : "");
    }

    /** A ticket's rating: 0 to be rated (used), 1 rated (the purchase has the member's rating), 2 nothing to rate yet. */
    static int ratingType(Store st, JsonObject p, JsonObject t) {
        if (i(t, "ticket_status") != 2) return 2;
        for (JsonObject x : st.userRatings) if (lg(x, "purchase_id") == lg(p, "purchase_id")) return 1;
        return 0;
    }

    static String ticketDesc(int status) {
        switch (status) { case 1: return "Unused"; case 2: return "Used"; case 3: return "Refunded"; case 4: return "Sent as gift"; case 6: return "Refunding"; default: return ""; }
    }

    static JsonObject purchaseInfo(Store st, Req r, JsonObject p) throws ApiError {
        JsonObject prod = st.product(i(p, "product_id")), s = st.storeOf(prod), sp = st.plan(prod, i(p, "sp_id"));
        JsonArray tickets = new JsonArray(), branches = new JsonArray(), img = new JsonArray();
        for (var e : arr(prod, "img")) img.add(r.abs(e.getAsString()));
        for (JsonObject b : Store.objs(arr(s, "branches"))) branches.add(CatalogApi.branchBean(s, b));
        for (JsonObject t : Store.objs(arr(p, "tickets"))) {
            JsonObject togo = null;
            for (JsonObject o : st.togoOrders) if (s(o, "togo_no").equals(s(t, "togo_no")) && !s(t, "togo_no").isEmpty())
                togo = obj("togo_no", s(o, "togo_no"), "togo_ordered_status", BookingApi.appStatus(p, o), "status_message", BookingApi.togoTitle(i(o, "status")),
                        "togo_no_msg", "Order " + s(o, "togo_no"), "togo_time_msg", date(lg(o, "order_ts") * 1000, "yyyy-MM-dd HH:mm"), "togo_spec_msg", s(o, "summary"));
            Integer giftId = null;
            for (JsonObject g : st.gifts) for (JsonElement c : arr(g, "coupon_ids")) if (c.getAsString().equals(s(t, "coupon_id"))) giftId = i(g, "gift_id");
            long bts = lg(t, "booking_ts");
            tickets.add(obj("coupon_id", lg(t, "coupon_id"), "ticket_no", s(t, "ticket_no"), "ticket_status", i(t, "ticket_status"), "ticket_buy_date", s(t, "ticket_buy_date"),
                    "ticket_used_date", s(t, "ticket_used_date"), "ticket_verify_branch_id", s(t, "ticket_verify_branch_id"), "ticket_status_description", ticketDesc(i(t, "ticket_status")),
                    "voucher_url", i(prod, "product_kind") == 6 ? r.base + "/web/voucher?purchase_id=" + lg(p, "purchase_id") + "&coupon_id=" + lg(t, "coupon_id") : null, "galrilix_booking", prod.has("booking") ? obj("booking_id", lg(t, "coupon_id"), "branch_id", String.valueOf(i(t, "booking_branch_id")),
                            "is_booking", bts > 0 ? 1 : 0, "booking_desc", bts > 0 ? "Booked for " + date(bts * 1000, "yyyy-MM-dd HH:mm") : "", "booking_ts", bts,
                            "valid", i(t, "ticket_status") == 1 ? 1 : 0, "message", "", "is_selectable", i(t, "ticket_status") == 1 ? 1 : 0) : null,
                    "togo_info", togo, "rating", obj("type", ratingType(st, p, t)), "booking", obj("is_booking", bts > 0 ? 1 : 0, "booking_date", bts > 0 ? date(bts * 1000, "yyyy-MM-dd HH:mm") : null),
                    "application_point", "", "amount", i(sp, "sp_price"), "extra_info", "", "enable_qr_code", 1, "gift_id", giftId,
                    "gift_share", obj("button_title", "Share", "enable", giftId == null ? 0 : 1)));
        }
        boolean togoStore = false;
        for (JsonObject b : Store.objs(arr(s, "branches"))) if (i(b, "is_rstogo_store") == 1) togoStore = true;
        int usable = 0; for (JsonObject t : Store.objs(arr(p, "tickets"))) if (i(t, "ticket_status") == 1) usable++;
        boolean canTogo = togoStore && prod.has("togo") && usable > 0 && i(p, "paid") == 1;
        Object[] f = {"bill_no", lg(p, "bill_no"), "purchase_id", lg(p, "purchase_id"), "ch_id", i(s, "ch_id"), "city_id", i(s, "city_id"), "city_name", st.cityName(i(s, "city_id")),
                "store_id", i(s, "store_id"), "store_name", s(s, "store_name"), "group_id", i(s, "group_id"), "group_name", s(st.branch(i(p, "branch_id")), "branch_name"),
                "product_kind", i(prod, "product_kind"), "spot_name", s(st.branch(i(p, "branch_id")), "branch_name"), "extra_labels", "", "product_id", i(prod, "product_id"),
                "product_name", s(prod, "product_name"), "price", i(sp, "sp_price"), "org_price", i(sp, "sp_org_price"), "discount", (float) (i(sp, "sp_price") * 10.0 / Math.max(1, i(sp, "sp_org_price"))),
                "order_no", i(p, "quantity"), "paid_ts", s(p, "paid_ts"), "ticket_amount", arr(p, "tickets").size(), "ticket_start_date", s(prod, "publish_date"),
                "ticket_expiry_date", s(prod, "expiry_date"), "is_open_booking", prod.has("booking") ? 1 : 0, "is_open_galrilix_booking", prod.has("booking") ? 1 : 0,
                "is_general_product", isShipped(prod) ? 1 : 0, "usage_minute", i(prod, "usage_minute"), "order_status", segment(p), "is_onsale", st.remain(prod, true) > 0 ? 1 : 0,
                "fine_print_html", "", "sp_name", s(sp, "sp_name"), "sp_id", i(sp, "sp_id"), "radix", 1, "ticket_display", 1, "reservation", prod.has("booking") ? 1 : 0,
                "store_rating_score", st.avgRating(st.ratings(i(prod, "product_id"), 0)), "store_rating_people", st.ratings(i(prod, "product_id"), 0).size(),
                "fine_print_labels", new JsonArray(), "mobile_phone", s(p, "mobile_phone"), "purchase_detail", obj("full_name", s(p, "full_name"), "inventory", arr(p, "inventory").deepCopy()),
                "payment", obj("agent_name", s(p, "payment_type"), "money", String.valueOf(i(p, "money")), "detail", jarr(List.of("List price " + i(p, "list_money"), "Coupon -" + i(p, "discount"),
                        "Bonus -" + i(p, "bonus_used"), "Points -" + i(p, "points_used"))), "service_fee_info", obj("title", "", "content", "")),
                "store_confirm", 1, "shipment_status", obj("name", s(p, "delivery_name"), "address", s(p, "delivery_address"), "mobile_phone", s(p, "delivery_mobile_phone"),
                        "status", isShipped(prod) ? (i(p, "paid") == 1 ? "Preparing" : "Awaiting payment") : null, "delivery_web_url", "", "shipments_no", ""),
                "intro_url", r.base + "/web/about?product_id=" + i(prod, "product_id"), "ticket", tickets, "highlights", arr(prod, "highlights").deepCopy(), "img", img,
                "branch", branches, "refund_info", new JsonArray(), "refund_action", null, "rating_action", null, "customer_action", null, "is_support_self_checkout", i(prod, "tk_type") == 2 ? 1 : 0,
                "self_checkout", obj("button_title", "Pay at store", "flow", p.has("self_checkout_flow") ? i(p, "self_checkout_flow") : 1, "enable", i(prod, "tk_type") == 2 ? 1 : 0), "extra_button", null, "invoice", null, "remit_detail_info", null,
                "is_outdate_ticket", 0, "outdate_ticket_amount", null, "available_info", CatalogApi.available(), "ticket_use_rule_html", null, "is_paper_ticket", 0, "spec_url", null,
                "is_payment_cancelable", i(p, "paid") == 0 && !"cancelled".equals(s(p, "status")) ? 1 : 0, "contact_url", r.base + "/web/help", "bottom_button", null,
                "is_refundable", usable > 0 ? 1 : 0, "togo_notice", prod.has("togo") ? prod.getAsJsonObject("togo").get("notice").deepCopy() : null, "is_togo_order", canTogo ? 1 : 0,
                "togo_button_status", obj("enable", canTogo ? 1 : 0, "title", "Order takeaway"), "give_as_gift", obj("button_title", "Send as gift", "enable", usable > 0 && i(p, "paid") == 1 ? 1 : 0, "error_desc", usable > 0 ? "" : "No usable tickets"),
                "is_gift", i(p, "gm_uid") != i(st.user(r, false), "gm_uid") ? 1 : 0, "gift_status", giftStatus(st, p),
                "gift_info", obj("sender_info", "", "time", "", "card_message", "", "card_background", "")};
        JsonObject o = new JsonObject();
        for (int n = 0; n < f.length; n += 2) put(o, (String) f[n], f[n + 1]);
        return o;
    }

    // ---- write-off / gifts ----
    static JsonObject selfVerify(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, true), p = st.purchase(r.i("purchase_id", 0), u), prod = st.product(i(p, "product_id"));
        if (r.i("product_id", 0) != 0 && r.i("product_id", 0) != i(prod, "product_id")) throw new ApiError(ERR_BAD_PARAM, "Ticket is for another product");
        int gid = r.i("group_id", 0);
        if (gid != 0 && gid != i(st.storeOf(prod), "group_id")) throw new ApiError(ERR_BAD_PARAM, "This code belongs to another store");
        List<JsonObject> picked = new ArrayList<>();
        for (Map.Entry<String, String> e : r.all().entrySet()) if (e.getKey().startsWith("ticket[")) {
            JsonObject t = st.ticket(p, e.getValue());
            if (t == null) throw new ApiError(ERR_NOT_FOUND, "Unknown ticket " + e.getValue());
            if (i(t, "ticket_status") != 1) throw new ApiError(ERR_BAD_PARAM, "Ticket " + e.getValue() + " is " + ticketDesc(i(t, "ticket_status")).toLowerCase());
            picked.add(t);
        }
        if (picked.isEmpty()) throw new ApiError(ERR_BAD_PARAM, "No ticket chosen");
        JsonObject sp = st.plan(prod, i(p, "sp_id"));
        StringBuilder nos = new StringBuilder();
        for (JsonObject t : picked) {
            t.addProperty("ticket_status", 2); t.addProperty("ticket_used_date", now()); t.addProperty("ticket_verify_branch_id", String.valueOf(i(p, "branch_id")));
            st.writeOffs.add(obj("gm_uid", i(u, "gm_uid"), "purchase_id", lg(p, "purchase_id"), "product_id", i(prod, "product_id"), "ticket_no", s(t, "ticket_no"),
                    "amount", i(sp, "sp_price"), "verification_date", now(), "lat", r.d("lat", 0), "lng", r.d("lng", 0), "qr_status", r.i("qr_status", 0)));
            nos.append(nos.length() == 0 ? "" : ",").append(s(t, "ticket_no"));
        }
        if (!u.has("arpu_register_time")) u.addProperty("arpu_register_time", now());
        return obj("product_id", i(prod, "product_id"), "product_name", s(prod, "product_name"), "ticket_no", nos.toString(), "message", picked.size() + " ticket(s) used", "plan", s(sp, "sp_name"));
    }

    static JsonObject giftInfo(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, true), p = st.purchase(r.i("purchase_id", 0), u), prod = st.product(i(p, "product_id")), s = st.storeOf(prod);
        JsonArray tickets = new JsonArray(), img = new JsonArray(), cards = new JsonArray();
        for (var e : arr(prod, "img")) img.add(r.abs(e.getAsString()));
        // the tickets that can still be given: the app sends the first ones of this list
        for (JsonObject t : Store.objs(arr(p, "tickets"))) if (i(t, "ticket_status") == 1) tickets.add(obj("coupon_id", lg(t, "coupon_id"), "ticket_no", s(t, "ticket_no"), "ticket_status", i(t, "ticket_status")));
        for (JsonObject c : st.list("gift_cards")) cards.add(obj("card_id", i(c, "card_id"), "title", s(c, "title"), "card_background", r.abs(s(c, "card_background")), "default_msg", s(c, "default_msg")));
        return obj("ch_id", i(s, "ch_id"), "store_id", i(s, "store_id"), "store_name", s(s, "store_name"), "group_id", i(s, "group_id"), "group_name", s(s, "store_name"),
                "spot_name", s(st.branch(i(p, "branch_id")), "branch_name"), "extra_labels", "", "product_id", i(prod, "product_id"), "purchase_id", lg(p, "purchase_id"),
                "product_kind", i(prod, "product_kind"), "ticket_start_date", s(prod, "publish_date"), "ticket_expiry_date", s(prod, "expiry_date"), "img", img, "ticket", tickets,
                "alert_message", "Gifted tickets move to the receiver", "card", cards, "info", obj("title", "How gifting works", "desc", jarr(List.of("Pick tickets", "Pick a card", "Enter the receiver's phone"))),
                "button_title", "Send");
    }

    static JsonObject sendGift(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, true), p = st.purchase(r.i("purchase_id", 0), u), prod = st.product(i(p, "product_id")), s = st.storeOf(prod);
        String phone = r.p("receiver_phone").trim();
        if (!phone.matches("\\+?\\d{8,15}")) throw new ApiError(ERR_BAD_PARAM, "Invalid receiver phone");
        if (phone.equals(s(u, "mobile"))) throw new ApiError(ERR_BAD_PARAM, "You cannot send a gift to yourself");
        JsonObject card = null;
        for (JsonObject c : st.list("gift_cards")) if (i(c, "card_id") == r.i("card_id", 0)) card = c;
        if (card == null) throw new ApiError(ERR_NOT_FOUND, "Unknown card " + r.p("card_id"));
        JsonArray ids = new JsonArray();
        for (String c : r.p("coupon_ids").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (c.isEmpty()) continue;
            JsonObject t = st.ticket(p, c);
            if (t == null) throw new ApiError(ERR_NOT_FOUND, "Unknown ticket " + c);
            if (i(t, "ticket_status") != 1) throw new ApiError(ERR_BAD_PARAM, "Ticket " + c + " cannot be sent");
            ids.add(s(t, "coupon_id"));
        }
        if (ids.size() == 0) throw new ApiError(ERR_BAD_PARAM, "No ticket chosen");
        for (JsonElement c : ids) st.ticket(p, c.getAsString()).addProperty("ticket_status", 4);
        // the app form-encodes the message itself before it goes in the query
        String msg = r.p("card_message").isEmpty() ? s(card, "default_msg") : Req.dec(r.p("card_message"));
        int gid = (int) st.next("gift");
        String share = s(u, "full_name") + " sent you " + ids.size() + " x " + s(prod, "product_name") + ": " + msg + " " + r.base + "/s/gift?gift_id=" + gid;
        st.gifts.add(obj("gift_id", gid, "purchase_id", lg(p, "purchase_id"), "gm_uid", i(u, "gm_uid"), "coupon_ids", ids, "card_id", i(card, "card_id"), "card_message", msg,
                "receiver_phone", phone, "received", 0, "share_message", share, "ts", now()));
        JsonArray img = new JsonArray(); for (var e : arr(prod, "img")) img.add(r.abs(e.getAsString()));
        return obj("ch_id", i(s, "ch_id"), "store_id", i(s, "store_id"), "store_name", s(s, "store_name"), "group_id", i(s, "group_id"), "group_name", s(s, "store_name"),
                "spot_name", "", "extra_labels", "", "product_id", i(prod, "product_id"), "product_kind", i(prod, "product_kind"), "purchase_id", lg(p, "purchase_id"), "img", img,
                "page_title", "Gift sent", "image", r.abs(s(card, "card_background")), "cheer_msg_top", s(card, "title"), "cheer_msg_bottom", msg,
                "receiver_info", phone, "warning_message", "", "share_message", share);
    }

    static Map<String, String> asMap(JsonObject o) { Map<String, String> m = new LinkedHashMap<>(); o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString())); return m; }
}
