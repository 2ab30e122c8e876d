/*
 * Binds the adapter_empty layout, a LinearLayout root holding one TextView, to typed fields.
 * Inflation goes through bind, which throws with the resource name of daily_deals_item_empty if
 * that view cannot be found below the root.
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

public final class AdapterEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyDealsItemEmpty;

  private AdapterEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView dailyDealsItemEmpty) {
    this.rootView = rootView;
    this.dailyDealsItemEmpty = dailyDealsItemEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params only. It is added afterwards, and
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.daily_deals_item_empty;
      TextView dailyDealsItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsItemEmpty == null) {
        break missingId;
      }

      // The root is cast only after the text view is found. A root of another type therefore
      // throws a ClassCastException here rather than producing the missing-view message.
      return new AdapterEmptyBinding((LinearLayout) rootView, dailyDealsItemEmpty);
    }
    // Only one lookup exists, so id can only be R.id.daily_deals_item_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
