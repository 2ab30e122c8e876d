/*
 * Gives typed access to the views of the dialog_service_info layout, whose root is a CardView. The
 * inflate overloads create the tree and pass it to bind, which checks six child IDs in fixed order
 * and only then builds the immutable binding. The first absent ID aborts with an exception naming
 * it, so callers never see a binding with a null field.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class DialogServiceInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to CardView, so binding any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View borderTitle;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvServiceContactEmail;

  @NonNull
  public final TextView tvServicePhone;

  @NonNull
  public final TextView tvServiceTime;

  private DialogServiceInfoBinding(@NonNull CardView rootView, @NonNull View borderTitle,
      @NonNull LinearLayout llClose, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvServiceContactEmail, @NonNull TextView tvServicePhone,
      @NonNull TextView tvServiceTime) {
    this.rootView = rootView;
    this.borderTitle = borderTitle;
    this.llClose = llClose;
    this.tvDialogTitle = tvDialogTitle;
    this.tvServiceContactEmail = tvServiceContactEmail;
    this.tvServicePhone = tvServicePhone;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root gets no
   * parent-derived layout params.
   */
  @NonNull
  public static DialogServiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false, then attaches manually if asked;
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static DialogServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_service_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // The return inside the block runs only after all six finds succeed; a break jumps past it to
    // the error path, with id set to the missing view.
    missingId: {
      id = R.id.border_title;
      View borderTitle = ViewBindings.findChildViewById(rootView, id);
      if (borderTitle == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_contact_email;
      TextView tvServiceContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_service_phone;
      TextView tvServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePhone == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      return new DialogServiceInfoBinding((CardView) rootView, borderTitle, llClose, tvDialogTitle,
          tvServiceContactEmail, tvServicePhone, tvServiceTime);
    }
    // For example, a layout without tv_service_phone stops at the fifth check, and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
