/*
 * Inflates or wraps the fragment_ticket_write_off layout and holds each of its sixteen id-bearing
 * descendant views in a typed final field, so callers reach them without repeated findViewById
 * calls. Both inflate overloads end in bind. bind looks up every id in a fixed order and builds
 * the object only once all of them are present. The first missing id stops the search with a
 * NullPointerException naming its resource. The root must be a ConstraintLayout, because bind
 * casts it after the lookups. The fields are final, so they keep pointing at the views found
 * during bind even if the tree later changes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentTicketWriteOffBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as plain View, so only View methods are available without a cast, and any view class
   * under this id satisfies bind.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final ImageView ivDotted;

  @NonNull
  public final LinearLayout llTicketContainer;

  @NonNull
  public final View ticketBg;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvMultipleTickets;

  @NonNull
  public final TextView tvOutdateAmount;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTicketSpName;

  @NonNull
  public final TextView tvTicketStoreName;

  @NonNull
  public final TextView tvUnSelectAll;

  @NonNull
  public final TextView tvWriteOffTitle;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding
   * it; none of them is null.
   */
  private FragmentTicketWriteOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull View btnDivider, @NonNull ImageView ivDotted, @NonNull LinearLayout llTicketContainer,
      @NonNull View ticketBg, @NonNull TextView toolbarTitle, @NonNull TextView tvMultipleTickets,
      @NonNull TextView tvOutdateAmount, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTicketNumber, @NonNull TextView tvTicketSpName,
      @NonNull TextView tvTicketStoreName, @NonNull TextView tvUnSelectAll,
      @NonNull TextView tvWriteOffTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDivider = btnDivider;
    this.ivDotted = ivDotted;
    this.llTicketContainer = llTicketContainer;
    this.ticketBg = ticketBg;
    this.toolbarTitle = toolbarTitle;
    this.tvMultipleTickets = tvMultipleTickets;
    this.tvOutdateAmount = tvOutdateAmount;
    this.tvSelectAll = tvSelectAll;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTicketSpName = tvTicketSpName;
    this.tvTicketStoreName = tvTicketStoreName;
    this.tvUnSelectAll = tvUnSelectAll;
    this.tvWriteOffTitle = tvWriteOffTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentTicketWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentTicketWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than parent;
    // parent, when given, still supplies the root's layout params, and attaching is done below by
    // hand.
    View root = inflater.inflate(R.layout.fragment_ticket_write_off, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params built during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on a view created elsewhere as well as on a freshly inflated one; rootView must be a
   * ConstraintLayout whose descendants carry all sixteen ids.
   */
  @NonNull
  public static FragmentTicketWriteOffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup searches the root's descendants, not the root itself, and the found view must
    // match the declared field type; a view of another type under that id ends in a
    // ClassCastException at the assignment rather than the message below.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_divider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.iv_dotted;
      ImageView ivDotted = ViewBindings.findChildViewById(rootView, id);
      if (ivDotted == null) {
        break missingId;
      }

      id = R.id.ll_ticket_container;
      LinearLayout llTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTicketContainer == null) {
        break missingId;
      }

      id = R.id.ticket_bg;
      View ticketBg = ViewBindings.findChildViewById(rootView, id);
      if (ticketBg == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_multiple_tickets;
      TextView tvMultipleTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleTickets == null) {
        break missingId;
      }

      id = R.id.tv_outdate_amount;
      TextView tvOutdateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdateAmount == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_ticket_number;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_sp_name;
      TextView tvTicketSpName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSpName == null) {
        break missingId;
      }

      id = R.id.tv_ticket_store_name;
      TextView tvTicketStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStoreName == null) {
        break missingId;
      }

      id = R.id.tv_un_select_all;
      TextView tvUnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_write_off_title;
      TextView tvWriteOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOffTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the ConstraintLayout cast runs last, so a
      // wrong root type throws ClassCastException only after every id was found.
      return new FragmentTicketWriteOffBinding((ConstraintLayout) rootView, actionbar, btnCancel,
          btnConfirm, btnDivider, ivDotted, llTicketContainer, ticketBg, toolbarTitle,
          tvMultipleTickets, tvOutdateAmount, tvSelectAll, tvTicketNumber, tvTicketSpName,
          tvTicketStoreName, tvUnSelectAll, tvWriteOffTitle);
    }
    // Example: if actionbar and btn_cancel are found but btn_confirm is not, id still holds
    // R.id.btn_confirm and getResourceName gives a string of the form package:id/btn_confirm;
    // later views are never checked, so fixing one missing id can expose the next.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists after this throw, so callers never see a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
