/*
 * Runs an in-app web browser: a web view with a progress bar, back, forward, refresh and close
 * buttons, and share buttons. launch packs the URL, title and optional header map into the intent.
 * onCreate builds a BrowserPresenter from that intent, attaches this activity as its view and
 * subscribes, after which the presenter drives the screen through the BrowserContract.View
 * methods. The web view client reports page events to the presenter and adds or removes a
 * JavaScript share interface per URL host. Back presses walk the web history before leaving the
 * activity.
 */
package com.galrilix.view.web_browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.galrilix.base.fragment.FragmentNavigation;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.BridgeActivity;
import com.galrilix.base.GalrilixBaseActivity;
import com.galrilix.util.ShareUtil;
import com.galrilix.util.Utils;
import com.galrilix.util.extensions.ContextExtensionsKt;
import com.galrilix.util.extensions.WebViewExtensionKt;
import com.galrilix.view.webview.CustomWebChromeClient;
import com.galrilix.view.webview.CustomWebView;
import com.galrilix.view.webview.CustomWebViewClient;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;

public class BrowserActivity extends GalrilixBaseActivity implements BrowserContract.View {
    public static final String TAG = "BrowserActivity";

    @BindView(R.id.tv_action_bar_title_no_arrow)
    public TextView actionbarTitleNoArrow;
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.wv_activity_web_browser)
    public CustomWebView mWebView;
    @BindView(R.id.pb_main_loading)
    public ProgressBar mProgressBar;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_forward)
    public ImageView mIvForward;
    @BindView(R.id.ll_share_bar)
    public LinearLayout llShareBar;
    @BindView(R.id.btn_share_with_line)
    public ImageButton btnShareWithLine;
    @BindView(R.id.btn_share_with_facebook)
    public ShareButton btnShareWithFacebook;

    public CallbackManager callbackManager;
    public BrowserPresenter presenter;
    /**
     * Built at construction with this activity, so it already exists when initWebView registers it
     * on the web view.
     */
    public CustomWebChromeClient webChromeClient = new CustomWebChromeClient(this);

    public static void launch(Context context, String url, String title, HashMap<String, String> headerMap) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("ARGS_URL", url);
        intent.putExtra("ARGS_TITLE", title);
        // With no map given, the header extra is left out of the intent entirely rather than
        // stored as null.
        if (headerMap != null) {
            intent.putExtra("ARGS_PARAMS", headerMap);
        }
        context.startActivity(intent);
    }

    public static void launchWithoutParams(Context context, String url, String title) {
        launch(context, url, title, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.i(TAG, "onCreate");

        // All screen setup, including the layout and the presenter, runs only when this call
        // returns true; otherwise the activity only logs and every view field stays null.
        if (Utils.redirectToIntroIfNeeded(this, savedInstanceState)) {
            setContentView(R.layout.activity_web);
            // Binding must follow setContentView, because the bound views are looked up in that
            // layout.
            ButterKnife.bind(this);
            setTitle("");

            setSupportActionBar(actionbar);
            // Registers the callback that routes system back presses to handleBackPress.
            ContextExtensionsKt.addBackPressedCallback(this, backPressedCallback);
            mProgressBar.getProgressDrawable().setColorFilter(Color.rgb(50, 150, 251), PorterDuff.Mode.SRC_IN);

            callbackManager = CallbackManager.Factory.create();

            // initWebView runs before the presenter exists, so the clients are in place before any
            // load the presenter asks for.
            initWebView();

            presenter = new BrowserPresenter(getIntent());
            presenter.attachView(this);
            if (presenter != null) {
                presenter.subscribe();
            }
        } else {
            KLog.d(TAG, "api size = 0");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void initWebView() {
        mWebView.applyWebViewClient(new CustomWebViewClient() {
            @Override
            public void onGalrilixUri(Uri uri) {
                // The full URI string goes to BridgeActivity in the INTERNAL_ACTION extra.
                Intent intent = new Intent(getActivity(), BridgeActivity.class);
                intent.putExtra("INTERNAL_ACTION", uri.toString());
                getActivity().startActivity(intent);
                KLog.i(TAG, "GO TO BridgeActivity");
            }

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                super.onPageFinished(webView, url);
                KLog.i(TAG, "onPageFinished:" + url);
                // The presenter can still be null here, because initWebView installs this client
                // before onCreate creates the presenter.
                if (presenter != null) {
                    presenter.onPageLoaded(webView, url);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                KLog.i(TAG, "onPageStarted");
                // updateProgress hides the bar at 100 percent, and it is shown again here for each
                // new page.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            // The share interface is attached only when the URL's host is exactly galrilix.com or
            // one of its subdomains. For any other host, including a null URL, the JS interface is
            // removed. The URL is then still handled by the default client logic.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isGalrilixHost(url)) {
                    hideLoading();
                } else {
                    hideShareOptions();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onCloseRequested() {
                finish();
            }
        });

        mWebView.setWebChromeClient(webChromeClient);
        webChromeClient.setProgressListener(progress -> updateProgress(progress));
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void loadUrlWithHeaders(String url, HashMap<String, String> headerMap, HashMap<String, String> paramsMap) {
        KLog.i(TAG, "loadUrlWithHeader=" + headerMap);
        // paramsMap is stored on the web view first; headerMap is then sent with the request as
        // extra HTTP headers.
        mWebView.setExtraParams(paramsMap);
        mWebView.loadUrl(url, headerMap);
    }

    @Override
    public void onDestroy() {
        // mWebView and presenter are null when onCreate skipped setup, so both cleanup steps are
        // guarded.
        if (mWebView != null) {
            mWebView.stopLoading();
            WebViewExtensionKt.release(mWebView);
        }
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }

    public final void handleBackPress() {
        KLog.i(TAG, "onBackPressed");
        // The web history is used first, and the press leaves the activity only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            KLog.i(TAG, "webView finish");
            // The callback is disabled before the press is dispatched again, so the dispatcher
            // falls through to its default back handling instead of calling handleBackPress in a
            // loop.
            backPressedCallback.setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Enabled from creation, so every back press goes through handleBackPress until that method
     * disables it.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackPress();
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d(TAG, "onNewIntent receive.");
        if (intent != null && presenter != null) {
            // Intents delivered to the running activity go to the existing presenter; a null
            // intent or a missing presenter is ignored.
            presenter.handleNewIntent(intent);
        }
    }

    @Override
    public void showShareDialog(String url, ShareLinkContent shareLinkContent) {
        // Sets the content the share button posts when it is tapped.
        btnShareWithFacebook.setShareContent(shareLinkContent);
    }

    @Override
    public void showLoginResult(boolean isLogin, String title, String url) {
        // The button is made visible and its click listener replaced; the new listener keeps the
        // isLogin, title and url of this call.
        btnShareWithLine.setVisibility(View.VISIBLE);

        btnShareWithLine.setOnClickListener((view) -> {
            try {
                // A logged-in user shares through ShareUtil; otherwise the web view loads the
                // fixed message URL through showTitle.
                if (isLogin) {
                    ShareUtil.Companion.shareToLine(BrowserActivity.this, title, url);
                } else {
                    showTitle("http://line.naver.jp/R/msg/text/");
                }
            } catch (UnsupportedEncodingException e) {
                // An encoding failure while building the share is logged, and the click has no
                // other effect.
                KLog.e(TAG, e);
            }
        });
    }

    @Override
    public void showUrl(String url) {
        actionbarTitleNoArrow.setText(url);
    }

    @Override
    public void showTitle(String title) {
        KLog.d(TAG, "loadUrl:" + title);
        // The argument is loaded as a URL in the web view, and showLoginResult relies on this to
        // open its message URL.
        mWebView.loadUrl(title);
    }

    @Override
    public void showError() {
        KLog.i(TAG, "checkNavigationButtonState canGoBack : " +  mWebView.canGoBack());
        KLog.i(TAG, "checkNavigationButtonState canGoForward : " +  mWebView.canGoForward());
        // Each arrow shows its enabled or disabled drawable, depending on whether the web history
        // allows that direction right now.
        mIvBack.setImageResource(mWebView.canGoBack() ? R.drawable.web_back : R.drawable.web_back_disable);
        mIvForward.setImageResource(mWebView.canGoForward() ? R.drawable.web_forward : R.drawable.web_forward_disable);
    }

    public void hideShareOptions() {
        // Called for URLs whose host isGalrilixHost rejects; it removes the web view's JavaScript
        // interface.
        mWebView.removeJsInterface();
    }

    @Override
    public void hideLoading() {
        // Registers the share interface only for hosts isGalrilixHost accepts; its callback
        // reaches presenter.share through requestShare.
        mWebView.addShareInterface((isLogin, listener, target) -> requestShare(isLogin, listener, target));
    }

    private void requestShare(boolean isLogin, String url, String title) {
        // The callback's second argument is passed on as the URL and its third as the title.
        presenter.share(isLogin, url, title);
    }

    /**
     * The host is lowercased and must match exactly or end with ".galrilix.com". For example,
     * "M.GALRILIX.com" matches, but "xgomaji.com" does not, because the suffix check needs the
     * leading dot.
     */
    private static boolean isGalrilixHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("galrilix.com") || host.endsWith(".galrilix.com");
    }

    public void setShareBarVisibility(int visibility) {
        llShareBar.setVisibility(visibility);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FragmentNavigation getFragmentNavigation() {
        // The browser is a plain activity with no fragment stack to navigate.
        return null;
    }

    @Override
    public void showConfirmMessage(String message) {
        // A null message shows nothing; any other message opens a confirm dialog with an empty
        // title.
        if (message == null) return;
        AlertDialogFactory.createConfirmDialog(this, "", message).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, the result goes to a shared helper together with the Facebook
        // callback manager and the chrome client.
        WebOnActivityResultImplKt.handleActivityResult(callbackManager, webChromeClient, requestCode, resultCode, data);
    }

    /**
     * These ids must stay identical to the ones in the switch below and in the view binding. A
     * mismatch leaves that click unhandled.
     */
    @OnClick({R.id.fl_back, R.id.fl_forward})
    public void onBackOrForwardClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                // This goes through the back dispatcher, so the arrow behaves exactly like the
                // system back key.
                onBackPressed();
                break;
            case R.id.fl_forward:
                // Forward does nothing when the history has no later page.
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                break;
        }
    }

    @OnClick(R.id.iv_refresh)
    public void onReFreshClick() {
        KLog.i(TAG, "onReFreshClick");
        mWebView.reload();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        KLog.i(TAG, "onCloseClick");
        // Closes at once, without walking the web history.
        finish();
    }

    private void updateProgress(Integer progress) throws Exception {
        if (mProgressBar != null) {
            // At 100 the bar is hidden and its value is left unchanged; any other value only moves
            // the bar, and onPageStarted makes it visible again. For example, 40 shows 40 percent,
            // then 100 hides the bar.
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setProgress(progress);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // The presenter is asked to fetch the push token on every pause.
            presenter.fetchPushToken();
        }
    }
}
