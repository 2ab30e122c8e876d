/*
 * Binds the fragment_send_gift_result layout: a ConstraintLayout root plus nineteen child views,
 * among them a toolbar, three border views, a share button, two images and a set of text views.
 * Both inflate overloads end in bind, which is also the entry point when the tree already exists.
 * bind resolves every id under the root in a fixed order and reports the first missing one by
 * name. Only when all are found does it build the immutable holder through the private
 * constructor, after which callers read views straight from the public fields.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentSendGiftResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  /**
   * The three border fields are plain View, so whatever view class sits under those ids is
   * accepted without a narrower cast.
   */
  @NonNull
  public final View borderOne;

  @NonNull
  public final View borderThree;

  @NonNull
  public final View borderTwo;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivGiftItem;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llOrderBottom;

  @NonNull
  public final RelativeLayout rlGiftItemImage;

  @NonNull
  public final TextView tvGiftItemSubTitle;

  @NonNull
  public final TextView tvGiftItemTitle;

  @NonNull
  public final TextView tvOrderExtraLabel;

  @NonNull
  public final TextView tvOrderSlash;

  @NonNull
  public final TextView tvOrderSpotName;

  @NonNull
  public final TextView tvPublicity;

  @NonNull
  public final TextView tvResultSubTitle;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvToolBarTitle;

  private FragmentSendGiftResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull View borderOne, @NonNull View borderThree,
      @NonNull View borderTwo, @NonNull Button btnShare, @NonNull ImageView ivGiftItem,
      @NonNull ImageView ivResult, @NonNull LinearLayout llOrderBottom,
      @NonNull RelativeLayout rlGiftItemImage, @NonNull TextView tvGiftItemSubTitle,
      @NonNull TextView tvGiftItemTitle, @NonNull TextView tvOrderExtraLabel,
      @NonNull TextView tvOrderSlash, @NonNull TextView tvOrderSpotName,
      @NonNull TextView tvPublicity, @NonNull TextView tvResultSubTitle,
      @NonNull TextView tvResultTitle, @NonNull TextView tvTip, @NonNull TextView tvToolBarTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.borderOne = borderOne;
    this.borderThree = borderThree;
    this.borderTwo = borderTwo;
    this.btnShare = btnShare;
    this.ivGiftItem = ivGiftItem;
    this.ivResult = ivResult;
    this.llOrderBottom = llOrderBottom;
    this.rlGiftItemImage = rlGiftItemImage;
    this.tvGiftItemSubTitle = tvGiftItemSubTitle;
    this.tvGiftItemTitle = tvGiftItemTitle;
    this.tvOrderExtraLabel = tvOrderExtraLabel;
    this.tvOrderSlash = tvOrderSlash;
    this.tvOrderSpotName = tvOrderSpotName;
    this.tvPublicity = tvPublicity;
    this.tvResultSubTitle = tvResultSubTitle;
    this.tvResultTitle = tvResultTitle;
    this.tvTip = tvTip;
    this.tvToolBarTitle = tvToolBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent, leaving the root detached and
   * without parent-derived layout params.
   */
  @NonNull
  public static FragmentSendGiftResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and added afterwards, so root is the layout's
   * own root rather than the parent LayoutInflater would return on attach. A non-null parent is
   * still used to build layout params, and requesting attachment needs a non-null parent because
   * addView is called on it.
   */
  @NonNull
  public static FragmentSendGiftResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_gift_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendGiftResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so leaving the block by break keeps the id that failed.
    // Lookups follow the field order, in which borderThree comes before borderTwo, so with both
    // missing only borderThree is reported.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById returns a generic type, so the view under this id is checked against
      // Toolbar on assignment. A view of another class throws ClassCastException instead of
      // reaching the null check.
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.borderOne;
      View borderOne = ViewBindings.findChildViewById(rootView, id);
      if (borderOne == null) {
        break missingId;
      }

      id = R.id.borderThree;
      View borderThree = ViewBindings.findChildViewById(rootView, id);
      if (borderThree == null) {
        break missingId;
      }

      id = R.id.borderTwo;
      View borderTwo = ViewBindings.findChildViewById(rootView, id);
      if (borderTwo == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivGiftItem;
      ImageView ivGiftItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftItem == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.llOrderBottom;
      LinearLayout llOrderBottom = ViewBindings.findChildViewById(rootView, id);
      if (llOrderBottom == null) {
        break missingId;
      }

      id = R.id.rlGiftItemImage;
      RelativeLayout rlGiftItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftItemImage == null) {
        break missingId;
      }

      id = R.id.tvGiftItemSubTitle;
      TextView tvGiftItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftItemSubTitle == null) {
        break missingId;
      }

      id = R.id.tvGiftItemTitle;
      TextView tvGiftItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftItemTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderExtraLabel;
      TextView tvOrderExtraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExtraLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderSlash;
      TextView tvOrderSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSlash == null) {
        break missingId;
      }

      id = R.id.tvOrderSpotName;
      TextView tvOrderSpotName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSpotName == null) {
        break missingId;
      }

      id = R.id.tvPublicity;
      TextView tvPublicity = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicity == null) {
        break missingId;
      }

      id = R.id.tvResultSubTitle;
      TextView tvResultSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSubTitle == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvToolBarTitle;
      TextView tvToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root cast to ConstraintLayout happens
      // here, so a missing id is reported before a wrong root type is.
      return new FragmentSendGiftResultBinding((ConstraintLayout) rootView, actionbar, borderOne,
          borderThree, borderTwo, btnShare, ivGiftItem, ivResult, llOrderBottom, rlGiftItemImage,
          tvGiftItemSubTitle, tvGiftItemTitle, tvOrderExtraLabel, tvOrderSlash, tvOrderSpotName,
          tvPublicity, tvResultSubTitle, tvResultTitle, tvTip, tvToolBarTitle);
    }
    // getResourceName gives the package:type/entry form of the id left by the break, which makes
    // the exception text readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
