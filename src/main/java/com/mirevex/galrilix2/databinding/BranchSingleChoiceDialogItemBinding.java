/*
 * Gives typed access to the ten views of the branch_single_choice_dialog_item layout, whose root
 * is a LinearLayout. Both inflate methods funnel into bind, which resolves every id before
 * building the object, so every public field is non-null once construction succeeds. A missing
 * view aborts binding with a NullPointerException naming the first absent id in lookup order,
 * starting with container and ending with the sold-out text view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class BranchSingleChoiceDialogItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; exposed only through getRoot, with the LinearLayout type.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout container;

  public final LinearLayout llStatus;

  public final LinearLayout llTwoLineSingleChoiceDialogItem;

  public final RadioButton radio;

  public final TextView tvAvailable;

  public final TextView tvGalrilixBookingAvailable;

  public final TextView tvTakeawayAvailable;

  public final TextView twoLineSingleChoiceDialogItemTvFirstLine;

  public final TextView twoLineSingleChoiceDialogItemTvSecondLine;

  public final TextView twoLineSingleChoiceDialogItemTvSoldout;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private BranchSingleChoiceDialogItemBinding(LinearLayout rootView, ConstraintLayout container,
      LinearLayout llStatus, LinearLayout llTwoLineSingleChoiceDialogItem, RadioButton radio,
      TextView tvAvailable, TextView tvGalrilixBookingAvailable, TextView tvTakeawayAvailable,
      TextView twoLineSingleChoiceDialogItemTvFirstLine,
      TextView twoLineSingleChoiceDialogItemTvSecondLine,
      TextView twoLineSingleChoiceDialogItemTvSoldout) {
    this.rootView = rootView;
    this.container = container;
    this.llStatus = llStatus;
    this.llTwoLineSingleChoiceDialogItem = llTwoLineSingleChoiceDialogItem;
    this.radio = radio;
    this.tvAvailable = tvAvailable;
    this.tvGalrilixBookingAvailable = tvGalrilixBookingAvailable;
    this.tvTakeawayAvailable = tvTakeawayAvailable;
    this.twoLineSingleChoiceDialogItemTvFirstLine = twoLineSingleChoiceDialogItemTvFirstLine;
    this.twoLineSingleChoiceDialogItemTvSecondLine = twoLineSingleChoiceDialogItemTvSecondLine;
    this.twoLineSingleChoiceDialogItemTvSoldout = twoLineSingleChoiceDialogItemTvSoldout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: nothing is attached, and the root's layout params are
   * not resolved against a container.
   */
  public static BranchSingleChoiceDialogItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so parent, when given, only shapes the
   * layout params. attachToParent true with a null parent throws when addView runs.
   */
  public static BranchSingleChoiceDialogItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.branch_single_choice_dialog_item, parent, false);
    if (attachToParent) {
      // Adding the view here rather than through the inflater keeps root as the layout root, which
      // is what bind expects to search and cast.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree; rootView must be a LinearLayout that contains all ten ids.
   */
  public static BranchSingleChoiceDialogItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten just before each lookup, so on a break it names exactly the view that was
    // not found. For example, if radio is missing, the lookups for container, ll_status and
    // ll_two_line_single_choice_dialog_item succeed, then the break leaves id equal to R.id.radio.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_two_line_single_choice_dialog_item;
      LinearLayout llTwoLineSingleChoiceDialogItem = ViewBindings.findChildViewById(rootView, id);
      if (llTwoLineSingleChoiceDialogItem == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_galrilix_booking_available;
      TextView tvGalrilixBookingAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvGalrilixBookingAvailable == null) {
        break missingId;
      }

      id = R.id.tv_takeaway_available;
      TextView tvTakeawayAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeawayAvailable == null) {
        break missingId;
      }

      id = R.id.two_line_single_choice_dialog_item_tv_first_line;
      TextView twoLineSingleChoiceDialogItemTvFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (twoLineSingleChoiceDialogItemTvFirstLine == null) {
        break missingId;
      }

      id = R.id.two_line_single_choice_dialog_item_tv_second_line;
      TextView twoLineSingleChoiceDialogItemTvSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (twoLineSingleChoiceDialogItemTvSecondLine == null) {
        break missingId;
      }

      id = R.id.two_line_single_choice_dialog_item_tv_soldout;
      TextView twoLineSingleChoiceDialogItemTvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (twoLineSingleChoiceDialogItemTvSoldout == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new BranchSingleChoiceDialogItemBinding((LinearLayout) rootView, container, llStatus,
          llTwoLineSingleChoiceDialogItem, radio, tvAvailable, tvGalrilixBookingAvailable,
          tvTakeawayAvailable, twoLineSingleChoiceDialogItemTvFirstLine,
          twoLineSingleChoiceDialogItemTvSecondLine, twoLineSingleChoiceDialogItemTvSoldout);
    }
    // The resource name makes the exception message point at the missing view rather than at a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
