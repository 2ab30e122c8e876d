/*
 * Runs a background refresh each time the service is started, after a short delay. onStartCommand
 * posts message 3301 to the handler. The handler calls refreshData, which cancels any
 * still-running task and starts a new DataRefreshTask. That task first loads API settings and the
 * city list, then tries a silent sign-in with stored credentials. On first launch it also stores
 * the city for the current location in the "lb_preference" preferences. The refreshTask field is
 * shared by refreshData and onDestroy, so that either can cancel the latest task.
 */
package com.lanranix.galrilix;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.dailydeals.CityNameResolver;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.modal.CityList;
import com.lanranix.galrilix.modal.Token;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.ViewUtils;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary;

/**
 * 有部分資源在背景進行下載,主要包含下列幾項 "縣市列表", "登入資訊"
 */
public class UpdateResourceService extends Service {
    private static final String TAG = UpdateResourceService.class.getSimpleName();
    private Context appContext;
    /**
     * Created with the no-argument constructor while the service is built, so messages are handled
     * on that thread's looper; only code 3301 triggers work and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3301:
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Most recent task started by refreshData, kept so a later refresh or onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, Void> refreshTask;

    @Override
    public void onCreate() {
        // The task receives the application context, not the service itself.
        appContext = MainApplication.getInstance().getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; each start
        // posts its own refresh, so two starts within 500 ms lead to two refreshData calls, and
        // the second cancels the first task if it is running.
        int result = START_STICKY;
        handler.sendEmptyMessageDelayed(3301, 500);
        return result;
    }

    @Override
    public void onDestroy() {
        try {
            // Only a task in the RUNNING state is cancelled; cancel(true) may also interrupt the
            // worker thread.
            if (refreshTask != null && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {
                refreshTask.cancel(true);
            }
        } catch (Exception cancelEx) {
            Logger.log(TAG, "onDestroy Stop Task Error : " + cancelEx.getMessage());
        }
        super.onDestroy();
    }

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    public IBinder onBind(final Intent intent) {
        return null;
    }

    final void refreshData() {
        try {
            if (refreshTask != null && refreshTask.getStatus() == AsyncTask.Status.RUNNING) {
                refreshTask.cancel(true);
            }
        } catch (Exception cancelEx) {
            Logger.log(TAG, "RefreshData Stop Task Error : " + cancelEx.getMessage());
        }
        refreshTask = new DataRefreshTask(appContext).execute();
    }

    private final class DataRefreshTask extends AsyncTask<Void, Void, Void> {
        private Context context = null;
        private Message message = null;
        /**
         * Stays 0 unless both data loads finish without an exception; it gates the first-launch
         * city step.
         */
        int status = 0;

        private DataRefreshTask(Context context) {
            this.context = context;
        }

        @Override
        protected final Void doInBackground(Void... data) {
            return loadData();
        }

        /**
         * Three stages run in order: data loading, whose failure returns early and skips the rest;
         * sign-in, whose errors are only logged; and the city lookup, run only when status is
         * positive.
         */
        protected final Void loadData() {
            try {
                boolean testMode = false;
                if (testMode) {
                    throw new ServerReturnFailException(111, "Test");
                }
                if (!ApiClient.isLoaded) {
                    ApiClient.loadData(context.getApplicationContext());
                }
                if (!CityList.getInstance(context.getApplicationContext()).isUpdateOk) {
                    CityList.getInstance(context.getApplicationContext()).updateDataFromApi(context.getApplicationContext());
                }
                // Reached only if neither load threw; any exception above returns null before
                // sign-in and the city step.
                status = 1;
            } catch (ServerFormatException ex) {
                Logger.log(TAG, "ServerFormatException : " + ex.toString());
                return null;
            } catch (ServerReturnFailException ex) {
                Logger.log(TAG, "ServerReturnFailException : " + ex.getErrorMessage());
                return null;
            } catch (Exception ex) {
                Logger.log(TAG, " exception = " + ex.getMessage());
                return null;
            }

            // Sign-in failures are caught here so the city step below still runs.
            try {
                if (!UserInfo.checkSingIn(context)) {
                    String account = UserInfo.getSiginAccount(context);
                    String password = UserInfo.getSiginPass(context);
                    String phone = UserInfo.getSignInMobilePhone(context);
                    int active = UserInfo.getSignInAccountActive(context);
                    // Sign-in is attempted when both account and password are non-empty, or when a
                    // phone is stored; e.g. account "a", password "" and phone "x" still signs in
                    // with the phone.
                    if (((account.length() > 0 && password.length() > 0) || !TextUtils.isEmpty(phone))) {
                        String deviceID = Token.getToken(context);
                        UserInfo.signIn(context.getApplicationContext(), account, password, phone, String.valueOf(active), deviceID);
                    }
                }
            } catch (Exception ex) {
                Logger.log(TAG, ex.getMessage());
            }

            if (status > 0) {
                try {
                    SharedPreferences prefFirstLaunch = getSharedPreferences("lb_preference", MODE_PRIVATE);
                    // A missing "user_setup" key reads as "0" and is treated as the first launch.
                    String strFisrtLaunch = prefFirstLaunch.getString("user_setup", "0");
                    if (strFisrtLaunch.equals("0")) {
                        // Location is read right after the update is requested, so lastLat and
                        // lastLong hold the last stored values.
                        LocationLibrary.forceLocationUpdate(getBaseContext());
                        LocationInfo lp = new LocationInfo(UpdateResourceService.this.getBaseContext());
                        String address = CityNameResolver.resolve(lp.lastLat, lp.lastLong);
                        // With no resolvable address, nothing is written and the preferences stay
                        // unchanged.
                        if (address != null) {
                            String cityName = ViewUtils.parseCityName(address);
                            String cityValue = String.valueOf(ViewUtils.getCityValue(cityName));
                            // commit writes synchronously, which is acceptable here because this
                            // runs on the worker thread; the district is reset to "全部" with value
                            // "0".
                            SharedPreferences pref = getSharedPreferences("lb_preference", MODE_PRIVATE);
                            SharedPreferences.Editor prefEdit = pref.edit();
                            prefEdit.putString("2", "2");
                            prefEdit.putString("city_name", cityName);
                            prefEdit.putString("city_value", cityValue);
                            prefEdit.putString("city_district_name", "全部");
                            prefEdit.putString("city_district_value", "0");
                            prefEdit.commit();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(TAG, " Get Current City exception = " + ex.getMessage());
                }
            }

            return null;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
