/*
 * Binds the popup_menu_market_subcity layout, exposing only its ct_market_city text and a divider
 * view beneath a RelativeLayout root. inflate creates the tree and passes it to bind, the sole way
 * to get an instance, and bind throws rather than return an object with a missing child.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class PopupMenuMarketSubcityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ctMarketCity;

  @NonNull
  public final View divider;

  private PopupMenuMarketSubcityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ctMarketCity, @NonNull View divider) {
    this.rootView = rootView;
    this.ctMarketCity = ctMarketCity;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuMarketSubcityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuMarketSubcityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following addView so the inflated root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.popup_menu_market_subcity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuMarketSubcityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // ct_market_city is checked before divider, so when both are absent the exception names
    // ct_market_city; id holds the last id tried when the break fires.
    missingId: {
      id = R.id.ct_market_city;
      TextView ctMarketCity = ViewBindings.findChildViewById(rootView, id);
      if (ctMarketCity == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Both children exist by now; a root that is not a RelativeLayout fails on this cast with
      // ClassCastException.
      return new PopupMenuMarketSubcityBinding((RelativeLayout) rootView, ctMarketCity,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
