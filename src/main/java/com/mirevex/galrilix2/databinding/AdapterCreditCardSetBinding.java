/*
 * Binds the seven child views of one inflated card-setting row, rooted in a LinearLayout, to typed
 * final fields. inflate builds the layout and defers to bind, which callers may also call with a
 * root inflated elsewhere. bind finds each child by ID in a fixed order and constructs the binding
 * only if all are present. The first missing child ends the search with an exception that names
 * it. Nothing in the binding is reassigned once built.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterCreditCardSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCardType;

  /**
   * Typed as plain View, so any view class declared with middle_notify_border satisfies bind.
   */
  @NonNull
  public final View middleNotifyBorder;

  @NonNull
  public final TextView tvCardLast;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardSelected;

  @NonNull
  public final TextView tvPrefix;

  /**
   * Takes the root and seven children in lookup order; it is private so bind's null checks always
   * run first.
   */
  private AdapterCreditCardSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCardType, @NonNull View middleNotifyBorder, @NonNull TextView tvCardLast,
      @NonNull TextView tvCardName, @NonNull TextView tvCardSelected, @NonNull TextView tvPrefix) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCardType = ivCardType;
    this.middleNotifyBorder = middleNotifyBorder;
    this.tvCardLast = tvCardLast;
    this.tvCardName = tvCardName;
    this.tvCardSelected = tvCardSelected;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCreditCardSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no parent to apply to and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCreditCardSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that inflate returns the LinearLayout root rather
    // than the parent. Passing the parent still lets the root's layout parameters be made for it.
    View root = inflater.inflate(R.layout.adapter_credit_card_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCreditCardSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Seven lookups follow the same pattern: set id, search, and break on null. After a break,
      // id is the first missing ID in this order.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_card_type;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.middle_notify_border;
      // Because the target is View, this lookup fails only when no child carries the ID, never
      // because of the child's class.
      View middleNotifyBorder = ViewBindings.findChildViewById(rootView, id);
      if (middleNotifyBorder == null) {
        break missingId;
      }

      id = R.id.tv_card_last;
      TextView tvCardLast = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLast == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_selected;
      TextView tvCardSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSelected == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      // Reached only with all seven views found; the root must be a LinearLayout or this cast
      // throws.
      return new AdapterCreditCardSetBinding((LinearLayout) rootView, ivArrow, ivCardType,
          middleNotifyBorder, tvCardLast, tvCardName, tvCardSelected, tvPrefix);
    }
    // Example: with iv_arrow and iv_card_type present but middle_notify_border absent, the message
    // names middle_notify_border after three lookups and the last four IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
