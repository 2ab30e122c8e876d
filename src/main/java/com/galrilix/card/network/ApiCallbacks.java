/*
 * Runs the configuration request off the main thread, stores what it returns, then picks the
 * listener calls from a single error code. doInBackground sends the build's version code and the
 * development flag. It hands the endpoint list to ApiClient, copies the settings and config
 * objects into two preference stores, applies the app config, and only then compares version
 * numbers. It records any failure in errorCode, errorMessage and title instead of throwing.
 * onPostExecute, on the main thread, reads those three fields, so an empty errorCode means
 * success.
 */
package com.galrilix.card.network;

import android.os.AsyncTask;

import com.galrilix.card.config.AppConfig;
import com.galrilix.card.exception.ApiException;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.AppPreferences;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads the backend configuration ("config"): the numbered endpoint list, app settings, share
 * texts and the version check. The listener hears "proceed" (onUpdateRequired, reload, and
 * DeviceRegistrationListener.dismissProgress) or an error (onVersionCheckError for version/network codes 4021, 4022 and
 * 10001; onConfigError, showError and onDevelopmentModeFailed otherwise).
 */
public class ApiCallbacks extends AsyncTask<Void, Void, JSONObject> {
    private final ApiListener listener;
    /**
     * Empty means no error. doInBackground fills it with a backend code, "4021" or "4022" from the
     * version check, "10001" for I/O failures, or "1010" for anything else.
     */
    private String errorCode = "";
    private String errorMessage = "";
    /**
     * Set only from the version object, so network, backend or parse errors raised before it leave
     * the title empty.
     */
    private String title = "";

    public ApiCallbacks(ApiListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("version_code", String.valueOf(AppInfo.getInstance().getVersionCode()));
            map.put("development", AppConfig.isDevelopmentMode() ? "1" : "0");
            JSONObject json = ApiClient.call("config", map, RequestMethods.HttpMethod.GET);
            // The endpoint list, settings and app config are stored before the version check, so
            // they stay in effect even when the build turns out to be too old.
            ApiClient.setApiList(json.optJSONArray("api_list"));
            store(AppPreferences.AppPrefs, json.optJSONObject("settings"));
            store(AppPreferences.Config, json.optJSONObject("config"));
            AppConfig.apply(json.optJSONObject("app_config"));

            JSONObject version = json.optJSONObject("version");
            if (version != null) {
                int code = AppInfo.getInstance().getVersionCode();
                title = version.optString("title");
                // Missing numbers read as 0, and no version code is below 0. Example with version
                // code 50: min 60 gives "4021"; min 40 with latest 55 gives "4022"; latest 50
                // gives no error.
                if (code < version.optInt("min_version_code")) {
                    errorCode = "4021";
                    errorMessage = version.optString("message");
                } else if (code < version.optInt("latest_version_code")) {
                    errorCode = "4022";
                    errorMessage = version.optString("message");
                }
            }
            // A version verdict still returns the reply, because onPostExecute branches on
            // errorCode, not on result.
            return json;
        } catch (ApiException e) {
            errorCode = e.getErrorCode();
            errorMessage = e.getErrorMessage();
        } catch (IOException e) {
            errorCode = "10001";
            errorMessage = "";
        } catch (Exception e) {
            errorCode = "1010";
            errorMessage = "";
        }
        return null;
    }

    private static void store(AppPreferences.Store store, JSONObject values) {
        if (values == null) {
            return;
        }
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = values.opt(key);
            // Only Integer values go through putInt. Longs, doubles, booleans, strings and nested
            // JSON are stored as their text, and an explicit JSON null (JSONObject.NULL) is stored
            // as the text "null".
            if (value instanceof Integer) {
                store.putInt(key, (Integer) value);
            } else if (value != null) {
                store.putString(key, String.valueOf(value));
            }
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // Without a listener the stored results still apply; only the callbacks are skipped.
        if (listener == null) {
            return;
        }
        if (errorCode.length() == 0) {
            listener.onUpdateRequired();
            listener.reload();
            dismissProgress();
        } else if (errorCode.equals("4021") || errorCode.equals("4022") || errorCode.equals("10001")) {
            listener.onVersionCheckError(errorCode, title, errorMessage);
            if (!errorCode.equals("4022")) {
                listener.showError(title, errorMessage, errorCode);
                listener.onDevelopmentModeFailed(errorMessage, errorCode, errorMessage);
            } else {
                listener.reload();
                dismissProgress();
            }
        } else {
            listener.onConfigError(errorCode, errorMessage);
            listener.showError(title, errorMessage, errorCode);
            listener.onDevelopmentModeFailed(errorMessage, errorCode, errorMessage);
        }
    }

    /**
     * Progress is dismissed only when the listener also implements DeviceRegistrationListener;
     * other listeners get no call here.
     */
    private void dismissProgress() {
        if (listener instanceof DeviceRegistrationTask.DeviceRegistrationListener) {
            ((DeviceRegistrationTask.DeviceRegistrationListener) listener).dismissProgress();
        }
    }

    /** Screens implement the callbacks they use. */
    public interface ApiListener {
        default void onUpdateRequired() {
        }

        default void onConfigError(String errorCode, String message) {
        }

        default void onVersionCheckError(String errorCode, String title, String message) {
        }

        default void reload() {
        }

        default void showError(String title, String message, String errorCode) {
        }

        default void onDevelopmentModeFailed(String message, String errorCode, String errorMessage) {
        }
    }
}
