/*
 * Gives typed access to the views of the fragment_order_selector_booking layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree and pass it to bind. bind can also
 * be called directly on a tree inflated elsewhere. It looks up fourteen child views by id in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name.
 * The resulting object holds only final references set once by the private constructor, so its
 * fields do not change after bind returns.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentOrderSelectorBookingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as CoordinatorLayout
   * so callers need no cast.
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
  public final Button btnConfirm;

  /**
   * Both this container and clBookingUnable are required: bind fails if either is absent,
   * whichever one the caller later shows.
   */
  @NonNull
  public final ConstraintLayout clBookingEnable;

  @NonNull
  public final ConstraintLayout clBookingUnable;

  @NonNull
  public final ImageView ivBookingEnable;

  @NonNull
  public final ImageView ivBookingUnable;

  @NonNull
  public final LinearLayout llBookingConfirm;

  @NonNull
  public final LinearLayout llBookingNotice;

  @NonNull
  public final TextView tvBookingEnable;

  @NonNull
  public final TextView tvBookingNoticeTitle;

  @NonNull
  public final TextView tvBookingUnable;

  @NonNull
  public final TextView tvBookingUnableTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no public field of
   * a constructed instance is null.
   */
  private FragmentOrderSelectorBookingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitleNoArrow,
      @NonNull AppBarLayout appbar, @NonNull Button btnConfirm,
      @NonNull ConstraintLayout clBookingEnable, @NonNull ConstraintLayout clBookingUnable,
      @NonNull ImageView ivBookingEnable, @NonNull ImageView ivBookingUnable,
      @NonNull LinearLayout llBookingConfirm, @NonNull LinearLayout llBookingNotice,
      @NonNull TextView tvBookingEnable, @NonNull TextView tvBookingNoticeTitle,
      @NonNull TextView tvBookingUnable, @NonNull TextView tvBookingUnableTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.btnConfirm = btnConfirm;
    this.clBookingEnable = clBookingEnable;
    this.clBookingUnable = clBookingUnable;
    this.ivBookingEnable = ivBookingEnable;
    this.ivBookingUnable = ivBookingUnable;
    this.llBookingConfirm = llBookingConfirm;
    this.llBookingNotice = llBookingNotice;
    this.tvBookingEnable = tvBookingEnable;
    this.tvBookingNoticeTitle = tvBookingNoticeTitle;
    this.tvBookingUnable = tvBookingUnable;
    this.tvBookingUnableTitle = tvBookingUnableTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSelectorBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element are not turned into
    // LayoutParams until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSelectorBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams built from its layout_ attributes.
    // Attaching is done separately below because inflating with attach set to true returns the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_order_selector_booking, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException. The view is added before bind runs, so if bind throws, the view
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSelectorBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return and landing on the
    // error code with id still holding the id that failed. For example, if actionbar and
    // actionbar_title_no_arrow are found but appbar is not, id equals the appbar id there, and
    // btn_confirm and every later id are never looked up.
    missingId: {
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

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_booking_enable;
      ConstraintLayout clBookingEnable = ViewBindings.findChildViewById(rootView, id);
      if (clBookingEnable == null) {
        break missingId;
      }

      id = R.id.cl_booking_unable;
      ConstraintLayout clBookingUnable = ViewBindings.findChildViewById(rootView, id);
      if (clBookingUnable == null) {
        break missingId;
      }

      id = R.id.iv_booking_enable;
      ImageView ivBookingEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingEnable == null) {
        break missingId;
      }

      id = R.id.iv_booking_unable;
      ImageView ivBookingUnable = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingUnable == null) {
        break missingId;
      }

      id = R.id.ll_booking_confirm;
      LinearLayout llBookingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBookingConfirm == null) {
        break missingId;
      }

      id = R.id.ll_booking_notice;
      LinearLayout llBookingNotice = ViewBindings.findChildViewById(rootView, id);
      if (llBookingNotice == null) {
        break missingId;
      }

      id = R.id.tv_booking_enable;
      TextView tvBookingEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingEnable == null) {
        break missingId;
      }

      id = R.id.tv_booking_notice_title;
      TextView tvBookingNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_booking_unable;
      TextView tvBookingUnable = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingUnable == null) {
        break missingId;
      }

      id = R.id.tv_booking_unable_title;
      TextView tvBookingUnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingUnableTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root passed to
      // bind to be a CoordinatorLayout.
      return new FragmentOrderSelectorBookingBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, btnConfirm, clBookingEnable, clBookingUnable,
          ivBookingEnable, ivBookingUnable, llBookingConfirm, llBookingNotice, tvBookingEnable,
          tvBookingNoticeTitle, tvBookingUnable, tvBookingUnableTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing confirm button yields a
    // message ending in id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced; the
    // message carries the resource name of the view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
