package com.galrilix.interactor.checkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrilix.base.fragment.FragmentNavigation;
import com.galrilix.interactor.ActionInteractor;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.interactor.service.ApiServiceException;
import com.galrilix.model.payment.Checkout;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.subjects.PublishSubject;

public class CheckOutWebViewClient extends WebViewClient {
    public final String tag = CheckOutWebViewClient.class.getSimpleName();
    public PublishSubject<Checkout> paymentSubject;
    public PublishSubject<Boolean> loadingSubject;
    public FragmentNavigation navigation;

    public String triggerUrl;
    public String scriptToExecute;

    /**
     * It is set once the script has run and never reset here, so the script runs at most once per
     * client.
     */
    public boolean scriptExecuted = false;

    public Context context;
    public CountDownTimer timer;

    public CheckOutWebViewClient(PublishSubject<Checkout> paymentSubject, PublishSubject<Boolean> loadingSubject) {
        this.paymentSubject = paymentSubject;
        this.loadingSubject = loadingSubject;
    }

    public CheckOutWebViewClient(PublishSubject<Checkout> paymentSubject, PublishSubject<Boolean> loadingSubject, FragmentNavigation navigation) {
        this.paymentSubject = paymentSubject;
        this.loadingSubject = loadingSubject;
        this.navigation = navigation;
    }

    public final void resetTimer() {
        KLog.d(tag, "resetTimer");
        if (timer != null) {
            timer.cancel();
        }
        // The duration and the interval are both 300000 ms, so onTick has nothing to do; the timer
        // is only built here, and onPageFinished starts it after the script runs.
        timer = new CountDownTimer(5 * 60 * 1000, 5 * 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                KLog.d(tag, "JS timeout.");
                if (context != null) {
                    paymentSubject.onError(new Exception(context.getString(R.string.transaction_fail_timeout)));
                }
            }
        };
    }

    public void stopTimer() {
        KLog.d(tag, "stopTimer");
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        // Returning false lets the WebView load every URL itself, so custom-scheme URLs still
        // reach onPageStarted and onReceivedError.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        KLog.d(tag, "onPageFinished:" + url);
        loadingSubject.onNext(false);

        if (url.contains("https://ssl.dealshop.example/checkout-2.php") ||
                url.contains("https://deals.dealshop.example/checkout-2.php")) {//購買完成
            KLog.i(tag, "purchase is over");
            if (view != null) {
                view.loadUrl("javascript:window.Android.getBodyContent(document.getElementsByTagName('body')[0].innerText);");
            }
        } else {
            // Any other page finish cancels the previous countdown and replaces it with an
            // unstarted one before the script check.
            resetTimer();
            if (!scriptExecuted) {
                if (!TextUtils.isEmpty(triggerUrl) && url.contains(triggerUrl)) {
                    KLog.d(tag, "excute script => " + scriptToExecute);
                    scriptExecuted = true;
                    timer.start();
                    view.loadUrl("javascript:" + scriptToExecute);
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        KLog.d(tag, "onPageStarted:" + url);
        context = view.getContext();
        loadingSubject.onNext(true);

        if (url.contains("https://ssl.dealshop.example/checkout-2.php") ||
                url.contains("https://deals.dealshop.example/checkout-2.php")) {//購買完成
            view.setVisibility(View.GONE);
        }

        // Relay URLs are forwarded only when a navigation was passed to the constructor.
        if (url.startsWith("dealshop://linepay_relay") && navigation != null) {
            ActionInteractor actionInteractor = new ActionInteractorImpl();
            Uri relayUri = Uri.parse(url);
            actionInteractor.handleRelay(context, relayUri, navigation);
        }

        if (url.startsWith("intent://pay")) {
            try {
                // A malformed URI, or no activity to handle the intent, lands in the catch and
                // fails the payment.
                Intent in = Intent.parseUri(url, 0);
                // keep the web page from launching arbitrary app components
                in.addCategory(Intent.CATEGORY_BROWSABLE);
                in.setComponent(null);
                in.setSelector(null);
                context.startActivity(in);
            } catch (Exception e) {
                KLog.e(tag, e);
                paymentSubject.onError(new Exception(context.getString(R.string.network_abnormal_error)));
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        KLog.e(tag, "error, errorCode: " + errorCode + ", description: " + description + ", url: " + failingUrl);
        // Relay-scheme failures are ignored, as onPageStarted has already forwarded them; intent
        // failures become an ApiServiceException with code 404 and message Hide, and all other
        // failures become a network error.
        if (paymentSubject != null && !failingUrl.startsWith("dealshop://linepay_relay") && !failingUrl.startsWith("intent")) {
            paymentSubject.onError(new Exception(context.getString(R.string.network_abnormal_error)));
        } else if (failingUrl.startsWith("intent")) {
            paymentSubject.onError(new ApiServiceException("404", "Hide"));
        }
    }
}
