/*
 * Connects a BrowserActivity to its layout. The constructor looks up each required view by id and
 * stores it in the matching activity field, then installs click listeners on the back, forward,
 * refresh and close views that call the activity's handler methods. unbind undoes both steps by
 * nulling the activity's view fields and removing the listeners, and it can run only once.
 */
package com.galrilix.view.web_browser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.share.widget.ShareButton;
import com.galrilix.view.webview.CustomWebView;
import com.mirevex.galrilix2.R;

public class BrowserActivity_ViewBinding implements Unbinder {
    public BrowserActivity target;

    /**
     * The clickable views are kept here only so that unbind can remove their listeners.
     */
    public View backView;
    public View forwardView;
    public View refreshView;
    public View closeView;

    public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
        this.target = target;

        // If a view is not found in the layout, the lookup throws, and the quoted description
        // names the field in the exception message.
        target.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title_no_arrow, "field 'actionbarTitleNoArrow'", TextView.class);
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_activity_web_browser, "field 'mWebView'", CustomWebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_main_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'mIvForward'", ImageView.class);
        target.llShareBar = Utils.findRequiredViewAsType(source, R.id.ll_share_bar, "field 'llShareBar'", LinearLayout.class);
        target.btnShareWithLine = Utils.findRequiredViewAsType(source, R.id.btn_share_with_line, "field 'btnShareWithLine'", ImageButton.class);
        target.btnShareWithFacebook = Utils.findRequiredViewAsType(source, R.id.btn_share_with_facebook, "field 'btnShareWithFacebook'", ShareButton.class);

        View view;
        // Back and forward share one handler, which tells them apart by the id of the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onBackOrForwardClick'");
        backView = view;
        // All these debouncing listeners share one switch. After a click, further clicks on any of
        // them are ignored until a task posted to the main thread switches it back on, which stops
        // a fast double tap from running two handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackOrForwardClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_forward, "method 'onBackOrForwardClick'");
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackOrForwardClick(clicked);
            }
        });
        // The refresh and close handlers take no view argument, so they are called without the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onReFreshClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onReFreshClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        BrowserActivity target = this.target;
        // target is nulled before any cleanup, so a second unbind throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from referring to its views after unbinding.
        target.actionbarTitleNoArrow = null;
        target.actionbar = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mIvBack = null;
        target.mIvForward = null;
        target.llShareBar = null;
        target.btnShareWithLine = null;
        target.btnShareWithFacebook = null;

        // Each stored view has its listener removed before the reference is dropped, so a later
        // click cannot call into the unbound activity.
        backView.setOnClickListener(null);
        backView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
