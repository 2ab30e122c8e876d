/*
 * Binds the fragment's view fields to the views with matching ids in an inflated layout, and
 * unbind sets them back to null. The constructor fills all nine fields at once using Butterknife
 * helpers that fail when a required view is missing. unbind can run only once per binding object.
 */
package com.galrilix.view.web_browser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.share.widget.ShareButton;
import com.galrilix.view.webview.CustomWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    public WebViewFragment fragment;

    public WebViewFragment_ViewBinding(WebViewFragment fragment, View source) {
        this.fragment = fragment;

        // The typed lookups check the declared class, so a layout view of another type fails here
        // rather than at its later use.
        fragment.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, R.id.actionbar_title_no_arrow,
                "field 'actionbarTitleNoArrow'", TextView.class);
        fragment.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar,
                "field 'actionbar'", Toolbar.class);
        // mBorder is a plain View, so no typed lookup is needed.
        fragment.mBorder = Utils.findRequiredView(source, R.id.border, "field 'mBorder'");
        fragment.appbar = Utils.findRequiredViewAsType(source, R.id.appbar,
                "field 'appbar'", AppBarLayout.class);
        fragment.wvFragment = Utils.findRequiredViewAsType(source, R.id.wv_fragment,
                "field 'wvFragment'", CustomWebView.class);
        fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
                "field 'mProgressBar'", ProgressBar.class);
        fragment.llShareBar =
                Utils.findRequiredViewAsType(source, R.id.ll_share_bar, "field 'llShareBar'",
                LinearLayout.class);
        fragment.btnShareWithLine = Utils.findRequiredViewAsType(source,
                R.id.btn_share_with_line, "field 'btnShareWithLine'", ImageButton.class);
        fragment.btnShareWithFacebook = Utils.findRequiredViewAsType(source,
                R.id.btn_share_with_facebook, "field 'btnShareWithFacebook'", ShareButton.class);
    }

    @Override
    public void unbind() {
        // The fragment reference is cleared first, so a second call hits the null check and throws
        // IllegalStateException.
        WebViewFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        // Once these are null, the fragment's own null checks on llShareBar, wvFragment and
        // mProgressBar turn its later calls into no-ops.
        target.actionbarTitleNoArrow = null;
        target.actionbar = null;
        target.mBorder = null;
        target.appbar = null;
        target.wvFragment = null;
        target.mProgressBar = null;
        target.llShareBar = null;
        target.btnShareWithLine = null;
        target.btnShareWithFacebook = null;
    }
}
