/*
 * Binds the fragment_recommend_friend layout, rooted in a NestedScrollView, to fourteen public
 * final fields: a share-option container, two guidelines, and several image and text views.
 * Callers either use an inflate overload, which inflates the resource and delegates to bind, or
 * call bind on a root they already hold. bind resolves the ids one after another and constructs
 * the holder only once every lookup has returned a view. Otherwise it throws, naming the first
 * missing id. The constructor is private, so bind is the only path that fills the fields.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentRecommendFriendBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout csShareOption;

  @NonNull
  public final Guideline guidelineVerticalLeft;

  @NonNull
  public final Guideline guidelineVerticalRight;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivMessenger;

  @NonNull
  public final TextView ivMore;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final TextView tvMgmDesc;

  @NonNull
  public final TextView tvMgmTitle;

  @NonNull
  public final TextView tvPromoted;

  @NonNull
  public final TextView tvPromotedCode;

  @NonNull
  public final TextView tvShareSteps;

  private FragmentRecommendFriendBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout csShareOption, @NonNull Guideline guidelineVerticalLeft,
      @NonNull Guideline guidelineVerticalRight, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivLine, @NonNull ImageView ivMail, @NonNull ImageView ivMessenger,
      @NonNull TextView ivMore, @NonNull ImageView ivTopImage, @NonNull TextView tvMgmDesc,
      @NonNull TextView tvMgmTitle, @NonNull TextView tvPromoted, @NonNull TextView tvPromotedCode,
      @NonNull TextView tvShareSteps) {
    this.rootView = rootView;
    this.csShareOption = csShareOption;
    this.guidelineVerticalLeft = guidelineVerticalLeft;
    this.guidelineVerticalRight = guidelineVerticalRight;
    this.ivFacebook = ivFacebook;
    this.ivLine = ivLine;
    this.ivMail = ivMail;
    this.ivMessenger = ivMessenger;
    this.ivMore = ivMore;
    this.ivTopImage = ivTopImage;
    this.tvMgmDesc = tvMgmDesc;
    this.tvMgmTitle = tvMgmTitle;
    this.tvPromoted = tvPromoted;
    this.tvPromotedCode = tvPromotedCode;
    this.tvShareSteps = tvShareSteps;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the layout's root and not the parent; the
    // parent still provides layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_recommend_friend, parent, false);
    // Requires a non-null parent here; a null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Fourteen lookups run in declaration order and the first null breaks out to the throw. For
    // example, if iv_line and iv_mail are both absent, only iv_line is reported because it is
    // checked first.
    missingId: {
      id = R.id.cs_share_option;
      ConstraintLayout csShareOption = ViewBindings.findChildViewById(rootView, id);
      if (csShareOption == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_left;
      Guideline guidelineVerticalLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalLeft == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_right;
      Guideline guidelineVerticalRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalRight == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.iv_messenger;
      ImageView ivMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivMessenger == null) {
        break missingId;
      }

      id = R.id.iv_more;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of another type under iv_more throws ClassCastException here and not as a missing
      // view.
      TextView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      ImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.tv_mgm_desc;
      TextView tvMgmDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMgmDesc == null) {
        break missingId;
      }

      id = R.id.tv_mgm_title;
      TextView tvMgmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMgmTitle == null) {
        break missingId;
      }

      id = R.id.tv_promoted;
      TextView tvPromoted = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoted == null) {
        break missingId;
      }

      id = R.id.tv_promoted_code;
      TextView tvPromotedCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotedCode == null) {
        break missingId;
      }

      id = R.id.tv_share_steps;
      TextView tvShareSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSteps == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a NestedScrollView.
      return new FragmentRecommendFriendBinding((NestedScrollView) rootView, csShareOption,
          guidelineVerticalLeft, guidelineVerticalRight, ivFacebook, ivLine, ivMail, ivMessenger,
          ivMore, ivTopImage, tvMgmDesc, tvMgmTitle, tvPromoted, tvPromotedCode, tvShareSteps);
    }
    // Reached only through a break above, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that want to handle a layout mismatch must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
