/*
 * Binds the coffee grid cell layout, pairing an image and a text view found inside a LinearLayout
 * root. inflate builds the tree and passes it to bind, which returns a holder only when both
 * children are found.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterCoffeeGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoffeeGridList;

  @NonNull
  public final TextView tvCoffeeGridList;

  private AdapterCoffeeGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCoffeeGridList, @NonNull TextView tvCoffeeGridList) {
    this.rootView = rootView;
    this.ivCoffeeGridList = ivCoffeeGridList;
    this.tvCoffeeGridList = tvCoffeeGridList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCoffeeGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params, and the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCoffeeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params, while attachment stays
    // under the check below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_coffee_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCoffeeGridItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Lookups stop at the first missing child; the break leaves id on that child's ID for the
    // message.
    missingId: {
      id = R.id.iv_coffee_grid_list;
      ImageView ivCoffeeGridList = ViewBindings.findChildViewById(rootView, id);
      if (ivCoffeeGridList == null) {
        break missingId;
      }

      id = R.id.tv_coffee_grid_list;
      TextView tvCoffeeGridList = ViewBindings.findChildViewById(rootView, id);
      if (tvCoffeeGridList == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; any other type throws ClassCastException here.
      return new AdapterCoffeeGridItemBinding((LinearLayout) rootView, ivCoffeeGridList,
          tvCoffeeGridList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
