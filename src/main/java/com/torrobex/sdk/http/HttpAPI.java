/*
 * Sends tracking events as JSON POSTs through a shared asynchronous HTTP client limited to one
 * connection, a 60 second timeout and no automatic retries. Track builds the body and forwards the
 * result to an HttpCallback, while fetchServerFile issues plain GETs. Fini cancels pending
 * requests and drops the client, after which Track returns null.
 */
package com.torrobex.sdk.http;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.AsyncHttpClient;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class HttpAPI {
    private Context mContext = null;
    private String mAPIUrl = null;
    private AsyncHttpClient mClient = null;

    // default 60 second timeout,
    private static int TIMEOUT = 60000;
    // retry setting
    private static int RETRIES = 0;
    private static int RETRY_TIMEOUT = 10000;

    // single task
    private static int MAX_CONNECTIONS = 1;

    public HttpAPI(Context context) {
        mContext = context;
        mClient = new AsyncHttpClient();
        mClient.setTimeout(TIMEOUT);
        mClient.setMaxConnections(MAX_CONNECTIONS);
        mClient.setMaxRetriesAndTimeout(RETRIES, RETRY_TIMEOUT);
    }

    public HttpAPI(Context context, String url, int port) {
        mContext = context;
        // For url "X" and port 8080 the endpoint is "X:8080/api/1/Track"; the one-argument
        // constructor leaves it null.
        mAPIUrl = String.format("%s:%d/api/1/Track", url, port);

        mClient = new AsyncHttpClient();
        mClient.setTimeout(TIMEOUT);
        mClient.setMaxConnections(MAX_CONNECTIONS);
        mClient.setMaxRetriesAndTimeout(RETRIES, RETRY_TIMEOUT);
    }

    public void Fini() {
        mClient.cancelAllRequests(true);
        mClient = null;
        mAPIUrl = null;
    }

    /**
     * Null-checked, unlike fetchServerFile, so it stays callable after Fini.
     */
    public void cancelAllRequests(boolean mayInterruptIfRunning) {
        if (mClient != null) {
            mClient.cancelAllRequests(mayInterruptIfRunning);
        }
    }

    public RequestHandle fetchServerFile(String url, ResponseHandlerInterface listener) {
        return mClient.get(url, listener);
    }

    /**
     * Returns null and never calls the callback when building or posting throws, for example after
     * Fini has cleared the client.
     */
    public RequestHandle Track(JSONObject body, final HttpCallback callback) {
        RequestHandle ret = null;
        try {
            StringEntity entity = new StringEntity(body.toString(), "UTF-8");
            ret = mClient.post(mContext, mAPIUrl, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] headers, JSONObject res) {
                    callback.onSuccess(status, res);
                }

                @Override
                public void onFailure(int status, Header[] headers, Throwable error, JSONObject res) {
                    // Headers and the throwable are dropped; only the status and any parsed JSON
                    // body reach the callback.
                    callback.onFailure(status, res);
                }
            });
        } catch (Exception e) {
        }
        return ret;
    }
}
