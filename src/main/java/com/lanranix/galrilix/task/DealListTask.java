/*
 * Runs one deals-list request for an event off the main thread and reports the outcome to the
 * context that created the task. execute takes up to three ids, in the order event, channel and
 * city, and any missing one counts as 0. The result list means success, while null means the
 * request threw, with its message kept in errorMessage for onPostExecute. When the context does
 * not implement DealListCallback, the request still runs but nothing is reported.
 */
package com.lanranix.galrilix.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lanranix.galrilix.modal.DailyDealsMgr;
import com.lanranix.galrilix.modal.ProductEntry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the deals of one event: {@code execute(eventId, channelId, cityId)} asks the deals list
 * endpoint with an "event_id" filter and hands the products to the callback (a context that
 * implements {@link DealListCallback}).
 */
public class DealListTask extends AsyncTask<Integer, Void, ArrayList<ProductEntry>> {

    public interface DealListCallback {
        void onDealsLoaded(ArrayList<ProductEntry> dealsList);

        void onDealsError(String message);
    }

    private final Context context;
    private final DealListCallback callback;
    private String errorMessage;

    public DealListTask(Context context) {
        this.context = context;
        this.callback = context instanceof DealListCallback ? (DealListCallback) context : null;
    }

    @Override
    protected ArrayList<ProductEntry> doInBackground(Integer... ids) {
        // A missing event id still goes out as event_id "0", because the filter is always added.
        int eventId = ids.length > 0 ? ids[0] : 0;
        int channelId = ids.length > 1 ? ids[1] : 0;
        int cityId = ids.length > 2 ? ids[2] : 0;
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("event_id", String.valueOf(eventId));
        DailyDealsMgr mgr = new DailyDealsMgr();
        try {
            // A channel or city of 0 or less is sent as empty text rather than as "0".
            mgr.updateDataFromApi(context, channelId > 0 ? String.valueOf(channelId) : "",
                    cityId > 0 ? String.valueOf(cityId) : "", "", "", 0, "", "", "", 0.0, 0.0, 0, extra);
        } catch (Exception e) {
            // Some exceptions have no message; their toString (at least the class name) is
            // reported instead.
            errorMessage = e.getMessage() == null ? e.toString() : e.getMessage();
            return null;
        }
        // A null product list becomes an empty one, so null keeps meaning failure in
        // onPostExecute.
        return mgr.product == null ? new ArrayList<ProductEntry>() : mgr.product;
    }

    @Override
    protected void onPostExecute(ArrayList<ProductEntry> deals) {
        if (callback == null) {
            return;
        }
        if (deals != null) {
            callback.onDealsLoaded(deals);
        } else {
            callback.onDealsError(errorMessage);
        }
    }
}
