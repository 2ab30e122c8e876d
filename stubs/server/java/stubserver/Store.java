/*
 * Stand-in backend: the in-memory data store. Seeded once from data.json; every change a request
 * makes (favourites, purchases and tickets, bookings, gifts, takeaway orders, write-offs, bound
 * e-mail, push tokens, member forms, tracker events...) stays in memory while the server runs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

public class Store {
    /** Error codes the client reacts to (see the report). */
    public static final String ERR_AUTH = "911";          // unknown member/token: the app logs out
    public static final String ERR_NOT_FOUND = "4004";    // unknown id in the request
    public static final String ERR_BAD_PARAM = "4000";    // missing/invalid parameter
    public static final String ERR_SOLD_OUT = "1014";     // plan/inventory sold out (server message shown)
    public static final String ERR_ACCOUNT = "3021";      // unknown account on sign-in
    public static final String ERR_VERIFY = "3010";       // wrong verification code
    public static final String ERR_TOGO_MEALS = "9011";   // takeaway meals invalid
    public static final String ERR_TOGO_TIME = "9012";    // takeaway time no longer available
    public static final int PAGE_SIZE = 5;
    public static final long TOKEN_TTL_MS = 24L * 3600 * 1000;

    public final JsonObject data;
    public final Map<Integer, JsonObject> products = new LinkedHashMap<>(), stores = new LinkedHashMap<>(),
            storesByGroup = new LinkedHashMap<>(), users = new LinkedHashMap<>(), cities = new LinkedHashMap<>();
    public final List<JsonObject> purchases = new ArrayList<>(), favorites = new ArrayList<>(), gifts = new ArrayList<>(),
            togoOrders = new ArrayList<>(), writeOffs = new ArrayList<>(), memberForms = new ArrayList<>(),
            feedback = new ArrayList<>(), trackerEvents = new ArrayList<>(), clicks = new ArrayList<>(),
            userRatings = new ArrayList<>(), cancelledBookings = new ArrayList<>(), deletedAccounts = new ArrayList<>();
    public final Map<String, JsonObject> pushTokens = new LinkedHashMap<>(), tokens = new HashMap<>(), signUps = new HashMap<>();
    public final Map<String, String> shortUrls = new LinkedHashMap<>();
    private final Map<String, Long> seq = new HashMap<>();

    public static Store load(Path file) throws IOException {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    Store(JsonObject data) {
        this.data = data;
        for (JsonObject c : list("cities")) cities.put(i(c, "city_id"), c);
        for (JsonObject s : list("stores")) { stores.put(i(s, "store_id"), s); storesByGroup.put(i(s, "group_id"), s); }
        for (JsonObject p : list("products")) products.put(i(p, "product_id"), p);
        for (JsonObject u : list("users")) users.put(i(u, "gm_uid"), u);
        seq.put("uid", 90100L); seq.put("purchase", 300100L); seq.put("bill", 8800100L); seq.put("coupon", 700100L);
        seq.put("favorite", 100L); seq.put("gift", 10L); seq.put("togo", 1000L); seq.put("booking", 500L);
        for (JsonObject p : list("purchases")) {
            JsonObject prod = products.get(i(p, "product_id"));
            if (prod == null) continue;
            issueTickets(p, prod, i(p, "quantity"), s(p, "paid_ts"));
            purchases.add(p);
        }
    }

    // ---- small JSON helpers ----
    public List<JsonObject> list(String key) { return objs(data.getAsJsonArray(key)); }
    public static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }
    public static int i(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    public static long lg(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsLong(); }
    public static double d(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    public static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    public static JsonArray arr(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }
    public static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }
    public static JsonArray jarr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) {
            if (v instanceof JsonElement) a.add((JsonElement) v);
            else if (v instanceof Number) a.add((Number) v);
            else a.add(String.valueOf(v));
        }
        return a;
    }
    public static List<Integer> ints(JsonArray a) { List<Integer> l = new ArrayList<>(); for (JsonElement e : a) l.add(e.getAsInt()); return l; }

    public long next(String name) { long v = seq.merge(name, 1L, Long::sum); return v; }

    public static String enc(String s) { return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }
    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    public static String date(long ms, String fmt) { return new SimpleDateFormat(fmt).format(new Date(ms)); }

    public static String md5(String s) { return hex("MD5", s); }
    public static String hex(String alg, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Paging: returns the slice for page (1-based) and writes total/pages into the given fields. */
    public static <T> List<T> page(List<T> all, int page, JsonObject out, String totalItems, String totalPages, String curPage) {
        int p = Math.max(1, page), pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        out.addProperty(totalItems, all.size());
        out.addProperty(totalPages, pages);
        out.addProperty(curPage, p);
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    // ---- catalogue look-ups ----
    public JsonObject product(int id) throws ApiError {
        JsonObject p = products.get(id);
        if (p == null) throw new ApiError(ERR_NOT_FOUND, "Unknown product " + id);
        return p;
    }
    public JsonObject storeOf(JsonObject product) { return stores.get(i(product, "store_id")); }
    public JsonObject plan(JsonObject product, int spId) throws ApiError {
        for (JsonObject sp : objs(arr(product, "plans"))) if (i(sp, "sp_id") == spId) return sp;
        if (spId == 0 && arr(product, "plans").size() > 0) return objs(arr(product, "plans")).get(0);
        throw new ApiError(ERR_NOT_FOUND, "Unknown plan " + spId + " of product " + i(product, "product_id"));
    }
    public static int remain(JsonObject plan) { return Math.max(0, i(plan, "stock") - i(plan, "sold")); }
    public int remain(JsonObject product, boolean all) {
        int n = 0;
        for (JsonObject sp : objs(arr(product, "plans"))) n += remain(sp);
        return n;
    }
    public int sold(JsonObject product) { int n = 0; for (JsonObject sp : objs(arr(product, "plans"))) n += i(sp, "sold"); return n; }
    public JsonObject branch(int branchId) {
        for (JsonObject s : stores.values()) for (JsonObject b : objs(arr(s, "branches"))) if (i(b, "branch_id") == branchId) return b;
        return null;
    }
    public JsonObject channel(int ch) {
        for (JsonObject c : list("channels")) if (i(c, "ch") == ch) return c;
        return null;
    }
    public String cityName(int cityId) { return s(cities.get(cityId), "city_name"); }
    public int cityOf(JsonObject product) { return i(storeOf(product), "city_id"); }
    public int chOf(JsonObject product) { return i(storeOf(product), "ch_id"); }

    /** All ratings for a product or group: seeded ones plus those written through the app. */
    public List<JsonObject> ratings(int productId, int groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list("ratings")) if ((productId == 0 || i(r, "product_id") == productId) && (groupId == 0 || i(r, "group_id") == groupId)) out.add(r);
        for (JsonObject r : userRatings) if ((productId == 0 || i(r, "product_id") == productId) && (groupId == 0 || i(r, "group_id") == groupId)) out.add(r);
        return out;
    }
    public double avgRating(List<JsonObject> rs) {
        if (rs.isEmpty()) return 0;
        double sum = 0; for (JsonObject r : rs) sum += i(r, "rating");
        return Math.round(sum / rs.size() * 10) / 10.0;
    }

    // ---- users and auth ----
    public JsonObject userByPhoneOrEmail(String v) {
        for (JsonObject u : users.values()) {
            if (v.equalsIgnoreCase(s(u, "mobile")) || v.equalsIgnoreCase(s(u, "email"))) return u;
            for (JsonElement m : arr(u, "multi_mail")) if (v.equalsIgnoreCase(m.getAsString())) return u;
        }
        return null;
    }
    public JsonObject userByPromotionCode(String code) {
        for (JsonObject u : users.values()) if (code.equalsIgnoreCase(s(u, "promotion_code"))) return u;
        return null;
    }

    /**
     * The signed-in user of a request, from X-GALRILIX-MemberId, checked against X-GALRILIX-Token
     * when one is sent; a Firebase "t" equal to a user's vt also identifies that user. An unknown
     * member or token, or one issued to another member, gives 911 (the app logs out).
     */
    public JsonObject user(Req r, boolean required) throws ApiError {
        JsonObject u = null;
        String mid = r.header("X-GALRILIX-MemberId"), tok = r.header("X-GALRILIX-Token"), t = r.header("t");
        if (mid != null && !mid.isEmpty() && !"0".equals(mid)) {
            try { u = users.get(Integer.parseInt(mid.trim())); } catch (NumberFormatException e) { u = null; }
            if (u == null) throw new ApiError(ERR_AUTH, "Unknown member " + mid + ", please sign in again");
        }
        if (tok != null && !tok.isEmpty()) {
            JsonObject tk = tokens.get(tok);
            if (tk == null || lg(tk, "expiry") < System.currentTimeMillis()) throw new ApiError(ERR_AUTH, "Token expired, please sign in again");
            if (u != null && i(tk, "gm_uid") != 0 && i(tk, "gm_uid") != i(u, "gm_uid")) throw new ApiError(ERR_AUTH, "Token belongs to another member");
            if (u == null && i(tk, "gm_uid") != 0) u = users.get(i(tk, "gm_uid"));
        }
        if (u == null && t != null && !t.isEmpty()) for (JsonObject x : users.values()) if (t.equals(s(x, "vt"))) u = x;
        if (u == null && required) throw new ApiError(ERR_AUTH, "Please sign in");
        return u;
    }

    /** The secret the app's native library (src/main/cpp/native-lib.c) seals values with. */
    static final String NATIVE_SECRET = "galrilix-native-lib";

    /**
     * Opens a value the app's native library sealed (Utils.encrypt: AES-256-CBC under SHA-256 of the shared
     * secret, zero IV, URL-safe Base64); no value gives ""; a value that doesn't open is refused.
     */
    public static String openNative(String v) throws ApiError {
        if (v == null || v.isEmpty()) return "";
        try {
            return new String(nativeCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getUrlDecoder().decode(v.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) { throw new ApiError(ERR_BAD_PARAM, "The request could not be read"); }
    }

    /** Seals a value as the app's native library does (what openNative opens), for pages the server hands the app. */
    public static String sealNative(String plain) {
        try {
            return Base64.getUrlEncoder().encodeToString(nativeCipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static Cipher nativeCipher(int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(NATIVE_SECRET.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return c;
    }

    /**
     * The member an `ea` value names (the app's native-encrypted "a:::b:::c" string): opened, it is split and
     * looked up by phone/e-mail (or a leading gm_uid); one that names nobody is refused.
     */
    public JsonObject userFromEa(String sealedEa, boolean checkPassword) throws ApiError {
        JsonObject u = null;
        String ea = openNative(sealedEa);
        if (ea.contains(":::")) {
            String[] f = ea.split(":::");
            for (String part : f) { if (u == null && !part.isEmpty()) u = userByPhoneOrEmail(part); }
            if (u == null && f.length > 0 && f[0].matches("\\d+") && users.containsKey(safeInt(f[0]))) u = users.get(safeInt(f[0]));
            // "e-mail:::password:::device" carries a password; "e-mail:::phone" (an e-mail picked) does not
            if (u != null && checkPassword && f.length > 2 && f[0].contains("@") && !f[1].isEmpty()
                    && !f[1].equalsIgnoreCase(s(u, "password")) && !md5(f[1]).equalsIgnoreCase(s(u, "password")))
                throw new ApiError(ERR_ACCOUNT, "Wrong account or password");
        }
        if (u == null) throw new ApiError(ERR_ACCOUNT, "Account not found");
        return u;
    }
    static int safeInt(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; } }

    public String issueToken(int gmUid, String deviceId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, obj("gm_uid", gmUid, "device_id", deviceId, "expiry", System.currentTimeMillis() + TOKEN_TTL_MS));
        return t;
    }

    // ---- purchases ----
    /** Creates the tickets of a purchase (status 1 = usable) for ticket products; shipped goods get none. */
    public void issueTickets(JsonObject purchase, JsonObject product, int qty, String buyDate) {
        JsonArray t = new JsonArray();
        if (i(product, "tk_type") != 3) for (int n = 0; n < qty; n++) {
            long cid = next("coupon");
            t.add(obj("coupon_id", cid, "ticket_no", String.valueOf(4000000000L + cid * 7919 % 1000000000L), "ticket_status", 1,
                    "ticket_buy_date", buyDate, "ticket_used_date", "", "ticket_verify_branch_id", "", "gift_id", 0, "booking_ts", 0L,
                    "booking_branch_id", 0, "togo_no", ""));
        }
        purchase.add("tickets", t);
        if (!purchase.has("status")) purchase.addProperty("status", i(purchase, "paid") == 1 ? "paid" : "unpaid");
        if (!purchase.has("order_no_ts")) purchase.addProperty("order_no_ts", System.currentTimeMillis());
    }

    public JsonObject purchase(int purchaseId, JsonObject user) throws ApiError {
        for (JsonObject p : purchases) {
            if (lg(p, "purchase_id") == purchaseId) {
                if (user != null && i(p, "gm_uid") != i(user, "gm_uid") && !ownsGift(p, user)) throw new ApiError(ERR_NOT_FOUND, "Purchase " + purchaseId + " is not yours");
                return p;
            }
        }
        throw new ApiError(ERR_NOT_FOUND, "Unknown purchase " + purchaseId);
    }
    boolean ownsGift(JsonObject p, JsonObject user) {
        for (JsonObject g : gifts) if (lg(g, "purchase_id") == lg(p, "purchase_id") && s(g, "receiver_phone").equals(s(user, "mobile"))) return true;
        return false;
    }
    public JsonObject ticket(JsonObject purchase, String idOrNo) {
        for (JsonObject t : objs(arr(purchase, "tickets"))) if (s(t, "ticket_no").equals(idOrNo) || s(t, "coupon_id").equals(idOrNo)) return t;
        return null;
    }

    /** Booked people per slot time (ms) for a product, from the tickets' bookings. */
    public Map<Long, Integer> bookedSlots(int productId) {
        Map<Long, Integer> m = new HashMap<>();
        for (JsonObject p : purchases) if (i(p, "product_id") == productId)
            for (JsonObject t : objs(arr(p, "tickets"))) if (lg(t, "booking_ts") > 0) m.merge(lg(t, "booking_ts") * 1000, 1, Integer::sum);
        return m;
    }
}
