/*
 * Binds the fragment_booking_cancel layout, rooted in a CoordinatorLayout, to typed fields. These
 * cover the toolbar, its title TextView, the app bar, a NestedScrollView, four LinearLayouts, a
 * RecyclerView, reason views, a description EditText and a confirm Button. inflate builds the tree
 * and gives the root to bind, which looks up each of thirteen children by id in a fixed order.
 * Only when all thirteen are found does bind construct the immutable binding; otherwise it throws
 * with the name of the first missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentBookingCancelBinding implements ViewBinding {
  /**
   * No public field holds the root, so getRoot is the only access to it.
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
  public final Button btnBookingCancelConfirm;

  @NonNull
  public final ConstraintLayout csBookingCancelReason;

  @NonNull
  public final EditText etBookingCancelDesc;

  @NonNull
  public final LinearLayout llBookingCancelConfirm;

  @NonNull
  public final LinearLayout llBookingCancelContent;

  @NonNull
  public final LinearLayout llBookingCancelReason;

  @NonNull
  public final LinearLayout llBookingCancelTicket;

  @NonNull
  public final RecyclerView rvBookingTicket;

  @NonNull
  public final NestedScrollView svBookingCancel;

  @NonNull
  public final TextView tvBookingCancelReason;

  private FragmentBookingCancelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitleNoArrow,
      @NonNull AppBarLayout appbar, @NonNull Button btnBookingCancelConfirm,
      @NonNull ConstraintLayout csBookingCancelReason, @NonNull EditText etBookingCancelDesc,
      @NonNull LinearLayout llBookingCancelConfirm, @NonNull LinearLayout llBookingCancelContent,
      @NonNull LinearLayout llBookingCancelReason, @NonNull LinearLayout llBookingCancelTicket,
      @NonNull RecyclerView rvBookingTicket, @NonNull NestedScrollView svBookingCancel,
      @NonNull TextView tvBookingCancelReason) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.btnBookingCancelConfirm = btnBookingCancelConfirm;
    this.csBookingCancelReason = csBookingCancelReason;
    this.etBookingCancelDesc = etBookingCancelDesc;
    this.llBookingCancelConfirm = llBookingCancelConfirm;
    this.llBookingCancelContent = llBookingCancelContent;
    this.llBookingCancelReason = llBookingCancelReason;
    this.llBookingCancelTicket = llBookingCancelTicket;
    this.rvBookingTicket = rvBookingTicket;
    this.svBookingCancel = svBookingCancel;
    this.tvBookingCancelReason = tvBookingCancelReason;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end here. The root is inflated with parent for layout params but
   * unattached, so the returned view is the layout's own root that bind casts; attaching is then
   * done with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentBookingCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_booking_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingCancelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each block sets id before its lookup, so a break leaves id on the failing view. Example: if
    // the first three are found and btn_booking_cancel_confirm is not, the exception names that id
    // and the nine later lookups never run.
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

      id = R.id.btn_booking_cancel_confirm;
      Button btnBookingCancelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingCancelConfirm == null) {
        break missingId;
      }

      // cs_booking_cancel_reason is typed ConstraintLayout; a view of another type with that id
      // fails the unchecked generic cast with ClassCastException at this assignment, not with the
      // missing-view exception.
      id = R.id.cs_booking_cancel_reason;
      ConstraintLayout csBookingCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (csBookingCancelReason == null) {
        break missingId;
      }

      id = R.id.et_booking_cancel_desc;
      EditText etBookingCancelDesc = ViewBindings.findChildViewById(rootView, id);
      if (etBookingCancelDesc == null) {
        break missingId;
      }

      id = R.id.ll_booking_cancel_confirm;
      LinearLayout llBookingCancelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBookingCancelConfirm == null) {
        break missingId;
      }

      id = R.id.ll_booking_cancel_content;
      LinearLayout llBookingCancelContent = ViewBindings.findChildViewById(rootView, id);
      if (llBookingCancelContent == null) {
        break missingId;
      }

      id = R.id.ll_booking_cancel_reason;
      LinearLayout llBookingCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (llBookingCancelReason == null) {
        break missingId;
      }

      id = R.id.ll_booking_cancel_ticket;
      LinearLayout llBookingCancelTicket = ViewBindings.findChildViewById(rootView, id);
      if (llBookingCancelTicket == null) {
        break missingId;
      }

      // bind only finds the RecyclerView; it sets no layout manager or adapter on it.
      id = R.id.rv_booking_ticket;
      RecyclerView rvBookingTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvBookingTicket == null) {
        break missingId;
      }

      // sv_booking_cancel is looked up as a child, unlike the root CoordinatorLayout, which bind
      // takes by cast.
      id = R.id.sv_booking_cancel;
      NestedScrollView svBookingCancel = ViewBindings.findChildViewById(rootView, id);
      if (svBookingCancel == null) {
        break missingId;
      }

      id = R.id.tv_booking_cancel_reason;
      TextView tvBookingCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingCancelReason == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root is cast to CoordinatorLayout here
      // and throws ClassCastException if the layout root has another type.
      return new FragmentBookingCancelBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, btnBookingCancelConfirm, csBookingCancelReason,
          etBookingCancelDesc, llBookingCancelConfirm, llBookingCancelContent, llBookingCancelReason,
          llBookingCancelTicket, rvBookingTicket, svBookingCancel, tvBookingCancelReason);
    }
    // The resource name of the failed id, such as one ending in id/rv_booking_ticket, makes the
    // message point at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
