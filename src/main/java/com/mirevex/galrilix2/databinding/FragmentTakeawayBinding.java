/*
 * Holds typed references to the views of the fragment_takeaway layout: a CoordinatorLayout root, a
 * Toolbar with a title TextView, an AppBarLayout, three icon ImageViews, three RelativeLayout
 * containers, a LinearLayout and five TextViews. inflate builds the tree and passes its root to
 * bind. bind looks up all fifteen child views in field order and stops at the first one that is
 * absent. Only after every lookup succeeds does the private constructor fill the public final
 * fields that fragment code reads and updates.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentTakeawayBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivTakeawayChefIcon;

  @NonNull
  public final ImageView ivTakeawayPhoneIcon;

  @NonNull
  public final ImageView ivTakeawaySpotIcon;

  /**
   * Typed as LinearLayout, so the ll_menu_container id must belong to a LinearLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llMenuContainer;

  @NonNull
  public final RelativeLayout rlTakeawayChefContainer;

  @NonNull
  public final RelativeLayout rlTakeawayPhoneContainer;

  @NonNull
  public final RelativeLayout rlTakeawaySpotContainer;

  @NonNull
  public final TextView tvBusinessHour;

  @NonNull
  public final TextView tvTakeawayChefMsg;

  @NonNull
  public final TextView tvTakeawayExtendInfo;

  @NonNull
  public final TextView tvTakeawayPhone;

  @NonNull
  public final TextView tvTakeawaySpotname;

  /**
   * Private, so instances exist only through bind, and each of the fifteen arguments has already
   * been checked non-null there.
   */
  private FragmentTakeawayBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionbar,
      @NonNull TextView actionbarTitleNoArrow, @NonNull AppBarLayout appbar,
      @NonNull ImageView ivTakeawayChefIcon, @NonNull ImageView ivTakeawayPhoneIcon,
      @NonNull ImageView ivTakeawaySpotIcon, @NonNull LinearLayout llMenuContainer,
      @NonNull RelativeLayout rlTakeawayChefContainer,
      @NonNull RelativeLayout rlTakeawayPhoneContainer,
      @NonNull RelativeLayout rlTakeawaySpotContainer, @NonNull TextView tvBusinessHour,
      @NonNull TextView tvTakeawayChefMsg, @NonNull TextView tvTakeawayExtendInfo,
      @NonNull TextView tvTakeawayPhone, @NonNull TextView tvTakeawaySpotname) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.ivTakeawayChefIcon = ivTakeawayChefIcon;
    this.ivTakeawayPhoneIcon = ivTakeawayPhoneIcon;
    this.ivTakeawaySpotIcon = ivTakeawaySpotIcon;
    this.llMenuContainer = llMenuContainer;
    this.rlTakeawayChefContainer = rlTakeawayChefContainer;
    this.rlTakeawayPhoneContainer = rlTakeawayPhoneContainer;
    this.rlTakeawaySpotContainer = rlTakeawaySpotContainer;
    this.tvBusinessHour = tvBusinessHour;
    this.tvTakeawayChefMsg = tvTakeawayChefMsg;
    this.tvTakeawayExtendInfo = tvTakeawayExtendInfo;
    this.tvTakeawayPhone = tvTakeawayPhone;
    this.tvTakeawaySpotname = tvTakeawaySpotname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets a detached root without
    // layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false during inflation, so a non-null parent only provides layout
    // parameters. Attachment happens afterwards through addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_takeaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself. Each
   * result is assigned to a variable of the expected widget type, so an id bound to a view of
   * another class throws ClassCastException at that assignment rather than taking the missing-view
   * path.
   */
  @NonNull
  public static FragmentTakeawayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first check to fail wins. If actionbar and tv_business_hour are both absent, the break
      // leaves id at R.id.actionbar, and only that id is reported.
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_title_no_arrow;
      TextView actionbarTitleNoArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleNoArrow == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.iv_takeaway_chef_icon;
      ImageView ivTakeawayChefIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeawayChefIcon == null) {
        break missingId;
      }

      id = R.id.iv_takeaway_phone_icon;
      ImageView ivTakeawayPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeawayPhoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_takeaway_spot_icon;
      ImageView ivTakeawaySpotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeawaySpotIcon == null) {
        break missingId;
      }

      id = R.id.ll_menu_container;
      LinearLayout llMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMenuContainer == null) {
        break missingId;
      }

      // Each of the three RelativeLayout containers is checked like any other view; a missing
      // container aborts the whole bind.
      id = R.id.rl_takeaway_chef_container;
      RelativeLayout rlTakeawayChefContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTakeawayChefContainer == null) {
        break missingId;
      }

      id = R.id.rl_takeaway_phone_container;
      RelativeLayout rlTakeawayPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTakeawayPhoneContainer == null) {
        break missingId;
      }

      id = R.id.rl_takeaway_spot_container;
      RelativeLayout rlTakeawaySpotContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTakeawaySpotContainer == null) {
        break missingId;
      }

      id = R.id.tv_business_hour;
      TextView tvBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHour == null) {
        break missingId;
      }

      id = R.id.tv_takeaway_chef_msg;
      TextView tvTakeawayChefMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeawayChefMsg == null) {
        break missingId;
      }

      id = R.id.tv_takeaway_extend_info;
      TextView tvTakeawayExtendInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeawayExtendInfo == null) {
        break missingId;
      }

      id = R.id.tv_takeaway_phone;
      TextView tvTakeawayPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeawayPhone == null) {
        break missingId;
      }

      id = R.id.tv_takeaway_spotname;
      TextView tvTakeawaySpotname = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeawaySpotname == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all fifteen lookups pass. Any other root
      // type throws ClassCastException here.
      return new FragmentTakeawayBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, ivTakeawayChefIcon, ivTakeawayPhoneIcon,
          ivTakeawaySpotIcon, llMenuContainer, rlTakeawayChefContainer, rlTakeawayPhoneContainer,
          rlTakeawaySpotContainer, tvBusinessHour, tvTakeawayChefMsg, tvTakeawayExtendInfo,
          tvTakeawayPhone, tvTakeawaySpotname);
    }
    // Converts the id left in id into its resource name. For example, a missing
    // tv_takeaway_spotname gives a message ending with id/tv_takeaway_spotname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
