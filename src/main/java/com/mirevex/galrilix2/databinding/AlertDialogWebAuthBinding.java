/*
 * Binds the web-auth dialog layout, a ConstraintLayout root with a username field and a password
 * field, to typed EditText references. inflate builds the hierarchy and passes it to bind. bind
 * looks up the password field first, then the username field, and returns the binding only if both
 * exist.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AlertDialogWebAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field the caller reads the entered password from; the binding does not read or store any
   * text itself.
   */
  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editUsername;

  private AlertDialogWebAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editPwd, @NonNull EditText editUsername) {
    this.rootView = rootView;
    this.editPwd = editPwd;
    this.editUsername = editUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogWebAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogWebAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_web_auth, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogWebAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_pwd;
      // Because this lookup comes first, a layout missing both fields reports edit_pwd.
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      return new AlertDialogWebAuthBinding((ConstraintLayout) rootView, editPwd, editUsername);
    }
    // Example: if edit_pwd is present and edit_username is absent, id holds R.id.edit_username and
    // the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
