/*
 * Binds the adapter_small_today_special_item layout, whose root is a ConstraintLayout, to thirteen
 * typed view fields plus the root. inflate builds the tree and passes it to bind. bind first takes
 * the root itself as csContentContainer, then looks up twelve child ids one at a time, and calls
 * the private constructor only when every lookup succeeds. The first absent id stops the chain and
 * is reported by name in a NullPointerException, so a layout edit that drops or renames one of
 * these ids shows up the first time a view is bound.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterSmallTodaySpecialItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot(), which the ViewBinding interface requires. Each public field
   * below is never null, because bind returns an instance only after all of its lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a looked-up child: bind assigns the root view here, so this field and getRoot()
   * hold the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout csContentContainer;

  @NonNull
  public final CardView cvSmallTodaySpecial;

  @NonNull
  public final ImageView ivSmallTodaySpecial;

  @NonNull
  public final ImageView ivSoldOut;

  @NonNull
  public final LinearLayout llPriceContainer;

  @NonNull
  public final TextView multiPrice;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final TextView remainNo;

  @NonNull
  public final RelativeLayout rlImageContainer;

  @NonNull
  public final TextView tvSmallTodaySpecialDiscount;

  @NonNull
  public final TextView tvSmallTodaySpecialTitle;

  /**
   * The constructor is private, so every instance comes from bind and the non-null guarantee on
   * the fields holds. Several parameters share a type, so a swapped argument would still compile
   * yet bind the wrong view.
   */
  private AdapterSmallTodaySpecialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContentContainer, @NonNull CardView cvSmallTodaySpecial,
      @NonNull ImageView ivSmallTodaySpecial, @NonNull ImageView ivSoldOut,
      @NonNull LinearLayout llPriceContainer, @NonNull TextView multiPrice,
      @NonNull TextView orgPrice, @NonNull TextView price, @NonNull RelativeLayout priceContainer,
      @NonNull TextView remainNo, @NonNull RelativeLayout rlImageContainer,
      @NonNull TextView tvSmallTodaySpecialDiscount, @NonNull TextView tvSmallTodaySpecialTitle) {
    this.rootView = rootView;
    this.csContentContainer = csContentContainer;
    this.cvSmallTodaySpecial = cvSmallTodaySpecial;
    this.ivSmallTodaySpecial = ivSmallTodaySpecial;
    this.ivSoldOut = ivSoldOut;
    this.llPriceContainer = llPriceContainer;
    this.multiPrice = multiPrice;
    this.orgPrice = orgPrice;
    this.price = price;
    this.priceContainer = priceContainer;
    this.remainNo = remainNo;
    this.rlImageContainer = rlImageContainer;
    this.tvSmallTodaySpecialDiscount = tvSmallTodaySpecialDiscount;
    this.tvSmallTodaySpecialTitle = tvSmallTodaySpecialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSmallTodaySpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater discards the root's own layout_ attributes. Use the
    // three-argument overload when the view will sit in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSmallTodaySpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the layout root instead of the parent.
    // addView then attaches the view only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_small_today_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSmallTodaySpecialItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      ConstraintLayout csContentContainer = (ConstraintLayout) rootView;

      id = R.id.cv_small_today_special;
      CardView cvSmallTodaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (cvSmallTodaySpecial == null) {
        break missingId;
      }

      id = R.id.iv_small_today_special;
      ImageView ivSmallTodaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallTodaySpecial == null) {
        break missingId;
      }

      id = R.id.iv_sold_out;
      ImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      // The lookup is typed by the declared variable. An id found on a view of a different class
      // fails with ClassCastException at this assignment, not with the missing-view error.
      LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.multi_price;
      TextView multiPrice = ViewBindings.findChildViewById(rootView, id);
      if (multiPrice == null) {
        break missingId;
      }

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.remain_no;
      TextView remainNo = ViewBindings.findChildViewById(rootView, id);
      if (remainNo == null) {
        break missingId;
      }

      id = R.id.rl_image_container;
      RelativeLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageContainer == null) {
        break missingId;
      }

      id = R.id.tv_small_today_special_discount;
      TextView tvSmallTodaySpecialDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallTodaySpecialDiscount == null) {
        break missingId;
      }

      id = R.id.tv_small_today_special_title;
      TextView tvSmallTodaySpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallTodaySpecialTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as csContentContainer.
      return new AdapterSmallTodaySpecialItemBinding((ConstraintLayout) rootView,
          csContentContainer, cvSmallTodaySpecial, ivSmallTodaySpecial, ivSoldOut, llPriceContainer,
          multiPrice, orgPrice, price, priceContainer, remainNo, rlImageContainer,
          tvSmallTodaySpecialDiscount, tvSmallTodaySpecialTitle);
    }
    // This line is reached only through a break, and id still holds the value assigned just before
    // the failed search. For example, if iv_sold_out and price are both missing, the message names
    // only iv_sold_out because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
