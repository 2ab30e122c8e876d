/*
 * Gives typed access to the twelve child views of one inflated coupon list row whose root is a
 * FrameLayout. The two inflate methods create the view tree from the layout resource, and bind,
 * which they end in, finds each child by ID. Lookups run in declaration order and stop at the
 * first missing ID, so either every field is filled or an exception reports the first absent view.
 * Three of the text fields are AutofitTextView and the container is a LeftCoupon, so the layout
 * must declare those IDs on views of those classes. The binding never reassigns any reference
 * after it is built.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.coupon.LeftCoupon;
import com.mirevex.galrilix2.R;

import me.grantland.widget.AutofitTextView;

public final class AdapterCouponItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LeftCoupon llCouponContainer;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponExpire;

  @NonNull
  public final TextView tvCouponLimit;

  /**
   * Declared as AutofitTextView, not plain TextView, so the view behind tv_coupon_money must be
   * that class, or bind fails with ClassCastException when it assigns the found view.
   */
  @NonNull
  public final AutofitTextView tvCouponMoney;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final AutofitTextView tvCouponTitle;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvGiftReason;

  @NonNull
  public final AutofitTextView tvScenario;

  @NonNull
  public final TextView tvSuitableProduct;

  /**
   * Private, with one parameter per child view plus the root; bind passes them in the same order
   * it finds them.
   */
  private AdapterCouponItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelected,
      @NonNull LeftCoupon llCouponContainer, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponExpire, @NonNull TextView tvCouponLimit,
      @NonNull AutofitTextView tvCouponMoney, @NonNull TextView tvCouponNum,
      @NonNull AutofitTextView tvCouponTitle, @NonNull TextView tvExpire,
      @NonNull TextView tvGiftReason, @NonNull AutofitTextView tvScenario,
      @NonNull TextView tvSuitableProduct) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llCouponContainer = llCouponContainer;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponExpire = tvCouponExpire;
    this.tvCouponLimit = tvCouponLimit;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponTitle = tvCouponTitle;
    this.tvExpire = tvExpire;
    this.tvGiftReason = tvGiftReason;
    this.tvScenario = tvScenario;
    this.tvSuitableProduct = tvSuitableProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root has no parent and attachment is
    // impossible.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflated root as the result; the addView below
    // does the attaching only when asked, leaving bind with the root it needs.
    View root = inflater.inflate(R.layout.adapter_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCouponItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it names exactly the child that was
      // not found; later lookups are skipped.
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ll_coupon_container;
      // The lookup's generic return type lets this line take a LeftCoupon, so the layout must
      // declare ll_coupon_container on that class.
      LeftCoupon llCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCouponContainer == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expire;
      TextView tvCouponExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpire == null) {
        break missingId;
      }

      id = R.id.tv_coupon_limit;
      TextView tvCouponLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLimit == null) {
        break missingId;
      }

      // Three of the twelve lookups, tv_coupon_money, tv_coupon_title and tv_scenario, need the
      // AutofitTextView subclass; the rest work with any TextView.
      id = R.id.tv_coupon_money;
      AutofitTextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      AutofitTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_gift_reason;
      TextView tvGiftReason = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftReason == null) {
        break missingId;
      }

      id = R.id.tv_scenario;
      AutofitTextView tvScenario = ViewBindings.findChildViewById(rootView, id);
      if (tvScenario == null) {
        break missingId;
      }

      // The last check. If the first eleven succeed and this one fails, the message names
      // tv_suitable_product.
      id = R.id.tv_suitable_product;
      TextView tvSuitableProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitableProduct == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups returned null; the cast also needs the given
      // root to be a FrameLayout.
      return new AdapterCouponItemBinding((FrameLayout) rootView, ivSelected, llCouponContainer,
          tvCouponDesc, tvCouponExpire, tvCouponLimit, tvCouponMoney, tvCouponNum, tvCouponTitle,
          tvExpire, tvGiftReason, tvScenario, tvSuitableProduct);
    }
    // Example: with tv_coupon_limit absent, id stops at that ID after five lookups and the message
    // shows its full resource name, package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
