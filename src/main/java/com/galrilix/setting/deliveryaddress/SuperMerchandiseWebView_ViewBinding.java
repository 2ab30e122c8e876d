/*
 * Fills the fragment's five view fields from the inflated layout and clears them again on unbind.
 * Each lookup checks both presence and type, so a missing id or a wrong widget class fails when
 * the binding is created, not when the field is first used.
 */
package com.galrilix.setting.deliveryaddress;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public class SuperMerchandiseWebView_ViewBinding implements Unbinder {
    public SuperMerchandiseWebView target;

    public SuperMerchandiseWebView_ViewBinding(SuperMerchandiseWebView target, View source) {
        this.target = target;

        target.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, R.id.actionbar_title_no_arrow, "field 'actionbarTitleNoArrow'", TextView.class);
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.wvFragment = Utils.findRequiredViewAsType(source, R.id.wv_fragment, "field 'wvFragment'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once. Afterwards the fragment's view fields are null, which is why
        // onDestroyView and onProgressChanged check for null.
        SuperMerchandiseWebView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbarTitleNoArrow = null;
        target.actionbar = null;
        target.appbar = null;
        target.wvFragment = null;
        target.mProgressBar = null;
    }
}
