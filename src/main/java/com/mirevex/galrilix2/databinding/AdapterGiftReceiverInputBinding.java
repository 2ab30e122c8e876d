/*
 * Binds the adapter_gift_receiver_input layout, exposing an EditText, a LinearLayout and a
 * TextView under a ConstraintLayout root. inflate builds the tree and defers to bind, which looks
 * the three children up in order and throws naming the first missing one.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterGiftReceiverInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etReceiver;

  @NonNull
  public final LinearLayout llBaseLayout;

  @NonNull
  public final TextView tvTip;

  private AdapterGiftReceiverInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etReceiver, @NonNull LinearLayout llBaseLayout, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etReceiver = etReceiver;
    this.llBaseLayout = llBaseLayout;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGiftReceiverInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGiftReceiverInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here by addView, not by the inflater; a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_gift_receiver_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGiftReceiverInputBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      // Lookups run etReceiver, llBaseLayout, tvTip; if both etReceiver and tvTip are missing only
      // etReceiver is reported, since the first null breaks out.
      id = R.id.etReceiver;
      EditText etReceiver = ViewBindings.findChildViewById(rootView, id);
      if (etReceiver == null) {
        break missingId;
      }

      id = R.id.llBaseLayout;
      LinearLayout llBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBaseLayout == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root cast needs a
      // ConstraintLayout.
      return new AdapterGiftReceiverInputBinding((ConstraintLayout) rootView, etReceiver,
          llBaseLayout, tvTip);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
