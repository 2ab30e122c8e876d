/*
 * Requests the version verdict in the background and always delivers exactly three strings (code,
 * title, info) to the listener on the main thread. Failures become codes instead of exceptions.
 */
package com.galrilix.card.network;

import android.os.AsyncTask;

import com.galrilix.card.exception.ApiException;
import com.galrilix.card.util.AppInfo;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks "version" whether this build is current: "0000" (title = release notes), "4021" (update
 * required) or "4022" (update available), with title and info texts.
 */
public class CheckVersionTask extends AsyncTask<Void, Void, String[]> {
    private final CheckVersionListener listener;

    public CheckVersionTask(CheckVersionListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("version_code", String.valueOf(AppInfo.getInstance().getVersionCode()));
            JSONObject json = ApiClient.call("version", map, RequestMethods.HttpMethod.GET);
            // The verdict is read from "result_code" in the data and defaults to "0000". ApiClient
            // has already rejected replies whose return_code is not "0000".
            return new String[]{json.optString("result_code", "0000"), json.optString("title"), json.optString("info")};
        } catch (ApiException e) {
            // A backend error carries its message in the info slot with an empty title; any other
            // failure gives "1010" with both empty.
            return new String[]{e.getErrorCode(), "", e.getErrorMessage()};
        } catch (Exception e) {
            return new String[]{"1010", "", ""};
        }
    }

    @Override
    protected void onPostExecute(String[] result) {
        if (listener != null) {
            listener.onVersionChecked(result[0], result[1], result[2]);
        }
    }

    public interface CheckVersionListener {
        void onVersionChecked(String resultCode, String title, String info);
    }
}
