/*
 * Exposes the views of the dialog_write_off_failure layout, whose root is a NestedScrollView, as
 * typed final fields. Callers get an instance through inflate, which builds the tree and delegates
 * to bind, or by calling bind on an existing tree. bind checks four child IDs in sequence and
 * returns a binding only when each one resolves; otherwise it throws with the name of the first ID
 * it could not find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class DialogWriteOffFailureBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivWriteOff;

  @NonNull
  public final TextView tvFailureMsg;

  @NonNull
  public final TextView tvWriteOffState;

  private DialogWriteOffFailureBinding(@NonNull NestedScrollView rootView, @NonNull Button btnClose,
      @NonNull ImageView ivWriteOff, @NonNull TextView tvFailureMsg,
      @NonNull TextView tvWriteOffState) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivWriteOff = ivWriteOff;
    this.tvFailureMsg = tvFailureMsg;
    this.tvWriteOffState = tvWriteOffState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteOffFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but with attach set to false; the root is added to
   * parent here only when attachToParent is true, and a null parent then throws.
   */
  @NonNull
  public static DialogWriteOffFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_write_off_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteOffFailureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Leaving this block by break means one of the four views was absent, and id names that view
    // for the error below.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_write_off;
      ImageView ivWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteOff == null) {
        break missingId;
      }

      id = R.id.tv_failure_msg;
      TextView tvFailureMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureMsg == null) {
        break missingId;
      }

      id = R.id.tv_write_off_state;
      TextView tvWriteOffState = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOffState == null) {
        break missingId;
      }

      return new DialogWriteOffFailureBinding((NestedScrollView) rootView, btnClose, ivWriteOff,
          tvFailureMsg, tvWriteOffState);
    }
    // If, say, tv_failure_msg is absent, the third check breaks out and the message ends with that
    // entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
