/*
 * Binds the coffee_shop_item layout, whose root is a LinearLayout, to its image and its text view.
 * Inflating routes through bind, which requires both ids to be present and throws a
 * NullPointerException naming the first missing one.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class CoffeeShopItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCoffeeShop;

  public final TextView tvCoffeeShop;

  private CoffeeShopItemBinding(LinearLayout rootView, ImageView ivCoffeeShop,
      TextView tvCoffeeShop) {
    this.rootView = rootView;
    this.ivCoffeeShop = ivCoffeeShop;
    this.tvCoffeeShop = tvCoffeeShop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CoffeeShopItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached only through addView below, so a null parent is allowed only when
   * attachToParent is false.
   */
  public static CoffeeShopItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coffee_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoffeeShopItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first; if iv_coffee_shop is missing, tv_coffee_shop is never
    // looked up, and the error names iv_coffee_shop.
    missingId: {
      id = R.id.iv_coffee_shop;
      ImageView ivCoffeeShop = ViewBindings.findChildViewById(rootView, id);
      if (ivCoffeeShop == null) {
        break missingId;
      }

      id = R.id.tv_coffee_shop;
      TextView tvCoffeeShop = ViewBindings.findChildViewById(rootView, id);
      if (tvCoffeeShop == null) {
        break missingId;
      }

      // Both views are non-null here; the root must be a LinearLayout for the cast.
      return new CoffeeShopItemBinding((LinearLayout) rootView, ivCoffeeShop, tvCoffeeShop);
    }
    // The resource name makes the error identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
