package com.galrilix.card.network;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Turns a page URL into the link to share: the backend's short link for it ("share_url"), or the
 * URL itself when that fails.
 */
public class PageTitleTask extends AsyncTask<String, Void, String> {
    private PageTitleListener listener;

    public final void setListener(PageTitleListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        String url = urls != null && urls.length > 0 ? urls[0] : "";
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", url);
            JSONObject json = ApiClient.call("share_url", map, RequestMethods.HttpMethod.POST);
            String shortUrl = json.optString("url");
            return shortUrl.length() > 0 ? shortUrl : url;
        } catch (Exception e) {
            return url;
        }
    }

    @Override
    protected void onPostExecute(String link) {
        if (listener != null) {
            listener.onResult(link);
        }
    }

    public interface PageTitleListener {
        void onResult(String link);
    }
}
