/*
 * Binds the home_today_special_item layout, a LinearLayout root with many descendants, three of
 * which are bound as separate layouts. bind walks the ids in a fixed order and stores plain views
 * as found. The available_cell_icon, ll_price_container and ts_title_countdown views are instead
 * passed to their own binding's bind, so those fields hold nested bindings with their own typed
 * children. The first id that cannot be found stops the walk and becomes the subject of the thrown
 * exception. The inflate overloads only create the tree and leave everything else to bind.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class HomeTodaySpecialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found under available_cell_icon, and its
   * own children are reached through it.
   */
  @NonNull
  public final AvailableCellIconBinding availableCellIcon;

  @NonNull
  public final Button btnTodaySpecial;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flDivider;

  @NonNull
  public final ImageView ivTodaySpecial;

  @NonNull
  public final ImageView ivTodaySpecialSoldoutImg;

  /**
   * Holds the AdapterStorePriceBinding built from the view with id ll_price_container, not that
   * view itself.
   */
  @NonNull
  public final AdapterStorePriceBinding llPriceContainer;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout llTodaySpecialRoot;

  @NonNull
  public final RelativeLayout rlContentContainer;

  @NonNull
  public final CardView rlLeftCotent;

  @NonNull
  public final ConstraintLayout rlRightContent;

  @NonNull
  public final TsTitleCountdownBinding tsTitleCountdown;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPointGift;

  @NonNull
  public final TextView tvTodaySpecial;

  @NonNull
  public final TextView tvTodaySpecialTitle;

  private HomeTodaySpecialItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvailableCellIconBinding availableCellIcon, @NonNull Button btnTodaySpecial,
      @NonNull ConstraintLayout csContent, @NonNull View divider, @NonNull FrameLayout flDivider,
      @NonNull ImageView ivTodaySpecial, @NonNull ImageView ivTodaySpecialSoldoutImg,
      @NonNull AdapterStorePriceBinding llPriceContainer,
      @NonNull LinearLayout llTodaySpecialRoot, @NonNull RelativeLayout rlContentContainer,
      @NonNull CardView rlLeftCotent, @NonNull ConstraintLayout rlRightContent,
      @NonNull TsTitleCountdownBinding tsTitleCountdown, @NonNull TextView tvDiscount,
      @NonNull TextView tvPointGift, @NonNull TextView tvTodaySpecial,
      @NonNull TextView tvTodaySpecialTitle) {
    this.rootView = rootView;
    this.availableCellIcon = availableCellIcon;
    this.btnTodaySpecial = btnTodaySpecial;
    this.csContent = csContent;
    this.divider = divider;
    this.flDivider = flDivider;
    this.ivTodaySpecial = ivTodaySpecial;
    this.ivTodaySpecialSoldoutImg = ivTodaySpecialSoldoutImg;
    this.llPriceContainer = llPriceContainer;
    this.llTodaySpecialRoot = llTodaySpecialRoot;
    this.rlContentContainer = rlContentContainer;
    this.rlLeftCotent = rlLeftCotent;
    this.rlRightContent = rlRightContent;
    this.tsTitleCountdown = tsTitleCountdown;
    this.tvDiscount = tvDiscount;
    this.tvPointGift = tvPointGift;
    this.tvTodaySpecial = tvTodaySpecial;
    this.tvTodaySpecialTitle = tvTodaySpecialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTodaySpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTodaySpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument overload passes, the inflater has no parent from
    // which to build layout parameters for the root.
    View root = inflater.inflate(R.layout.home_today_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTodaySpecialItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.available_cell_icon;
      // Found as a plain View because its binding is created next; if the view is absent, the
      // nested bind is never called.
      View availableCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (availableCellIcon == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the remaining lookups
      // here, even if a later lookup then fails and the method throws.
      AvailableCellIconBinding binding_availableCellIcon = AvailableCellIconBinding.bind(availableCellIcon);

      id = R.id.btn_today_special;
      Button btnTodaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (btnTodaySpecial == null) {
        break missingId;
      }

      id = R.id.cs_content;
      ConstraintLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      // The divider id is looked up only within this item's root, so the same id used in another
      // layout does not clash.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_divider;
      FrameLayout flDivider = ViewBindings.findChildViewById(rootView, id);
      if (flDivider == null) {
        break missingId;
      }

      id = R.id.iv_today_special;
      ImageView ivTodaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivTodaySpecial == null) {
        break missingId;
      }

      id = R.id.iv_today_special_soldout_img;
      ImageView ivTodaySpecialSoldoutImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTodaySpecialSoldoutImg == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      View llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }
      AdapterStorePriceBinding binding_llPriceContainer = AdapterStorePriceBinding.bind(llPriceContainer);

      // Taken from the root instead of a lookup. The cast runs after the first eight lookups, so a
      // root of another type throws ClassCastException only once those have succeeded.
      LinearLayout llTodaySpecialRoot = (LinearLayout) rootView;

      id = R.id.rl_content_container;
      RelativeLayout rlContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContentContainer == null) {
        break missingId;
      }

      id = R.id.rl_left_cotent;
      // The lookup is generic, so the declared CardView type is enforced by a cast at this
      // assignment. A view of another type with this id throws ClassCastException rather than
      // returning null.
      CardView rlLeftCotent = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftCotent == null) {
        break missingId;
      }

      id = R.id.rl_right_content;
      ConstraintLayout rlRightContent = ViewBindings.findChildViewById(rootView, id);
      if (rlRightContent == null) {
        break missingId;
      }

      id = R.id.ts_title_countdown;
      View tsTitleCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tsTitleCountdown == null) {
        break missingId;
      }
      // The third nested binding; like the other two, it is stored in place of the raw view.
      TsTitleCountdownBinding binding_tsTitleCountdown = TsTitleCountdownBinding.bind(tsTitleCountdown);

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_point_gift;
      TextView tvPointGift = ViewBindings.findChildViewById(rootView, id);
      if (tvPointGift == null) {
        break missingId;
      }

      id = R.id.tv_today_special;
      TextView tvTodaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySpecial == null) {
        break missingId;
      }

      id = R.id.tv_today_special_title;
      TextView tvTodaySpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySpecialTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor. The three nested bindings go in the
      // constructor's binding slots, and llTodaySpecialRoot and rootView are passed as the same
      // object.
      return new HomeTodaySpecialItemBinding((LinearLayout) rootView, binding_availableCellIcon,
          btnTodaySpecial, csContent, divider, flDivider, ivTodaySpecial, ivTodaySpecialSoldoutImg,
          binding_llPriceContainer, llTodaySpecialRoot, rlContentContainer, rlLeftCotent,
          rlRightContent, binding_tsTitleCountdown, tvDiscount, tvPointGift, tvTodaySpecial,
          tvTodaySpecialTitle);
    }
    // Example: if every lookup through ts_title_countdown succeeds but tv_discount is absent, id
    // holds R.id.tv_discount and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
