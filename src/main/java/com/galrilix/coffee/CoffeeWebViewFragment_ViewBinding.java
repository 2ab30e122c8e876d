/*
 * Fills the web fragment's title view, toolbar, WebView and progress bar fields from the inflated
 * layout by id. Each lookup fails if its view is missing or of another class. unbind nulls all
 * four fields and can succeed only once per binding.
 */
package com.galrilix.coffee;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class CoffeeWebViewFragment_ViewBinding implements Unbinder {
  public CoffeeWebViewFragment target;

  public CoffeeWebViewFragment_ViewBinding(CoffeeWebViewFragment target, View source) {
    this.target = target;

    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CoffeeWebViewFragment target = this.target;
    // The first unbind nulls target below, so a repeated call reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarTitle = null;
    target.mActionbar = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
