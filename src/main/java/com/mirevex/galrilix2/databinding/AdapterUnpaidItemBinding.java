/*
 * Builds typed references to the views of the adapter_unpaid_item layout. inflate creates the view
 * tree from the layout resource and passes its root to bind. bind finds fourteen required children
 * by id and gives them, with the root, to the private constructor, which stores each in a final
 * field. If any child is missing, bind throws a NullPointerException naming that id instead of
 * returning a partly filled binding. getRoot exposes the root ConstraintLayout so the tree can be
 * placed into a parent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterUnpaidItemBinding implements ViewBinding {
  /**
   * Filled from bind's argument cast to ConstraintLayout, so a layout whose root is any other type
   * fails with a ClassCastException inside bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomShadow;

  @NonNull
  public final CardView cvUnpaidImg;

  /**
   * Declared as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivUnpaidImg;

  @NonNull
  public final TextView tvAgentNameBankCode;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvShouldPayMoney;

  @NonNull
  public final TextView tvUnpaidBottomIcon;

  @NonNull
  public final TextView tvUnpaidExtraLabel;

  @NonNull
  public final TextView tvUnpaidName;

  @NonNull
  public final TextView tvUnpaidSlash;

  @NonNull
  public final TextView tvUnpaidSpotName;

  /**
   * Stores the references without checking them; bind, its only caller, has already rejected every
   * null lookup.
   */
  private AdapterUnpaidItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomShadow, @NonNull CardView cvUnpaidImg, @NonNull View divider,
      @NonNull ImageView ivArrow, @NonNull ImageView ivUnpaidImg,
      @NonNull TextView tvAgentNameBankCode, @NonNull TextView tvBankAccount,
      @NonNull TextView tvDeadline, @NonNull TextView tvShouldPayMoney,
      @NonNull TextView tvUnpaidBottomIcon, @NonNull TextView tvUnpaidExtraLabel,
      @NonNull TextView tvUnpaidName, @NonNull TextView tvUnpaidSlash,
      @NonNull TextView tvUnpaidSpotName) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.cvUnpaidImg = cvUnpaidImg;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivUnpaidImg = ivUnpaidImg;
    this.tvAgentNameBankCode = tvAgentNameBankCode;
    this.tvBankAccount = tvBankAccount;
    this.tvDeadline = tvDeadline;
    this.tvShouldPayMoney = tvShouldPayMoney;
    this.tvUnpaidBottomIcon = tvUnpaidBottomIcon;
    this.tvUnpaidExtraLabel = tvUnpaidExtraLabel;
    this.tvUnpaidName = tvUnpaidName;
    this.tvUnpaidSlash = tvUnpaidSlash;
    this.tvUnpaidSpotName = tvUnpaidSpotName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
   * returned root is attached to nothing.
   */
  @NonNull
  public static AdapterUnpaidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUnpaidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater.inflate returns the
    // parent rather than the inflated root, and bind would then search the wrong view; the parent
    // is still passed so it can supply LayoutParams for the root.
    View root = inflater.inflate(R.layout.adapter_unpaid_item, parent, false);
    // addView is called directly on parent here, so attachToParent set to true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several children are missing only the first one checked is
   * reported; for example, with both divider and tv_deadline absent, the message names the divider
   * id.
   */
  @NonNull
  public static AdapterUnpaidItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    // id is set before each lookup and changes only at the next one, so after a break it still
    // holds the id that was not found.
    missingId: {
      id = R.id.bottom_shadow;
      LinearLayout bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.cv_unpaid_img;
      CardView cvUnpaidImg = ViewBindings.findChildViewById(rootView, id);
      if (cvUnpaidImg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_unpaid_img;
      ImageView ivUnpaidImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUnpaidImg == null) {
        break missingId;
      }

      id = R.id.tv_agent_name_bank_code;
      TextView tvAgentNameBankCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentNameBankCode == null) {
        break missingId;
      }

      id = R.id.tv_bank_account;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_should_pay_money;
      TextView tvShouldPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvShouldPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_bottom_icon;
      TextView tvUnpaidBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidBottomIcon == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_extra_label;
      TextView tvUnpaidExtraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidExtraLabel == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_name;
      TextView tvUnpaidName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidName == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_slash;
      TextView tvUnpaidSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidSlash == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_spot_name;
      TextView tvUnpaidSpotName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidSpotName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast requires the layout root to
      // be a ConstraintLayout.
      return new AdapterUnpaidItemBinding((ConstraintLayout) rootView, bottomShadow, cvUnpaidImg,
          divider, ivArrow, ivUnpaidImg, tvAgentNameBankCode, tvBankAccount, tvDeadline,
          tvShouldPayMoney, tvUnpaidBottomIcon, tvUnpaidExtraLabel, tvUnpaidName, tvUnpaidSlash,
          tvUnpaidSpotName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
