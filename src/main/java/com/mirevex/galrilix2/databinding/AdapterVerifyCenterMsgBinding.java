/*
 * Holds typed references to the views of the adapter_verify_center_msg layout, a ConstraintLayout
 * root with one TextView. Both inflate overloads end in bind, which finds the TextView by id and
 * either builds the binding or throws, so no instance exists with the view missing.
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

public final class AdapterVerifyCenterMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVerifyCenterMsg;

  private AdapterVerifyCenterMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVerifyCenterMsg) {
    this.rootView = rootView;
    this.tvVerifyCenterMsg = tvVerifyCenterMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVerifyCenterMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVerifyCenterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root (inflating with attach true
    // would return the parent instead), while parent still supplies layout params; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_verify_center_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVerifyCenterMsgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_verify_center_msg;
      TextView tvVerifyCenterMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCenterMsg == null) {
        break missingId;
      }

      return new AdapterVerifyCenterMsgBinding((ConstraintLayout) rootView, tvVerifyCenterMsg);
    }
    // Reached only through the break, with id still holding the failed lookup's id, which
    // getResourceName turns into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
