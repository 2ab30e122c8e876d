/*
 * Maps the dialog_tips layout to typed fields: a title, message text, a confirm button inside its
 * own ConstraintLayout container, a close area and a divider view. bind looks up the six children
 * in fixed order and constructs the binding only when all of them exist; otherwise it throws,
 * naming the first missing one. Both inflate overloads finish by calling bind, so their result
 * carries the same guarantee.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class under border_title satisfies bind.
   */
  @NonNull
  public final View borderTitle;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final ConstraintLayout llConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMessage;

  private DialogTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View borderTitle,
      @NonNull Button btnConfirm, @NonNull LinearLayout llClose,
      @NonNull ConstraintLayout llConfirm, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.borderTitle = borderTitle;
    this.btnConfirm = btnConfirm;
    this.llClose = llClose;
    this.llConfirm = llConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards only when
   * attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Order matters only for which ID gets reported: if both btn_confirm and tv_message are
    // missing, btn_confirm is named because it is checked second.
    missingId: {
      id = R.id.border_title;
      View borderTitle = ViewBindings.findChildViewById(rootView, id);
      if (borderTitle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      ConstraintLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogTipsBinding((ConstraintLayout) rootView, borderTitle, btnConfirm, llClose,
          llConfirm, tvDialogTitle, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
