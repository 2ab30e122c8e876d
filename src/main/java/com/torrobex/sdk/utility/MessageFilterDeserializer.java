package com.torrobex.sdk.utility;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored message filter (the heartbeat reply's "msg_filter", kept as its JSON text) into
 * the list of message types to leave out. Written from its caller, I2WAPIImpl.UpdateMessageFilter.
 */
public class MessageFilterDeserializer {
    public static List<String> Deserialize(String messageFilter) {
        List<String> filters = new ArrayList<>();
        if (messageFilter == null || messageFilter.isEmpty()) {
            return filters;
        }
        try {
            JSONArray array = new JSONArray(messageFilter);
            for (int i = 0; i < array.length(); i++) {
                filters.add(array.getString(i));
            }
        } catch (JSONException e) {
            L.error("message filter not readable: %s", messageFilter);
        }
        return filters;
    }
}
