/*
 * Binds the actionbar_set_card layout, a Toolbar root with two Buttons and a title TextView. The
 * view is created by inflate or supplied to bind; bind checks the three children in order and
 * either returns a binding holding them or throws with the name of the first id not found.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class ActionbarSetCardBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Button btnSetCardActionbarCancel;

  @NonNull
  public final Button btnSetCardActionbarEdit;

  @NonNull
  public final TextView tvSetCardActionbarTitle;

  private ActionbarSetCardBinding(@NonNull Toolbar rootView,
      @NonNull Button btnSetCardActionbarCancel, @NonNull Button btnSetCardActionbarEdit,
      @NonNull TextView tvSetCardActionbarTitle) {
    this.rootView = rootView;
    this.btnSetCardActionbarCancel = btnSetCardActionbarCancel;
    this.btnSetCardActionbarEdit = btnSetCardActionbarEdit;
    this.tvSetCardActionbarTitle = tvSetCardActionbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarSetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload reaches this with a null parent and false, which gives a detached
   * view without parent layout params.
   */
  @NonNull
  public static ActionbarSetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps one attach step; true with a null
    // parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.actionbar_set_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarSetCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, edit, then title; that order decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.btn_set_card_actionbar_cancel;
      Button btnSetCardActionbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCardActionbarCancel == null) {
        break missingId;
      }

      id = R.id.btn_set_card_actionbar_edit;
      Button btnSetCardActionbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCardActionbarEdit == null) {
        break missingId;
      }

      id = R.id.tv_set_card_actionbar_title;
      TextView tvSetCardActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCardActionbarTitle == null) {
        break missingId;
      }

      return new ActionbarSetCardBinding((Toolbar) rootView, btnSetCardActionbarCancel,
          btnSetCardActionbarEdit, tvSetCardActionbarTitle);
    }
    // Reached only by a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
