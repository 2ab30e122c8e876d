package com.lanranix.galrilix.recent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the products the member opened from the lists, newest first, at most 20, in the
 * "recent_products" prefs as "channel:product:store" lines. Written from its caller
 * (DailyDealsActivity).
 */
public class ProductClickRecorder {

    private static final int MAX = 20;

    public static void record(Context context, int channelId, int productId, String storeName) {
        SharedPreferences prefs = context.getSharedPreferences("recent_products", Context.MODE_PRIVATE);
        String entry = channelId + ":" + productId + ":" + (storeName == null ? "" : storeName);
        StringBuilder list = new StringBuilder(entry);
        int kept = 1;
        for (String old : prefs.getString("list", "").split("\n")) {
            if (old.isEmpty() || old.equals(entry) || kept >= MAX) {
                continue;
            }
            list.append('\n').append(old);
            kept++;
        }
        prefs.edit().putString("list", list.toString()).apply();
    }
}
