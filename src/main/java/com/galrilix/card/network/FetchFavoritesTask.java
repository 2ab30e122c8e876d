/*
 * Loads the favorites list in the background and gives the callback either the list or the failure
 * code and message.
 */
package com.galrilix.card.network;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/** Loads the member's favorite branches ("favorites"). */
public class FetchFavoritesTask extends ApiTask<Void> {
    private final FetchCallback callback;

    public FetchFavoritesTask(FetchCallback callback) {
        this.callback = callback;
    }

    @Override
    protected JSONObject request(Void[] params) throws Exception {
        return ApiClient.call("favorites", new HashMap<String, String>(), RequestMethods.HttpMethod.GET);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            JSONArray list = result.optJSONArray("list");
            // An absent list is delivered as an empty array, never null.
            callback.onFavoritesLoaded(list != null ? list : new JSONArray());
        } else {
            callback.onLoadFailed(errorCode, errorMessage);
        }
    }

    public interface FetchCallback {
        void onFavoritesLoaded(JSONArray favorites);

        void onLoadFailed(String resultCode, String description);
    }
}
