/*
 * Holds typed references to the root, a background ConstraintLayout, an image and a RecyclerView
 * from the adapter_super_brand layout. inflate builds the view tree and passes it to bind, which
 * checks each child in turn and only then creates the binding. A missing child stops construction
 * with an exception that names its id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterSuperBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csBrandBackground;

  @NonNull
  public final ImageView ivBrandImage;

  @NonNull
  public final RecyclerView rvBrandProductList;

  private AdapterSuperBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csBrandBackground, @NonNull ImageView ivBrandImage,
      @NonNull RecyclerView rvBrandProductList) {
    this.rootView = rootView;
    this.csBrandBackground = csBrandBackground;
    this.ivBrandImage = ivBrandImage;
    this.rvBrandProductList = rvBrandProductList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSuperBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSuperBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.adapter_super_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSuperBrandBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.cs_brand_background;
      // Lookups run in field order, so when several views are missing, only the first one is
      // reported.
      ConstraintLayout csBrandBackground = ViewBindings.findChildViewById(rootView, id);
      if (csBrandBackground == null) {
        break missingId;
      }

      id = R.id.iv_brand_image;
      ImageView ivBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandImage == null) {
        break missingId;
      }

      id = R.id.rv_brand_product_list;
      RecyclerView rvBrandProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandProductList == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws.
      return new AdapterSuperBrandBinding((ConstraintLayout) rootView, csBrandBackground,
          ivBrandImage, rvBrandProductList);
    }
    // Turns the numeric id left over from the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
