/*
 * Binds the adapter_home_like layout: a ConstraintLayout root with a CardView, an ImageView and a
 * TextView. bind looks these up in order and either builds the holder or throws naming the first
 * missing ID; the inflate overloads create the tree and delegate to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterHomeLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvProduct;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvProductName;

  private AdapterHomeLikeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvProduct,
      @NonNull ImageView ivProduct, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.cvProduct = cvProduct;
    this.ivProduct = ivProduct;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeLikeBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      // IDs mix styles (cv_product, ivProduct, tv_product_name); each lookup must use the ID
      // exactly as the layout declares it.
      id = R.id.cv_product;
      CardView cvProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvProduct == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Reached only when cvProduct, ivProduct and tvProductName were all found; the cast requires
      // a ConstraintLayout root.
      return new AdapterHomeLikeBinding((ConstraintLayout) rootView, cvProduct, ivProduct,
          tvProductName);
    }
    // For example, a missing ivProduct yields a message ending in id/ivProduct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
