/*
 * Sends the ids from setDeleteList as one comma-separated parameter and builds a map from each id
 * to whether the server reported it deleted. The map is cached and delivered again on restart,
 * after a failure as well, in which case it is empty and getErrorMessage tells why.
 */
package com.galrilix.card.notification;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.loader.content.AsyncTaskLoader;

import com.galrilix.card.exception.ApiException;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

/** Deletes notifications ("notifications/delete"); the result maps each apq id to "deleted". */
public class DeleteNotificationsLoader extends AsyncTaskLoader<SparseBooleanArray> {
    private LinkedList<Integer> deleteList = new LinkedList<>();
    private boolean success;
    private String errorMessage = "";
    private SparseBooleanArray result;

    public DeleteNotificationsLoader(Context context) {
        super(context);
    }

    public final void setDeleteList(LinkedList<Integer> list) {
        // A null list is treated as empty, which sends an empty "apq_ids" value.
        deleteList = list != null ? list : new LinkedList<Integer>();
    }

    public final boolean isSuccess() { return success; }

    public final String getErrorMessage() { return errorMessage; }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public SparseBooleanArray loadInBackground() {
        SparseBooleanArray deleted = new SparseBooleanArray();
        try {
            // Joins the ids with commas and no spaces, so 3 and 7 give "3,7".
            StringBuilder ids = new StringBuilder();
            for (Integer id : deleteList) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("apq_ids", ids.toString());
            JSONObject json = ApiClient.call("notifications/delete", map, RequestMethods.HttpMethod.POST);
            JSONArray done = json.optJSONArray("deleted");
            // Every requested id starts as false, so one missing from the reply's "deleted" array
            // reads as not deleted.
            for (Integer id : deleteList) {
                deleted.put(id, false);
            }
            if (done != null) {
                for (int i = 0; i < done.length(); i++) {
                    // Ids in the reply are marked true even if they were not requested, and an
                    // entry that is not a number reads as id 0.
                    deleted.put(done.optInt(i), true);
                }
            }
            success = true;
        } catch (ApiException e) {
            errorMessage = e.getErrorMessage();
        } catch (IOException e) {
            errorMessage = "no network";
        } catch (Exception e) {
            errorMessage = "";
        }
        // Cached even after a failure, so onStartLoading delivers it instead of retrying.
        result = deleted;
        return deleted;
    }
}
