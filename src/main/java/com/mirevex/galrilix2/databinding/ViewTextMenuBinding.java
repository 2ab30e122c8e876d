/*
 * Binds the menu row layout, whose root ConstraintLayout doubles as the clMenuContainer field,
 * plus one image view and five text views found beneath it. inflate builds the tree and passes its
 * root to bind. bind resolves each child in order and creates the binding only when none is
 * missing; otherwise it throws a NullPointerException that names the absent ID.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class ViewTextMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clMenuContainer;

  @NonNull
  public final ImageView ivExtend;

  @NonNull
  public final TextView tvAveragePrice;

  @NonNull
  public final TextView tvDetailDescribe;

  @NonNull
  public final TextView tvOnSale;

  @NonNull
  public final TextView tvSellingPrice;

  @NonNull
  public final TextView tvSoldOut;

  private ViewTextMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuContainer, @NonNull ImageView ivExtend,
      @NonNull TextView tvAveragePrice, @NonNull TextView tvDetailDescribe,
      @NonNull TextView tvOnSale, @NonNull TextView tvSellingPrice, @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.clMenuContainer = clMenuContainer;
    this.ivExtend = ivExtend;
    this.tvAveragePrice = tvAveragePrice;
    this.tvDetailDescribe = tvDetailDescribe;
    this.tvOnSale = tvOnSale;
    this.tvSellingPrice = tvSellingPrice;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_text_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root instead of looked up, so this ID is not among those checked below and
      // cannot trigger the missing-view error. A root that is not a ConstraintLayout fails here
      // with ClassCastException, before any lookup runs.
      ConstraintLayout clMenuContainer = (ConstraintLayout) rootView;

      id = R.id.ivExtend;
      ImageView ivExtend = ViewBindings.findChildViewById(rootView, id);
      if (ivExtend == null) {
        break missingId;
      }

      id = R.id.tvAveragePrice;
      TextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = R.id.tvDetailDescribe;
      TextView tvDetailDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDescribe == null) {
        break missingId;
      }

      id = R.id.tvOnSale;
      TextView tvOnSale = ViewBindings.findChildViewById(rootView, id);
      if (tvOnSale == null) {
        break missingId;
      }

      id = R.id.tvSellingPrice;
      TextView tvSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPrice == null) {
        break missingId;
      }

      id = R.id.tvSoldOut;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      return new ViewTextMenuBinding((ConstraintLayout) rootView, clMenuContainer, ivExtend,
          tvAveragePrice, tvDetailDescribe, tvOnSale, tvSellingPrice, tvSoldOut);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null;
    // for example, a missing tvOnSale leaves id at R.id.tvOnSale, and tvSellingPrice and tvSoldOut
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
