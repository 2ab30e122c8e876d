/*
 * Hosts a WebView screen opened with Title, Url and Icon extras. The start URL gets client query
 * parameters and app headers, and shouldOverrideUrlLoading routes in-page links to reloads, other
 * screens or external apps. After each page load, injected JavaScript hands the page HTML to
 * JsHtmlBridge, which reads share meta tags off the UI thread and posts a message to UiHandler to
 * show or hide the share bar. Facebook login results come back through onActivityResult to the
 * callback manager, and refreshFacebookButtons then swaps the login button for the like view. A
 * galrilix link with pid starts a ProductUpdateTask whose success opens the detail screen.
 */
package com.lanranix.galrilix.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;
import com.galrilix.card.util.AppInfo;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.more.NewFavoriteActivity;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.NonProguardedOnClickListener;
import com.lanranix.galrilix.util.ViewUtils;
import com.mirevex.galrilix2.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.htmlcleaner.TagNode;

public class WebviewActivity extends Activity implements ProductUpdateTask.ProductUpdateListener {

    /**
     * Outer-activity reference for the anonymous clients; the chrome client reports progress
     * through it.
     */
    final Activity        hostActivity = this;
    /**
     * Task started by a galrilix pid link; this activity is registered as its listener.
     */
    ProductUpdateTask     shareTask;

    static final String logTag = WebviewActivity.class.getSimpleName();
    private String    pageUrl;
    String            pageTitle;

    private LinearLayout backButton;
    TextView             titleView;
    WebView              webView;
    /**
     * Created first in onCreate because the JavaScript bridge posts to it after page loads.
     */
    private UiHandler    uiHandler;

    // UI components
    private LinearLayout shareBar;
    private ImageButton  lineShareButton;
    private LikeView     likeView;
    private ShareButton  facebookShareButton;
    private LoginButton  facebookLoginButton;

    // Callback manager for Facebook
    private CallbackManager callbackManager;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.uiHandler = new UiHandler(this);

        // The SDK is initialized only once, before the layout holding the Facebook widgets is
        // inflated.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        setContentView(R.layout.webview);
        this.backButton = (LinearLayout) findViewById(R.id.webview_button_back);
        this.titleView = (TextView) findViewById(R.id.webview_tv_title);
        this.webView = (WebView) findViewById(R.id.webview);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        this.shareBar = (LinearLayout) findViewById(R.id.ll_share_bar);
        this.lineShareButton = (ImageButton) findViewById(R.id.btn_share_with_line);
        this.likeView = (LikeView) findViewById(R.id.lkv_like_on_facebook);
        this.likeView.setLikeViewStyle(LikeView.Style.BOX_COUNT);
        this.likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
        this.facebookShareButton = (ShareButton) findViewById(R.id.btn_share_with_facebook);

        // The callback manager must exist before registerCallback; onActivityResult forwards login
        // results to it.
        this.callbackManager = CallbackManager.Factory.create();
        this.facebookLoginButton = (LoginButton) findViewById(R.id.btn_facebook_login);
        this.facebookLoginButton.setReadPermissions("public_profile");
        facebookLoginButton.registerCallback(
            this.callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object result) {
                refreshFacebookButtons();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        }
        );
        // Sets the starting visibility from any access token left by an earlier login.
        this.refreshFacebookButtons();

        final Bundle extras = getIntent().getExtras();
        // Title is optional; when it is absent, onPageFinished fills it from the page.
        if(extras.containsKey("Title")) {
            pageTitle = extras.getString("Title");
            titleView.setText(pageTitle);
        }
        if(extras.containsKey("Url")) {
            pageUrl = extras.getString("Url");
            Log.d(logTag, "startBrowse() in. url = " + pageUrl);

            final WebSettings settings = webView.getSettings();

            // WebSetting: enable zoom
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            // WebSettings: enable java scripts
            settings.setJavaScriptEnabled(true);
            // WebSettings: custom user agent
            String userAgent = settings.getUserAgentString();
            // Appends to the default agent a space, the app name, "-Android/" and the version
            // code.
            userAgent = String.format("%s %s-Android/%s", userAgent, AppInfo.getInstance().getAppName(), AppInfo.getInstance().getVersionCode());
            settings.setUserAgentString(userAgent);

            // Registered under HTMLOUT, the name the script injected in onPageFinished calls.
            webView.addJavascriptInterface(new JsHtmlBridge(), "HTMLOUT");

            // scroll bar settings ...
            webView.setVerticalScrollBarEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // A Title passed in is kept; only a missing or empty one is replaced by the
                    // page title.
                    if (pageTitle == null || pageTitle.equals("")) {
                        pageTitle = view.getTitle();
                        if (pageTitle != null) {
                            titleView.setText(view.getTitle());
                        }
                    }
                    // Sends the html element's inner HTML, wrapped in head tags, to
                    // JsHtmlBridge.processHTML after every finished page.
                    webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    // Any URL containing play.google.com is also handed to an external viewer; the
                    // WebView's own load is not stopped here.
                    if (url.indexOf("play.google.com") != -1) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    }
                }

                @Override
                @SuppressLint("DefaultLocale")
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true means this code handled the URL; false, which happens only
                    // for an empty URL, lets the WebView load it itself.
                    boolean toReturn = false;

                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        Intent intent;
                        String param;
                        if (!TextUtils.isEmpty(scheme)) {
                            scheme = scheme.toLowerCase();
                            if (scheme.equals("http") || scheme.equals("https")) {
                                String pageHost = Uri.parse(pageUrl).getHost();
                                // Links to the start page's host get the client parameters again
                                // through buildUrl, and other hosts load unchanged. Neither load
                                // sends the extra headers used for the first load.
                                webView.loadUrl(pageHost != null && pageHost.equalsIgnoreCase(uri.getHost()) ? buildUrl(url) : url);
                                toReturn = true;
                            } else if (scheme.equals("galrilix")) {
                                param = uri.getQueryParameter("close");
                                String param_ch_id = uri.getQueryParameter("ch_id");
                                String param_pid = uri.getQueryParameter("pid");
                                String param_url = uri.getQueryParameter("url");


                                // close=1 ends the screen; any other close value falls through to
                                // the next checks.
                                if (!TextUtils.isEmpty(param) && param.equals("1")) {
                                    finish();
                                    toReturn = true;
                                }else if (!TextUtils.isEmpty(param_url)) {
                                    // Only a page on the first page's host may open a page that
                                    // gets the device and member headers.
                                    String pageHost = Uri.parse(pageUrl).getHost();
                                    // The check uses the WebView's current URL, so a link on a
                                    // page from another host opens nothing but is still consumed.
                                    if (pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                                        intent = new Intent(WebviewActivity.this, WebviewActivity.class);
                                        intent.putExtra("Url", param_url);
                                        startActivity(intent);
                                    }
                                    toReturn = true;
                                }else if ( !TextUtils.isEmpty(param_pid) ) {
                                    try {
                                        // A non-numeric pid throws NumberFormatException, which is
                                        // logged, and the link is still consumed.
                                        shareTask = new ProductUpdateTask(WebviewActivity.this, MainApplication.getInstance().getTabIndex(), Integer.parseInt(param_pid));
                                        shareTask.setProductUpdateListener(WebviewActivity.this);
                                        shareTask.execute();
                                    }catch (Exception e){
                                        Logger.log(logTag, e.getMessage());
                                    }
                                    toReturn = true;
                                }else if (!TextUtils.isEmpty(param_ch_id)) {
                                    // That channel id opens the favorites screen; any other id
                                    // opens the deal list with the whole query string as its
                                    // action, clearing activities above a deal list already in the
                                    // task.
                                    if (param_ch_id.equals("99991")) {
                                        intent = new Intent(WebviewActivity.this, NewFavoriteActivity.class);
                                        startActivity(intent);
                                    } else {
                                        intent = new Intent(WebviewActivity.this, DailyDealListActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("action", uri.getQuery());
                                        startActivity(intent);
                                    }
                                    toReturn = true;
                                }
                            }

                        }
                        // Other schemes are parsed as intent URIs; the browsable category and the
                        // cleared component and selector limit resolution to activities that
                        // declare browsable filters. Parse or launch errors are logged, and the
                        // URL still counts as handled.
                        if (!toReturn) {
                            try {
                                intent = Intent.parseUri(url, 0);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                startActivity(intent);
                            } catch (Exception e) {
                                Logger.log(logTag, e.getMessage());
                            }
                            toReturn = true;
                        }
                    }
                    return toReturn;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                // For example, WebView progress 45 becomes 4500 on the activity's 0 to 10000
                // scale.
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Activities and WebViews measure progress with different scales.
                    hostActivity.setProgress(progress * 100);
                }
            });

            // Load with extra request headers
            Map<String, String> extraHeaders = new HashMap<String, String>();
            // These headers go only with the first load below.
            extraHeaders.put("X-GALRILIX-DeviceType", "android");
            extraHeaders.put("X-GALRILIXDeviceId", MainApplication.getInstance().getDeviceId2());
            extraHeaders.put("X-GALRILIX-Version", "galrilix-android-" + AppInfo.getInstance().getVersionCode());

            int uid = UserInfo.getInstance(this).getAccountUid();
            // The member id header is added only for a logged-in account, meaning a positive uid.
            if (uid > 0) {
                extraHeaders.put("X-GALRILIX-MemberId", String.valueOf(uid));
            }

            // The start page gets both the client query parameters and the headers.
            webView.loadUrl(buildUrl(pageUrl), extraHeaders);
        }

        if(extras.containsKey("Icon")) {

            boolean doSetImage = false;

            // FuncClass names a class created by reflection and set as the icon's click listener.
            // If creating it fails or the object is not a NonProguardedOnClickListener, the
            // RuntimeException below ends onCreate.
            if (extras.containsKey("FuncClass")) {
                String funcClass = extras.getString("FuncClass");

                Object clazz = null;
                View.OnClickListener listener = null;
                try {
                    clazz = Class.forName(funcClass).newInstance();
                    doSetImage = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (clazz instanceof NonProguardedOnClickListener) {
                    listener = (View.OnClickListener) clazz;
                } else {
                    throw new RuntimeException("Your FuncClass should implemented NonProguardedOnClickListener to prevent proguard issue");
                }
                if (listener != null) {
                    findViewById(R.id.function_img).setOnClickListener(listener);
                }
            } else {
                // Without FuncClass the icon is shown with no click handler.
                doSetImage = true;
            }

            if (doSetImage) {
                // Icon holds a drawable resource id.
                int resId = extras.getInt("Icon");
                ImageView imageView = (ImageView) findViewById(R.id.function_img);
                imageView.setImageResource(resId);
                imageView.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        AnalyticsTracker.activityPaused(this, this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsTracker.activityResumed(this, this);


    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and leaves the screen only when no history remains.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to the Facebook callback manager
        if (this.callbackManager!=null){
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Inserts client parameters before any fragment, using & when a query already exists. For
     * a/b?x=1#top the result is a/b?x=1&cmd=android&version=galrilix-android- plus the version
     * code, then &device_id= plus the device id, then #top. Values are appended without encoding.
     */
    final String buildUrl(String base) {
        int hashIndex = base.indexOf('#');
        String fragment = hashIndex >= 0 ? base.substring(hashIndex) : "";
        if (hashIndex >= 0) {
            base = base.substring(0, hashIndex);
        }
        StringBuilder sbToAppendUrl = new StringBuilder(base);
        // append client info
        sbToAppendUrl.append(
                base.contains("?") ? "&" : "?"
        ).append("cmd=android").append("&version=galrilix-android-");
        sbToAppendUrl.append(AppInfo.getInstance().getVersionCode());
        // append device id
        sbToAppendUrl.append("&device_id=");
        sbToAppendUrl.append(MainApplication.getInstance().loadDeviceId(getApplicationContext()));
        sbToAppendUrl.append(fragment);
        return sbToAppendUrl.toString();
    }

    private void refreshFacebookButtons() {
        // A current access token means logged in, so the like view replaces the login button;
        // without one it is the other way round.
        if (AccessToken.getCurrentAccessToken() != null) {
            // has logged in to facebook
            this.facebookLoginButton.setVisibility(View.GONE);
            this.likeView.setVisibility(View.VISIBLE);
        } else {
            this.facebookLoginButton.setVisibility(View.VISIBLE);
            this.likeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateProductSuccess() {
        // Opens the detail screen, with no extras, once the pid task reports success.
        Intent i = new Intent(this, DetailItemInfoFragmentActivity.class);

        startActivity(i);
    }

    @Override
    public void onUpdateProductError(Exception e) {

    }

    /**
     * Methods of a JavaScript interface run on a WebView background thread, not the UI thread, so
     * processHTML only parses and posts messages to uiHandler.
     */
    final class JsHtmlBridge {
        @JavascriptInterface
        public final void processHTML(String html) {
            try {
                // HtmlCleaner copes with the page's unbalanced markup, and meta tags are searched
                // recursively.
                final TagNode[] metas = new org.htmlcleaner.HtmlCleaner().clean(html).getElementsByName("meta", true);

                String visitUrl = "";
                String visitMessage = "";

                boolean needShow = false;
                // Meta tags missing property or content are skipped; for gm:url and gm:message the
                // last matching tag wins.
                for (TagNode m : metas) {

                    String pro = m.getAttributeByName("property");
                    String con = m.getAttributeByName("content");
                    if (pro == null || con == null) continue;

                    if (pro.equals("gm:share") && con.equals("enable")) {
                        needShow = true;
                    } else if (pro.equals("gm:url")) {
                        visitUrl = con.trim();
                    } else if (pro.equals("gm:message")) {
                        visitMessage = con.trim();
                    }
                }
                // Enabled sharing sends 1301 with the URL and message, which may be empty;
                // otherwise 1302 hides the bar. A parse error sends nothing and leaves the bar as
                // it was.
                if (needShow) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shareUrl", visitUrl);
                    bundle.putString("shareMessage", visitMessage);

                    Message msg = new Message();
                    msg.what = 1301;
                    msg.setData(bundle);
                    uiHandler.sendMessage(msg);
                } else {
                    uiHandler.sendEmptyMessage(1302);
                }
            } catch (Exception e) {
                Logger.log(logTag, e.getMessage());
            }
        }
    }


    /**
     * Static with a weak reference so queued messages do not keep a closed activity alive;
     * messages that arrive after it is collected are dropped. It is built in onCreate, so it
     * handles messages on the main thread.
     */
    static final class UiHandler extends Handler {
        private WeakReference<WebviewActivity> activityRef;

        public UiHandler(WebviewActivity activity) {
            this.activityRef = new WeakReference<WebviewActivity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            final WebviewActivity activity = this.activityRef.get();
            if (activity != null){
                switch (msg.what) {
                    case 1301: {
                        String visitUrl = msg.getData().getString("shareUrl");
                        String visitMessage = msg.getData().getString("shareMessage");

                        // The bar is shown whenever sharing is enabled, even if both the URL and
                        // the message are empty.
                        if (activity.shareBar != null) {
                            // show share bar
                            activity.shareBar.setVisibility(View.VISIBLE);

                            // process share url
                            if (!TextUtils.isEmpty(visitUrl)) {
                                // Both Facebook controls point at the page's gm:url; with no URL
                                // they keep their previous target.
                                if (activity.likeView != null) {
                                    activity.likeView.setObjectIdAndType(visitUrl, LikeView.ObjectType.DEFAULT);
                                }

                                if (activity.facebookShareButton != null) {
                                    ShareLinkContent content = new ShareLinkContent.Builder()
                                        .setContentUrl(Uri.parse(visitUrl)).build();
                                    activity.facebookShareButton.setShareContent(content);
                                }
                            }
                            // process share line
                            if ((!TextUtils.isEmpty(visitMessage) || !TextUtils.isEmpty(visitUrl)) &&
                                    activity.lineShareButton != null &&
                                    ViewUtils.isAppInstalled(activity, "jp.naver.line.android")) {

                                // Joined with a space and trimmed, so an empty message shares only
                                // the URL and an empty URL shares only the message.
                                final String textToShare = String.format("%s %s", visitMessage, visitUrl).trim();

                                if (!TextUtils.isEmpty(textToShare)) {
                                    activity.lineShareButton.setVisibility(View.VISIBLE);
                                    activity.lineShareButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ViewUtils.shareToLine(activity, textToShare);
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    }

                    // Hides the whole bar, including any Line button shown earlier.
                    case 1302: {
                        if (activity.shareBar != null) {
                            activity.shareBar.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }
    }
}
