/*
 * Wraps the home_hot_category layout, whose root is a RelativeLayout, in an object that holds
 * typed references to its indicator, title and pager views. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child by id and either returns a new
 * binding or throws naming the first child it could not find. Callers keep the returned binding
 * and reach views through its final fields, while getRoot gives the top view to place on screen.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.home.view.HotCategoryViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.mirevex.galrilix2.R;

public final class HomeHotCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CirclePageIndicator hotCategoryIndicators;

  @NonNull
  public final TextView hotCategoryTitle;

  @NonNull
  public final HotCategoryViewPager hotCategoryViewpager;

  /**
   * Private, so every instance comes from bind with all three child views already found and
   * non-null.
   */
  private HomeHotCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator hotCategoryIndicators, @NonNull TextView hotCategoryTitle,
      @NonNull HotCategoryViewPager hotCategoryViewpager) {
    this.rootView = rootView;
    this.hotCategoryIndicators = hotCategoryIndicators;
    this.hotCategoryTitle = hotCategoryTitle;
    this.hotCategoryViewpager = hotCategoryViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHotCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHotCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it only borrows the parent's layout parameters.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_hot_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHotCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hot_category_indicators;
      CirclePageIndicator hotCategoryIndicators = ViewBindings.findChildViewById(rootView, id);
      if (hotCategoryIndicators == null) {
        break missingId;
      }

      id = R.id.hot_category_title;
      TextView hotCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotCategoryTitle == null) {
        break missingId;
      }

      id = R.id.hot_category_viewpager;
      HotCategoryViewPager hotCategoryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (hotCategoryViewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type fails here
      // with a ClassCastException.
      return new HomeHotCategoryBinding((RelativeLayout) rootView, hotCategoryIndicators,
          hotCategoryTitle, hotCategoryViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
