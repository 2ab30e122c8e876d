/*
 * Wraps the adapter_store_selector_subproduct layout and keeps typed references to eight of its
 * child views, so callers skip repeated id lookups. Both inflate overloads finish in bind, and
 * bind is also the entry point for a view that was inflated elsewhere. bind finds every required
 * child by id and builds the object through the private constructor. All references are final, so
 * each binding stays tied to the one view tree it was built from.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

import me.grantland.widget.AutofitTextView;

public final class AdapterStoreSelectorSubproductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llRadioContainer;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final AutofitTextView subProductViewTvAvgPrice;

  @NonNull
  public final AutofitTextView subProductViewTvPrice;

  @NonNull
  public final TextView twoLineSingleChoiceDialogItemTvFirstLine;

  @NonNull
  public final TextView twoLineSingleChoiceDialogItemTvSecondLine;

  @NonNull
  public final TextView twoLineSingleChoiceDialogItemTvSoldout;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private AdapterStoreSelectorSubproductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout llRadioContainer,
      @NonNull RadioButton radio, @NonNull AutofitTextView subProductViewTvAvgPrice,
      @NonNull AutofitTextView subProductViewTvPrice,
      @NonNull TextView twoLineSingleChoiceDialogItemTvFirstLine,
      @NonNull TextView twoLineSingleChoiceDialogItemTvSecondLine,
      @NonNull TextView twoLineSingleChoiceDialogItemTvSoldout) {
    this.rootView = rootView;
    this.container = container;
    this.llRadioContainer = llRadioContainer;
    this.radio = radio;
    this.subProductViewTvAvgPrice = subProductViewTvAvgPrice;
    this.subProductViewTvPrice = subProductViewTvPrice;
    this.twoLineSingleChoiceDialogItemTvFirstLine = twoLineSingleChoiceDialogItemTvFirstLine;
    this.twoLineSingleChoiceDialogItemTvSecondLine = twoLineSingleChoiceDialogItemTvSecondLine;
    this.twoLineSingleChoiceDialogItemTvSoldout = twoLineSingleChoiceDialogItemTvSoldout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreSelectorSubproductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreSelectorSubproductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The attach
    // flag here is always false, and attaching is done by addView below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_store_selector_subproduct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreSelectorSubproductBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.container;
      // Searches the root's descendants but not the root itself. It returns null when no
      // descendant has the id or when the root is not a ViewGroup. A view with the right id but a
      // different class fails at this assignment with ClassCastException.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.llRadioContainer;
      LinearLayout llRadioContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRadioContainer == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.sub_product_view_tv_avg_price;
      AutofitTextView subProductViewTvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (subProductViewTvAvgPrice == null) {
        break missingId;
      }

      id = R.id.sub_product_view_tv_price;
      AutofitTextView subProductViewTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (subProductViewTvPrice == null) {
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

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new AdapterStoreSelectorSubproductBinding((LinearLayout) rootView, container,
          llRadioContainer, radio, subProductViewTvAvgPrice, subProductViewTvPrice,
          twoLineSingleChoiceDialogItemTvFirstLine, twoLineSingleChoiceDialogItemTvSecondLine,
          twoLineSingleChoiceDialogItemTvSoldout);
    }
    // id still holds the last id tried, which is the missing one. For example, if radio is absent,
    // the message ends with the resource name of R.id.radio in the form package:id/radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
