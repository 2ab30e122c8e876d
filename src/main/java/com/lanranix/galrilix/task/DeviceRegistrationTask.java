package com.lanranix.galrilix.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.Logger;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Registers this device with the backend ({@code device/register}): the backend answers with the
 * device's user id ("du_id") and its MajiCoin state, which are kept in the "DataCache"
 * preferences ("Du_Id", "Maji_Coin_Enabled", "Maji_Coin").
 */
public class DeviceRegistrationTask extends AsyncTask<Void, Void, Integer> {

    private static final String TAG = "DeviceRegistrationTask";

    /** Callbacks; a caller overrides the ones it needs. */
    public interface DeviceRegistrationListener {
        /** Registration done; {@code successStepCount} = 2 when the MajiCoin state came too. */
        default void onFinished(int successStepCount) {
        }

        default void onFailed() {
        }

        /** The device's MajiCoin balance after registration. */
        default void onExchangeChecked(int coinBalance) {
        }

        default void onExchangeError() {
        }
    }

    /** What one registration gave. */
    public static final class Result {
        public final String duId;
        public final boolean coinEnabled;
        public final int coinBalance;
        public final int steps;

        Result(String duId, boolean coinEnabled, int coinBalance, int steps) {
            this.duId = duId;
            this.coinEnabled = coinEnabled;
            this.coinBalance = coinBalance;
            this.steps = steps;
        }
    }

    private final Context context;
    private final DeviceRegistrationListener listener;
    private Result result;

    public DeviceRegistrationTask(Context context, DeviceRegistrationListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** Registers the device and stores the answer; null when the backend could not be used. */
    public static Result register(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cmd", "android");
        params.put("version", "galrilix-android-" + AppInfo.versionName);
        params.put("device_id", MainApplication.getInstance().loadDeviceId(context));
        try {
            JSONObject answer = ApiClient.requestPath("device/register", params, ApiRequest.HttpMethod.POST);
            String duId = answer.optString("du_id", "");
            if (duId.length() == 0) {
                return null;
            }
            JSONObject coin = answer.optJSONObject("maji_coin");
            boolean enabled = coin != null && coin.optInt("enabled") == 1;
            int balance = coin == null ? 0 : coin.optInt("balance");
            SharedPreferences.Editor editor = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE).edit();
            editor.putString("Du_Id", duId);
            editor.putBoolean("Maji_Coin_Enabled", enabled);
            editor.putInt("Maji_Coin", balance);
            editor.apply();
            return new Result(duId, enabled, balance, coin == null ? 1 : 2);
        } catch (Exception e) {
            Logger.error(TAG, "device registration failed", e);
            return null;
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        result = register(context);
        return result == null ? 0 : result.steps;
    }

    @Override
    protected void onPostExecute(Integer steps) {
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onFinished(result.steps);
            listener.onExchangeChecked(result.coinBalance);
        } else {
            listener.onFailed();
            listener.onExchangeError();
        }
    }
}
