// Stand-in for Google Pay (play-services-wallet, not served by the registry): there is no payment service here, so the client answers "not ready to pay" and loading payment data fails (unpaid), unless a test has set an answer through setTestAnswers.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static boolean testReadyToPay;
    private static String testPaymentDataJson;

    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** For tests: whether isReadyToPay answers true, and the payment data JSON loadPaymentData returns (null = unpaid). */
    public static synchronized void setTestAnswers(boolean readyToPay, String paymentDataJson) {
        testReadyToPay = readyToPay;
        testPaymentDataJson = paymentDataJson;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        synchronized (PaymentsClient.class) {
            return Tasks.forResult(request != null && testReadyToPay);
        }
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        synchronized (PaymentsClient.class) {
            if (request == null || testPaymentDataJson == null) {
                return Tasks.forException(new ApiException(
                        new Status(CommonStatusCodes.API_NOT_CONNECTED, "No payment service available")));
            }
            return Tasks.forResult(PaymentData.fromJson(testPaymentDataJson));
        }
    }
}
