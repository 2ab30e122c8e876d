/*
 * Fetches one page of the "notifications" endpoint on a background thread and writes the items,
 * page totals or an error message into a NotificationPageResult that the caller supplies.
 * setPageResult must be called before the loader starts, because loadInBackground reads the page
 * number from that object and fills it in place. The same object is returned, and after the first
 * load it is redelivered on later starts without a new request.
 */
package com.galrilix.card.notification;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.galrilix.card.exception.ApiException;
import com.galrilix.card.model.NotificationItem;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

/** Loads the page of the given result object ("notifications") and fills it. */
public class NotificationPageLoader extends AsyncTaskLoader<NotificationPageResult> {
    /**
     * Caller-owned page object; loadInBackground changes it in place and returns this same
     * instance.
     */
    private NotificationPageResult result;
    /**
     * Set after the first background run, whether it succeeded or failed, so later starts
     * redeliver the result instead of fetching again.
     */
    private boolean loaded;

    public NotificationPageLoader(Context context) {
        super(context);
    }

    public final void setPageResult(NotificationPageResult result) {
        this.result = result;
    }

    @Override
    protected void onStartLoading() {
        // Once loaded, a restart redelivers the existing result and makes no network call.
        if (loaded) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public NotificationPageResult loadInBackground() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The page number is sent as a string parameter, so page 3 becomes "page" = "3".
            map.put("page", String.valueOf(result.getPage()));
            JSONObject json = ApiClient.call("notifications", map, RequestMethods.HttpMethod.GET);
            JSONArray list = json.optJSONArray("list");
            // A missing or non-array "list" adds no items, but the response still counts as a
            // success with the totals read below.
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (o != null) {
                        result.getItems().add(new NotificationItem(o));
                    }
                }
            }
            // optInt gives 0 for either total when the field is absent.
            result.setSuccess(json.optInt("total_pages"), json.optInt("total_count"));
        } catch (ApiException e) {
            // Each failure path stores its own message: the API's message, "no network" for I/O
            // errors, and an empty string for anything else.
            result.setError(e.getErrorMessage());
        } catch (IOException e) {
            result.setError("no network");
        } catch (Exception e) {
            result.setError("");
        }
        // Also set on failure, so an error result is redelivered as well.
        loaded = true;
        return result;
    }
}
