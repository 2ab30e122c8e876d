package com.lanranix.galrilix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device id in the "DataCache" preferences ("My_Device_Id"): {@link #load} fills it in
 * from the platform id when missing, {@link #update} rewrites it from the platform id.
 */
public class DeviceIdHelper {

    private static final DeviceIdHelper INSTANCE = new DeviceIdHelper();
    private static final String PREF = "My_Device_Id";

    private DeviceIdHelper() {
    }

    public static DeviceIdHelper getInstance() {
        return INSTANCE;
    }

    /** The stored id, stored first from the platform id when there is none. */
    public String load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
        String id = prefs.getString(PREF, null);
        if (id == null || id.length() == 0) {
            id = ViewUtils.getUniqueId(context);
            if (id != null && id.length() > 0) {
                prefs.edit().putString(PREF, id).apply();
            }
        }
        return id;
    }

    /** Stores the platform id again (after a reset of the app's data). */
    public void update(Context context) {
        String id = ViewUtils.getUniqueId(context);
        if (id != null && id.length() > 0) {
            context.getSharedPreferences("DataCache", Context.MODE_PRIVATE).edit().putString(PREF, id).apply();
        }
    }
}
