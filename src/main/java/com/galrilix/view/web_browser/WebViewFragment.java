/*
 * Hosts a CustomWebView inside a fragment. onViewCreated reads the arguments written by the
 * newInstance factories, sets up the toolbar, a web view client and a chrome client for progress.
 * It then runs a whitelist check whose result decides whether the share interface is bound and ad
 * headers are fetched, before the URL is loaded with extra query parameters. The share interface
 * reports back through onShareCallback, which posts messages to WebViewFragmentHandler, so the
 * share bar is shown or hidden on the handler's thread. Each finished page URL is pushed into
 * urlSubject for subscribers of getUrlObservable.
 */
package com.galrilix.view.web_browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.galrilix.app.MainApplication;
import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.interactor.ActionInteractorImpl;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.SystemInteractor;
import com.galrilix.util.AppInfoUtil;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.PackageUtil;
import com.galrilix.util.ShareUtil;
import com.galrilix.util.WhiteListUtil;
import com.galrilix.util.extensions.WebViewExtensionKt;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.galrilix.view.webview.CustomWebChromeClient;
import com.galrilix.view.webview.CustomWebView;
import com.galrilix.view.webview.CustomWebViewClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

import org.reactivestreams.Publisher;

public class WebViewFragment extends BaseFragment {

    public static final String TAG = WebViewFragment.class.getSimpleName();
    @BindView(R.id.actionbar_title_no_arrow)
    public TextView actionbarTitleNoArrow;
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.border)
    public View mBorder;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.wv_fragment)
    public CustomWebView wvFragment;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.ll_share_bar)
    public LinearLayout llShareBar;
    @BindView(R.id.btn_share_with_line)
    public ImageButton btnShareWithLine;
    @BindView(R.id.btn_share_with_facebook)
    public ShareButton btnShareWithFacebook;
    /**
     * Inflated once in onCreateView and returned again on later calls, so the same view tree is
     * reused when the view is recreated.
     */
    public View contentView;
    /**
     * Filled from the arguments or, failing that, from the first non-empty page title; it outlives
     * the view, so onViewCreated can show it before reading the arguments.
     */
    public String title;
    public HashMap<String, String> params;
    public CustomWebChromeClient chromeClient;
    /**
     * Set to false once a galrilix URI is relayed, so a recreated view does not load the URL again.
     * onDestroy resets it to true.
     */
    public boolean shouldLoad = true;
    public boolean hiddenToolbar = false;

    /**
     * Created in each onViewCreated and passed with chromeClient to handleActivityResult.
     */
    public CallbackManager callbackManager;

    /**
     * Created in onViewCreated and cleared in onDestroy; while it is null, share callbacks are
     * dropped.
     */
    public WebViewFragmentHandler handler;

    /**
     * Being a PublishSubject, it hands subscribers only the URLs of pages that finish after they
     * subscribe; earlier ones are not replayed.
     */
    public PublishSubject<String> urlSubject = PublishSubject.create();

    /**
     * Only this factory sets "ARGS_HIDDEN_TOOLBAR", to true, so the toolbar and border are hidden
     * and no title is passed.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment webViewFragment = new WebViewFragment();

        Bundle args = new Bundle();
        args.putString("ARGS_URL", url);
        args.putBoolean("ARGS_HIDDEN_TOOLBAR", true);
        webViewFragment.setArguments(args);

        return webViewFragment;
    }


    public static WebViewFragment newInstance(String url, String title) {
        return WebViewFragment.newInstanceWithParams(url, title, null);
    }

    public static WebViewFragment newInstanceWithParams(final String url, String title, HashMap<String,
            String> params) {
        // checkNotNull throws NullPointerException for a null url before anything is built. params
        // is stored under "ARGS_PARAM", the key onViewCreated reads, and is left out when null.
        Preconditions.checkNotNull(url);
        KLog.d(TAG, "newInstance:" + url + " title:" + title);
        WebViewFragment webViewFragment = new WebViewFragment();

        Bundle args = new Bundle();
        args.putString("ARGS_URL", url);
        args.putString("ARGS_TITLE", title);
        if (params != null) {
            args.putSerializable("ARGS_PARAM", params);
        }
        webViewFragment.setArguments(args);

        return webViewFragment;
    }

    /**
     * Does nothing while the web view is not bound; otherwise it registers a share interface whose
     * results go to onShareCallback.
     */
    public final void bindShareCallback() {
        if (wvFragment == null) {
            return;
        }

        wvFragment.addShareInterface((success, url, text) -> onShareCallback(success, url, text));
    }

    /**
     * Success posts message 1301 carrying the URL and text under "shareUrl" and "shareMessage",
     * and failure posts the empty message 1302. Nothing is posted once onDestroy has cleared
     * handler.
     */
    private void onShareCallback(boolean success, String url, String text) {
        KLog.d(TAG, "onShareCallback.");
        if (handler != null) {
            if (success) {
                Bundle shareBundle = new Bundle();
                shareBundle.putString("shareUrl", url);
                shareBundle.putString("shareMessage", text);
                Message msg = new Message();
                msg.what = 1301;
                msg.setData(shareBundle);
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(1302);
            }

        }
    }

    public final void hideShareBar() {
        if (llShareBar == null) {
            return;
        }
        llShareBar.setVisibility(View.GONE);
    }

    /**
     * The Facebook button gets link content only for a non-empty URL. btnShareWithLine is shown
     * and given a listener when the message or URL is non-empty and the joined, trimmed text is
     * not empty. That text is only checked; the listener receives the message and URL separately.
     * Example: message Hi with an empty URL gives "Hi " trimmed to Hi, so the button appears.
     */
    public final void showShareBar(String shareUrl, String shareMessage) {
        if (llShareBar == null) {
            return;
        }

        llShareBar.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(shareUrl)) {
            if (btnShareWithFacebook != null) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(shareUrl))
                        .build();

                btnShareWithFacebook.setShareContent(content);
            }
        }

        if (!TextUtils.isEmpty(shareMessage) || !TextUtils.isEmpty(shareUrl)) {
            if (btnShareWithLine != null) {
                String content = String.format("%s %s", shareMessage, shareUrl).trim();
                if (!TextUtils.isEmpty(content)) {
                    btnShareWithLine.setVisibility(View.VISIBLE);
                    btnShareWithLine.setOnClickListener(v -> shareToLine(shareMessage, shareUrl, v));
                }
            }
        }
    }

    /**
     * When PackageUtil.isLineInstalled reports the app present, ShareUtil does the sharing and an
     * encoding failure is only logged; otherwise the web view loads a fixed web address instead.
     */
    private void shareToLine(String shareMessage, String shareUrl, View v) {
        if (PackageUtil.isLineInstalled(getActivity())) {
            try {
                ShareUtil.Companion.shareToLine(getContext(), shareMessage, shareUrl);
            } catch (UnsupportedEncodingException e) {
                KLog.e(TAG, e);
            }
        } else {
            wvFragment.loadUrl("http://line.naver.jp/R/msg/text/");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is set on every onViewCreated, but chromeClient only inside its loading
        // branch, so chromeClient can still be null here.
        WebOnActivityResultImplKt.handleActivityResult(callbackManager, chromeClient, requestCode, resultCode, data);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Needs actionbar to be bound already.
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        KLog.d(TAG, "onCreateView");
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_webview, container, false);
        }

        setHasOptionsMenu(true);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shouldLoad = true;
        try {
            // Queued 1301 and 1302 messages are removed before handler is dropped, so none reach a
            // destroyed fragment. Any exception during this cleanup is swallowed.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (wvFragment != null) {
                WebViewExtensionKt.destroySafely(wvFragment);
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped before super.onDestroyView, while wvFragment is still set.
        if (wvFragment != null) {
            wvFragment.stopLoading();
        }
        super.onDestroyView();
    }

    /**
     * Only calls removeJsInterface on the web view; shouldOverrideUrlLoading uses it for hosts
     * that fail isDealsiteHost, as the counterpart of bindShareCallback.
     */
    public final void reloadWebView() {
        if (wvFragment == null) {
            return;
        }
        wvFragment.removeJsInterface();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(TAG, "onViewCreated");
        actionbar.setTitle("");
        // A new handler is made for each view creation, and it holds this fragment only weakly.
        handler = new WebViewFragmentHandler(this);

        callbackManager = CallbackManager.Factory.create();

        // A title kept from an earlier view is shown right away; the arguments below may replace
        // it.
        if (!TextUtils.isEmpty(title)) {
            actionbarTitleNoArrow.setText(title);
        }

        mProgressBar.getProgressDrawable().setColorFilter(
                Color.rgb(50, 150, 251), android.graphics.PorterDuff.Mode.SRC_IN);

        // Skipped when a galrilix URI was relayed earlier (shouldLoad is false).
        if (getArguments() != null && shouldLoad) {
            // Without an activity the whole setup is skipped, including the clients and the load.
            if (getActivity() == null) {
                return;
            }
            Bundle args = getArguments();

            String url = args.getString("ARGS_URL");
            // Overwrites any kept page title with the argument value, which may be null.
            title = args.getString("ARGS_TITLE");
            this.params = (HashMap<String, String>) args.getSerializable("ARGS_PARAM");
            this.hiddenToolbar = args.getBoolean("ARGS_HIDDEN_TOOLBAR", false);

            actionbar.setVisibility(hiddenToolbar ? View.GONE : View.VISIBLE);
            mBorder.setVisibility(hiddenToolbar ? View.GONE : View.VISIBLE);

            // The cast requires the host to be an AppCompatActivity, and a hidden toolbar is never
            // installed as the action bar.
            if (!hiddenToolbar) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(actionbar);
            }

            if (!TextUtils.isEmpty(title)) {
                actionbarTitleNoArrow.setText(title);
            }
            if (params != null) {
                wvFragment.setExtraParams(params);
            }

            wvFragment.applyWebViewClient(new CustomWebViewClient() {
                @Override
                public void onGalrilixUri(Uri uri) {
                    // The relay gets the current activity and fragment navigation; clearing
                    // shouldLoad afterwards makes the next onViewCreated skip loading.
                    new ActionInteractorImpl().handleRelay(getActivity(), uri, getFragmentNavigation());
                    shouldLoad = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // The callback can outlast the fragment's view, so title and script updates
                    // are skipped once the view is gone.
                    if (getView() == null) {
                        return;
                    }

                    // A page title is adopted only while no title is set, so later pages keep the
                    // first non-empty one.
                    if (TextUtils.isEmpty(title)) {
                        String inTitle = view.getTitle();
                        if (!TextUtils.isEmpty(inTitle)) {
                            title = inTitle;
                            actionbarTitleNoArrow.setText(title);
                        }
                    }

                    // Emitted before the script injection, for every page that finishes while the
                    // view exists.
                    urlSubject.onNext(url);

                    // passes the page's HTML to the wgInterface JavaScript bridge
                    wvFragment.loadUrl("javascript:window.wgInterface.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                    KLog.i(WebViewFragment.TAG, "checkNavigationButtonState canGoBack : " + view.canGoBack());
                    KLog.i(WebViewFragment.TAG, "checkNavigationButtonState canGoForward : " + view.canGoForward());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A deal-site host gets the share interface and any other host has it removed
                    // before the navigation goes on; the return value is left to the parent
                    // client.
                    if (isDealsiteHost(url)) {
                        bindShareCallback();
                    } else {
                        reloadWebView();
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onCloseRequested() {
                    getFragmentNavigation().popBackStack();
                }
            });
            // Progress reported by the chrome client drives onProgressChanged.
            chromeClient = new CustomWebChromeClient(getActivity());
            chromeClient.setProgressListener(this::onProgressChanged);
            wvFragment.setWebChromeClient(chromeClient);

            // An empty whitelist result counts as "URL_NOT_ALLOW", so isNotBlocked gives false. A
            // true result binds the share interface, headers are fetched on the io scheduler, and
            // the load happens on the main thread. A blocked URL still loads, with an empty header
            // map, and errors are only logged.
            WhiteListUtil.INSTANCE.checkWhiteList(getActivity(), "ACTION", url)
                    .defaultIfEmpty("URL_NOT_ALLOW")
                    .map(WebViewFragment::isNotBlocked)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .doOnNext(this::bindShareIfAllowed)
                    .observeOn(Schedulers.io())
                    .flatMap(this::fetchHeaders)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(headers -> loadHeaders(url, headers))
                    .subscribe(headers -> { }, throwable -> KLog.e(TAG, throwable));

        }
    }

    private static boolean isDealsiteHost(String url) {
        // The host is compared in lower case using Locale.ROOT. The exact domain or any subdomain
        // matches, a host that only ends in the same letters without the dot does not, and a URL
        // with no host returns false.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("dealsite.example") || host.endsWith(".dealsite.example");
    }

    private void bindShareIfAllowed(Boolean isValid) throws Exception {
        if (isValid) {
            bindShareCallback();
        }
    }

    /**
     * At 100 the bar is hidden. Any other value shows the bar and updates the progress.
     */
    private void onProgressChanged(Integer newProgress) throws Exception {
        // The guard covers the bar being cleared by unbind.
        if (mProgressBar != null) {
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }
    }

    public static Boolean isNotBlocked(String result) throws Exception {
        return !result.equals("URL_NOT_ALLOW");
    }

    private Publisher<HashMap<String, String>> fetchHeaders(Boolean isValid) throws Exception {
        // A new InteractorImpl is made for each call, and requireActivity throws
        // IllegalStateException if the fragment is detached when a request is due. Blocked URLs
        // skip the request and get one empty map.
        SystemInteractor interactor = new InteractorImpl();
        return isValid ? interactor.fetchAdParams(requireActivity()) : Flowable.just(new HashMap<>());
    }


    private void loadHeaders(String url, HashMap headers) throws Exception {
        // Bridges the raw HashMap from the chain to loadUrlWithParams, swapping the argument
        // order.
        loadUrlWithParams(headers, url);
    }

    public final void loadUrlWithParams(HashMap<String,String> headers, String url) {
        // Adds the same query parameters as the presenter's loadWithParams: cmd=android, the
        // version name and a device id, appended after any existing query. The device id is read
        // from the application context. The headers go to the web view together with the URL.
        String version = AppInfoUtil.getVersionName(getContext());

        Uri uri = Uri.parse(url);
        String fullUrl = uri.buildUpon()
                .appendQueryParameter("cmd", "android")
                .appendQueryParameter("version", version)
                .appendQueryParameter("device_id", String.valueOf(DeviceUtil.getDeviceId(MainApplication.Companion.getAppContext())))
                .build()
                .toString();

        KLog.i(TAG, fullUrl);
        wvFragment.loadUrl(fullUrl, headers);
    }

    public Observable<String> getUrlObservable() {
        // Exposes urlSubject typed as an Observable.
        return urlSubject;
    }

    /**
     * A static class that holds the fragment through a WeakReference, so pending messages do not
     * keep a destroyed fragment alive; messages for a collected fragment are ignored.
     */
    public static class WebViewFragmentHandler extends Handler {

        public WeakReference<WebViewFragment> viewRef;

        public WebViewFragmentHandler(WebViewFragment webViewFragment) {
            viewRef = new WeakReference<>(webViewFragment);
        }

        // 1301 shows the share bar, 1302 hides it
        @Override
        public void handleMessage(Message msg) {
            WebViewFragment fragment = viewRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1302:
                    fragment.hideShareBar();
                    return;
                case 1301:
                    // The keys match those written by onShareCallback; any message code other than
                    // 1301 and 1302 passes through without effect.
                    Bundle data = msg.getData();
                    String shareUrl = data.getString("shareUrl");
                    String shareMessage = data.getString("shareMessage");
                    fragment.showShareBar(shareUrl, shareMessage);
            }
        }
    }
}
