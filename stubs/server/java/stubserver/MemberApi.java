/*
 * Stand-in backend: member endpoints (sign-up and verification, account look-ups by `ea`, tokens,
 * bonus/points, coupons (pcodes), favourites, member forms, feedback, carriers, travel vouchers,
 * co-brand agreements, account deletion).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

public class MemberApi {
    static final SecureRandom RND = new SecureRandom();

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/oneapp/member/sign_up", r -> signUp(st, r));
        s.on("/oneapp/member/verify", r -> {
            int uid = r.i("gm_uid", 0);
            JsonObject pending = st.signUps.get(String.valueOf(uid));
            if (pending == null || !s(pending, "mobile").equals(r.p("mobile_phone"))) throw new ApiError(ERR_ACCOUNT, "No sign-up pending for this phone");
            if (!s(pending, "code").equals(r.p("verification_code").trim())) throw new ApiError(ERR_VERIFY, "Wrong verification code");
            st.signUps.remove(String.valueOf(uid));
            JsonObject u = st.users.get(uid);
            u.addProperty("account_active", i(u, "account_active") | 2); // bit 2: phone verified by SMS (the app builds its phone sign-in from it)
            JsonObject d = userData(u);
            // several e-mails on one phone: no sign-in token until the person picks an account
            if (arr(u, "multi_mail").size() > 1) d.getAsJsonObject("galrilix").addProperty("vt", "");
            return d;
        });
        s.on("/oneapp/member/info", r -> userData(st.userFromEa(r.p("ea"), true)));
        s.on("/oneapp/member/binding", r -> userData(bindEmail(st, r)));
        s.on("/oneapp/member/query_email", r -> userData(bindEmail(st, r)));
        s.on("/oneapp/member/token", r -> {
            JsonObject u = st.user(r, false);
            String ea = openNative(r.p("ea"));
            if (u == null && ea.contains(":::")) { String[] f = ea.split(":::"); if (f.length > 1) u = st.users.get(Store.safeInt(f[1])); }
            String t = st.issueToken(u == null ? 0 : i(u, "gm_uid"), String.valueOf(r.header("X-GALRILIX-DeviceId")));
            return obj("token", t, "expiry_date", date(lg(st.tokens.get(t), "expiry"), "yyyy-MM-dd HH:mm:ss"), "now_date", now());
        });
        s.on("/oneapp/member/bonus", r -> bonus(st.user(r, true)));
        s.on("/oneapp/member/bonus_by_email", r -> {
            JsonObject u = st.userByPhoneOrEmail(r.p("email"));
            if (u == null) throw new ApiError(ERR_ACCOUNT, "Unknown e-mail " + r.p("email"));
            return bonus(u);
        });
        s.on("/oneapp/member/pcode", r -> pcode(st, r));
        s.on("/oneapp/member/points", r -> {
            JsonObject u = st.user(r, true);
            int money = r.i("money", 0), use = r.i("is_use_point", 0) == 1 ? Math.min(i(u, "points"), money) : 0;
            return obj("user_points", String.valueOf(i(u, "points")), "after_user_points", String.valueOf(i(u, "points") - use), "consume_points", String.valueOf(use),
                    "order_money", money, "amount", money - use, "get_points", (money - use) / 100);
        });
        s.on("/oneapp/member/delete_account", r -> {
            JsonObject u = st.user(r, true);
            int uid = i(u, "gm_uid");
            st.users.remove(uid);
            st.favorites.removeIf(f -> i(f, "gm_uid") == uid);
            st.tokens.values().removeIf(t -> i(t, "gm_uid") == uid);
            st.deletedAccounts.add(obj("gm_uid", uid, "ea", r.p("ea"), "ts", now()));
            return null;
        });
        s.on("/oneapp/member/multipass", r -> {
            JsonObject u = st.user(r, true);
            String shop = !r.p("shop_email").isEmpty() ? r.p("shop_email") : !r.p("email").isEmpty() ? shopEmail(u, r.p("email")) : s(u, "shop_email");
            if (shop.isEmpty()) shop = s(u, "email");
            u.addProperty("shop_email", shop);
            String goTo = r.p("goto", "/");
            return obj("shop_email", shop, "multipass_url", r.base + "/web/about?multipass=" + st.issueToken(i(u, "gm_uid"), "multipass") + "&goto=" + Req.dec(goTo));
        });
        s.on("/oneapp/member/mgm_point", r -> mgmPoint(st, r));
        s.on("/oneapp/member/check_carrier", r -> {
            String type = r.p("type"), id = r.p("carrier_id").trim();
            boolean ok = "query_carrier".equals(type) ? id.matches("/[0-9A-Z.+\\-]{7}") : "query_love".equals(type) && id.matches("\\d{3,7}");
            if (!"query_carrier".equals(type) && !"query_love".equals(type)) throw new ApiError(ERR_BAD_PARAM, "Unknown type " + type);
            if (!ok) throw new ApiError(ERR_BAD_PARAM, "query_love".equals(type) ? "Invalid donation code" : "Invalid carrier number");
            return null;
        });
        s.on("/oneapp/member/travel_voucher", r -> {
            String code = r.p("voucher_code"), pass = r.p("pass");
            for (JsonObject v : st.list("travel_vouchers")) if (s(v, "voucher_code").equalsIgnoreCase(code)) {
                boolean used = i(v, "used") == 1, ok = s(v, "pass").equals(pass) && !used;
                return obj("voucher_code", code, "works", ok ? "OK" : used ? "USED" : "WRONG", "message", ok ? "Voucher worth " + i(v, "amount") : used ? "Voucher already used" : "Wrong pass");
            }
            return obj("voucher_code", code, "works", "ERROR", "message", "Unknown voucher");
        });
        s.on("/oneapp/favorite/add", r -> {
            JsonObject u = st.user(r, true);
            int pid = r.i("product_id", 0), gid = r.i("group_id", 0);
            JsonObject p = st.product(pid);
            if (gid != 0 && st.storesByGroup.get(gid) == null) throw new ApiError(ERR_NOT_FOUND, "Unknown group " + gid);
            for (JsonObject f : st.favorites) if (i(f, "gm_uid") == i(u, "gm_uid") && i(f, "product_id") == pid) return null;
            st.favorites.add(obj("favorite_id", st.next("favorite"), "gm_uid", i(u, "gm_uid"), "group_id", gid != 0 ? gid : i(st.storeOf(p), "group_id"),
                    "product_id", pid, "mbranch_id", r.i("mbranch_id", 0), "hotel_id", r.i("hotel_id", 0), "ch_id", st.chOf(p), "added", now()));
            return null;
        });
        s.on("/oneapp/favorite/remove", r -> {
            JsonObject u = st.user(r, true);
            int removed = 0;
            JsonObject form = obj("gm_uid", i(u, "gm_uid"), "ts", now());
            for (Map.Entry<String, String> e : r.all().entrySet()) {
                if (!e.getKey().startsWith("favorite")) continue;
                put(form, e.getKey(), e.getValue());
                String[] f = e.getValue().split(",");
                if (f.length < 2) throw new ApiError(ERR_BAD_PARAM, "Bad favorite entry " + e.getValue());
                int gid = Store.safeInt(f[0]), pid = Store.safeInt(f[1]);
                int before = st.favorites.size();
                st.favorites.removeIf(x -> i(x, "gm_uid") == i(u, "gm_uid") && i(x, "product_id") == pid && (gid == 0 || i(x, "group_id") == gid));
                removed += before - st.favorites.size();
            }
            form.addProperty("removed", removed);
            st.memberForms.add(form);
            return null;
        });
        s.on("/oneapp/favorite/list", r -> favoriteList(st, r));
        s.on("/oneapp/feedback", r -> {
            if (r.p("description").trim().isEmpty()) throw new ApiError(ERR_BAD_PARAM, "description is required");
            JsonObject u = st.user(r, false), f = obj("gm_uid", u == null ? 0 : i(u, "gm_uid"), "ts", now());
            r.all().forEach((k, v) -> put(f, k, v));
            st.feedback.add(f);
            return null;
        });
        s.on("/oneapp/life/agreement", r -> obj("agreement", i(st.user(r, true), "life_agreement")));
        s.on("/oneapp/life/agree", r -> { st.user(r, true).addProperty("life_agreement", 1); return null; });
        s.on("/oneapp/life/buy_again", r -> {
            JsonObject p = st.product(r.i("product_id", 0));
            boolean can = st.remain(p, true) > 0;
            return obj("buy_again_status", can ? 1 : 0, "action", can ? "GALRILIX://product?pid=" + i(p, "product_id") : "");
        });
    }

    static JsonObject userData(JsonObject u) {
        JsonObject g = obj("gm_uid", i(u, "gm_uid"), "email", s(u, "email"), "full_name", s(u, "full_name"), "mobile", s(u, "mobile"), "bonus", i(u, "bonus"),
                "account_active", i(u, "account_active"), "password", s(u, "password"), "points", i(u, "points"), "promotion_code", s(u, "promotion_code"),
                "num_promotes", i(u, "num_promotes"), "sk", s(u, "sk"), "vt", s(u, "vt"), "shop_email", s(u, "shop_email"));
        return obj("galrilix", g, "multi_mail", arr(u, "multi_mail").deepCopy());
    }

    /** The shop e-mail the app sends sealed in `email` (ApiCrypt: AES-CBC, key the member's sk, IV the gm_uid left-padded with '0' to 16). */
    static String shopEmail(JsonObject u, String sealed) throws ApiError {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(s(u, "sk").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(String.format("%16s", i(u, "gm_uid")).replace(' ', '0').getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(sealed)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(ERR_BAD_PARAM, "Cannot read the e-mail");
        }
    }

    static JsonObject bonus(JsonObject u) {
        return obj("bonus", i(u, "bonus"), "points", i(u, "points"), "num_promotes", i(u, "num_promotes"), "promotion_code", s(u, "promotion_code"));
    }

    static JsonObject signUp(Store st, Req r) throws ApiError {
        String phone = r.p("mobile_phone").trim();
        if (!phone.matches("\\+?\\d{8,15}")) throw new ApiError(ERR_BAD_PARAM, "Invalid mobile phone");
        JsonObject u = st.userByPhoneOrEmail(phone);
        if (u == null) {
            int uid = (int) st.next("uid");
            u = obj("gm_uid", uid, "email", "", "full_name", "", "mobile", phone, "password", "", "bonus", 0, "points", 0,
                    "promotion_code", "M" + Integer.toString(uid, 36).toUpperCase(), "num_promotes", 0, "sk", Long.toHexString(RND.nextLong() | Long.MIN_VALUE),
                    "vt", "vt-" + uid, "shop_email", "", "multi_mail", new JsonArray(), "account_active", 0, "life_agreement", 0);
            st.users.put(uid, u);
        }
        String code = String.format("%06d", RND.nextInt(1000000));
        st.signUps.put(String.valueOf(i(u, "gm_uid")), obj("mobile", phone, "code", code, "device_id", r.p("device_id")));
        // The verification code is printed to standard output with the phone number and gm_uid,
        // and is never sent as a text message, so a caller of this stub reads the code from the
        // console.
        System.out.println("[sms] verification code for " + phone + " (gm_uid " + i(u, "gm_uid") + "): " + code);
        return obj("gm_uid", i(u, "gm_uid"));
    }

    /** Sign-up binding / e-mail query: resolves the user; an e-mail in the `ea` that nobody else uses becomes the bound e-mail. */
    static JsonObject bindEmail(Store st, Req r) throws ApiError {
        String ea = r.p("ea");
        JsonObject u = st.userFromEa(ea, true);
        for (String part : openNative(ea).split(":::")) {
            if (!part.contains("@")) continue;
            JsonObject owner = st.userByPhoneOrEmail(part);
            if (owner != null && owner != u) throw new ApiError(ERR_ACCOUNT, "E-mail already bound to another account");
            u.addProperty("email", part);
            boolean known = false;
            for (JsonElement m : arr(u, "multi_mail")) if (m.getAsString().equalsIgnoreCase(part)) known = true;
            if (!known) { JsonArray mm = arr(u, "multi_mail"); mm.add(part); u.add("multi_mail", mm); }
        }
        u.addProperty("account_active", i(u, "account_active") | 1);
        return u;
    }

    static Raw mgmPoint(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, true);
        JsonObject form = obj("gm_uid", i(u, "gm_uid"), "ts", now());
        r.all().forEach((k, v) -> put(form, k, v));
        JsonObject referrer = null;
        for (String v : r.all().values()) if (referrer == null) referrer = st.userByPromotionCode(v.trim());
        if (referrer == null) throw new ApiError(ERR_NOT_FOUND, "Unknown promotion code");
        if (referrer == u) throw new ApiError(ERR_BAD_PARAM, "You cannot use your own code");
        if (u.has("referred_by")) throw new ApiError(ERR_BAD_PARAM, "A promotion code was already used");
        u.addProperty("referred_by", i(referrer, "gm_uid"));
        u.addProperty("bonus", i(u, "bonus") + 50);
        referrer.addProperty("bonus", i(referrer, "bonus") + 50);
        referrer.addProperty("num_promotes", i(referrer, "num_promotes") + 1);
        st.memberForms.add(form);
        return Raw.json(obj("return_code", "0000", "description", "Code " + s(referrer, "promotion_code") + " accepted: 50 bonus for you and for "
                + s(referrer, "full_name") + "; your bonus is now " + i(u, "bonus")));
    }

    static JsonObject favoriteList(Store st, Req r) throws ApiError {
        JsonObject u = st.user(r, true);
        int ch = r.i("ch_id", 0);
        List<JsonObject> fs = new ArrayList<>();
        for (JsonObject f : st.favorites) if (i(f, "gm_uid") == i(u, "gm_uid") && (ch == 0 || i(f, "ch_id") == ch)) fs.add(f);
        fs.sort(Comparator.comparingLong(f -> -lg(f, "favorite_id")));
        String fid = r.p("fid", "initial");
        int start = 0;
        if (!"initial".equals(fid) && !fid.isEmpty()) { long last = Store.safeInt(fid); while (start < fs.size() && lg(fs.get(start), "favorite_id") >= last) start++; }
        int pageNo = start / PAGE_SIZE + 1, pages = Math.max(1, (fs.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray a = new JsonArray();
        for (JsonObject f : fs.subList(start, Math.min(fs.size(), start + PAGE_SIZE))) {
            JsonObject p = st.products.get(i(f, "product_id"));
            if (p == null) continue;
            JsonObject sv = st.storeOf(p);
            JsonArray img = new JsonArray(); for (var e : arr(p, "img")) img.add(r.abs(e.getAsString()));
            int rem = st.remain(p, true);
            a.add(obj("favorite_id", lg(f, "favorite_id"), "city_id", i(sv, "city_id"), "ch_id", i(sv, "ch_id"), "product_kind", i(p, "product_kind"),
                    "product_name", s(p, "product_name"), "product_id", i(p, "product_id"), "group_id", i(f, "group_id"), "hotel_id", i(f, "hotel_id"),
                    "mbranch_id", i(f, "mbranch_id"), "spot_name", s(Store.objs(arr(sv, "branches")).get(0), "branch_name"), "extra_labels", "",
                    "publish_date", s(p, "publish_date"), "expiry_date", s(p, "expiry_date"), "ota_display", "", "price", i(p, "price"), "display_price", (float) i(p, "price"),
                    "img", img, "org_price", i(p, "org_price"), "display_org_price", (float) i(p, "org_price"),
                    "discount", Math.round(i(p, "price") * 100.0 / Math.max(1, i(p, "org_price"))) / 10.0, "multi_price", arr(p, "plans").size() > 1 ? 1 : 0,
                    "tk_type", i(p, "tk_type"), "order_status", rem > 0 && s(p, "expiry_date").compareTo(now()) >= 0 ? "on_sale" : "END",
                    "rs_data", obj("group_buy", "", "pay", "", "special_discount", "", "special_discount_point", obj("title", "", "period", "", "action", "")),
                    "store_name", s(sv, "store_name"), "action", "GALRILIX://product?pid=" + i(p, "product_id") + "&gid=" + i(f, "group_id")));
        }
        return obj("total_pages", pages, "total_items", fs.size(), "cur_page", pageNo, "favorites", a);
    }

    // ---- coupons ----
    static boolean usable(JsonObject pc, JsonObject u, int ch) {
        String today = date(System.currentTimeMillis(), "yyyy-MM-dd");
        return (i(pc, "owner") == 0 || (u != null && i(pc, "owner") == i(u, "gm_uid"))) && i(pc, "uses_left") > 0
                && s(pc, "expire").compareTo(today) >= 0 && (ch == 0 || i(pc, "ch") == 0 || i(pc, "ch") == ch);
    }

    static JsonObject userPcode(JsonObject pc, boolean usable) {
        return obj("preferent", i(pc, "type") == 1 ? String.valueOf(i(pc, "money")) : s(pc, "discount"), "scenario", s(pc, "scenario"), "expire", s(pc, "expire"),
                "limit", i(pc, "require_amount") > 0 ? "Min. " + i(pc, "require_amount") : "", "comment", s(pc, "comment"), "title", s(pc, "title"),
                "serial_num", s(pc, "serial_num"), "status", usable ? "available" : "unavailable",
                "info", obj("flag", s(pc, "expire").compareTo(date(System.currentTimeMillis(), "yyyy-MM-dd")) < 0 ? 2 : i(pc, "uses_left") <= 0 ? 1 : 0, "pin", s(pc, "prefix") + "-" + s(pc, "pin"), "money", i(pc, "money"), "ch", i(pc, "ch"), "discount", s(pc, "discount"), "type", i(pc, "type"),
                        "requireAmount", String.valueOf(i(pc, "require_amount"))),
                "gift_reason", "", "main_id", "", "show_button", null);
    }

    /** Finds a coupon by serial, "prefix-pin" as typed on the coupon page, or prefix+pin as the checkout sends it. */
    static JsonObject findPcode(Store st, String code, String prefix, String pin) {
        for (JsonObject pc : st.list("pcodes"))
            if (s(pc, "serial_num").equalsIgnoreCase(code) || (s(pc, "prefix") + "-" + s(pc, "pin")).equalsIgnoreCase(code) || (!prefix.isEmpty() && s(pc, "prefix").equalsIgnoreCase(prefix) && s(pc, "pin").equals(pin))) return pc;
        return null;
    }

    /** Checks a coupon against an order; returns the discount, or throws with the reason. */
    static int pcodeDiscount(Store st, JsonObject pc, JsonObject u, int ch, int total) throws ApiError {
        if (pc == null) throw new ApiError("4010", "Unknown coupon code");
        if (!usable(pc, u, ch)) throw new ApiError("4011", s(pc, "expire").compareTo(date(System.currentTimeMillis(), "yyyy-MM-dd")) < 0 ? "Coupon expired" : "Coupon not usable here");
        if (total < i(pc, "require_amount")) throw new ApiError("4012", "Order must be at least " + i(pc, "require_amount"));
        if (i(pc, "type") == 1) return Math.min(total, i(pc, "money"));
        double f = 1; try { f = Double.parseDouble(s(pc, "discount")); } catch (NumberFormatException e) { f = 1; }
        return (int) Math.round(total * (1 - f));
    }

    static Object pcode(Store st, Req r) throws ApiError {
        String act = r.p("act");
        JsonObject u = st.user(r, false);
        if (u == null && !r.p("gm_uid").isEmpty()) u = st.users.get(Store.safeInt(r.p("gm_uid")));
        if (u == null && !r.p("email").isEmpty()) u = st.userByPhoneOrEmail(r.p("email"));
        if ("check_pcode".equals(act)) {
            int ch = r.i("ch_id", 0), total = r.i("total_price", 0);
            JsonObject p = st.products.get(r.i("pid", 0));
            if (p != null) { ch = st.chOf(p); if (total <= 0) total = i(p, "price"); }
            JsonObject pc = findPcode(st, r.p("pcode").trim(), "", "");
            try {
                int off = pcodeDiscount(st, pc, u, ch, total);
                return obj("err_no", "0", "msg", s(pc, "title"), "type", i(pc, "type") == 2 ? 1 : 2, "money", off, "discount", s(pc, "discount"), "require_amount", i(pc, "require_amount")); // the app's types: 1 a rate off, 2 an amount off
            } catch (ApiError e) {
                return obj("err_no", e.code, "msg", e.getMessage(), "type", 0, "money", 0, "discount", null, "require_amount", pc == null ? 0 : i(pc, "require_amount"));
            }
        }
        if (!"get_available_pcode".equals(act) && !"get_pcode_list".equals(act)) throw new ApiError(ERR_BAD_PARAM, "Unknown act " + act);
        if (u == null) throw new ApiError(ERR_AUTH, "Please sign in");
        int ch = 0, total = r.i("total_price", 0);
        JsonObject p = st.products.get(r.i("product_id", 0));
        if (p != null) ch = st.chOf(p);
        JsonObject g = st.storesByGroup.get(r.i("group_id", 0));
        if (g != null) ch = i(g, "ch_id");
        JsonArray a = new JsonArray();
        for (JsonObject pc : st.list("pcodes")) {
            boolean mine = i(pc, "owner") == 0 || i(pc, "owner") == i(u, "gm_uid");
            if (!mine) continue;
            boolean ok = usable(pc, u, ch) && ("get_pcode_list".equals(act) || total >= i(pc, "require_amount"));
            if ("get_available_pcode".equals(act) && !usable(pc, u, ch)) continue;
            a.add(userPcode(pc, ok));
        }
        return a;
    }
}
