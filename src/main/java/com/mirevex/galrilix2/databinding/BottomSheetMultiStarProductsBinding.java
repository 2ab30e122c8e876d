/*
 * Binds the multi-star-products bottom sheet, a ConstraintLayout root with a LinearLayout
 * container for star products, a top view and a title. inflate builds the views and passes the
 * root to bind. bind checks layout_star_products, top_view and tv_title in that order and builds
 * the wrapper only when all three exist. Otherwise it throws with the name of the first missing
 * one.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class BottomSheetMultiStarProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container found under layout_star_products; this binding only exposes it and does not fill
   * it.
   */
  @NonNull
  public final LinearLayout layoutStarProducts;

  /**
   * Typed as plain View, so any view type with the top_view id satisfies the lookup.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetMultiStarProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutStarProducts, @NonNull View topView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutStarProducts = layoutStarProducts;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMultiStarProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMultiStarProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent given here only shapes layout params until addView
    // runs.
    View root = inflater.inflate(R.layout.bottom_sheet_multi_star_products, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMultiStarProductsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_star_products;
      LinearLayout layoutStarProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarProducts == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the two views before it were found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetMultiStarProductsBinding((ConstraintLayout) rootView,
          layoutStarProducts, topView, tvTitle);
    }
    // Example: if top_view is missing, the loop stops there, id equals R.id.top_view, and tv_title
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
