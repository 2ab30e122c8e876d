/*
 * Binds the view_live_product_list layout: a CardView root holding a close ImageView, a
 * RecyclerView for items and a header TextView. inflate builds the tree and ends in bind. bind
 * resolves the three children in order and throws at the first missing one, so a returned binding
 * has every field non-null.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class ViewLiveProductListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLiveClose;

  @NonNull
  public final RecyclerView rvLiveProduct;

  @NonNull
  public final TextView tvLiveHotProduct;

  private ViewLiveProductListBinding(@NonNull CardView rootView, @NonNull ImageView ivLiveClose,
      @NonNull RecyclerView rvLiveProduct, @NonNull TextView tvLiveHotProduct) {
    this.rootView = rootView;
    this.ivLiveClose = ivLiveClose;
    this.rvLiveProduct = rvLiveProduct;
    this.tvLiveHotProduct = tvLiveHotProduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation leaves the addView below to happen only on request. parent
    // still shapes the root's layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveProductListBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if iv_live_close is found but rv_live_product is
    // not, the block breaks with id equal to rv_live_product and tv_live_hot_product is never
    // searched.
    int id;
    missingId: {
      id = R.id.iv_live_close;
      ImageView ivLiveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveClose == null) {
        break missingId;
      }

      id = R.id.rv_live_product;
      RecyclerView rvLiveProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveProduct == null) {
        break missingId;
      }

      id = R.id.tv_live_hot_product;
      TextView tvLiveHotProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHotProduct == null) {
        break missingId;
      }

      // The root is cast to CardView only after all children are found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ViewLiveProductListBinding((CardView) rootView, ivLiveClose, rvLiveProduct,
          tvLiveHotProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
