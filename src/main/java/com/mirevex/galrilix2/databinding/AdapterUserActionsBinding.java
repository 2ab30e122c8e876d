/*
 * Builds typed references to the views of the adapter_user_actions layout. inflate builds the tree
 * and passes its root to bind, which finds ten required children by id. The private constructor
 * stores them and the root in final fields. A missing child stops bind with a NullPointerException
 * that names its id, so bind never returns a binding that holds a null reference.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

/**
 * ViewBinding for R.layout.adapter_user_actions
 */
public final class AdapterUserActionsBinding implements ViewBinding {
  /**
   * Holds bind's argument cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvUserAction;

  @NonNull
  public final ImageView ivGiftFlag;

  /**
   * A Space takes up room and draws nothing, yet bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space spaceBeyondTopPoint;

  @NonNull
  public final TextView tvCouponBadge;

  @NonNull
  public final TextView tvMyAbout;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvMyCustomerService;

  @NonNull
  public final TextView tvMyEarnPoint;

  @NonNull
  public final TextView tvMyOrderQuery;

  @NonNull
  public final TextView tvMySettings;

  /**
   * Only assigns fields; all null checking happens earlier in bind.
   */
  private AdapterUserActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvUserAction, @NonNull ImageView ivGiftFlag,
      @NonNull Space spaceBeyondTopPoint, @NonNull TextView tvCouponBadge,
      @NonNull TextView tvMyAbout, @NonNull TextView tvMyCoupon,
      @NonNull TextView tvMyCustomerService, @NonNull TextView tvMyEarnPoint,
      @NonNull TextView tvMyOrderQuery, @NonNull TextView tvMySettings) {
    this.rootView = rootView;
    this.cvUserAction = cvUserAction;
    this.ivGiftFlag = ivGiftFlag;
    this.spaceBeyondTopPoint = spaceBeyondTopPoint;
    this.tvCouponBadge = tvCouponBadge;
    this.tvMyAbout = tvMyAbout;
    this.tvMyCoupon = tvMyCoupon;
    this.tvMyCustomerService = tvMyCustomerService;
    this.tvMyEarnPoint = tvMyEarnPoint;
    this.tvMyOrderQuery = tvMyOrderQuery;
    this.tvMySettings = tvMySettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no LayoutParams come from the root's layout_ attributes and nothing is
   * attached.
   */
  @NonNull
  public static AdapterUserActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root rather than parent, which is the view bind
    // must receive; parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.adapter_user_actions, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order decides which id is reported; ivGiftFlag is checked second, so if it and
   * tv_my_settings are both absent, the error names ivGiftFlag.
   */
  @NonNull
  public static AdapterUserActionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.cv_user_action;
      CardView cvUserAction = ViewBindings.findChildViewById(rootView, id);
      if (cvUserAction == null) {
        break missingId;
      }

      // The lookup uses this id exactly as declared in R.id, so the layout must declare a view
      // with that same name.
      id = R.id.ivGiftFlag;
      ImageView ivGiftFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftFlag == null) {
        break missingId;
      }

      id = R.id.space_beyond_top_point;
      Space spaceBeyondTopPoint = ViewBindings.findChildViewById(rootView, id);
      if (spaceBeyondTopPoint == null) {
        break missingId;
      }

      id = R.id.tv_coupon_badge;
      TextView tvCouponBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponBadge == null) {
        break missingId;
      }

      id = R.id.tv_my_about;
      TextView tvMyAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAbout == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      TextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_customer_service;
      TextView tvMyCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_my_earn_point;
      TextView tvMyEarnPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyEarnPoint == null) {
        break missingId;
      }

      id = R.id.tv_my_order_query;
      TextView tvMyOrderQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrderQuery == null) {
        break missingId;
      }

      id = R.id.tv_my_settings;
      TextView tvMySettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMySettings == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new AdapterUserActionsBinding((ConstraintLayout) rootView, cvUserAction, ivGiftFlag,
          spaceBeyondTopPoint, tvCouponBadge, tvMyAbout, tvMyCoupon, tvMyCustomerService,
          tvMyEarnPoint, tvMyOrderQuery, tvMySettings);
    }
    // Converts the last attempted id into its resource name for the message; an id with no
    // resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
