/*
 * Binds the bottom-sheet dialog layout, a LinearLayout root with a LinearLayout (llDrapDown) and a
 * RecyclerView for recommended products. Both inflate overloads end in bind. bind resolves the two
 * children in order and builds the wrapper, or throws for the first child it cannot find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The LinearLayout found under ll_drap_down; the binding adds no behavior to it.
   */
  @NonNull
  public final LinearLayout llDrapDown;

  @NonNull
  public final RecyclerView rvRecommendProduct;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDrapDown, @NonNull RecyclerView rvRecommendProduct) {
    this.rootView = rootView;
    this.llDrapDown = llDrapDown;
    this.rvRecommendProduct = rvRecommendProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the explicit addView below is the only place the root may be attached.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_drap_down;
      // Looked up first, so if both children are missing the message names ll_drap_down.
      LinearLayout llDrapDown = ViewBindings.findChildViewById(rootView, id);
      if (llDrapDown == null) {
        break missingId;
      }

      id = R.id.rv_recommend_product;
      RecyclerView rvRecommendProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendProduct == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after both children are found.
      return new BottomSheetDialogBinding((LinearLayout) rootView, llDrapDown, rvRecommendProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
