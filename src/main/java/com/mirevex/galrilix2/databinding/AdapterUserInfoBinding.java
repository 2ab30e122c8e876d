/*
 * Builds typed references to the views of the adapter_user_info layout, which has eighteen
 * required children: text fields, images, a login button, containers, a Guideline and a Group.
 * inflate creates the tree and passes its root to bind. bind checks the ids one by one in a fixed
 * order and builds the binding only after all of them are found. The first missing id is reported
 * in a NullPointerException. The result holds final references, and getRoot returns the root
 * ConstraintLayout.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

/**
 * ViewBinding for R.layout.adapter_user_info
 */
public final class AdapterUserInfoBinding implements ViewBinding {
  /**
   * Set from bind's argument through a cast, so the layout root has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available without a cast, whatever type the
   * layout gives it.
   */
  @NonNull
  public final View bonusContainer;

  @NonNull
  public final Button btnMyLogin;

  /**
   * A separate ConstraintLayout found by id beneath the root; it is not the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout csUserInfo;

  /**
   * A Guideline is an invisible positioning aid for ConstraintLayout, but bind still requires it,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView ivMyBonusRefundNotSignIn;

  @NonNull
  public final ImageView ivMyGroup;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final LinearLayout llBonusContainer;

  @NonNull
  public final LinearLayout llMyPoint;

  /**
   * Another plain View reference; the layout may use any view type here because no narrower type
   * is required.
   */
  @NonNull
  public final View pointContainer;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvMyBonus;

  @NonNull
  public final TextView tvMyBonusRefund;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvPointDetail;

  @NonNull
  public final TextView tvPointTitle;

  /**
   * Visibility set on this ConstraintLayout Group is applied to each view it references, so one
   * call shows or hides all of them together.
   */
  @NonNull
  public final Group userGroup;

  /**
   * Assigns all nineteen references without checks; bind passes them only after every lookup has
   * returned non-null.
   */
  private AdapterUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bonusContainer, @NonNull Button btnMyLogin, @NonNull ConstraintLayout csUserInfo,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView ivMyBonusRefundNotSignIn,
      @NonNull ImageView ivMyGroup, @NonNull ImageView ivUserImage,
      @NonNull LinearLayout llBonusContainer, @NonNull LinearLayout llMyPoint,
      @NonNull View pointContainer, @NonNull TextView tvBonusTitle, @NonNull TextView tvMyBonus,
      @NonNull TextView tvMyBonusRefund, @NonNull TextView tvMyName, @NonNull TextView tvMyPoint,
      @NonNull TextView tvPointDetail, @NonNull TextView tvPointTitle, @NonNull Group userGroup) {
    this.rootView = rootView;
    this.bonusContainer = bonusContainer;
    this.btnMyLogin = btnMyLogin;
    this.csUserInfo = csUserInfo;
    this.horizontalGuideline = horizontalGuideline;
    this.ivMyBonusRefundNotSignIn = ivMyBonusRefundNotSignIn;
    this.ivMyGroup = ivMyGroup;
    this.ivUserImage = ivUserImage;
    this.llBonusContainer = llBonusContainer;
    this.llMyPoint = llMyPoint;
    this.pointContainer = pointContainer;
    this.tvBonusTitle = tvBonusTitle;
    this.tvMyBonus = tvMyBonus;
    this.tvMyBonusRefund = tvMyBonusRefund;
    this.tvMyName = tvMyName;
    this.tvMyPoint = tvMyPoint;
    this.tvPointDetail = tvPointDetail;
    this.tvPointTitle = tvPointTitle;
    this.userGroup = userGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes yield no LayoutParams and the returned root
   * is not attached.
   */
  @NonNull
  public static AdapterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root instead of parent, so bind receives the right
    // view; parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.adapter_user_info, parent, false);
    // parent is used directly here, so callers passing attachToParent true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks follow field order; for example, with btn_my_login and user_group both missing, the
   * message names btn_my_login because it is checked second and the block is left before
   * user_group is reached.
   */
  @NonNull
  public static AdapterUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.bonus_container;
      View bonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.btn_my_login;
      Button btnMyLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLogin == null) {
        break missingId;
      }

      id = R.id.cs_user_info;
      ConstraintLayout csUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (csUserInfo == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.iv_my_bonus_refund_not_sign_in;
      ImageView ivMyBonusRefundNotSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivMyBonusRefundNotSignIn == null) {
        break missingId;
      }

      id = R.id.iv_my_group;
      ImageView ivMyGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivMyGroup == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      // ll_bonus_container and bonus_container are separate ids checked separately; this one must
      // be a LinearLayout, while bonus_container only needs to be a View.
      id = R.id.ll_bonus_container;
      LinearLayout llBonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBonusContainer == null) {
        break missingId;
      }

      id = R.id.ll_my_point;
      LinearLayout llMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (llMyPoint == null) {
        break missingId;
      }

      id = R.id.point_container;
      View pointContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointContainer == null) {
        break missingId;
      }

      id = R.id.tv_bonus_title;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_bonus;
      TextView tvMyBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBonus == null) {
        break missingId;
      }

      id = R.id.tv_my_bonus_refund;
      TextView tvMyBonusRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBonusRefund == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_my_point;
      TextView tvMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_detail;
      TextView tvPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDetail == null) {
        break missingId;
      }

      id = R.id.tv_point_title;
      TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
        break missingId;
      }

      id = R.id.user_group;
      Group userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast to ConstraintLayout is the last
      // step that can fail.
      return new AdapterUserInfoBinding((ConstraintLayout) rootView, bonusContainer, btnMyLogin,
          csUserInfo, horizontalGuideline, ivMyBonusRefundNotSignIn, ivMyGroup, ivUserImage,
          llBonusContainer, llMyPoint, pointContainer, tvBonusTitle, tvMyBonus, tvMyBonusRefund,
          tvMyName, tvMyPoint, tvPointDetail, tvPointTitle, userGroup);
    }
    // getResourceName gives the failing id's readable package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
