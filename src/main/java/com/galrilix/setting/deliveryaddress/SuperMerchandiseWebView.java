/*
 * Shows a web page for picking a store and turns the page's final redirect into a saved store
 * entry. newInstance is the entry point: it requires a URL and places it, together with the
 * recipient name and phone, in the arguments. onViewCreated sets up the toolbar and progress bar
 * and, only when arguments exist, configures the WebView, installs the page and chrome clients and
 * loads the URL. When a finished page matches the redirect prefix, its query parameters plus the
 * stored name and phone form a SuperMerchandise, which is saved on the User singleton before
 * navigation moves on.
 */
package com.galrilix.setting.deliveryaddress;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.model.SuperMerchandise;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.User;
import com.galrilix.view.webview.BaseGalrilixWebChromeClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

public class SuperMerchandiseWebView extends BaseFragment {
    public static final String LOG_TAG = SuperMerchandiseWebView.class.getSimpleName();
    public static final String ARGS_URL = "ARGS_URL";
    public static final String ARGS_NAME = "ARGS_NAME";
    public static final String ARGS_PHONE = "ARGS_PHONE";

    @BindView(R.id.wv_fragment)
    public WebView wvFragment;
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.actionbar_title_no_arrow)
    public TextView actionbarTitleNoArrow;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressBar;

    /**
     * checkNotNull throws a NullPointerException on a null url. name and phone may be null, and
     * they are read back unchanged into the saved entry.
     */
    public static SuperMerchandiseWebView newInstance(String url, String name, String phone) {
        Preconditions.checkNotNull(url);
        KLog.d(LOG_TAG, "newInstance:" + url);
        SuperMerchandiseWebView superMerchandiseWebView = new SuperMerchandiseWebView();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_URL, url);
        bundle.putString(ARGS_NAME, name);
        bundle.putString(ARGS_PHONE, phone);
        superMerchandiseWebView.setArguments(bundle);
        return superMerchandiseWebView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs because onCreateView calls setHasOptionsMenu(true); the back arrow is set on the
        // toolbar that onViewCreated made the action bar.
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d(LOG_TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (null != wvFragment) {
            // Stops any load still in progress before the views are torn down. The null check
            // covers a WebView field that was never bound or has already been cleared.
            wvFragment.stopLoading();
        }
        super.onDestroyView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.d(LOG_TAG, "onViewCreated");
        actionbar.setTitle("");
        ((AppCompatActivity) requireActivity()).setSupportActionBar(actionbar);
        actionbarTitleNoArrow.setText("新增門市");
        // Tints the progress drawable with RGB 50, 150, 251.
        mProgressBar.getProgressDrawable().setColorFilter(Color.rgb(50, 150, 251), PorterDuff.Mode.SRC_IN);
        final Bundle args = getArguments();
        // Without arguments the WebView is left unconfigured and nothing loads.
        if (null != args) {
            WebSettings settings = wvFragment.getSettings();
            // Mixed content is refused, while JavaScript and DOM storage are turned on for the
            // loaded page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            wvFragment.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    KLog.i("onPageFinished", url);

                    // The store map redirects here with the chosen store in the query string
                    final String prefix = "https://ssl.shop.example/emap_transfer.php";
                    // Every finished page is checked, but only URLs starting with the prefix are
                    // handled; all other pages are only logged.
                    if (url.startsWith(prefix)) {
                        Uri uri = Uri.parse(url);
                        try {
                            // getQueryParameter returns null for an absent parameter, and such
                            // nulls pass straight into the new entry.
                            SuperMerchandise superMerchandise = new SuperMerchandise(2, uri.getQueryParameter("cvsspot"), uri.getQueryParameter("name")
                                    , uri.getQueryParameter("addr"), uri.getQueryParameter("tel"),
                                    args.getString(ARGS_NAME), args.getString(ARGS_PHONE), 1);
                            User.getInstance().addSuperMerchandise(requireActivity(), superMerchandise);
                            getFragmentNavigation().navigateToPage(2);
                        } catch (Exception e) {
                            KLog.e(LOG_TAG, e);
                            Toast.makeText(requireActivity(), "發生錯誤請稍候再試", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // The super call applies the default WebViewClient handling, which cancels the
                    // load. The dialog then only reports the certificate problem, with a cancel
                    // button that dismisses it.
                    super.onReceivedSslError(view, handler, error);
                    AlertDialog.Builder builder = AlertDialogFactory.newDialogBuilder(requireContext());
                    builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                    builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

            });

            wvFragment.setWebChromeClient(new BaseGalrilixWebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Alerts are only logged here; the parent chrome client decides how they are
                    // shown.
                    KLog.d(LOG_TAG, "onJsAlert: url:" + url + " message:" + message);
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // mProgressBar is null after unbind, so late progress events are ignored. For
                    // example, 40 shows the bar at 40, and 100 hides it.
                    if (mProgressBar != null) {
                        // Set the visibility of Progress Bar
                        if (newProgress == 100)
                            mProgressBar.setVisibility(View.GONE);
                        else {
                            mProgressBar.setVisibility(View.VISIBLE);
                            mProgressBar.setProgress(newProgress);
                        }
                    }
                }
            });

            // Loading starts last, after both clients are installed, so the first page's progress
            // and finish events reach them.
            String url = args.getString(ARGS_URL);
            KLog.i(LOG_TAG, url);
            wvFragment.loadUrl(url);
        }

    }

}
