/*
 * Binds the two text views of the include_arpu_unregister layout, whose root is a
 * ConstraintLayout, to typed fields. inflate builds the tree from the layout resource and passes
 * it to bind. bind looks up both views by id and returns a binding only if both exist; otherwise
 * it throws naming the missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class IncludeArpuUnregisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvArpuUnregisterLabel;

  @NonNull
  public final TextView tvArpuUnregisterMsg;

  private IncludeArpuUnregisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvArpuUnregisterLabel, @NonNull TextView tvArpuUnregisterMsg) {
    this.rootView = rootView;
    this.tvArpuUnregisterLabel = tvArpuUnregisterLabel;
    this.tvArpuUnregisterMsg = tvArpuUnregisterMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArpuUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. When it
   * is false, parent only shapes the root's layout parameters, and the caller adds the view later.
   */
  @NonNull
  public static IncludeArpuUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_arpu_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArpuUnregisterBinding bind(@NonNull View rootView) {
    int id;
    // The label lookup runs first, so when both views are missing the error names
    // tv_arpu_unregister_label.
    missingId: {
      id = R.id.tv_arpu_unregister_label;
      TextView tvArpuUnregisterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuUnregisterLabel == null) {
        break missingId;
      }

      id = R.id.tv_arpu_unregister_msg;
      TextView tvArpuUnregisterMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuUnregisterMsg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new IncludeArpuUnregisterBinding((ConstraintLayout) rootView, tvArpuUnregisterLabel,
          tvArpuUnregisterMsg);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
