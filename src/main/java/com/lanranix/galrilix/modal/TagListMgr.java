/*
 * Keeps one shared in-memory list of tags. It is loaded on first use from a JSON copy under
 * "TagLists" in the "DataCache" shared preferences and then refreshed from API request 61.
 * updateDataFromApi replaces the list and writes the whole response back to that preference, so
 * the next start can read it. The lookup methods read the current list, and none of them use their
 * Context argument. Once the single instance exists, later getInstance calls return it as it is,
 * so forceUpdate only has an effect on the first call.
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
import com.lanranix.galrilix.io.TagListsResponse;

import java.util.ArrayList;
import java.util.List;

public class TagListMgr {

    private static final String TAG = TagListMgr.class.getSimpleName();

    private static TagListMgr instance = null;
    /**
     * Becomes true only after the cached JSON parses. init uses it to decide whether a failed
     * refresh is fatal or can fall back to the cached list.
     */
    public boolean isDataFromCache;
    /**
     * Starts empty and is replaced as a whole, never edited in place here: first by the cached
     * response's list, then by each successful API response.
     */
    public ArrayList<TagEntry> list = new ArrayList<>();

    /**
     * The first call builds the instance, which reads the cache and calls the API. Every later
     * call returns the same object without loading again.
     */
    public static TagListMgr getInstance(final Context context) throws ServerFormatException, ServerReturnFailException {
        if (instance == null) {
            instance = new TagListMgr(context);
        }
        return instance;
    }

    /**
     * With forceUpdate true, the first build ignores the cache and fetches straight from the API.
     */
    public static TagListMgr getInstance(final Context context, boolean forceUpdate) throws ServerFormatException, ServerReturnFailException {
        if (instance == null) {
            instance = new TagListMgr(context, forceUpdate);
        }
        return instance;
    }

    private TagListMgr() {
    }

    private TagListMgr(final Context context) throws ServerFormatException, ServerReturnFailException {
        init(context, false);
    }

    private TagListMgr(final Context context, boolean forceUpdate) throws ServerFormatException, ServerReturnFailException {
        init(context, forceUpdate);
    }

    private void init(final Context context, final boolean forceUpdate) throws ServerFormatException, ServerReturnFailException {
        SharedPreferences sharedPreferences;
        String data;
        sharedPreferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
        data = sharedPreferences.getString("TagLists", null);
        // The cache is used only when a stored string exists and no forced update was asked for.
        // Both branches still call the API.
        if (data != null && !forceUpdate) {
            try {
                TagListsResponse response = new Gson().fromJson(data, TagListsResponse.class);
                list = response.list;
                isDataFromCache = true;
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "TagList: JSONException", e);
            }
            // The refresh always runs after a cache read. A failure is swallowed only when the
            // cache parsed, so a corrupt cache plus a failed refresh reaches the caller as an
            // exception.
            try {
                updateDataFromApi(context);
            } catch (ServerFormatException | ServerReturnFailException e) {
                if (!isDataFromCache) throw e;
                Log.e(TAG, "TagList: refresh failed, using cached list", e);
            }
        } else
            updateDataFromApi(context);
    }


    /**
     * Synchronized on the instance. Any return_code other than "0000" raises
     * ServerReturnFailException with the code and description, and connection or IO errors are
     * wrapped as ServerFormatException. On failure the list and the cache stay untouched.
     */
    public synchronized void updateDataFromApi(Context context) throws ServerFormatException, ServerReturnFailException {
        try {
            final TagListsResponse response = ApiClient.request(61, null, ApiRequest.HttpMethod.GET, TagListsResponse.class);
            // Check return code at first
            if (!response.return_code.equals("0000")) {
                throw new ServerReturnFailException("", response.return_code, response.description);
            } else {
                list = response.list;
                Gson gson = new Gson();
                SharedPreferences sharedPref = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                String data = gson.toJson(response);
                editor.putString("TagLists", data);
                // commit writes to storage synchronously before returning, so the cache is on disk
                // once this method succeeds.
                editor.commit();
            }

        } catch (ConnectionException | java.io.IOException e) {
            throw new ServerFormatException("get time range response error: " + e.toString());
        }
    }

    /**
     * Linear scan that returns the index of the first entry whose city name matches, or -1 when
     * none does. city_name must not be null, because equals is called on it.
     */
    public int getIndexByTagName(final Context context, String city_name) {
        for (int i = 0; i < list.size(); i++) {
            if (city_name.equals(list.get(i).city_name))
                return i;
        }
        return -1;
    }

    /**
     * An index outside the list returns 0 rather than throwing. For example, passing the -1 that
     * getIndexByTagName gives for an unknown name returns 0.
     */
    public int getTagIdByIndex(final Context context, int index) {
        if (index >= 0 && index < list.size())
            return list.get(index).tag_id;
        else
            return 0;
    }

    /**
     * An index outside the list returns an empty string.
     */
    public String getTagNameByIndex(final Context context, int index) {
        if (index >= 0 && index < list.size())
            return list.get(index).city_name;
        else
            return "";
    }

    /**
     * Names come out in list order, so position i in the array matches getTagIdByIndex(i) and
     * getTagNameByIndex(i) while the list is unchanged.
     */
    public String[] getTagNames(final Context context) {
        List<String> tagNames = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            tagNames.add(list.get(i).city_name);
        }
        return tagNames.toArray(new String[tagNames.size()]);
    }


}
