/*
 * Runs blocking HTTP calls over HttpURLConnection and reports their outcome to a handler instead
 * of throwing. getSync turns a JSON object into a query string and retries GETs, and postSync
 * sends one JSON POST. getFileFromServer retries a GET and streams the body into a local file. All
 * share createConnection, so each connection has a 5 second connect timeout and does not follow
 * redirects, and each method closes its last connection before returning.
 */
package com.torrobex.sdk.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.torrobex.sdk.utility.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpHelper {
    /**
     * onSuccess gets the body with line breaks removed; onError gets a null exception for a
     * non-200 reply and the thrown exception otherwise.
     */
    public interface RequestHandler {
        void onSuccess(int statusCode, String response);
        void onError(int statusCode, String statusMessage, Exception ex);
    }

    private static final String GET = "GET";
    private static final String POST = "POST";

    private static final int CONNECTION_TIMEOUT = 5000;
    /**
     * Counts total attempts, not extra retries after the first.
     */
    private static final int DEF_RETRY = 3;
    private boolean mIsDebug = false;

    public HttpHelper(boolean debug){
        mIsDebug = debug;
    }

    public void getSync(String url, JSONObject params, RequestHandler handler) {
        getSync(url, params, handler, DEF_RETRY);
    }

    /**
     * Makes up to retry attempts, 3 by default, and retry <= 0 makes none. A non-200 reply is
     * reported only on the last attempt. An exception on the last attempt is reported to the
     * handler with status code 0.
     */
    public void getSync(String url, JSONObject params, RequestHandler handler, int retry) {
        // Built once and reused for every attempt.
        String realURL = getJsonUrlQueryString(url, params);
        BufferedReader br = null;
        HttpURLConnection conn = null;
        int retryCount = retry;

        try {
            // Post-decrement: with retry 3 the body runs with retryCount 2, 1 and 0, so 0 marks
            // the final attempt.
            while (retryCount-- > 0) {
                try {
                    // Disconnects the previous attempt's connection; br stays null here because
                    // readResponse's assignment to it is local to that method.
                    close(br, conn);

                    if (mIsDebug) { L.warn("url=["+ realURL + "],retry = " + (retryCount + 1)); }
                    conn = connectServer(realURL, GET);

                    int statusCode = conn.getResponseCode();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        if (retryCount == 0) {
                            onError(handler, statusCode, conn.getResponseMessage(), null);
                            break;
                        }
                        // Retries at once, with no delay between attempts.
                        continue;
                    }

                    String resp = readResponse(conn, br);
                    onSuccess(handler, statusCode, resp);
                    break;
                } catch (Exception ex) {
                    if (mIsDebug) { L.errorWithCause("%s", ex, "."); }
                    if (retryCount == 0) {
                        onError(handler, 0, ex.getMessage(), ex);
                    }
                }
            }
        } finally {
            close(br, conn);
        }
    }

    /**
     * Appends each name=value pair after "?", joined by "&", in the order names() gives and
     * without URL encoding, so {"a":"x","b":"y"} gives url?a=x&b=y. An empty object makes names()
     * return null, and the swallowed exception leaves the bare url, as does any other failure.
     */
    private String getJsonUrlQueryString(String url, JSONObject req) {
        String ret = url;
        try {
            if (req != null && req.toString().length() > 0) {
                StringBuilder p  = new StringBuilder();
                JSONArray nameArry = req.names();
                for (int i = 0; i < nameArry.length(); i++) {
                    String temp = req.getString((String)nameArry.get(i));
                    p.append(nameArry.get(i)).append("=").append(temp).append("&");
                }

                p.setLength(p.toString().length() - 1); // remove the last &
                ret += "?" + p.toString();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Makes a single attempt with no retry. statusCode stays 0 when the failure comes before a
     * response, so onError then gets 0; since redirects are not followed, a 3xx reply also goes to
     * onError.
     */
    public void postSync(String url, JSONObject postParams, RequestHandler handler) {
        HttpURLConnection conn = null;
        BufferedReader br = null;
        OutputStream streamOut = null;
        String realURL = url;
        int statusCode = 0;

        try {
            try {
                conn = createConnection(realURL, POST);
                serCommonPostProperties(conn);
                setJSONProperties(conn);
                // The body must be written before getResponseCode, which completes the request and
                // leaves no chance to write output.
                writePostData(conn, streamOut, postParams);
                statusCode = conn.getResponseCode();

                if (statusCode == HttpURLConnection.HTTP_OK) {
                    String result = readResponse(conn, br);
                    onSuccess(handler, statusCode, result);
                } else {
                    onError(handler, statusCode, conn.getResponseMessage(), null);
                }
            } catch (Exception ex) {
                onError(handler, statusCode, ex.getMessage(), ex);
            }
        } finally {
            close(br, conn);
        }
    }

    /**
     * Discards the returned File; the outcome reaches only the handler.
     */
    public void getFileFromServer(String url, String saveLocalPath, AsyncHttpResponseHandler handler) {
        getFileFromServer(url, saveLocalPath, DEF_RETRY, handler);
    }

    /**
     * Returns the saved file, or null after any failure; the handler, if given, receives null
     * headers and body either way.
     */
    public File getFileFromServer(String url, String saveLocalPath, int retryCount, AsyncHttpResponseHandler handler) {
        HttpURLConnection conn = null;
        InputStream is = null;
        int statusCode = 0;

        if (mIsDebug) { L.warn("url["+url+"]"); }
        if (mIsDebug) { L.warn("save["+saveLocalPath+"]"); }

        File file = null;
        // may retry
        try {
            file = new File(saveLocalPath);
            // With retryCount 0 or less no attempt runs and the stream stays null, so writing
            // fails into the catch below, the handler gets onFailure and the method returns null.
            while (retryCount > 0) {
                try {
                    if (mIsDebug) { L.warn("retry["+retryCount+"]"); }
                    retryCount --;
                    close(is, conn);
                    conn = connectServer(url, GET);

                    statusCode = conn.getResponseCode();
                    // On 200 the connection and its stream are left open for writeLocalFile; the
                    // finally block closes both.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = conn.getInputStream();
                        break;
                    } else {
                        if (mIsDebug) { L.warn("code["+statusCode+"]"); }
                        // Non-200 replies retry immediately until the attempts run out; the last
                        // one reports a SocketException and returns null without writing the file.
                        if (retryCount > 0) {
                            continue;
                        }
                        if (handler != null) {
                            handler.onFailure(statusCode, null, null, new SocketException("http code != 200"));
                        }
                        return null;
                    }
                } catch (Exception ex) {
                    if (mIsDebug) { L.errorWithCause("", ex); }
                }
            }

            // When no attempt got a stream, writing fails and the error goes to the handler below.
            writeLocalFile(is, file);

            if (mIsDebug) { L.warn("save ok["+saveLocalPath+"]"); }
            if (handler != null) {
                handler.onSuccess(statusCode, null, null);
            }
        } catch (Exception ex) {
            if (mIsDebug) { L.errorWithCause("", ex); }
            if (handler != null) {
                handler.onFailure(statusCode, null, null, ex);
            }

            // A null return tells callers the download failed, matching the onFailure call.
            file = null;
        } finally {
            close(is, conn);
        }
        return file;
    }

    /**
     * readLine drops line terminators, so a multi-line body comes back as one joined string, and
     * the body is always decoded as UTF-8. The br argument is only reassigned locally.
     */
    private String readResponse(HttpURLConnection conn, BufferedReader br) throws IOException {
        String result;
        StringBuilder sb = new StringBuilder();
        br = new BufferedReader(
                new InputStreamReader(conn.getInputStream(), "utf-8"));

        String line = null;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }

        br.close();
        result = sb.toString();
        return result;
    }

    private void onSuccess(RequestHandler handler, int statusCode, String result) {
        if (handler != null) {
            handler.onSuccess(statusCode, result);
        }
    }

    private void onError(RequestHandler handler, int statusCode, String message, Exception ex) {
        if (handler != null) {
           handler.onError(statusCode, message, ex);
        }
    }

    private void serCommonPostProperties(HttpURLConnection conn) {
        conn.setDoOutput(true);
        conn.setDoInput(true);
    }

    private void setJSONProperties(HttpURLConnection conn) {
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
    }

    private void writePostData(HttpURLConnection conn, OutputStream streamOut, JSONObject postParams) throws IOException {
        streamOut = conn.getOutputStream();
        streamOut.write(postParams.toString().getBytes("UTF-8"));
        streamOut.flush();
        streamOut.close();
    }

    /**
     * Copies in 8 KB chunks until end of stream. Opening the output truncates any existing file,
     * and if the copy throws, the partial file is deleted before the exception propagates.
     */
    private void writeLocalFile(InputStream inputStream, File file) throws IOException {
        byte[] buf = new byte[8192];
        int ch = -1;
        FileOutputStream fos = null;
        fos = new FileOutputStream(file);
        boolean ok = false;

        try {
            while ((ch = inputStream.read(buf)) > 0) {
                fos.write(buf, 0, ch);
            }
            fos.flush();
            ok = true;
        } finally {
            fos.close();
            if (!ok) {
                file.delete();
            }
        }
    }

    /**
     * Opens but does not connect the connection, so callers can still set properties and output
     * before the request is sent.
     */
    private HttpURLConnection createConnection(String url, String method) throws IOException {
        URL postURL = new URL(url);

        HttpURLConnection connection = (HttpURLConnection)postURL.openConnection();
        connection.setConnectTimeout(CONNECTION_TIMEOUT);
        connection.setRequestMethod(method);
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

    /**
     * Used by the GET paths, which need no request body.
     */
    private HttpURLConnection connectServer(String url, String method) throws IOException {
        HttpURLConnection connection = createConnection(url, method);
        connection.connect();
        return connection;
    }

    /**
     * Swallows close errors so cleanup never throws, then disconnects.
     */
    private void close(BufferedReader stream, HttpURLConnection connection) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) { }
        }
        closeConnection(connection);
    }

    private void close(InputStream stream, HttpURLConnection connection) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) { }
        }
        closeConnection(connection);
    }

    private void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
