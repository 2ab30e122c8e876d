/*
 * Binds the adapter_history_sort layout: a ConstraintLayout root, a plain View for
 * check_outdate_ticket_option and three TextViews. bind looks them up in order and either
 * constructs the holder or throws naming the first ID it could not find; the inflate overloads
 * only create the tree before delegating to bind.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterHistorySortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers must cast it to use any subclass behaviour.
   */
  @NonNull
  public final View checkOutdateTicketOption;

  @NonNull
  public final TextView tvExpireDay;

  @NonNull
  public final TextView tvGiftDay;

  @NonNull
  public final TextView tvPurchaeDay;

  private AdapterHistorySortBinding(@NonNull ConstraintLayout rootView,
      @NonNull View checkOutdateTicketOption, @NonNull TextView tvExpireDay,
      @NonNull TextView tvGiftDay, @NonNull TextView tvPurchaeDay) {
    this.rootView = rootView;
    this.checkOutdateTicketOption = checkOutdateTicketOption;
    this.tvExpireDay = tvExpireDay;
    this.tvGiftDay = tvGiftDay;
    this.tvPurchaeDay = tvPurchaeDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistorySortBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; attaching is done by addView below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_history_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistorySortBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      id = R.id.check_outdate_ticket_option;
      View checkOutdateTicketOption = ViewBindings.findChildViewById(rootView, id);
      if (checkOutdateTicketOption == null) {
        break missingId;
      }

      id = R.id.tv_expire_day;
      TextView tvExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDay == null) {
        break missingId;
      }

      // This ID is camelCase while its neighbours are snake_case; the lookup uses R.id.tvGiftDay
      // exactly as declared.
      id = R.id.tvGiftDay;
      TextView tvGiftDay = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDay == null) {
        break missingId;
      }

      id = R.id.tv_purchae_day;
      TextView tvPurchaeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaeDay == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a ConstraintLayout root.
      return new AdapterHistorySortBinding((ConstraintLayout) rootView, checkOutdateTicketOption,
          tvExpireDay, tvGiftDay, tvPurchaeDay);
    }
    // id still holds the failing lookup, e.g. R.id.tv_purchae_day resolves to a name ending in
    // id/tv_purchae_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
