/*
 * Collects filter values through its setters into one parameter map, sends them with the
 * page-count request, and stores the returned total in SearchParams while still inside request.
 * Only failures reach the listener; a success is seen through SearchParams alone.
 */
package com.galrilix.card.network;

import com.galrilix.card.model.SearchParams;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Counts the pages of the whole store list for the current filter ("stores/pages") and keeps the
 * result as SearchParams' last page, used by the page indicator.
 */
public class StoreListPageTask extends ApiTask<Void> {
    private final StoreListPageListener listener;
    /**
     * Only filters whose setters were called are sent; calling a setter again overwrites its
     * earlier value.
     */
    private final HashMap<String, String> params = new HashMap<>();

    public StoreListPageTask(StoreListPageListener listener) {
        this.listener = listener;
    }

    public final void setKeyword(String keyword) { params.put("keyword", keyword == null ? "" : keyword); }
    public final void setCityId(int cityId) { params.put("city_id", String.valueOf(cityId)); }
    public final void setDistrictGroupId(int groupId) { params.put("dist_group_id", String.valueOf(groupId)); }
    public final void setLatitude(double latitude) { params.put("lat", String.valueOf(latitude)); }
    public final void setLongitude(double longitude) { params.put("lng", String.valueOf(longitude)); }
    public final void setTagId(int tagId) { params.put("tag_id", String.valueOf(tagId)); }

    @Override
    protected JSONObject request(Void[] p) throws Exception {
        JSONObject json = ApiClient.call("stores/pages", params, RequestMethods.HttpMethod.GET);
        // A missing "total_pages" field stores 0 as the last page.
        SearchParams.setLastPage(json.optInt("total_pages"));
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // Errors with code "1014" are not passed on, and the listener's default method ignores the
        // rest unless it is overridden.
        if (result == null && listener != null && !"1014".equals(errorCode)) {
            listener.onRequestError(errorCode, errorMessage);
        }
    }

    public interface StoreListPageListener {
        default void onRequestError(String code, String info) {
        }
    }
}
