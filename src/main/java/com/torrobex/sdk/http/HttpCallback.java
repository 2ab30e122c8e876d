/*
 * Receives the status code and JSON body when a tracking request ends.
 */
package com.torrobex.sdk.http;

import org.json.JSONObject;

public interface HttpCallback {
    void onSuccess(int statusCode, JSONObject res);

    void onFailure(int statusCode, JSONObject res);
}
