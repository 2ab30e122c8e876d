/*
 * Shows a product introduction screen: a toolbar title, a heading with an icon, a row of tag
 * labels and a WebView page, all taken from the arguments Bundle that newInstance fills.
 * onCreateView inflates the layout, binds the annotated views and asks for an options menu.
 * onViewCreated then reads the arguments back into the public fields and fills the views. Links
 * followed inside the page are not loaded here but opened in a WebViewFragment that replaces this
 * one.
 */
package com.galrilix.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.view.web_browser.WebViewFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;

public class ProductIntroFragment extends BaseFragment {
    @BindView(R.id.actionbar_title_no_arrow)
    public TextView actionbarTitleNoArrow;
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.ll_store_detail_ticket_tag)
    public LinearLayout llStoreDetailTicketTag;
    @BindView(R.id.wv_store_detail_coupon)
    public WebView wvStoreDetailCoupon;
    @BindView(R.id.border)
    public View border;


    @BindView(R.id.tv_product_intro_title)
    public TextView tvProductIntroTitle;

    /**
     * Each key is written by newInstance and read back in onViewCreated under the same name, so
     * both sides must change together.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_TAGS = "ARG_TAGS";
    private static final String ARG_WEB_URL = "ARG_WEB_URL";
    private static final String ARG_ICON_RESID = "ARG_ICON_RESID";
    private static final String ARG_TITLE_ENABLE = "ARG_TITLE_ENABLE";

    public String title;
    public String webUrl;
    public ArrayList<String> tags;
    /**
     * These defaults remain only when the fragment has no arguments, because onViewCreated returns
     * before reading them.
     */
    public int iconResId = -1;
    public boolean titleEnabled = true;

    public final String tag = ProductIntroFragment.class.getSimpleName();

    /**
     * Every value goes into the arguments Bundle rather than into fields, so the values come back
     * with the fragment when the system recreates it.
     */
    public static ProductIntroFragment newInstance(String title, String webUrl, ArrayList<String> tags, int iconResId, boolean titleEnabled) {
        ProductIntroFragment fragment = new ProductIntroFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArrayList(ARG_TAGS, tags);
        args.putString(ARG_WEB_URL, webUrl);
        args.putInt(ARG_ICON_RESID, iconResId);
        args.putBoolean(ARG_TITLE_ENABLE, titleEnabled);

        if (tags != null && tags.size() > 0) {
            args.putStringArrayList(ARG_TAGS, tags);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs only because onCreateView called setHasOptionsMenu(true). It sets the back arrow on
        // the toolbar each time the menu is created.
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_intro, null);
        // Fills every @BindView field from this view. The fields are null until this runs, and
        // every later method depends on them.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar's own title is emptied before it becomes the support action bar; the visible
        // title is shown in actionbarTitleNoArrow instead.
        actionbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(actionbar);

        // Without arguments the toolbar is still installed, but no title, tag or page is filled
        // in.
        if (getArguments() == null) {
            return;
        }
        Bundle args = getArguments();
        title = args.getString(ARG_TITLE);
        tags = args.getStringArrayList(ARG_TAGS);
        webUrl = args.getString(ARG_WEB_URL);
        iconResId = args.getInt(ARG_ICON_RESID);
        titleEnabled = args.getBoolean(ARG_TITLE_ENABLE);

        // A disabled title hides the toolbar and its border, but the heading below still shows the
        // title.
        if (!titleEnabled) {
            actionbar.setVisibility(View.GONE);
            border.setVisibility(View.GONE);
        } else {
            actionbarTitleNoArrow.setText(title);
        }
        tvProductIntroTitle.setText(title);
        // The icon is drawn to the left of the heading text, the first of the left, top, right and
        // bottom slots.
        tvProductIntroTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), iconResId), null, null, null);

        if (tags != null) {
            // Inside this loop `tag` is the tag string, shadowing the log tag field. One label is
            // inflated per entry and appended in list order, with 10-pixel side margins because
            // setMargins takes pixels.
            for (String tag : tags) {
                TextView tv = (TextView) getActivity().getLayoutInflater()
                        .inflate(R.layout.textview_store_detail_ticket_tag, null);
                tv.setText(tag);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 0, 10, 0);
                tv.setLayoutParams(layoutParams);
                llStoreDetailTicketTag.addView(tv);
            }
        }

        WebSettings settings = wvStoreDetailCoupon.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        wvStoreDetailCoupon.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Every URL the page navigates to is passed to getFragmentNavigation() to replace this
        // fragment with a WebViewFragment for that URL. Returning true stops this WebView from
        // loading it, so it stays on webUrl.
        wvStoreDetailCoupon.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String data) {
                KLog.d(tag, "shouldOverrideUrlLoading:" + data);
                getFragmentNavigation().replaceFragment(WebViewFragment.newInstance(data, ""));
                return true;
            }
        });
        // The initial load goes through loadUrl, which does not pass through
        // shouldOverrideUrlLoading, so webUrl itself is shown here.
        wvStoreDetailCoupon.loadUrl(webUrl);

    }
}
