/*
 * Binds the adapter_super_merchandise_item row layout: a check container with two images, content
 * and hidden sections, a delete label, four text fields for store, name, phone and address, and a
 * separate left view. bind looks up eleven children in a fixed order, takes the root itself as
 * llSuperMerchandiseRoot, and passes everything to the private constructor. The first missing
 * child aborts with an exception that names its id. Every field is final and is set once, so the
 * binding always points at the views of the tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterSuperMerchandiseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSuperMerchandiseCheck;

  @NonNull
  public final ImageView ivSuperMerchandiseSelected;

  /**
   * Typed as a plain View, so any widget class carrying the left_view id passes the lookup.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final LinearLayout llHidden;

  @NonNull
  public final LinearLayout llSuperMerchandiseContent;

  /**
   * The root cast to LinearLayout, exposed publicly under its own name.
   */
  @NonNull
  public final LinearLayout llSuperMerchandiseRoot;

  @NonNull
  public final RelativeLayout rlSuperMerchandiseCheckContainer;

  @NonNull
  public final TextView tvItemDelete;

  @NonNull
  public final TextView tvSuperMerchandiseAddress;

  @NonNull
  public final TextView tvSuperMerchandiseName;

  @NonNull
  public final TextView tvSuperMerchandisePhone;

  @NonNull
  public final TextView tvSuperMerchandiseStoreName;

  /**
   * Private, so instances only come from bind after every reference has been found.
   */
  private AdapterSuperMerchandiseItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSuperMerchandiseCheck, @NonNull ImageView ivSuperMerchandiseSelected,
      @NonNull View leftView, @NonNull LinearLayout llHidden,
      @NonNull LinearLayout llSuperMerchandiseContent,
      @NonNull LinearLayout llSuperMerchandiseRoot,
      @NonNull RelativeLayout rlSuperMerchandiseCheckContainer, @NonNull TextView tvItemDelete,
      @NonNull TextView tvSuperMerchandiseAddress, @NonNull TextView tvSuperMerchandiseName,
      @NonNull TextView tvSuperMerchandisePhone, @NonNull TextView tvSuperMerchandiseStoreName) {
    this.rootView = rootView;
    this.ivSuperMerchandiseCheck = ivSuperMerchandiseCheck;
    this.ivSuperMerchandiseSelected = ivSuperMerchandiseSelected;
    this.leftView = leftView;
    this.llHidden = llHidden;
    this.llSuperMerchandiseContent = llSuperMerchandiseContent;
    this.llSuperMerchandiseRoot = llSuperMerchandiseRoot;
    this.rlSuperMerchandiseCheckContainer = rlSuperMerchandiseCheckContainer;
    this.tvItemDelete = tvItemDelete;
    this.tvSuperMerchandiseAddress = tvSuperMerchandiseAddress;
    this.tvSuperMerchandiseName = tvSuperMerchandiseName;
    this.tvSuperMerchandisePhone = tvSuperMerchandisePhone;
    this.tvSuperMerchandiseStoreName = tvSuperMerchandiseStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSuperMerchandiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSuperMerchandiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here; a true attachToParent adds the root afterwards with
    // addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.adapter_super_merchandise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSuperMerchandiseItemBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.iv_super_merchandise_check;
      // Searches only the root's descendants. A null result, from an absent id or a root that is
      // not a ViewGroup, exits to the error below.
      ImageView ivSuperMerchandiseCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperMerchandiseCheck == null) {
        break missingId;
      }

      id = R.id.iv_super_merchandise_selected;
      ImageView ivSuperMerchandiseSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperMerchandiseSelected == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.ll_hidden;
      LinearLayout llHidden = ViewBindings.findChildViewById(rootView, id);
      if (llHidden == null) {
        break missingId;
      }

      id = R.id.ll_super_merchandise_content;
      LinearLayout llSuperMerchandiseContent = ViewBindings.findChildViewById(rootView, id);
      if (llSuperMerchandiseContent == null) {
        break missingId;
      }

      // Set from the root without a lookup; this cast throws ClassCastException if the root is not
      // a LinearLayout, before any later lookups run.
      LinearLayout llSuperMerchandiseRoot = (LinearLayout) rootView;

      id = R.id.rl_super_merchandise_check_container;
      // Lookups continue after the root cast, so a missing view from here on is reported only
      // after the cast has succeeded.
      RelativeLayout rlSuperMerchandiseCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSuperMerchandiseCheckContainer == null) {
        break missingId;
      }

      id = R.id.tv_item_delete;
      TextView tvItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_super_merchandise_address;
      TextView tvSuperMerchandiseAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperMerchandiseAddress == null) {
        break missingId;
      }

      id = R.id.tv_super_merchandise_name;
      TextView tvSuperMerchandiseName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperMerchandiseName == null) {
        break missingId;
      }

      id = R.id.tv_super_merchandise_phone;
      TextView tvSuperMerchandisePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperMerchandisePhone == null) {
        break missingId;
      }

      id = R.id.tv_super_merchandise_store_name;
      TextView tvSuperMerchandiseStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperMerchandiseStoreName == null) {
        break missingId;
      }

      // rootView and llSuperMerchandiseRoot receive the same object, so the fields rootView and
      // llSuperMerchandiseRoot hold one view.
      return new AdapterSuperMerchandiseItemBinding((LinearLayout) rootView, ivSuperMerchandiseCheck,
          ivSuperMerchandiseSelected, leftView, llHidden, llSuperMerchandiseContent,
          llSuperMerchandiseRoot, rlSuperMerchandiseCheckContainer, tvItemDelete,
          tvSuperMerchandiseAddress, tvSuperMerchandiseName, tvSuperMerchandisePhone,
          tvSuperMerchandiseStoreName);
    }
    // id holds the failed lookup's id. For example, if tv_item_delete is absent, every later
    // lookup is skipped and its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
