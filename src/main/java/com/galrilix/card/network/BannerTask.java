/*
 * Refreshes the city catalog when it is absent or stale, then, when a listener is set, fetches the
 * banners of the saved city and reports catalog and banners on the main thread. request writes
 * catalogLoaded and banners in the background and onPostExecute reads them. A failure reaches the
 * listener only as onBannersCleared, without an error code.
 */
package com.galrilix.card.network;

import com.galrilix.card.model.CityCatalog;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Refreshes the city/category catalog ("cities"). With a listener it also loads the banners of the
 * saved city ("banners") and reports both.
 */
public class BannerTask extends ApiTask<Void> {
    private final BannerListener listener;
    private boolean catalogLoaded;
    private JSONArray banners;

    public BannerTask() {
        this(null);
    }

    public BannerTask(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject request(Void[] params) throws Exception {
        CityCatalog catalog = CityCatalog.getInstance();
        // Without a listener the catalog is always refreshed. With one, it is refreshed when not
        // yet loaded or when more than 43200 AppUtils.getTimestamp units have passed since the
        // stored stamp. A missing stamp reads as 0, which forces a refresh.
        if (listener == null || !catalog.isLoaded()
                || AppUtils.getTimestamp() - AppPreferences.AppPrefs.getInt("city_list_update_ts", 0) > 43200) {
            JSONObject cities = ApiClient.call("cities", new HashMap<String, String>(), RequestMethods.HttpMethod.GET);
            catalog.update(cities);
            AppPreferences.AppPrefs.putInt("city_list_update_ts", AppUtils.getTimestamp());
            catalogLoaded = true;
        }
        if (listener == null) {
            // Returns a non-null reply so the task counts as succeeded; onPostExecute returns
            // early without a listener anyway.
            return new JSONObject();
        }
        HashMap<String, String> map = new HashMap<>();
        // City 100001 is used when no city is saved.
        map.put("city_id", String.valueOf(AppPreferences.cardStats.getInt("city_id", 100001)));
        JSONObject json = ApiClient.call("banners", map, RequestMethods.HttpMethod.GET);
        banners = json.optJSONArray("banners");
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener == null) {
            return;
        }
        // If the cities loaded but the banner request failed, the catalog is still reported before
        // onBannersCleared.
        if (catalogLoaded) {
            listener.onCityCatalogLoaded(CityCatalog.getInstance());
        }
        if (banners != null && banners.length() > 0) {
            listener.onBannerLoaded(banners);
        } else {
            listener.onBannersCleared();
        }
    }

    public interface BannerListener {
        void onCityCatalogLoaded(CityCatalog catalog);

        void onBannerLoaded(JSONArray banners);

        void onBannersCleared();
    }
}
