/*
 * Holds typed references to the views of the adapter_small_store_location layout so callers do not
 * repeat id lookups. Both inflate overloads build the view tree and hand it to bind. bind resolves
 * four child views by id in a fixed order, reuses the root LinearLayout as the container field,
 * and creates the only instance through the private constructor. A layout without one of those
 * ids, or whose root is not a LinearLayout, fails inside bind rather than later.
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

public final class AdapterSmallStoreLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extraLabels;

  @NonNull
  public final TextView fastShipping;

  /**
   * This is not a separate child view: bind fills it by casting the root, so labelContainer and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView slash;

  @NonNull
  public final TextView spotName;

  private AdapterSmallStoreLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView extraLabels, @NonNull TextView fastShipping,
      @NonNull LinearLayout labelContainer, @NonNull TextView slash, @NonNull TextView spotName) {
    this.rootView = rootView;
    this.extraLabels = extraLabels;
    this.fastShipping = fastShipping;
    this.labelContainer = labelContainer;
    this.slash = slash;
    this.spotName = spotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSmallStoreLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSmallStoreLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, so the parent only supplies layout
    // params and the returned view is the layout root that bind expects. Attaching is done by hand
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_small_store_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSmallStoreLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.extra_labels;
      TextView extraLabels = ViewBindings.findChildViewById(rootView, id);
      if (extraLabels == null) {
        break missingId;
      }

      id = R.id.fast_shipping;
      TextView fastShipping = ViewBindings.findChildViewById(rootView, id);
      if (fastShipping == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout labelContainer = (LinearLayout) rootView;

      id = R.id.slash;
      TextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.spot_name;
      TextView spotName = ViewBindings.findChildViewById(rootView, id);
      if (spotName == null) {
        break missingId;
      }

      return new AdapterSmallStoreLocationBinding((LinearLayout) rootView, extraLabels,
          fastShipping, labelContainer, slash, spotName);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.mirevex.galrilix2:id/slash when only the slash view is absent. If several views are
    // missing, only the first in lookup order (extra_labels, fast_shipping, slash, spot_name) is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
