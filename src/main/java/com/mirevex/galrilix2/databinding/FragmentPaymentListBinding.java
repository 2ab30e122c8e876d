/*
 * Gives typed access to the fragment_payment_list layout: a CoordinatorLayout root containing an
 * AppBarLayout, a TabLayout, a ViewPager, two ImageViews, two FrameLayouts and a RelativeLayout.
 * inflate creates the tree and passes it to bind. bind resolves the eight ids in a fixed order. It
 * returns the binding only when every id is present, and otherwise throws with the first missing
 * id's name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentPaymentListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as an ImageView, not a Button, so only View-level click handling is available through
   * this field.
   */
  @NonNull
  public final ImageView btnExpandFilter;

  @NonNull
  public final FrameLayout flHomePopupFilter;

  @NonNull
  public final ImageView ivCategorylistFragmentTop;

  /**
   * Bound as a plain FrameLayout container, so anything placed inside it is added by the caller,
   * not by this binding.
   */
  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, once all eight views have been found, so no field is null.
   */
  private FragmentPaymentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnExpandFilter,
      @NonNull FrameLayout flHomePopupFilter, @NonNull ImageView ivCategorylistFragmentTop,
      @NonNull FrameLayout mapFragment, @NonNull RelativeLayout tabContainer,
      @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnExpandFilter = btnExpandFilter;
    this.flHomePopupFilter = flHomePopupFilter;
    this.ivCategorylistFragmentTop = ivCategorylistFragmentTop;
    this.mapFragment = mapFragment;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done below so that bind gets the layout root
    // and not parent.
    View root = inflater.inflate(R.layout.fragment_payment_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed check breaks here with id holding the missing view. For example, if tab_container
    // is absent, id is the tab_container id and the tabs and viewpager ids are never looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_expand_filter;
      ImageView btnExpandFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandFilter == null) {
        break missingId;
      }

      id = R.id.fl_home_popup_filter;
      FrameLayout flHomePopupFilter = ViewBindings.findChildViewById(rootView, id);
      if (flHomePopupFilter == null) {
        break missingId;
      }

      id = R.id.iv_categorylist_fragment_top;
      ImageView ivCategorylistFragmentTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCategorylistFragmentTop == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The result is assigned to an androidx ViewPager, so a view of any other class under this
      // id throws ClassCastException here.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CoordinatorLayout.
      return new FragmentPaymentListBinding((CoordinatorLayout) rootView, appBarLayout,
          btnExpandFilter, flHomePopupFilter, ivCategorylistFragmentTop, mapFragment, tabContainer,
          tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
