/*
 * Shows a web page whose URL comes from the ARGS_URL argument, under a toolbar titled with the
 * write_off_qr_code string. The WebView loads that page with headers from Utils.getWebHeaders,
 * keeps link navigation inside itself, and drives a progress bar. Each time progress reaches 100,
 * the window brightness is forced to full. The brightness in effect when the view was created is
 * kept in savedBrightness and written back in onDestroyView.
 */
package com.galrilix.coffee;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galrilix.base.BaseFragment;
import com.galrilix.util.Utils;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.util.HashMap;

public class CoffeeWebViewFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    public Toolbar mActionbar;
    @BindView(R.id.actionbar_title)
    public TextView mActionbarTitle;
    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;

    /**
     * Window brightness read in onViewCreated before any change; restoreBrightness writes it back.
     */
    public float savedBrightness;

    public static final String TAG = CoffeeWebViewFragment.class.getSimpleName();

    public CoffeeWebViewFragment() {
    }

    public static CoffeeWebViewFragment newInstance(String link) {
        Bundle arg = new Bundle();
        arg.putString("ARGS_URL", link);
        CoffeeWebViewFragment coffeeWebViewFragment = new CoffeeWebViewFragment();
        coffeeWebViewFragment.setArguments(arg);
        return coffeeWebViewFragment;
    }

    public final void maximizeBrightness() {
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        // 1.0f is the top of screenBrightness's 0 to 1 range; the change only applies once
        // setAttributes is called.
        lp.screenBrightness = 1.0f;
        requireActivity().getWindow().setAttributes(lp);
    }

    public final void restoreBrightness() {
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        // If no override was set when this was captured, it writes back the default negative
        // value, returning control to the system setting.
        lp.screenBrightness = savedBrightness;
        requireActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mActionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        // Needed for onCreateOptionsMenu to run and set the back icon.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Runs before the superclass tears down the view, while the activity window is still
        // reachable.
        restoreBrightness();
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActionbar.setTitle("");
        ((AppCompatActivity) requireActivity()).setSupportActionBar(mActionbar);
        if (isAdded()) {
            mActionbarTitle.setText(getString(R.string.write_off_qr_code));
        }
        mProgressBar.getProgressDrawable().setColorFilter(Color.rgb(50, 150, 251), PorterDuff.Mode.SRC_IN);
        // Captured before loading starts, since maximizeBrightness only runs once progress reaches
        // 100.
        savedBrightness = requireActivity().getWindow().getAttributes().screenBrightness;

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all of them.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps each link inside this WebView; pages opened this
            // way are loaded without the extra headers used for the first page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The field can be cleared by the binding's unbind, so a late progress callback is
                // ignored then.
                if (mProgressBar != null) {
                    // Fires for every load that completes, so later navigations also push
                    // brightness to full.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        maximizeBrightness();
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }
        });

        HashMap<String, String> webHeader = Utils.getWebHeaders(requireActivity());
        // Relies on getArguments being non-null, which newInstance ensures.
        String link = getArguments().getString("ARGS_URL", "");
        mWebView.loadUrl(link, webHeader);
    }
}
