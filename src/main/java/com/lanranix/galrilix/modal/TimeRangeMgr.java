/*
 * Keeps one shared list of time ranges. It is loaded on first use from a JSON copy under
 * "TimeRanges" in the "DataCache" shared preferences and then refreshed from API request 63. Each
 * successful refresh replaces the list, raises lastTimeId to the highest time_id seen, and writes
 * the response back to the cache. After the cached list parses, a failed refresh is only logged. A
 * cache that cannot be parsed leads straight to a fetch whose errors reach the caller. forceUpdate
 * only matters while the single instance is first being built.
 */
package com.lanranix.galrilix.modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.io.TimeRangeResponse;

import java.util.ArrayList;

public class TimeRangeMgr {

    private static final String TAG = TimeRangeMgr.class.getSimpleName();

    private static TimeRangeMgr instance = null;
    /**
     * Set only when the cached JSON parses. It is not reset when a refresh later succeeds.
     */
    public boolean isDataFromCache;
    public ArrayList<TimeRangeEntry> list = new ArrayList<>();
    /**
     * Highest time_id seen across successful API refreshes. It only ever rises, stays -1 until the
     * first success, and cached data does not update it.
     */
    public int lastTimeId = -1;

    public static TimeRangeMgr getInstance(final Context context) throws ServerFormatException, ServerReturnFailException {
        if (instance == null) {
            instance = new TimeRangeMgr(context);
        }
        return instance;
    }

    public static TimeRangeMgr getInstance(final Context context, boolean forceUpdate) throws ServerFormatException, ServerReturnFailException {
        if (instance == null) {
            instance = new TimeRangeMgr(context, forceUpdate);
        }
        return instance;
    }

    private TimeRangeMgr() {
    }

    private TimeRangeMgr(final Context context) throws ServerFormatException, ServerReturnFailException {
        init(context, false);
    }

    private TimeRangeMgr(final Context context, boolean forceUpdate) throws ServerFormatException, ServerReturnFailException {
        init(context, forceUpdate);
    }

    private void init(final Context context, final boolean forceUpdate) throws ServerFormatException, ServerReturnFailException {
        SharedPreferences sharedPreferences;
        String data;
        sharedPreferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
        data = sharedPreferences.getString("TimeRanges", null);
        if (data != null && !forceUpdate) {
            try {
                TimeRangeResponse response = new Gson().fromJson(data, TimeRangeResponse.class);
                list = response.list;
                isDataFromCache = true;
            } catch (JsonSyntaxException e) {
                // With a corrupt cache there is nothing to fall back on, so the fetch's exceptions
                // propagate. The return prevents a second fetch below.
                Log.e(TAG, "TimeRangeList: JSONException", e);
                updateDataFromApi(context);
                return;
            }
            // The cached list already parsed, so a failed refresh is logged and the cached list
            // kept.
            try {
                updateDataFromApi(context);
            } catch (ServerFormatException | ServerReturnFailException e) {
                Log.e(TAG, "TimeRangeList: refresh failed, keeping cached list", e);
            }
        } else
            updateDataFromApi(context);
    }


    /**
     * Synchronized on the instance. Any return_code other than "0000" raises
     * ServerReturnFailException, and connection or IO errors become ServerFormatException. On
     * failure the list, lastTimeId and the cache stay as they were.
     */
    public synchronized void updateDataFromApi(Context context) throws ServerFormatException, ServerReturnFailException {
        try {
            final TimeRangeResponse response = ApiClient.request(63, null, ApiRequest.HttpMethod.GET, TimeRangeResponse.class);
            // Check return code at first
            if (!response.return_code.equals("0000")) {
                throw new ServerReturnFailException("", response.return_code, response.description);
            } else {
                list = response.list;
                int timeId;
                // Keeps the largest id. For example, ids 3, 7, 5 leave lastTimeId at 7, but if it
                // was already 9 it stays 9.
                for (int i = 0; i < list.size(); i++) {
                    timeId = list.get(i).time_id;
                    if (timeId > lastTimeId)
                        lastTimeId = timeId;
                }
                Gson gson = new Gson();
                SharedPreferences sharedPref = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                String data = gson.toJson(response);
                editor.putString("TimeRanges", data);
                editor.commit();
            }

        } catch (ConnectionException | java.io.IOException e) {
            throw new ServerFormatException("get time range response error: " + e.toString());
        }
    }

}
