package com.lanranix.galrilix.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client of the deals backend. Every endpoint has a numeric id; the backend's api list
 * ({@code <baseUrl>api-list}) maps ids to addresses, and an id it does not list is reached at
 * {@code <baseUrl>api/<id>}.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    /** System property that sets the backend base address. */
    public static final String BASE_URL_PROPERTY = "lanranix.deals.baseUrl";
    /** System property that sets the secret behind {@link #encrypt(String)}. */
    public static final String EA_KEY_PROPERTY = "lanranix.deals.eaKey";

    /** True once an api list has been read (from the backend or the saved copy). */
    public static volatile boolean initialized = false;
    /** True once an api list has been fetched from the backend in this process. */
    public static volatile boolean isLoaded = false;
    /** Test-mode switch flipped from the settings screen. */
    public static Boolean isTestMode = Boolean.FALSE;
    /** Whether the checkout success screens show the recommender list (from the api list). */
    public static boolean showRecommenderType = false;
    /** Rating prompt texts (from the api list). */
    public static final RatingPrompt ratingPrompt = new RatingPrompt();

    private static final Map<Integer, String> urls = new ConcurrentHashMap<Integer, String>();
    private static volatile int promotePeen = 0;

    private static final String PREFS = "DataCache";
    private static final String PREF_API_LIST = "DealsApiList";

    public static class RatingPrompt {
        public String sTitle = "";
        public String sMSg = "";
    }

    private ApiClient() {
    }

    /* ---------- api list ---------- */

    /** Reads the api list saved by an earlier {@link #loadData(Context)}; no network. */
    public static void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREF_API_LIST, null);
        if (saved != null) {
            try {
                applyApiList(new JSONObject(saved));
                initialized = true;
            } catch (JSONException e) {
                Log.w(TAG, "saved api list unreadable", e);
            }
        }
    }

    /** Fetches the api list from the backend (call off the main thread). */
    public static void update(Context context) throws ServerFormatException, ServerReturnFailException {
        loadData(context);
    }

    /** Fetches the api list from the backend, keeps it and saves it (call off the main thread). */
    public static synchronized void loadData(Context context) throws ServerFormatException, ServerReturnFailException {
        JSONObject list;
        try {
            list = parseChecked(new ApiRequest(baseUrl() + "api-list", null, ApiRequest.HttpMethod.GET).execute(), "api-list");
        } catch (IOException e) {
            throw new ServerFormatException("api list: " + e, e);
        } catch (ConnectionException e) {
            throw new ServerFormatException("api list: " + e.getMessage(), e);
        }
        applyApiList(list);
        initialized = true;
        isLoaded = true;
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(PREF_API_LIST, list.toString()).apply();
        }
    }

    private static void applyApiList(JSONObject list) {
        JSONArray entries = list.optJSONArray("list");
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry != null && entry.has("id") && entry.optString("url").length() > 0) {
                    urls.put(entry.optInt("id"), entry.optString("url"));
                }
            }
        }
        JSONObject prompt = list.optJSONObject("rating_prompt");
        if (prompt != null) {
            ratingPrompt.sTitle = prompt.optString("title", ratingPrompt.sTitle);
            ratingPrompt.sMSg = prompt.optString("msg", ratingPrompt.sMSg);
        }
        showRecommenderType = list.optInt("show_recommender_type", showRecommenderType ? 1 : 0) == 1;
        com.lanranix.galrilix.settings.AppSettings.showRecommenderType = showRecommenderType;
        promotePeen = list.optInt("promote_peen", promotePeen);
    }

    /** The backend base address (ends with '/'), from the {@link #BASE_URL_PROPERTY} setting. */
    public static String baseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8089/deals/");
        return base.endsWith("/") ? base : base + "/";
    }

    /** A fixed address of the line's servers (its picture host) moved to the host of the base-address setting, when set. */
    public static String hostOf(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) return url;
        return url.replaceFirst("^[a-zA-Z]+://[^/]+", base.replaceFirst("^([a-zA-Z]+://[^/]+).*", "$1"));
    }

    /** The address of endpoint {@code id}; a relative address in the api list is read against the base. */
    public static String getUrl(int id) {
        String url = urls.get(id);
        if (url == null) {
            return baseUrl() + "api/" + id;
        }
        return URI.create(baseUrl()).resolve(url).toString();
    }

    public static String getApiUrl(int id) {
        return getUrl(id);
    }

    public static String getPageUrl(int id) {
        return getUrl(id);
    }

    public static String getServiceUrl(int id) {
        return getUrl(id);
    }

    public static String getServerSetting(int id) {
        return getUrl(id);
    }

    /** How many times the backend asks the app to prompt for a rating (from the api list). */
    public static int getPromotePeen(Context context) {
        return promotePeen;
    }

    /* ---------- requests ---------- */

    /** Calls endpoint {@code id}; a return_code other than "0000" is a ServerReturnFailException. */
    public static JSONObject request(int id, Map<String, ?> params, ApiRequest.HttpMethod method)
            throws IOException, ConnectionException, ServerFormatException, ServerReturnFailException {
        String url = getUrl(id);
        return parseChecked(new ApiRequest(url, params, method).execute(), url);
    }

    /** Calls {@code <baseUrl><path>}; a return_code other than "0000" is a ServerReturnFailException. */
    public static JSONObject requestPath(String path, Map<String, ?> params, ApiRequest.HttpMethod method)
            throws IOException, ConnectionException, ServerFormatException, ServerReturnFailException {
        String url = baseUrl() + path;
        return parseChecked(new ApiRequest(url, params, method).execute(), url);
    }

    /** Calls endpoint {@code id} and reads the answer into {@code type}; the caller checks return_code. */
    public static <T> T request(int id, Map<String, ?> params, ApiRequest.HttpMethod method, Class<T> type)
            throws ConnectionException, ServerFormatException, ServerReturnFailException, IOException {
        String url = getUrl(id);
        String body;
        try {
            body = new ApiRequest(url, params, method).execute();
        } catch (IOException e) {
            throw new ConnectionException("reading " + url + ": " + e, e);
        }
        return fromJson(body, type, url);
    }

    /** As {@link #request(int, Map, ApiRequest.HttpMethod)}, the name the models call. */
    public static JSONObject requestJson(int id, Map<String, ?> params, ApiRequest.HttpMethod method)
            throws IOException, ConnectionException, ServerFormatException, ServerReturnFailException {
        return request(id, params, method);
    }

    /** Like {@link #request(int, Map, ApiRequest.HttpMethod, Class)}, with no connection reported as an IOException. */
    public static <T> T requestObject(int id, Map<String, ?> params, ApiRequest.HttpMethod method, Class<T> type)
            throws IOException, ServerFormatException, ServerReturnFailException {
        try {
            return request(id, params, method, type);
        } catch (ConnectionException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Calls an address outside the id list (click tracking) on a worker thread; the answer is not read. */
    public static void request(final String url, final ApiRequest.HttpMethod method) {
        final String target = trackingUrl(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new ApiRequest(target, null, method).execute();
                } catch (Exception e) {
                    Log.w(TAG, "request to " + target + " failed: " + e);
                }
            }
        }, "ApiClient-request").start();
    }

    public static void sendRequest(String url, ApiRequest.HttpMethod method) {
        request(url, method);
    }

    /** Click-tracking addresses are sent to the backend's click endpoint with their query kept. */
    static String trackingUrl(String url) {
        if (url != null && url.startsWith(baseUrl())) {
            return url;
        }
        int q = url == null ? -1 : url.indexOf('?');
        return baseUrl() + "click" + (q >= 0 ? url.substring(q) : "");
    }

    static JSONObject parseChecked(String body, String source) throws ServerFormatException, ServerReturnFailException {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            throw new ServerFormatException("not JSON from " + source + ": " + e.getMessage(), e);
        }
        if (json.has("return_code") && !"0000".equals(json.optString("return_code"))) {
            throw new ServerReturnFailException(source, json.optString("return_code"), json.optString("description"));
        }
        return json;
    }

    static <T> T fromJson(String body, Class<T> type, String source) throws ServerFormatException {
        try {
            T value = new Gson().fromJson(body, type);
            if (value == null) {
                throw new ServerFormatException("empty answer from " + source);
            }
            return value;
        } catch (JsonParseException e) {
            throw new ServerFormatException("unreadable answer from " + source + ": " + e.getMessage(), e);
        }
    }

    /* ---------- encodings ---------- */

    /** URL-safe Base64 of the UTF-8 text. */
    public static String encode(String text) {
        return Base64.encodeToString(utf8(text), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encodeArgs(String text) {
        return encode(text);
    }

    /**
     * AES-128/CBC of the UTF-8 text under a key derived from the shared secret
     * ({@link #EA_KEY_PROPERTY}); the random IV goes first; URL-safe Base64.
     */
    public static String encrypt(String text) {
        try {
            byte[] key = new byte[16];
            System.arraycopy(MessageDigest.getInstance("SHA-256").digest(utf8(eaSecret())), 0, key, 0, 16);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(utf8(text));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String eaSecret() {
        return System.getProperty(EA_KEY_PROPERTY, "lanranix-deals");
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(utf8(text));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hashPassword(String password) {
        return digest(password);
    }

    public static String encodePassword(String password) {
        return digest(password);
    }

    private static byte[] utf8(String text) {
        try {
            return (text == null ? "" : text).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /* ---------- dates ---------- */

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /** Reads a backend date ("yyyy-MM-dd HH:mm:ss" or shorter); null when empty or unreadable. */
    public static Date parseDate(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        for (String format : DATE_FORMATS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
                sdf.setLenient(false);
                return sdf.parse(text.trim());
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    /** True when there is no date or it has passed. */
    public static boolean isExpired(Date date) {
        return date == null || date.before(new Date());
    }
}
