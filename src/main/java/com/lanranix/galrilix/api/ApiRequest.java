/*
 * Builds and sends one HTTP request. encodeParams turns the parameter map into a form-encoded
 * string, and execute puts that string in the URL's query for GET or in a fixed-length body for
 * POST. execute uses the shared static timeouts, and readAll reads the answer. Connect,
 * unknown-host and timeout failures become ConnectionException, as does any status of 400 or more,
 * whose message carries the error body; each opened connection is disconnected before execute
 * returns or throws.
 */
package com.lanranix.galrilix.api;

import com.lanranix.galrilix.exception.ConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * One HTTP call to the deals backend: form-encoded parameters in the query (GET) or the body
 * (POST), the answer read as UTF-8 text.
 */
public class ApiRequest {

    public enum HttpMethod {
        GET,
        POST
    }

    /**
     * Read at each execute call, so a change applies to every later request from any caller.
     */
    public static int connectTimeoutMillis = 15000;
    public static int readTimeoutMillis = 30000;

    private final String url;
    private final Map<String, ?> params;
    private final HttpMethod method;

    public ApiRequest(String url, Map<String, ?> params, HttpMethod method) {
        this.url = url;
        this.params = params;
        this.method = method == null ? HttpMethod.GET : method;
    }

    /**
     * Keys are joined in the map's iteration order; null keys are skipped and a null value gives
     * an empty value, so {"q":"a b", "n":null} becomes "q=a+b&n=".
     */
    public static String encodeParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** Sends the request and returns the body; an HTTP status of 400 or more is a ConnectionException. */
    public String execute() throws IOException, ConnectionException {
        String query = encodeParams(params);
        String target = url;
        if (method == HttpMethod.GET && query.length() > 0) {
            target = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        HttpURLConnection conn = null;
        // Set once the request is prepared, so the finally below disconnects only when setup
        // failed; after that the second block's finally disconnects.
        boolean sent = false;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(connectTimeoutMillis);
            conn.setReadTimeout(readTimeoutMillis);
            conn.setRequestMethod(method.name());
            conn.setRequestProperty("Accept", "application/json");
            if (method == HttpMethod.POST) {
                byte[] body = query.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body length is known in advance, so it is streamed with a Content-Length
                // header instead of being buffered by the connection.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            sent = true;
        } catch (ConnectException e) {
            // Messages name the URL without the encoded parameters.
            throw new ConnectionException("cannot connect to " + url, e);
        } catch (UnknownHostException e) {
            throw new ConnectionException("unknown host in " + url, e);
        } catch (SocketTimeoutException e) {
            throw new ConnectionException("timeout connecting to " + url, e);
        } finally {
            if (!sent && conn != null) {
                conn.disconnect();
            }
        }
        try {
            int status;
            try {
                // For GET the connection is made here, so connect and timeout failures can surface
                // at this call; other IOExceptions propagate unchanged.
                status = conn.getResponseCode();
            } catch (ConnectException e) {
                throw new ConnectionException("cannot connect to " + url, e);
            } catch (SocketTimeoutException e) {
                throw new ConnectionException("timeout waiting for " + url, e);
            }
            // The error stream may be null, in which case the body is empty.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = in == null ? "" : readAll(in);
            if (status >= 400) {
                throw new ConnectionException("HTTP " + status + " from " + url + ": " + body);
            }
            return body;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Collects all bytes before decoding, so a UTF-8 character split across two 8192-byte reads
     * still decodes correctly; the stream is closed even when a read fails.
     */
    static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
