/*
 * Binds the adapter_history_tips layout, a ConstraintLayout root holding one TextView, tvHint.
 * Both inflate paths end in bind, which finds tv_hint by ID and throws with its resource name if
 * it is absent.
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

public final class AdapterHistoryTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHint;

  private AdapterHistoryTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_history_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryTipsBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      // The layout's snake_case tv_hint is the ID searched for; the field takes the camelCase name
      // tvHint.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; otherwise ClassCastException is thrown.
      return new AdapterHistoryTipsBinding((ConstraintLayout) rootView, tvHint);
    }
    // With a single lookup, id here is always R.id.tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
