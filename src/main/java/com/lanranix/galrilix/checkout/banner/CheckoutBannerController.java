/*
 * Loads checkout banners on a background AsyncTask and shows them in the given container.
 * doInBackground queries the backend and turns each banner_list entry into a BannerItem. On the
 * main thread, onPostExecute hides the progress bar, then either hides the container or fills it
 * with a new Banner. The task is kept so release(), or destroy(), can cancel it.
 */
package com.lanranix.galrilix.checkout.banner;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.modal.BannerItem;
import com.lanranix.galrilix.ui.Banner;
import com.lanranix.galrilix.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The banner under a checkout success screen: load() asks the backend's {@code banners} for the
 * channel and city of the order and shows them (ui.Banner) in the container, the progress bar
 * showing meanwhile; with none, the container hides. release() drops a load still running.
 * Written from its callers (SuccessWithSignInActivity, SuccessWithNotSignInActivity).
 */
public class CheckoutBannerController {
    private static final String TAG = "CheckoutBanner";

    private final Activity activity;
    private final CheckoutParams params;
    private final ViewGroup container;
    private final ProgressBar progressBar;
    /**
     * The task started by the latest load(), cleared by release().
     */
    private AsyncTask<Void, Void, ArrayList<BannerItem>> task;

    public CheckoutBannerController(Activity activity, CheckoutParams params, ViewGroup container, ProgressBar progressBar) {
        this.activity = activity;
        this.params = params;
        this.container = container;
        this.progressBar = progressBar;
    }

    public void load() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // A new task is made on each call; AsyncTask requires it to be started from the main
        // thread.
        task = new AsyncTask<Void, Void, ArrayList<BannerItem>>() {
            @Override
            protected ArrayList<BannerItem> doInBackground(Void... ignored) {
                HashMap<String, String> query = new HashMap<String, String>();
                query.put("channel_id", String.valueOf(params.channelId));
                query.put("city_id", String.valueOf(params.cityId));
                query.put("kind", "checkout");
                try {
                    // A missing banner_list gives an empty list, which hides the container just
                    // like a failed request.
                    JSONArray list = ApiClient.requestPath("banners", query, ApiRequest.HttpMethod.GET).optJSONArray("banner_list");
                    ArrayList<BannerItem> banners = new ArrayList<BannerItem>();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject entry = list.getJSONObject(i);
                        BannerItem item = new BannerItem(entry.optString("img"));
                        item.setBiId(entry.optInt("bi_id"));
                        item.setSubject(entry.optString("subject"));
                        item.setAction(entry.optString("action"));
                        item.setOpenType(entry.optString("open_type"));
                        // Each item carries the order's channel and city as its filter values.
                        item.setFilterChannelId(params.channelId);
                        item.setFilterCityId(params.cityId);
                        banners.add(item);
                    }
                    return banners;
                } catch (Exception e) {
                    Logger.error(TAG, "checkout banners not loaded", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<BannerItem> banners) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Nothing is changed on a screen that is closing, or when there is no container.
                if (activity.isFinishing() || container == null) {
                    return;
                }
                if (banners == null || banners.isEmpty()) {
                    container.setVisibility(View.GONE);
                    return;
                }
                Banner banner = new Banner(activity);
                // Clears earlier content so a repeated load shows only the new banner.
                container.removeAllViews();
                container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                banner.setItems(banners);
                banner.show();
                container.setVisibility(View.VISIBLE);
            }
        };
        task.execute();
    }

    /**
     * Same as release().
     */
    public void destroy() {
        release();
    }

    public void release() {
        if (task != null) {
            // A cancelled AsyncTask does not run onPostExecute, so the progress bar and container
            // keep their current state.
            task.cancel(true);
            task = null;
        }
    }
}
