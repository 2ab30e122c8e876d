/*
 * Wraps the inflated fragment_input_shopmail layout and gives typed references to its toolbar,
 * confirm button, text input and description view. Both inflate overloads end in bind, which looks
 * up each child once and throws before any instance exists if one is absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentInputShopmailBinding implements ViewBinding {
  /**
   * The layout's outermost view, which stays private and is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etShopmailInput;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentInputShopmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull Button btnConfirm, @NonNull EditText etShopmailInput,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnConfirm = btnConfirm;
    this.etShopmailInput = etShopmailInput;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputShopmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputShopmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view rather than
    // the parent. Attaching is done by hand below, which means attachToParent true with a null
    // parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_input_shopmail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputShopmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_shopmail_input;
      EditText etShopmailInput = ViewBindings.findChildViewById(rootView, id);
      if (etShopmailInput == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so a layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new FragmentInputShopmailBinding((ConstraintLayout) rootView, actionbar, btnConfirm,
          etShopmailInput, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
