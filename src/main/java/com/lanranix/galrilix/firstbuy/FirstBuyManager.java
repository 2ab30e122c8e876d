package com.lanranix.galrilix.firstbuy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The first-purchase offer: fetched from the backend ({@code first-buy}), kept in the
 * "DataCache" preferences ("First_Buy_Info") until it ends or is used.
 */
public class FirstBuyManager {

    private static final String TAG = "FirstBuyManager";
    private static final String PREF = "First_Buy_Info";
    private static final FirstBuyManager INSTANCE = new FirstBuyManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected FirstBuyManager() {
    }

    public static FirstBuyManager getInstance() {
        return INSTANCE;
    }

    /** Milliseconds until {@code endTime} (epoch ms); 0 once passed. */
    public static long getRemainingMillis(long endTime) {
        return Math.max(0L, endTime - System.currentTimeMillis());
    }

    /** The saved offer, or null. */
    public static FirstBuyInfo getSaved(Context context) {
        String saved = prefs(context).getString(PREF, null);
        if (saved == null) {
            return null;
        }
        try {
            return FirstBuyInfo.fromJson(new JSONObject(saved));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Forgets the saved offer. */
    public static void clearFirstBuy(Context context) {
        prefs(context).edit().remove(PREF).apply();
    }

    /** Whether the saved offer still runs (the countdown bar is shown). */
    public static boolean isConsumptionVisible(Context context) {
        FirstBuyInfo info = getSaved(context);
        return info != null && info.isFirstBuy() && getRemainingMillis(info.getEndTime()) > 0;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
    }

    /** Asks the backend for the offer (worker thread), saves it and reports it on the main thread. */
    public void load(final Context context, final FirstBuyCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final FirstBuyInfo info = fetch(context);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (info != null) {
                            callback.onFirstBuyInfo(info.isFirstBuy() ? info : null);
                        } else {
                            callback.onErrorFirstBuyInfo();
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /** The offer from the backend, saved; null when the backend could not be used. */
    protected FirstBuyInfo fetch(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cmd", "android");
        params.put("version", "galrilix-android-" + AppInfo.versionName);
        params.put("device_id", MainApplication.getInstance().loadDeviceId(context));
        if (UserInfo.checkSingIn(context)) {
            params.put("gm_uid", String.valueOf(UserInfo.getAccountUid()));
        }
        try {
            JSONObject answer = ApiClient.requestPath("first-buy", params, ApiRequest.HttpMethod.GET);
            JSONObject offer = answer.optJSONObject("first_buy");
            FirstBuyInfo info = offer == null ? new FirstBuyInfo("", 0L, 0, "", false) : FirstBuyInfo.fromJson(offer);
            if (info.isFirstBuy()) {
                prefs(context).edit().putString(PREF, info.toJson().toString()).apply();
            } else {
                clearFirstBuy(context);
            }
            return info;
        } catch (Exception e) {
            Logger.error(TAG, "first-buy offer not loaded", e);
            return null;
        }
    }
}
