/*
 * Holds typed references to the views of the order receipt screen, so callers reach them as fields
 * instead of looking them up by id. Either inflate overload builds the layout and hands its root
 * to bind. bind finds each required view under that root in a fixed order, and for each of the
 * four included receipt sections it wraps the found view in that section's own binding. A binding
 * exists only once every lookup has succeeded; the first id that is not found ends the search with
 * a NullPointerException naming it.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentOrderReceiptBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
   * CoordinatorLayout before construction, so the type always holds.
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
  public final LinearLayout llReceiptContainer;

  @NonNull
  public final LinearLayout llReceiptEsContainer;

  @NonNull
  public final TextView orderEsReceiptNo;

  @NonNull
  public final TextView orderEsReceiptYes;

  @NonNull
  public final TextView orderReceiptDonate;

  @NonNull
  public final TextView orderReceiptPrint;

  @NonNull
  public final TextView orderReceiptThree;

  @NonNull
  public final TextView orderReceiptTwo;

  /**
   * Wraps the view with id receipt_view_donate, which becomes this nested binding's root; that
   * section's own children are reached through the nested binding's fields.
   */
  @NonNull
  public final FragmentOrderReceiptDonateBinding receiptViewDonate;

  @NonNull
  public final FragmentOrderReceiptPrintBinding receiptViewPrint;

  @NonNull
  public final FragmentOrderReceiptThreeBinding receiptViewThree;

  @NonNull
  public final FragmentOrderReceiptTwoBinding receiptViewTwo;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private FragmentOrderReceiptBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitleNoArrow,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout llReceiptContainer,
      @NonNull LinearLayout llReceiptEsContainer, @NonNull TextView orderEsReceiptNo,
      @NonNull TextView orderEsReceiptYes, @NonNull TextView orderReceiptDonate,
      @NonNull TextView orderReceiptPrint, @NonNull TextView orderReceiptThree,
      @NonNull TextView orderReceiptTwo, @NonNull FragmentOrderReceiptDonateBinding receiptViewDonate,
      @NonNull FragmentOrderReceiptPrintBinding receiptViewPrint,
      @NonNull FragmentOrderReceiptThreeBinding receiptViewThree,
      @NonNull FragmentOrderReceiptTwoBinding receiptViewTwo,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.llReceiptContainer = llReceiptContainer;
    this.llReceiptEsContainer = llReceiptEsContainer;
    this.orderEsReceiptNo = orderEsReceiptNo;
    this.orderEsReceiptYes = orderEsReceiptYes;
    this.orderReceiptDonate = orderReceiptDonate;
    this.orderReceiptPrint = orderReceiptPrint;
    this.orderReceiptThree = orderReceiptThree;
    this.orderReceiptTwo = orderReceiptTwo;
    this.receiptViewDonate = receiptViewDonate;
    this.receiptViewPrint = receiptViewPrint;
    this.receiptViewThree = receiptViewThree;
    this.receiptViewTwo = receiptViewTwo;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentOrderReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static FragmentOrderReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's own root; with true the inflater would
    // return the parent, and bind would search and cast the wrong view. The parent is still passed
    // so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_order_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if the actionbar and its title are found but the app bar is not, id equals
    // R.id.appbar at the break, and the message ends with that view's resource name.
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

      id = R.id.ll_receipt_container;
      LinearLayout llReceiptContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptContainer == null) {
        break missingId;
      }

      id = R.id.ll_receipt_es_container;
      LinearLayout llReceiptEsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptEsContainer == null) {
        break missingId;
      }

      id = R.id.order_es_receipt_no;
      TextView orderEsReceiptNo = ViewBindings.findChildViewById(rootView, id);
      if (orderEsReceiptNo == null) {
        break missingId;
      }

      id = R.id.order_es_receipt_yes;
      TextView orderEsReceiptYes = ViewBindings.findChildViewById(rootView, id);
      if (orderEsReceiptYes == null) {
        break missingId;
      }

      id = R.id.order_receipt_donate;
      TextView orderReceiptDonate = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiptDonate == null) {
        break missingId;
      }

      id = R.id.order_receipt_print;
      TextView orderReceiptPrint = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiptPrint == null) {
        break missingId;
      }

      id = R.id.order_receipt_three;
      TextView orderReceiptThree = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiptThree == null) {
        break missingId;
      }

      id = R.id.order_receipt_two;
      TextView orderReceiptTwo = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiptTwo == null) {
        break missingId;
      }

      id = R.id.receipt_view_donate;
      View receiptViewDonate = ViewBindings.findChildViewById(rootView, id);
      if (receiptViewDonate == null) {
        break missingId;
      }
      // The nested bind casts the included view to LinearLayout and can throw its own
      // NullPointerException for a missing child, naming that child's id rather than
      // receipt_view_donate.
      FragmentOrderReceiptDonateBinding binding_receiptViewDonate = FragmentOrderReceiptDonateBinding.bind(receiptViewDonate);

      id = R.id.receipt_view_print;
      View receiptViewPrint = ViewBindings.findChildViewById(rootView, id);
      if (receiptViewPrint == null) {
        break missingId;
      }
      FragmentOrderReceiptPrintBinding binding_receiptViewPrint = FragmentOrderReceiptPrintBinding.bind(receiptViewPrint);

      id = R.id.receipt_view_three;
      View receiptViewThree = ViewBindings.findChildViewById(rootView, id);
      if (receiptViewThree == null) {
        break missingId;
      }
      FragmentOrderReceiptThreeBinding binding_receiptViewThree = FragmentOrderReceiptThreeBinding.bind(receiptViewThree);

      id = R.id.receipt_view_two;
      View receiptViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (receiptViewTwo == null) {
        break missingId;
      }
      FragmentOrderReceiptTwoBinding binding_receiptViewTwo = FragmentOrderReceiptTwoBinding.bind(receiptViewTwo);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout; any other root type
      // fails here with ClassCastException even though every child was found.
      return new FragmentOrderReceiptBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, llReceiptContainer, llReceiptEsContainer, orderEsReceiptNo,
          orderEsReceiptYes, orderReceiptDonate, orderReceiptPrint, orderReceiptThree,
          orderReceiptTwo, binding_receiptViewDonate, binding_receiptViewPrint,
          binding_receiptViewThree, binding_receiptViewTwo, scrollView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
