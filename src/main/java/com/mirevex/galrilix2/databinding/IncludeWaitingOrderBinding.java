/*
 * Binds the include_waiting_order layout, whose root is a CardView. It holds an animation view, a
 * circular card, a product image, a message container, title, subtitle and cancel texts, and a
 * divider. inflate builds the view tree and hands the root to bind. bind looks up all eight
 * children by id in a fixed order and either returns a binding holding them or throws a
 * NullPointerException naming the first one not found. The fields are public and final, so callers
 * read the views directly and get the root through getRoot.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class IncludeWaitingOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so any view class can carry this id in the layout; callers must cast to
   * reach anything more specific.
   */
  @NonNull
  public final View animationView;

  @NonNull
  public final CardView cardviewCircle;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View, so the lookup accepts any view type with this id.
   */
  @NonNull
  public final View verticalDivider;

  private IncludeWaitingOrderBinding(@NonNull CardView rootView, @NonNull View animationView,
      @NonNull CardView cardviewCircle, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llMessage, @NonNull TextView tvCancel, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cardviewCircle = cardviewCircle;
    this.ivProduct = ivProduct;
    this.llMessage = llMessage;
    this.tvCancel = tvCancel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWaitingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWaitingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The addView below attaches the root when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.include_waiting_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWaitingOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the exception code, with id naming that view. For
    // example, if tv_cancel and tv_title are both missing, tv_cancel is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.animation_view;
      View animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cardview_circle;
      CardView cardviewCircle = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCircle == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CardView; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new IncludeWaitingOrderBinding((CardView) rootView, animationView, cardviewCircle,
          ivProduct, llMessage, tvCancel, tvSubTitle, tvTitle, verticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
