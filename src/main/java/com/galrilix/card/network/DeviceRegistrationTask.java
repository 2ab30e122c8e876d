/*
 * Runs one of two backend posts, chosen by the number of arguments, and tells the listener which
 * one succeeded. Both read the notification switches from CardStatsStore. The settings call writes
 * the backend's answer back to that store, and registration saves the serial the backend returns.
 */
package com.galrilix.card.network;

import com.galrilix.card.util.AppPreferences;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * With no arguments, registers this device with the backend and stores the serial it returns.
 * With (system, nearby, 1), saves the notification switches (null leaves a switch as it is).
 */
public class DeviceRegistrationTask extends ApiTask<Integer> {
    private final DeviceRegistrationListener listener;
    /**
     * Set in the background by request and read by onPostExecute to pick the success callback.
     */
    private boolean settingsCall;

    public DeviceRegistrationTask(DeviceRegistrationListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject request(Integer[] params) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // Two or more arguments select the settings call, and any third value is not read. A null
        // or shorter argument array registers the device.
        settingsCall = params != null && params.length >= 2;
        if (settingsCall) {
            Integer system = params[0];
            Integer nearby = params[1];
            // A null switch sends the stored value, or 1 when nothing is stored.
            map.put("system_notification", String.valueOf(system != null ? system
                    : AppPreferences.CardStatsStore.getInt("system_notification", 1)));
            map.put("nearby_notification", String.valueOf(nearby != null ? nearby
                    : AppPreferences.CardStatsStore.getInt("nearby_notification", 1)));
            JSONObject json = ApiClient.call("device/settings", map, RequestMethods.HttpMethod.POST);
            // The store takes the backend's values, not the ones sent; a missing field is saved as
            // 1.
            AppPreferences.CardStatsStore.putInt("system_notification", json.optInt("system_notification", 1));
            AppPreferences.CardStatsStore.putInt("nearby_notification", json.optInt("nearby_notification", 1));
            return json;
        }
        map.put("system_notification", String.valueOf(AppPreferences.CardStatsStore.getInt("system_notification", 1)));
        map.put("nearby_notification", String.valueOf(AppPreferences.CardStatsStore.getInt("nearby_notification", 1)));
        map.put("os", "android");
        JSONObject json = ApiClient.call("device/register", map, RequestMethods.HttpMethod.POST);
        // A reply without device_serial stores an empty string.
        AppPreferences.prefs.putString("device_serial", json.optString("device_serial"));
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (listener == null) {
            return;
        }
        if (result != null) {
            if (settingsCall) {
                listener.onSettingsChanged();
            } else {
                listener.onDeviceRegistered();
            }
        } else {
            // Both error callbacks fire for either kind of call. Their defaults do nothing, so a
            // listener overrides only the one it needs.
            listener.onRegistrationError(errorCode, errorMessage);
            listener.onRequestError(errorCode, errorMessage);
        }
    }

    public interface DeviceRegistrationListener {
        default void onDeviceRegistered() {
        }

        default void onRegistrationError(String errorCode, String message) {
        }

        default void onSettingsChanged() {
        }

        default void onRequestError(String errorCode, String message) {
        }

        default void dismissProgress() {
        }
    }
}
