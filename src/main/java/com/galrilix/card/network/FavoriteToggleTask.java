/*
 * Sends one favorite change for a batch of branch ids and spreads the result over several
 * callbacks. request joins the ids and posts them with the requested state. It then records, for
 * each id in FavoriteChanges, the state the backend confirms. onPostExecute calls every success
 * callback or every error callback, so a screen overrides only the ones it needs.
 */
package com.galrilix.card.network;

import com.galrilix.card.model.FavoriteChanges;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Adds branches to, or removes them from, the member's favorites ("favorite"). The callback
 * hears the state the backend reports, with the list position (or branch id) given.
 */
public class FavoriteToggleTask extends ApiTask<Integer> {
    private final FavoriteCallback callback;
    private final boolean favorite;
    /**
     * -1, set by the two-argument constructor, means there is no list position.
     */
    private final int position;
    /**
     * Holds the last non-null id sent, or 0 when none was sent.
     */
    private int branchId;

    public FavoriteToggleTask(FavoriteCallback callback, boolean favorite) {
        this(callback, favorite, -1);
    }

    public FavoriteToggleTask(FavoriteCallback callback, boolean favorite, int position) {
        this.callback = callback;
        this.favorite = favorite;
        this.position = position;
    }

    @Override
    protected JSONObject request(Integer[] ids) throws Exception {
        StringBuilder list = new StringBuilder();
        // Null ids are skipped: (12, null, 34) sends "12,34" and leaves branchId at 34.
        for (Integer id : ids) {
            if (id == null) {
                continue;
            }
            if (list.length() > 0) {
                list.append(',');
            }
            list.append(id);
            branchId = id;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mbranch_id", list.toString());
        map.put("favorite", favorite ? "1" : "0");
        JSONObject json = ApiClient.call("favorite", map, RequestMethods.HttpMethod.POST);
        // When is_favorite is missing, the requested state is taken as confirmed.
        boolean state = json.optInt("is_favorite", favorite ? 1 : 0) > 0;
        for (Integer id : ids) {
            if (id != null) {
                FavoriteChanges.getInstance().record(id, state);
            }
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (callback == null) {
            return;
        }
        if (result != null) {
            boolean state = result.optInt("is_favorite", favorite ? 1 : 0) > 0;
            String message = result.optString("message");
            // With position -1 the position slot carries the branch id instead, for example 34 in
            // the case above.
            int where = position >= 0 ? position : branchId;
            callback.onFavoriteToggled(state, message, where);
            callback.onFavoriteUpdated(state, message, branchId);
            callback.onFavoriteChanged(state, message, branchId);
            callback.onRemoveSucceeded(state, message, where);
        } else {
            // All three error callbacks fire, and their defaults do nothing.
            callback.onRequestError(errorCode, errorMessage);
            callback.onFavoriteError(errorCode, errorMessage);
            callback.onRemoveFailed(errorCode, errorMessage);
        }
    }

    /** Screens implement the pair they use. */
    public interface FavoriteCallback {
        default void onFavoriteToggled(boolean isFavorited, String message, int position) {
        }

        default void onFavoriteUpdated(boolean favorite, String message, int branchId) {
        }

        default void onFavoriteChanged(boolean favorite, String message, int branchId) {
        }

        default void onRemoveSucceeded(boolean favorite, String message, int position) {
        }

        default void onRequestError(String code, String message) {
        }

        default void onFavoriteError(String code, String message) {
        }

        default void onRemoveFailed(String code, String message) {
        }
    }
}
