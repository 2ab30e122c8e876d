/*
 * Serializes a list of push-log items into a JSON array of tag, message and formatted time, posts
 * it as the "items" field, and on success tells the listener which time range was sent and that
 * the queue is empty. request fills the start and end fields, which onPostExecute reads
 * afterwards, so both only hold real times once a request with items has run.
 */
package com.galrilix.card.network;

import com.galrilix.card.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/** Uploads queued push-log items ("push_log"); reports the time span sent, then the drained queue. */
public class NfcPushTask extends ApiTask<List<Logger2.PushItem>> {
    private final NfcPushListener listener;
    /**
     * Stays empty when an empty list is sent, so the listener then receives two empty strings.
     */
    private String start = "";
    private String end = "";

    public NfcPushTask(NfcPushListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject request(List<Logger2.PushItem>[] lists) throws Exception {
        List<Logger2.PushItem> items = lists[0];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JSONArray array = new JSONArray();
        for (Logger2.PushItem item : items) {
            JSONObject o = new JSONObject();
            o.put("tag", item.tag);
            o.put("message", item.message);
            o.put("time", format.format(new Date(item.time)));
            array.put(o);
        }
        // Start and end come from the first and last items as listed, not from the smallest and
        // largest times, so the list is expected in time order; an empty list still posts "[]".
        if (!items.isEmpty()) {
            start = format.format(new Date(items.get(0).time));
            end = format.format(new Date(items.get(items.size() - 1).time));
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("items", array.toString());
        return ApiClient.call("push_log", map, RequestMethods.HttpMethod.POST);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // A null result tells the listener nothing, so a failed upload is not reported as a
        // drained queue.
        if (result != null && listener != null) {
            listener.onUpdateStatus(start, end);
            listener.onPushQueueDrained();
        }
    }

    public interface NfcPushListener {
        void onUpdateStatus(String start, String end);

        void onPushQueueDrained();
    }
}
