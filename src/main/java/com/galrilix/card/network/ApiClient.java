/*
 * Builds URLs for the card backend and performs its HTTP calls synchronously on the caller's
 * thread; only the fire-and-forget variant starts its own thread. Numbered endpoints are looked up
 * in a static table that setApiList fills from the configuration reply, and getUrl, getPageUrl and
 * request(int, ...) read that table. call(...) skips the table and resolves a plain path. Every
 * JSON request goes through send, which merges fixed client fields with the caller's parameters,
 * encodes them as a query string or form body, and turns the reply into either data or an
 * exception.
 */
package com.galrilix.card.network;

import android.util.SparseArray;

import com.galrilix.card.AppSession;
import com.galrilix.card.config.AppConfig;
import com.galrilix.card.exception.ApiException;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.util.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP access to the card backend. Every URL is resolved against AppConfig's base URL; numbered
 * endpoints come from the id list the configuration reply carries ("api_list"), or default to
 * "api/<id>". Replies are {"return_code","description","data"}: a code other than "0000" is thrown
 * as ApiException, and the "data" object (or the whole reply) is returned.
 */
public final class ApiClient {
    /**
     * Shared by all threads; reads and writes go through the synchronized setApiList and getUrl.
     */
    private static final SparseArray<String> urls = new SparseArray<>();
    /**
     * volatile so that isConfigLoaded, which is not synchronized, sees the flag set on the
     * configuration task's worker thread.
     */
    private static volatile boolean configLoaded = false;

    private ApiClient() {
    }

    /** Stores the id to URL list of the configuration reply. */
    public static synchronized void setApiList(JSONArray list) {
        // A null list leaves both the table and the loaded flag unchanged, while an empty array
        // still marks the configuration as loaded.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            if (entry != null && entry.has("id")) {
                // Entries are added or overwritten by id and never removed, so an id dropped from
                // a later list keeps its old URL. A non-numeric id reads as 0, and a missing url
                // reads as an empty string, which getUrl replaces with the default path.
                urls.put(entry.optInt("id"), entry.optString("url"));
            }
        }
        configLoaded = true;
    }

    public static boolean isConfigLoaded() {
        return configLoaded;
    }

    /** Absolute URL for a path relative to the backend base (absolute URLs pass through). */
    public static String resolve(String path) {
        try {
            // Relative paths resolve the way links do. With a base ending in "/v1/", "stores"
            // becomes ".../v1/stores"; with a base ending in "/v1", the last segment is replaced,
            // giving ".../stores". A path that is already an absolute URL replaces the base.
            return new URL(new URL(AppConfig.getBaseUrl()), path).toString();
        } catch (IOException e) {
            // MalformedURLException is an IOException, so a bad base or path falls back to plain
            // concatenation.
            return AppConfig.getBaseUrl() + path;
        }
    }

    /** URL of a numbered endpoint or page. */
    public static synchronized String getUrl(int id) {
        String url = urls.get(id);
        // Example: id 7 with no stored URL resolves "api/7" against the base.
        return resolve(url == null || url.length() == 0 ? "api/" + id : url);
    }

    /** URL of a numbered web page, carrying the signed-in user's token. */
    public static String getPageUrl(int id) {
        String url = getUrl(id);
        String token = UserSession.getInstance().getAccessToken();
        if (token != null && token.length() > 0) {
            // The token is URL-encoded and joined with "&" when the URL already has a query.
            url += (url.contains("?") ? "&" : "?") + "token=" + encode(token);
        }
        return url;
    }

    public static JSONObject request(int id, RequestMethods.HttpMethod method) throws ApiException, IOException, JSONException {
        return request(id, new HashMap<String, String>(), method);
    }

    public static JSONObject request(int id, Map<String, String> params, RequestMethods.HttpMethod method)
            throws ApiException, IOException, JSONException {
        return send(getUrl(id), params, method);
    }

    /** Request to a path under the backend base, e.g. "stores". */
    public static JSONObject call(String path, Map<String, String> params, RequestMethods.HttpMethod method)
            throws ApiException, IOException, JSONException {
        return send(resolve(path), params, method);
    }

    /** Fire-and-forget hit on a plain URL (click trackers); failures are ignored. */
    public static void request(final String url, final RequestMethods.HttpMethod method) {
        // Each call starts a new thread; the caller never learns the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod(method.name());
                    // Reading the response code is what sends the request; the body is never read.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    private static JSONObject send(String url, Map<String, String> params, RequestMethods.HttpMethod method)
            throws ApiException, IOException, JSONException {
        // Insertion order fixes the parameter order: cmd, version, device_id, token, then the
        // caller's entries. A caller key equal to a fixed one replaces that value in its original
        // position.
        Map<String, String> all = new LinkedHashMap<>();
        all.put("cmd", "android");
        all.put("version", "card-android-" + AppInfo.getInstance().getVersionCode());
        all.put("device_id", AppSession.getInstance().getDeviceId());
        String token = UserSession.getInstance().getAccessToken();
        if (token != null && token.length() > 0) {
            all.put("token", token);
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are dropped rather than sent as empty strings.
                if (e.getValue() != null) {
                    all.put(e.getKey(), e.getValue());
                }
            }
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }

        String target = url;
        // For GET the encoded parameters become the query string; for POST they are written as the
        // body below.
        if (method == RequestMethods.HttpMethod.GET && body.length() > 0) {
            target += (url.contains("?") ? "&" : "?") + body;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod(method.name());
            conn.setRequestProperty("Accept", "application/json");
            if (method == RequestMethods.HttpMethod.POST) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // Error statuses are read from the error stream, so a JSON error reply from the
            // backend can still surface as an ApiException.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                // When there is no stream at all, the failure is reported as an I/O error with the
                // status in the message.
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // A body that is not JSON throws JSONException to the caller.
            JSONObject reply = new JSONObject(buffer.toString("UTF-8"));
            // An HTTP error without a return_code counts as a transport failure. One that has a
            // return_code is judged by that code like any other reply.
            if (status >= 400 && !reply.has("return_code")) {
                throw new IOException("HTTP " + status);
            }
            // A reply without a return_code counts as success.
            String code = reply.optString("return_code", "0000");
            if (!"0000".equals(code)) {
                throw new ApiException(code, reply.optString("description"));
            }
            JSONObject data = reply.optJSONObject("data");
            // Callers get the data object when it is present, otherwise the whole reply.
            return data != null ? data : reply;
        } finally {
            // Runs even when writing, reading, parsing or the return-code check throws.
            conn.disconnect();
        }
    }

    static String encode(String s) {
        try {
            // null is encoded as an empty string, and spaces become "+", as URLEncoder does for
            // form encoding.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
