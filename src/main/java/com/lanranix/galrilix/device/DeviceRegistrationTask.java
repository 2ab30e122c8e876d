/*
 * Runs the task package's register call off the main thread, then on the main thread turns a
 * non-null answer into onSuccess and a null one into onError(ERROR_BACKEND).
 */
package com.lanranix.galrilix.device;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Registers this device with the backend ({@link com.lanranix.galrilix.task.DeviceRegistrationTask#register});
 * reports success, or an error code (1 = the backend could not be used).
 */
public class DeviceRegistrationTask extends AsyncTask<Void, Void, Boolean> {

    public interface DeviceRegistrationListener {
        void onSuccess();

        void onError(int errorCode);
    }

    public static final int ERROR_BACKEND = 1;

    private final Context context;
    private final DeviceRegistrationListener listener;

    public DeviceRegistrationTask(Context context, DeviceRegistrationListener listener) {
        // Keeps the application context, so the running task does not hold the activity that
        // started it.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Any non-null answer counts as success; nothing else in the answer is read.
        return com.lanranix.galrilix.task.DeviceRegistrationTask.register(context) != null;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // With no listener the outcome is dropped.
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onSuccess();
        } else {
            listener.onError(ERROR_BACKEND);
        }
    }
}
