/*
 * Binds the adapter_gift_tip layout, whose LinearLayout root is exposed both as the root and as
 * llBaseLayout, along with one TextView found by ID; bind throws with the resource name if that
 * TextView is absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterGiftTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one cast.
   */
  @NonNull
  public final LinearLayout llBaseLayout;

  @NonNull
  public final TextView tvTipTitle;

  private AdapterGiftTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBaseLayout, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.llBaseLayout = llBaseLayout;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_gift_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGiftTipBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llBaseLayout = (LinearLayout) rootView;

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new AdapterGiftTipBinding((LinearLayout) rootView, llBaseLayout, tvTipTitle);
    }
    // Only the tvTipTitle lookup can reach this path, so id is always R.id.tvTipTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
