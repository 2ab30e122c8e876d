/*
 * Binds the thirteen child views of the fragment_order_query_booking layout, rooted in a
 * CoordinatorLayout, to typed public fields. Inflating through either inflate overload ends in
 * bind, which is also the entry point for a root inflated elsewhere. bind finds each child by ID
 * and only then calls the private constructor, so every field of an instance is non-null and set
 * once. Any ID not found below the root makes bind throw with that ID's resource name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentOrderQueryBookingBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnBookingCancel;

  @NonNull
  public final Button btnBookingConfirm;

  @NonNull
  public final Button btnBookingModifyConfirm;

  @NonNull
  public final LinearLayout llBookingBranch;

  @NonNull
  public final LinearLayout llBookingConfirm;

  @NonNull
  public final LinearLayout llBookingNotice;

  @NonNull
  public final LinearLayout llBookingUnableNotice;

  @NonNull
  public final TextView tvBookingBranch;

  @NonNull
  public final TextView tvBookingNoticeTitle;

  @NonNull
  public final TextView tvBookingUnableTitle;

  @NonNull
  public final TextView tvFragmentTitle;

  /**
   * Private and called only from bind after all thirteen lookups succeeded.
   */
  private FragmentOrderQueryBookingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar, @NonNull Button btnBookingCancel,
      @NonNull Button btnBookingConfirm, @NonNull Button btnBookingModifyConfirm,
      @NonNull LinearLayout llBookingBranch, @NonNull LinearLayout llBookingConfirm,
      @NonNull LinearLayout llBookingNotice, @NonNull LinearLayout llBookingUnableNotice,
      @NonNull TextView tvBookingBranch, @NonNull TextView tvBookingNoticeTitle,
      @NonNull TextView tvBookingUnableTitle, @NonNull TextView tvFragmentTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.btnBookingCancel = btnBookingCancel;
    this.btnBookingConfirm = btnBookingConfirm;
    this.btnBookingModifyConfirm = btnBookingModifyConfirm;
    this.llBookingBranch = llBookingBranch;
    this.llBookingConfirm = llBookingConfirm;
    this.llBookingNotice = llBookingNotice;
    this.llBookingUnableNotice = llBookingUnableNotice;
    this.tvBookingBranch = tvBookingBranch;
    this.tvBookingNoticeTitle = tvBookingNoticeTitle;
    this.tvBookingUnableTitle = tvBookingUnableTitle;
    this.tvFragmentTitle = tvFragmentTitle;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the root detached.
   */
  @NonNull
  public static FragmentOrderQueryBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderQueryBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attachToRoot false; adding
    // to the parent is done separately below when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_order_query_booking, parent, false);
    // attachToParent true with a null parent throws at addView; since addView precedes bind, a
    // later bind failure leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderQueryBookingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Every non-null lookup falls through to the return at the end of this labeled block; the
    // first null breaks out to the throw with id left at that ID.
    missingId: {
      // ViewBindings.findChildViewById searches below the root, not the root itself, and IDs are
      // tried in alphabetical name order, so among several missing views only the first in that
      // order is reported.
      id = R.id.actionbar;
      // The generic result is cast on assignment, so a view with this ID that is not a Toolbar
      // throws ClassCastException instead.
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_booking_cancel;
      Button btnBookingCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingCancel == null) {
        break missingId;
      }

      id = R.id.btn_booking_confirm;
      Button btnBookingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingConfirm == null) {
        break missingId;
      }

      id = R.id.btn_booking_modify_confirm;
      Button btnBookingModifyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingModifyConfirm == null) {
        break missingId;
      }

      id = R.id.ll_booking_branch;
      LinearLayout llBookingBranch = ViewBindings.findChildViewById(rootView, id);
      if (llBookingBranch == null) {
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

      id = R.id.ll_booking_unable_notice;
      LinearLayout llBookingUnableNotice = ViewBindings.findChildViewById(rootView, id);
      if (llBookingUnableNotice == null) {
        break missingId;
      }

      id = R.id.tv_booking_branch;
      TextView tvBookingBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingBranch == null) {
        break missingId;
      }

      id = R.id.tv_booking_notice_title;
      TextView tvBookingNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_booking_unable_title;
      TextView tvBookingUnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingUnableTitle == null) {
        break missingId;
      }

      id = R.id.tv_fragment_title;
      TextView tvFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentTitle == null) {
        break missingId;
      }

      return new FragmentOrderQueryBookingBinding((CoordinatorLayout) rootView, actionbar, appbar,
          btnBookingCancel, btnBookingConfirm, btnBookingModifyConfirm, llBookingBranch,
          llBookingConfirm, llBookingNotice, llBookingUnableNotice, tvBookingBranch,
          tvBookingNoticeTitle, tvBookingUnableTitle, tvFragmentTitle);
    }
    // Example: if only tv_fragment_title is missing, all twelve earlier lookups succeed, id ends
    // as R.id.tv_fragment_title, and getResourceName supplies package:id/tv_fragment_title for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
