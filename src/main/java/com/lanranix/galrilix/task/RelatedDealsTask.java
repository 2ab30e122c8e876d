/*
 * Fetches the banners that go with a deals listing. setParams must run before execute: it fills
 * the query map and keeps the channel and city. doInBackground sends a GET to "banners" and turns
 * each "banner_list" item into a BannerItem tagged with that channel and city. onPostExecute then
 * shows the list, or hides the banners on failure, through the context if it implements
 * BannerLoadListener. Without setParams, the request goes out with an empty map and channel and
 * city at 0.
 */
package com.lanranix.galrilix.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.modal.BannerItem;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the banners that go with a deals listing ({@code banners}, filtered by channel, city,
 * district, category, tag and region) and hands them to the context when it implements
 * {@link BannerLoadListener}.
 */
public class RelatedDealsTask extends AsyncTask<Void, Void, ArrayList<BannerItem>> {

    private static final String TAG = "RelatedDealsTask";

    public interface BannerLoadListener {
        void showBanners(ArrayList<BannerItem> bannerList);

        void hideBanners();
    }

    private final BannerLoadListener listener;
    /**
     * The query map that is sent. A second setParams call overwrites the same keys but keeps any
     * extra keys from an earlier tracker string.
     */
    private final HashMap<String, String> params = new HashMap<String, String>();
    private int channel;
    private int city;

    public RelatedDealsTask(Context context) {
        this.listener = context instanceof BannerLoadListener ? (BannerLoadListener) context : null;
    }

    /** The listing filters; {@code extTrackerParams} is a query string whose pairs are sent too. */
    public void setParams(int channel, int city, int district, int category, int tag, int regionId, String extTrackerParams) {
        this.channel = channel;
        this.city = city;
        params.put("cmd", "android");
        params.put("version", "galrilix-android-" + AppInfo.versionName);
        params.put("channel_id", String.valueOf(channel));
        params.put("city_id", String.valueOf(city));
        params.put("dist_group_id", String.valueOf(district));
        params.put("cat_id", String.valueOf(category));
        params.put("tag_id", String.valueOf(tag));
        params.put("region_id", String.valueOf(regionId));
        if (extTrackerParams != null && extTrackerParams.length() > 0) {
            // The tracker pairs are added last, so a pair with a filter's key, such as
            // "city_id=3", replaces that filter's value.
            params.putAll(ViewUtils.parseQueryParams(extTrackerParams));
        }
    }

    @Override
    protected ArrayList<BannerItem> doInBackground(Void... ignored) {
        try {
            JSONObject answer = ApiClient.requestPath("banners", params, ApiRequest.HttpMethod.GET);
            // A missing "banner_list" skips the loop and yields an empty list, which goes to
            // showBanners rather than hideBanners.
            JSONArray list = answer.optJSONArray("banner_list");
            ArrayList<BannerItem> banners = new ArrayList<BannerItem>();
            for (int i = 0; list != null && i < list.length(); i++) {
                // getJSONObject throws when an item is not an object, which sends the whole load
                // to the catch and so to hideBanners.
                JSONObject entry = list.getJSONObject(i);
                // Missing string keys come back as empty text from optString, and a missing
                // "bi_id" comes back as 0 from optInt.
                BannerItem item = new BannerItem(entry.optString("img"));
                item.setBiId(entry.optInt("bi_id"));
                item.setSubject(entry.optString("subject"));
                item.setAction(entry.optString("action"));
                item.setOpenType(entry.optString("open_type"));
                item.setEventBannerImg(entry.optString("event_banner_img"));
                item.setEventDetailUrl(entry.optString("event_detail_url"));
                // Each banner records the channel and city it was loaded for.
                item.setFilterChannelId(channel);
                item.setFilterCityId(city);
                banners.add(item);
            }
            return banners;
        } catch (Exception e) {
            Logger.error(TAG, "banners not loaded", e);
            // Null stands for any failure, including an exception from requestPath; onPostExecute
            // turns it into hideBanners.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<BannerItem> banners) {
        if (listener == null) {
            return;
        }
        if (banners == null) {
            listener.hideBanners();
        } else {
            listener.showBanners(banners);
        }
    }
}
