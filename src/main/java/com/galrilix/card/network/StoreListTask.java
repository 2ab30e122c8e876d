/*
 * Appends the query string given to execute to the "stores" endpoint, remembers the resolved full
 * URL, and passes the resulting page to both pairs of listener methods so whichever screen is
 * listening gets its own callbacks. The url field is written in request and read in onPostExecute.
 */
package com.galrilix.card.network;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/** Loads one page of stores ("stores") for a query string built by SearchParams. */
public class StoreListTask extends ApiTask<String> {
    private final StoreListListener listener;
    private String url = "";

    public StoreListTask(StoreListListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject request(String[] params) throws Exception {
        // A missing, null or empty query requests plain "stores" without a question mark.
        String query = params != null && params.length > 0 && params[0] != null ? params[0] : "";
        url = ApiClient.resolve("stores") + (query.length() > 0 ? "?" + query : "");
        return ApiClient.call(query.length() > 0 ? "stores?" + query : "stores", new HashMap<String, String>(),
                RequestMethods.HttpMethod.GET);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // Without a listener the result is dropped.
        if (listener == null) {
            return;
        }
        if (result != null) {
            JSONArray list = result.optJSONArray("list");
            // A response without a "list" still reaches the listener, as an empty array.
            if (list == null) {
                list = new JSONArray();
            }
            listener.onStoreListLoaded(list, result.optString("keyword"), result.optInt("page", 1), result.optInt("page_count"));
            // When "total_count" is absent the number of rows on this page is reported as the
            // total, so a page of 20 rows reports 20; page defaults to 1 and page_count to 0.
            listener.onStoresLoaded(list, url, result.optInt("total_count", list.length()), result.optInt("page_count"));
        } else {
            // Both error methods are called; the interface's empty defaults let each screen
            // override only the one it uses.
            listener.onStoreListError(errorCode, errorMessage);
            listener.showRequestError(errorCode, errorMessage);
        }
    }

    /** The list screen uses onStoreListLoaded/onStoreListError, the map onStoresLoaded/showRequestError. */
    public interface StoreListListener {
        default void onStoreListLoaded(JSONArray list, String keyword, int page, int pageCount) {
        }

        default void onStoreListError(String code, String info) {
        }

        default void onStoresLoaded(JSONArray rows, String currentUrl, int allCount, int pageCount) {
        }

        default void showRequestError(String errorCode, String errorMsg) {
        }

        default void loadFirstPage() {
        }

        default void loadNextPage() {
        }
    }
}
