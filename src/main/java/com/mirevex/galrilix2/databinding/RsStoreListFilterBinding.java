/*
 * Binds the rs_store_list_filter layout, a RelativeLayout holding two FrameLayouts, two
 * ImageViews, two LinearLayouts, a straight_line view and the tv_storelist_filter_text label, each
 * as a typed field. inflate creates the view tree and hands the root to bind, the only way to
 * build an instance. bind looks up all eight children in a fixed order and throws for the first
 * absent one, so every field of a returned object refers to a real view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class RsStoreListFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flStorelistFilter;

  @NonNull
  public final FrameLayout flStorelistFilterMode;

  @NonNull
  public final ImageView ivStorelistFilterMode;

  @NonNull
  public final ImageView ivStorelistFilterSort;

  @NonNull
  public final LinearLayout llStorelistFilter;

  @NonNull
  public final LinearLayout llStorelistFilterSort;

  @NonNull
  public final View straightLine;

  @NonNull
  public final TextView tvStorelistFilterText;

  private RsStoreListFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flStorelistFilter, @NonNull FrameLayout flStorelistFilterMode,
      @NonNull ImageView ivStorelistFilterMode, @NonNull ImageView ivStorelistFilterSort,
      @NonNull LinearLayout llStorelistFilter, @NonNull LinearLayout llStorelistFilterSort,
      @NonNull View straightLine, @NonNull TextView tvStorelistFilterText) {
    this.rootView = rootView;
    this.flStorelistFilter = flStorelistFilter;
    this.flStorelistFilterMode = flStorelistFilterMode;
    this.ivStorelistFilterMode = ivStorelistFilterMode;
    this.ivStorelistFilterSort = ivStorelistFilterSort;
    this.llStorelistFilter = llStorelistFilter;
    this.llStorelistFilterSort = llStorelistFilterSort;
    this.straightLine = straightLine;
    this.tvStorelistFilterText = tvStorelistFilterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RsStoreListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsStoreListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its LayoutParams on the root while returning
    // that root, not the parent, for bind.
    View root = inflater.inflate(R.layout.rs_store_list_filter, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which makes a non-null parent a precondition.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsStoreListFilterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Any null lookup breaks straight to the throw, skipping the later lookups; id keeps the child
    // just tried, so a layout lacking ll_storelist_filter_sort and straight_line reports
    // ll_storelist_filter_sort, the sixth checked.
    missingId: {
      // fl_storelist_filter is checked first, so it is reported whenever it is absent, whatever
      // else is missing.
      id = R.id.fl_storelist_filter;
      FrameLayout flStorelistFilter = ViewBindings.findChildViewById(rootView, id);
      if (flStorelistFilter == null) {
        break missingId;
      }

      id = R.id.fl_storelist_filter_mode;
      FrameLayout flStorelistFilterMode = ViewBindings.findChildViewById(rootView, id);
      if (flStorelistFilterMode == null) {
        break missingId;
      }

      id = R.id.iv_storelist_filter_mode;
      ImageView ivStorelistFilterMode = ViewBindings.findChildViewById(rootView, id);
      if (ivStorelistFilterMode == null) {
        break missingId;
      }

      id = R.id.iv_storelist_filter_sort;
      ImageView ivStorelistFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (ivStorelistFilterSort == null) {
        break missingId;
      }

      id = R.id.ll_storelist_filter;
      LinearLayout llStorelistFilter = ViewBindings.findChildViewById(rootView, id);
      if (llStorelistFilter == null) {
        break missingId;
      }

      id = R.id.ll_storelist_filter_sort;
      LinearLayout llStorelistFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (llStorelistFilterSort == null) {
        break missingId;
      }

      id = R.id.straight_line;
      View straightLine = ViewBindings.findChildViewById(rootView, id);
      if (straightLine == null) {
        break missingId;
      }

      id = R.id.tv_storelist_filter_text;
      TextView tvStorelistFilterText = ViewBindings.findChildViewById(rootView, id);
      if (tvStorelistFilterText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast throws ClassCastException for a
      // non-RelativeLayout root.
      return new RsStoreListFilterBinding((RelativeLayout) rootView, flStorelistFilter,
          flStorelistFilterMode, ivStorelistFilterMode, ivStorelistFilterSort, llStorelistFilter,
          llStorelistFilterSort, straightLine, tvStorelistFilterText);
    }
    // getResourceName expands the numeric id to its package:type/entry form; for straight_line the
    // message ends in id/straight_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
