// Stand-in for Google Pay (play-services-wallet, not served by the registry): hands a payment task's outcome to the activity's onActivityResult (RESULT_OK with PaymentData, or RESULT_ERROR with a Status).
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;
    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, t -> {
            if (activity.isFinishing()) {
                return;
            }
            Intent data = new Intent();
            int resultCode;
            if (t.isSuccessful() && t.getResult() != null) {
                data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, t.getResult().toJson());
                resultCode = Activity.RESULT_OK;
            } else {
                // Unlike play-services-wallet, which first launches the resolution of a
                // ResolvableApiException (the payment sheet), this stub shows no UI, and any
                // failure comes back at once as RESULT_ERROR.
                Exception e = t.getException();
                Status status = e instanceof ApiException ? ((ApiException) e).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, e == null ? null : e.getMessage());
                data.putExtra(EXTRA_STATUS, status);
                resultCode = RESULT_ERROR;
            }
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(resultCode);
            } catch (PendingIntent.CanceledException ignored) {
                // the activity is gone: nobody waits for the result
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}
