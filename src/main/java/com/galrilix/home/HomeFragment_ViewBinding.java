/*
 * Connects four views in a fragment's layout to the fragment's onClick handler, and later
 * disconnects them. The constructor looks up each view by id, keeps it in a field and gives it a
 * debouncing listener that passes the clicked view to target.onClick. Because that handler
 * receives the view, it can tell the four sources apart. unbind reverses the constructor's work
 * and may run only once after construction.
 */
package com.galrilix.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public final class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View homeSearchView;

  public View homeFragmentTopView;

  public View closeAdView;

  public View homeFragmentTitleView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.tv_activity_ad, "method 'onClick'");
    homeSearchView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself on the main thread,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_fragment_top, "method 'onClick'");
    homeFragmentTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_ad, "method 'onClick'");
    closeAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fixed_home_fragment_title, "method 'onClick'");
    homeFragmentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws rather than repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous listener that captures the fragment, before
    // the field itself is nulled.
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    homeFragmentTopView.setOnClickListener(null);
    homeFragmentTopView = null;
    closeAdView.setOnClickListener(null);
    closeAdView = null;
    homeFragmentTitleView.setOnClickListener(null);
    homeFragmentTitleView = null;
  }
}
