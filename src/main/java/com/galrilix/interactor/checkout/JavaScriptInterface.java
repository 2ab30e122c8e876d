/*
 * Receives the purchase-complete page's body text from JavaScript, decodes it as a Checkout, and
 * turns the result into a success item or an error on paymentSubject.
 */
package com.galrilix.interactor.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galrilix.app.MainApplication;
import com.galrilix.interactor.service.ApiServiceException;
import com.galrilix.model.payment.Checkout;
import com.galrilix.util.DeviceUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.subjects.PublishSubject;

public class JavaScriptInterface {
    public final String tag = JavaScriptInterface.class.getSimpleName();
    public PublishSubject<Checkout> paymentSubject;
    public Context context;

    public JavaScriptInterface(Context context, PublishSubject<Checkout> paymentSubject) {
        this.paymentSubject = paymentSubject;
        this.context = context;
    }

    @JavascriptInterface
    public void getBodyContent(String content) {
        KLog.i(tag, "getBodyContent() => " + content);
        try {
            Checkout payment = new GsonBuilder().create().fromJson(content, Checkout.class);
            KLog.d(tag, payment.toString());
            // A return code other than 0000 that has a description becomes an ApiServiceException
            // carrying both; with no description, the generic confirm-transaction message is used.
            if (payment.getReturn_code().equals("0000")) {//購買成功
                paymentSubject.onNext(payment);
            } else if (!TextUtils.isEmpty(payment.getDescription())) {
                paymentSubject.onError(new ApiServiceException(payment.getReturn_code(), payment.getDescription()));
            } else {
                paymentSubject.onError(new Exception(context.getString(R.string.system_confirm_transaction)));
            }
        } catch (Exception e) {
            String deviceId = DeviceUtil.getDeviceId(MainApplication.Companion.getAppContext());
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey(tag, content);
            crashlytics.setCustomKey(tag + "_deviceId", "deviceId:" + deviceId);
            crashlytics.recordException(e);
            paymentSubject.onError(new Exception(context.getString(R.string.type_conversion_error)));
        }
    }
}
