package com.torrobex.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * A manager for managing SharedPreference.
 * It stores/restores several kinds of meta-data of app to SharedPreference.
 *
 */
public class PreferenceManager {

    /** The context. */
    public final Context context;

    /** The prefs name. */
    public final String prefsName      = "com.torrobex.sdk";

    /** The uid key. */
    public final String uidKey         = "UID";

    /** The member id key. */
    public final String memberIdKey    = "MEMBERID";

    /** The push id key. */
    public final String pushIdKey      = "PUSHID";

    /** The adid key. */
    public final String adidKey        = "ADID";

    /** The registered key. */
    public final String registeredKey  = "IS_REGISTERED";

    /** The app version code key. */
    public final String appVersionCodeKey  = "APP_VERSION_CODE";

    /** The messageFilterKey. */
    public final String messageFilterKey  = "MESSAGE_FILTER";

    /** The Location parameter key*/
    public final String locationIntervalKey = "LOCATION_INTERVAL";
    /**
     * Read with getFloat. A value stored under this key with another type makes that read throw
     * ClassCastException.
     */
    public final String locationDistanceKey = "LOCATION_DISTANCE";

    /** The push notification subscribe flag key. */
    public final String subscribePushKey = "SUBSCRIBE_PUSH";

    /** The city key. */
    public final String cityKey        = "CITY";

    /** The city id key. */
    public final String cityIdKey      = "CITY_ID";

    /** The dist id key. */
    public final String distIdKey      = "DIST_ID";

    /** The cat id key. */
    public final String catIdKey       = "CAT_ID";

    /** The tag id key. */
    public final String tagIdKey       = "TAG_ID";

    /** The sort id key. */
    public final String sortIdKey      = "SORT_ID";

    /** The region id key. */
    public final String regionIdKey    = "REGION_ID";

    /** The device id key. */
    public final String deviceIdKey    = "DEVICE_ID";

    /** The search session key. */
    public final String searchSessionKey    = "SEARCH_SESSION";

    /** The card member id key. */
    public final String cardMemberIdKey = "GOMAJICARD_MEMBERID";

    /** The heartbeat keys: the last heartbeat time (ms) and the heartbeat interval (s). */
    public final String lastHeartbeatKey = "LAST_HEARTBEAT";
    public final String heartbeatDurationKey = "HEARTBEAT_DURATION";

    /**
     * Instantiates a new preference manager.
     *
     * @param context the context
     */
    public PreferenceManager(Context context) {
        // Kept for the manager's lifetime, because every accessor reopens the preferences file
        // through it.
        this.context = context;
    }

    /**
     * Sets the search session.
     *
     * @param session the new search session
     */
    public synchronized void setSearchSession(String session) {
       putString(searchSessionKey, session);
    }

    /**
     * Sets the adid.
     *
     * @param adid the new adid
     */
    public synchronized void setAdid(String adid) {
        // A null adid removes the key, so getAdid returns its null default afterwards.
        if (adid == null) {
            SharedPreferences prefs = getPrefs();
            Editor editor = prefs.edit();
            editor.remove(adidKey);
            // apply() updates the in-memory copy at once, so later reads see the change, but the
            // disk write happens asynchronously.
            editor.apply();
        } else {
            putString(adidKey, adid);
        }
    }

    /**
     * Sets the app version code.
     *
     * @param appVersionCode the new app version code
     */
    public synchronized void setAppVersionCode(int appVersionCode) {
       putInt(appVersionCodeKey, appVersionCode);
    }

    /**
     * Sets the city.
     *
     * @param city the new city
     */
    public synchronized void setCity(int city) {
        putInt(cityKey, city);
    }

    /**
     * Sets the device id.
     *
     * @param deviceId the new device id
     */
    public synchronized void setDeviceId(String deviceId) {
        putString(deviceIdKey, deviceId);
    }

    /**
     * Sets the registered status.
     *
     * @param flag the new registered status
     */
    public synchronized void setRegistered(boolean flag) {
        putBoolean(registeredKey, flag);
    }

    /**
     * Sets the member id.
     *
     * @param memberId the new member id
     */
    public synchronized void setMemberId(String memberId) {
        if (memberId == null) {
            SharedPreferences prefs = getPrefs();
            Editor editor = prefs.edit();
            editor.remove(memberIdKey);
            editor.apply();
        } else {
            putString(memberIdKey, memberId);
        }
    }

    /**
     * Sets the push id.
     *
     * @param pushId the new push id
     */
    public synchronized void setPushId(String pushId) {
        if (pushId == null) {
            SharedPreferences prefs = getPrefs();
            Editor editor = prefs.edit();
            editor.remove(pushIdKey);
            editor.apply();
        } else {
            putString(pushIdKey, pushId);
        }
    }

    /**
     * Sets the subscribe push.
     *
     * @param flag the new subscribe push
     */
    public synchronized void setSubscribePush(int flag) {
        putInt(subscribePushKey, flag);
    }

    /**
     * Sets the uid.
     *
     * @param memberId the new uid
     */
    public synchronized void setUid(String memberId) {
        // The value is stored under UID, not under MEMBERID.
        putString(uidKey, memberId);
    }

    /**
     * Gets the prefs.
     *
     * @return the prefs
     */
    public final SharedPreferences getPrefs() {
        // Every accessor opens the same private file by name. Android returns the same instance
        // for a given name within the process, so repeated calls are cheap.
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Put int.
     *
     * @param key the key
     * @param value the value
     */
    public final void putInt(String key, int value) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Put string.
     *
     * @param key the key
     * @param value the value
     */
    public final void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Put boolean.
     *
     * @param key the key
     * @param value the value
     */
    public final void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Clear search session.
     */
    public synchronized void clearSearchSession() {
       // Stores an empty string rather than removing the key. After a clear, getSearchSession
       // returns "", and it returns null only if the session was never set.
       putString(searchSessionKey, "");
    }

    /** Get values */

    /**
     * Gets the adid.
     *
     * @return the adid
     */
    public synchronized String getAdid() {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(adidKey, null);
    }

    /**
     * Gets the app version code.
     *
     * @return the app version code
     */
    public synchronized int getAppVersionCode() {
        SharedPreferences prefs = getPrefs();
        // Returns 0 when no version code has been stored.
        return prefs.getInt(appVersionCodeKey, 0);
    }

    /**
     * Gets the city.
     *
     * @return the city
     */
    public synchronized int getCity() {
        SharedPreferences prefs = getPrefs();
        // Returns -1 when no city has been stored.
        return prefs.getInt(cityKey, -1);
    }

    /**
     * Gets the device id.
     *
     * @return the device id
     */
    public synchronized String getDeviceId() {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(deviceIdKey, null);
    }

    /**
     * Gets the registered.
     *
     * @return the registered
     */
    public synchronized boolean isRegistered() {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(registeredKey, false);
    }

    /**
     * Gets the location distance parameter.
     *
     */
    public synchronized float getLocationDistance() {
        SharedPreferences prefs = getPrefs();
        // 500.0 is used only while nothing is stored under this key.
        return prefs.getFloat(locationDistanceKey, 500.0F);
    }

    /**
     * Gets the location interval parameter.
     *
     */
    public synchronized int getLocationInterval() {
        SharedPreferences prefs = getPrefs();
        // 60000 is used only while nothing is stored under this key.
        return prefs.getInt(locationIntervalKey, 60000);
    }

    /**
     * Gets the member id.
     *
     * @return the member id
     */
    public synchronized String getMemberId() {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(memberIdKey, null);
    }

    /**
     * Gets the push id.
     *
     * @return the push id
     */
    public synchronized String getPushId() {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(pushIdKey, null);
    }

    /**
     * Gets the subscribe push.
     *
     * @return the subscribe push
     */
    public synchronized int getSubscribePush() {
        SharedPreferences prefs = getPrefs();
        // Returns -1 when the flag was never set. A stored -1 cannot be told apart from that.
        return prefs.getInt(subscribePushKey, -1);
    }

    /**
     * Gets the uid.
     *
     * @return the uid
     */
    public synchronized String getUid() {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(uidKey, null);
    }

    /**
     * Gets the search session.
     *
     * @return the search session
     */
    public synchronized String getSearchSession() {
        SharedPreferences setting = getPrefs();
        String search_session = setting.getString(searchSessionKey, null);
        return search_session;
    }

    /** Set and get values that I2WAPIImpl keeps between runs. */

    public synchronized void setLastHeartbeat(long lastHeartbeat) {
        Editor editor = getPrefs().edit();
        editor.putLong(lastHeartbeatKey, lastHeartbeat);
        editor.apply();
    }

    public synchronized long getLastHeartbeat() {
        return getPrefs().getLong(lastHeartbeatKey, 0);
    }

    public synchronized void setHeartbeatDuration(int heartbeatDuration) {
        putInt(heartbeatDurationKey, heartbeatDuration);
    }

    public synchronized int getHeartbeatDuration() {
        return getPrefs().getInt(heartbeatDurationKey, 43200);
    }

    public synchronized void setLocationInterval(int locationInterval) {
        putInt(locationIntervalKey, locationInterval);
    }

    public synchronized void setLocationDistance(float locationDistance) {
        Editor editor = getPrefs().edit();
        editor.putFloat(locationDistanceKey, locationDistance);
        editor.apply();
    }

    public synchronized void setMessageFilter(String messageFilter) {
        putString(messageFilterKey, messageFilter);
    }

    public synchronized String getMessageFilter() {
        return getPrefs().getString(messageFilterKey, null);
    }

    public synchronized void setGalrilixCardMemberId(String memberId) {
        putString(cardMemberIdKey, memberId);
    }

    public synchronized String getGalrilixCardMemberId() {
        return getPrefs().getString(cardMemberIdKey, null);
    }
}
