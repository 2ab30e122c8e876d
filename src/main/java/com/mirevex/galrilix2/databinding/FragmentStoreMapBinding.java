/*
 * Binds the store-map layout, rooted in a ConstraintLayout, to five required children:
 * cvSearchPlace, which is a CardView; cvStoreList, which is a ConstraintLayout; two arrow
 * ImageViews; and a RecyclerView. inflate builds the view tree from fragment_store_map and hands
 * it to bind. bind looks the children up in the order they are declared and calls the private
 * constructor only when every one is present. The first child that is not found ends the process
 * with a NullPointerException whose message carries that child's resource name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentStoreMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSearchPlace;

  @NonNull
  public final ConstraintLayout cvStoreList;

  /**
   * ivStoreInfoArrowBottom and ivStoreInfoArrowTop are two separate image views. This binding sets
   * neither one's visibility, so showing one or both is left to the caller.
   */
  @NonNull
  public final ImageView ivStoreInfoArrowBottom;

  @NonNull
  public final ImageView ivStoreInfoArrowTop;

  /**
   * No adapter or layout manager is attached here; the caller must set them before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView rv;

  private FragmentStoreMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSearchPlace, @NonNull ConstraintLayout cvStoreList,
      @NonNull ImageView ivStoreInfoArrowBottom, @NonNull ImageView ivStoreInfoArrowTop,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cvSearchPlace = cvSearchPlace;
    this.cvStoreList = cvStoreList;
    this.ivStoreInfoArrowBottom = ivStoreInfoArrowBottom;
    this.ivStoreInfoArrowTop = ivStoreInfoArrowTop;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked, which needs a non-null parent
    // in that case.
    View root = inflater.inflate(R.layout.fragment_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in declaration order. If several children are missing, only the first,
      // starting from cv_search_place, is reported.
      id = R.id.cv_search_place;
      CardView cvSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchPlace == null) {
        break missingId;
      }

      id = R.id.cv_store_list;
      ConstraintLayout cvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (cvStoreList == null) {
        break missingId;
      }

      id = R.id.iv_store_info_arrow_bottom;
      ImageView ivStoreInfoArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreInfoArrowBottom == null) {
        break missingId;
      }

      id = R.id.iv_store_info_arrow_top;
      ImageView ivStoreInfoArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreInfoArrowTop == null) {
        break missingId;
      }

      // The ID name rv also appears in other bindings. Each lookup is scoped to its own rootView,
      // so the shared name does not clash.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed.
      return new FragmentStoreMapBinding((ConstraintLayout) rootView, cvSearchPlace, cvStoreList,
          ivStoreInfoArrowBottom, ivStoreInfoArrowTop, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
