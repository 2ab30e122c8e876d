/*
 * Requests a branch by the id given to execute, adding the position set through setLocation, and
 * turns the reply into a Store for the listener or reports the error.
 */
package com.galrilix.card.network;

import com.galrilix.card.model.Store;

import org.json.JSONObject;

import java.util.HashMap;

/** Loads one store branch ("store") by its id, with the user's position for the distance. */
public class StoreLoadTask extends ApiTask<Integer> {
    private final StoreLoadListener listener;
    private double latitude;
    private double longitude;

    public StoreLoadTask(StoreLoadListener listener) {
        this.listener = listener;
    }

    public final void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected JSONObject request(Integer[] ids) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("mbranch_id", String.valueOf(ids[0]));
        // A position of exactly 0,0, which is also the unset default, is taken as unknown and no
        // coordinates are sent; any other value, even with one coordinate at 0, sends both.
        if (latitude != 0 || longitude != 0) {
            map.put("lat", String.valueOf(latitude));
            map.put("lng", String.valueOf(longitude));
        }
        return ApiClient.call("store", map, RequestMethods.HttpMethod.GET);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            JSONObject store = result.optJSONObject("store");
            // Parses the nested "store" object when present, otherwise the whole response.
            listener.onStoreLoaded(Store.fromJson(store != null ? store : result));
        } else {
            listener.onStoreLoadError(errorCode, errorMessage);
        }
    }

    public interface StoreLoadListener {
        void onStoreLoaded(Store store);

        void onStoreLoadError(String code, String message);
    }
}
