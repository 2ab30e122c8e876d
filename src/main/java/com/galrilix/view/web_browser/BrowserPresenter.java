/*
 * Drives a browser screen from an Intent. The constructor pulls the URL, title and extra params,
 * and subscribe shows the title and starts checkAndLoad. checkAndLoad runs a whitelist check,
 * fetches ad headers only for allowed URLs, and hands the headers to loadWithParams, which builds
 * the final URL for the view. Later intents go through handleNewIntent, finished pages go through
 * onPageLoaded, and share requests go through share, which defers showShare or hideShare through
 * runDelayed. Subscriptions are added to getDisposables so they live as long as the base
 * presenter's set.
 */
package com.galrilix.view.web_browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.facebook.share.model.ShareLinkContent;
import com.galrilix.base.fragment.mvp.BasePresenter;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.SystemInteractor;
import com.galrilix.model.UpdatePushToken;
import com.galrilix.util.AppInfoUtil;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.PackageUtil;
import com.galrilix.util.WhiteListUtil;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.RxUtilKt;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.socks.library.KLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.reactivestreams.Publisher;

public class BrowserPresenter extends BasePresenter<BrowserContract.View> {

    public final static String TAG = "BrowserPresenter";

    public final SystemInteractor interactor;
    public String url;
    public String title;
    public HashMap<String, String> params;

    /**
     * With a null intent, url, title and params stay null, so subscribe later logs and returns
     * without loading; params is also null when the "ARGS_PARAMS" extra is absent, and the cast
     * assumes it was stored as a HashMap.
     */
    public BrowserPresenter(Intent intent) {
        interactor = new InteractorImpl();
        if (intent != null) {
            url = intent.getStringExtra("ARGS_URL");
            title = intent.getStringExtra("ARGS_TITLE");
            params = (HashMap<String, String>) intent.getSerializableExtra("ARGS_PARAMS");
        }

    }

    /**
     * Runs after the runDelayed delay. Facebook link content is built only for a non-empty URL,
     * while showLoginResult is called when either the message or the URL is non-empty, together
     * with whether PackageUtil.isLineInstalled reports the app present.
     */
    private void showShare(String shareUrl, String shareMessage) throws Exception {

        if(getView() != null) {
            getView().setProgress(View.VISIBLE);

            if (!TextUtils.isEmpty(shareUrl)) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(shareUrl))
                        .build();

                getView().showShareDialog(shareUrl, content);
            }

            if (!TextUtils.isEmpty(shareMessage) || !TextUtils.isEmpty(shareUrl)) {
                getView().showLoginResult(PackageUtil.isLineInstalled(getView().getActivity()), shareMessage, shareUrl);
            }
        }
    }

    private void hideShare() throws Exception {

        if(getView() != null) {
            getView().setProgress(View.GONE);
        }
    }


    /**
     * Only an allowed URL costs an ad-parameter request; a blocked one yields a single empty map,
     * so the chain downstream still emits and the page still loads, only without extra headers.
     */
    private Publisher<HashMap<String, String>> fetchHeaders(Activity activity, Boolean isValid) throws Exception {
        return isValid ? interactor.fetchAdParams(activity) : Flowable.just(new HashMap<>());
    }

    /**
     * Called from doOnNext for each whitelist result; the loading indicator is hidden only for
     * allowed URLs, and blocked ones leave it as it is.
     */
    private void reloadIfAllowed(Boolean isValid) throws Exception {
        if (isValid) {
            getView().hideLoading();
        }
    }

    public final void checkAndLoad(String url) {
        // The activity is needed for both the whitelist check and fetchAdParams, so nothing starts
        // without it.
        if (getView() == null
                || getView().getActivity() == null) {
            return;
        }

        Activity activity = getView().getActivity();

        // An empty whitelist result becomes "URL_NOT_ALLOW" and maps to false, and any other
        // result maps to true. Headers are fetched on the io scheduler and the result is switched
        // back to the main thread before loadWithParams touches the view. Example: a blocked URL
        // gives false, fetchHeaders emits an empty map, and onSuccess still loads the URL with no
        // ad headers.
        Disposable disposable = WhiteListUtil.INSTANCE.checkWhiteList(activity, "ACTION", url)
                .defaultIfEmpty("URL_NOT_ALLOW")
                .map(BrowserPresenter::isNotBlocked)
                .compose(SwitchSchedulers.flowableTransformer())
                .doOnNext(this::reloadIfAllowed)
                .observeOn(Schedulers.io())
                .flatMap(isIsValid -> fetchHeaders(activity, isIsValid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<HashMap<String, String>>() {
                    @Override
                    public void showError(int status, String message) {
                        // This path only logs.
                        KLog.e(TAG, "loadHeadersUrl error");
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> headers) {
                        loadWithParams(headers, url);
                    }
                });

        getDisposables().add(disposable);
    }

    /**
     * Appends cmd=android, the app version name and the device id as query parameters after any
     * existing ones, then passes the URL, the headers and the intent's params to the view.
     * Example: a URL whose query is a=1 ends up with the query a=1&cmd=android&version=<version
     * name>&device_id=<device id>.
     */
    public final void loadWithParams(HashMap<String, String> headers, String url) {

        if(getView() == null || getView().getActivity() == null) {
            return;
        }

        String version = AppInfoUtil.getVersionName(getView().getActivity());

        Uri uri = Uri.parse(url);
        String fullUrl = uri.buildUpon()
                .appendQueryParameter("cmd", "android")
                .appendQueryParameter("version", version)
                .appendQueryParameter("device_id", String.valueOf(DeviceUtil.getDeviceId(getView().getActivity())))
                .build()
                .toString();

        KLog.i(TAG, fullUrl);

        BrowserContract.View currentView = getView();

        currentView.loadUrlWithHeaders(fullUrl, headers, params);
    }

    /**
     * Expects a non-null intent. A URL extra reloads through the same whitelist path, and when
     * both coupon extras are present a setCouponInfo script is handed to showTitle; either step
     * can happen without the other.
     */
    public void handleNewIntent(Intent intent){
        KLog.d(TAG, "onNewIntent");

        String nextUrl = intent.getStringExtra("ARGS_URL");
        if (!TextUtils.isEmpty(nextUrl)) {
            checkAndLoad(nextUrl);
        }

        String pcode = intent.getStringExtra("ARGS_PCODE");
        String pcodeInfo = intent.getStringExtra("ARGS_PCODE_INFO");
        if (!TextUtils.isEmpty(pcode) && !TextUtils.isEmpty(pcodeInfo)) {
            if(getView() == null) return;
            KLog.d(TAG, "onNewIntent pcode:" + pcode + ", pcode_info:" + pcodeInfo);
            // Both values go through escapeJs because they sit inside single-quoted JavaScript
            // literals.
            getView().showTitle("javascript:setCouponInfo('" + escapeJs(pcode) + "','" + escapeJs(pcodeInfo) + "')");
        }
    }

    // escapes a value placed inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslash just added before each quote. Example: it's becomes it\'s, and a\b
        // becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Both branches go through runDelayed, so the share UI changes only after the delay, not
     * during this call.
     */
    public void share(boolean isShow, String url, String content) {
        if (isShow) {
            runDelayed(() -> showShare(url, content));
        } else {
            runDelayed(this::hideShare);
        }
    }

    /**
     * The token call runs on the io scheduler, and its result is only logged by onTokenSuccess or
     * onTokenError.
     */
    public void fetchPushToken() {
        if(getView() != null && getView().getActivity() != null) {
            getDisposables().add(interactor.updatePushToken(getView().getActivity(), TAG, true, false)
                    .subscribeOn(Schedulers.io())
                    .subscribe(BrowserPresenter::onTokenSuccess, BrowserPresenter::onTokenError));
        }
    }

    @Override
    public void subscribe() {
        if (getView() != null) {

            // The intent title is shown before the URL check, so it appears even when nothing gets
            // loaded.
            if (!TextUtils.isEmpty(title)) {
                getView().showUrl(title);
            }

            if(getView() == null || getView().getActivity() == null || TextUtils.isEmpty(url)) {
                KLog.e(TAG, "Activity or url null");
                return;
            }

            checkAndLoad(url);
        }
    }

    public void onPageLoaded(WebView view, String url) {
        if(getView() == null) return;

        // A title from the intent takes priority. Otherwise the first non-empty page title is
        // stored in title, so later pages keep it rather than replacing it.
        if (TextUtils.isEmpty(title)) {
            String inTitle = view.getTitle();
            if (!TextUtils.isEmpty(inTitle)) {
                BrowserContract.View currentView = getView();
                this.title = inTitle;
                currentView.showUrl(inTitle);
            }
        }

        BrowserContract.View currentView = getView();

        // passes the page's HTML to the wgInterface JavaScript bridge
        currentView.showTitle("javascript:window.wgInterface.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

        currentView.showError();
    }

    public static void onTokenSuccess(UpdatePushToken result) throws Exception {
        KLog.d(TAG, "success");
    }

    public static void onTokenError(Throwable t) throws Exception {
        KLog.e(TAG, "fail : " + t);
    }

    /**
     * A whitelist result equal to "URL_NOT_ALLOW" means blocked; any other string counts as
     * allowed.
     */
    public static Boolean isNotBlocked(String result) throws Exception {
        return !result.equals("URL_NOT_ALLOW");
    }

    /**
     * Wraps fun with RxUtilKt.completeAfterDelay using a delay of 300 and registers the result in
     * getDisposables, so the action runs later rather than inside the caller.
     */
    public final void runDelayed(Action fun) {
        getDisposables().add(RxUtilKt.completeAfterDelay(fun, 300L));
    }
}
