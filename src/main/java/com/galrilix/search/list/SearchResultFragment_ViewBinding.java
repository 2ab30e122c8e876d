/*
 * Connects three tab views of the search result layout to the fragment's onTabClick and removes
 * those connections on unbind. Each view is found by id, with a failure if missing, stored in a
 * field and given a debouncing listener that forwards the clicked view, so onTabClick must tell
 * the tabs apart by that view. A second unbind throws.
 */
package com.galrilix.search.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class SearchResultFragment_ViewBinding implements Unbinder {
  public SearchResultFragment fragment;

  public View tabAllView;

  public View tabPriceView;

  public View tabRatingView;

  public SearchResultFragment_ViewBinding(final SearchResultFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_releation, "method 'onTabClick'");
    tabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_price, "method 'onTabClick'");
    tabPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_rating, "method 'onTabClick'");
    tabRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the fragment before the views is what makes a repeated unbind fail fast instead of
    // touching nulled fields.
    this.fragment = null;

    tabAllView.setOnClickListener(null);
    tabAllView = null;
    tabPriceView.setOnClickListener(null);
    tabPriceView = null;
    tabRatingView.setOnClickListener(null);
    tabRatingView = null;
  }
}
