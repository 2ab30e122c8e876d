/*
 * Shows one "other info" block of the store detail screen: an optional title with an icon, a row
 * of tag labels, and a web page in an embedded WebView. newInstance packs the URL, tags, title and
 * icon resource into the arguments, and onViewCreated reads them back and builds the views, so
 * nothing is set up if the fragment has no arguments. After each page load, a script passes the
 * document height to JavaScriptInterface.resize, which stretches the WebView to that height so the
 * surrounding LockScrollView does the scrolling. Links tapped in the page open in a separate
 * WebViewFragment.
 */
package com.galrilix.storedetail.tab.otherinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.storedetail.tab.storegroup.OnLockScrollTouchListener;
import com.galrilix.view.GalrilixWebView;
import com.galrilix.view.LockScrollView;
import com.galrilix.view.web_browser.WebViewFragment;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

/**
 * IntroFragment - 商店詳細 - 其他資訊 intro
 */
public class IntroFragment extends BaseFragment {
    public final String TAG = IntroFragment.class.getSimpleName();

    /**
     * Set in onAttach by casting the context, so the host must be an AppCompatActivity or the cast
     * throws ClassCastException.
     */
    public AppCompatActivity mActivity;

    private static final String ARG_TAGS = "ARG_TAGS";
    private static final String ARG_WEB_URL = "ARG_WEB_URL";
    private static final String ARG_INTRO_ICON = "ARG_INTRO_ICON";
    private static final String ARG_INTRO_TITLE = "ARG_INTRO_TITLE";

    @BindView(R.id.wv_store_detail_coupon)
    public GalrilixWebView wvStoreDetailCoupon;

    @BindView(R.id.lock_scrollview)
    public LockScrollView lockScrollView;

    @BindView(R.id.tv_product_intro_title)
    public TextView tvProductIntroTitle;
    @BindView(R.id.ll_store_detail_ticket_tag)
    public LinearLayout llStoreDetailTicketTag;
    @BindView(R.id.ll_tag_content)
    public LinearLayout llTagContent;

    public ArrayList<String> tags;
    public String webUrl;
    public int introIcon;
    public String introTitle;

    /**
     * iconResId is a drawable resource id. The title and icon show only when iconResId is positive
     * and introTitle is non-empty. tagList may be null or empty, and then no tag views are added.
     */
    public static IntroFragment newInstance(String webUrl, ArrayList<String> tagList, String introTitle, int iconResId) {
        IntroFragment fragment = new IntroFragment();

        Bundle arguments = new Bundle();
        arguments.putStringArrayList(ARG_TAGS, tagList);
        arguments.putString(ARG_WEB_URL, webUrl);
        arguments.putString(ARG_INTRO_TITLE, introTitle);
        arguments.putInt(ARG_INTRO_ICON, iconResId);

        if (tagList != null && tagList.size() > 0) {
            arguments.putStringArrayList(ARG_TAGS, tagList);
        }

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        KLog.d(TAG, "onViewCreated");

        Bundle args = getArguments();
        // Without arguments the whole setup is skipped: the WebView loads nothing and no listeners
        // are attached.
        if (args != null) {
            // init param
            tags = args.getStringArrayList(ARG_TAGS);
            webUrl = args.getString(ARG_WEB_URL);
            // getInt returns 0 for an absent key, which the check below treats as no icon.
            introIcon = args.getInt(ARG_INTRO_ICON);
            introTitle = args.getString(ARG_INTRO_TITLE);

            // 有 title 以及 icon 就顯示
            if (introIcon > 0 && !TextUtils.isEmpty(introTitle)) {
                llTagContent.setVisibility(View.VISIBLE);

                tvProductIntroTitle.setText(introTitle);
                Drawable icon = ContextCompat.getDrawable(getContext(), introIcon);
                tvProductIntroTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else {
                llTagContent.setVisibility(View.GONE);
            }

            // 兌換須知 tag
            if (tags != null && tags.size() > 0) {
                for (String tagStr : tags) {
                    // Each tag inflates its own TextView with a null parent, so the XML root's
                    // layout params are not applied; they are set explicitly below.
                    TextView tagView = (TextView) requireActivity().getLayoutInflater().inflate(R.layout.textview_store_detail_ticket_tag, null);
                    tagView.setText(tagStr);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so these values are 10 pixels rather than dp, and
                    // neighbouring tags end up 20 pixels apart.
                    params.setMargins(10, 0, 10, 0);
                    tagView.setLayoutParams(params);

                    llStoreDetailTicketTag.addView(tagView);
                }
            }

            // 顯示兌換說明
            WebSettings webSetting = wvStoreDetailCoupon.getSettings();
            webSetting.setJavaScriptEnabled(true); // 設定使用 javascript
            webSetting.setPluginState(WebSettings.PluginState.ON);
            // http images still load inside an https page; http scripts do not.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            wvStoreDetailCoupon.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); // 讓 scrollbar 貼齊 webview

            // 攔截長按事件
            wvStoreDetailCoupon.setLongClickable(true);
            wvStoreDetailCoupon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the WebView's own long-press
                    // handling does not start.
                    return true;
                }
            });
            wvStoreDetailCoupon.setHapticFeedbackEnabled(false); // 長按時不振動

            wvStoreDetailCoupon.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    KLog.d(TAG, "shouldOverrideUrlLoading:" + url);

                    // WebViewFragment show Web 頁面
                    getFragmentNavigation().replaceFragment(WebViewFragment.newInstance(url, ""));
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs after each load finishes. MyApp is the name registered with
                    // addJavascriptInterface below, so the page's body scroll height reaches
                    // JavaScriptInterface.resize.
                    view.loadUrl("javascript:MyApp.resize(document.body.scrollHeight)");

                    super.onPageFinished(view, url);
                }
            });

            // Registered before loadUrl so the MyApp object already exists for the first page.
            wvStoreDetailCoupon.addJavascriptInterface(new JavaScriptInterface(wvStoreDetailCoupon), "MyApp");
            wvStoreDetailCoupon.loadUrl(webUrl);
            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
            webSetting.setBuiltInZoomControls(true);
            webSetting.setSupportZoom(true);
            webSetting.setDisplayZoomControls(false);

            // lock scroll view
            wvStoreDetailCoupon.setOnTouchListener(new OnLockScrollTouchListener() {

                // The value passed in becomes lockScrollView's scroll-enabled flag directly. The
                // state is written only when it changes, and the null check covers calls after the
                // view field has been cleared.
                @Override
                public void setLocked(boolean locked) {
                    if (lockScrollView != null && locked != lockScrollView.getScrollEnabled()) {
                        lockScrollView.setScrollEnabled(locked);
                    }
                }

                @Override
                public boolean isLocked() {
                    // Defers to the web view's isContentFitting, whose result the touch listener
                    // uses to decide the lock state.
                    return wvStoreDetailCoupon.isContentFitting();
                }
            });
        }
    }

    public class JavaScriptInterface {

        public WebView webView;

        public JavaScriptInterface(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void resize(final float height) {
            // isAdded guards getResources and requireActivity, which would throw if the fragment
            // were detached by the time the script calls back.
            if (IntroFragment.this.isAdded()) {
                final float pixelHeight = height * getResources().getDisplayMetrics().density;
                // A zero or negative height, for example from an empty body, leaves the current
                // size unchanged.
                if (pixelHeight > 0) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The cast truncates, so 1600.7 becomes 1600.
                            webView.getLayoutParams().height = (int) (pixelHeight);
                            webView.requestLayout();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater does not apply layout params from the
        // layout's root element.
        return inflater.inflate(R.layout.fragment_other_intro, null);
    }
}
