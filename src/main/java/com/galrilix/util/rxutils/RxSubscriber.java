/*
 * Base subscriber that turns every stream error into a single showError(code, message) callback
 * and every item into onSuccess. Each error is first logged and recorded in Crashlytics, then
 * mapped to a code and a user-facing message. Subclasses implement only the two abstract
 * callbacks.
 */
package com.galrilix.util.rxutils;

import com.galrilix.app.MainApplication;
import com.galrilix.interactor.FirebaseApiException;
import com.galrilix.interactor.service.ApiServiceException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class RxSubscriber<T> extends ResourceSubscriber<T> {
    public final String tag = RxSubscriber.class.getSimpleName();

    @Override
    public void onError(Throwable e) {
        KLog.e(tag, e);
        FirebaseCrashlytics.getInstance().recordException(e);

        if (e instanceof ApiServiceException) {
            try {
                // The service error code is a string; a numeric one such as "500" is passed
                // through as 500.
                int errCode = Integer.parseInt(((ApiServiceException) e).getErrCode());
                showError(errCode, ((ApiServiceException) e).getErrMessage());
            } catch (Exception ex) {
                // A non-numeric code such as "E01" makes parseInt throw, so it falls back to 404
                // while keeping the service message.
                showError(404, ((ApiServiceException) e).getErrMessage());
            }
        } else if (e instanceof FirebaseApiException) {
            // Non-service failures all report 404 and differ only in the localized message chosen.
            showError(404, MainApplication.Companion.getAppContext().getString(R.string.firebase_api_not_available_error));
        } else
            showError(404, MainApplication.Companion.getAppContext().getString(R.string.api_connect_error));
    }

    @Override
    public void onNext(T t) {
        KLog.d(tag, "onNext");
        onSuccess(t);
    }

    @Override
    public void onComplete() {
        // Completion only logs; subclasses get no callback for it.
        KLog.d(tag, "onCompleted");
    }

    public abstract void showError(int errCode, String errMsg);

    public abstract void onSuccess(T t);
}
