/*
 * Binds the popup_menu_market_city layout, exposing its content container, the ct_market_city
 * text, a divider view and two divider images as typed fields under a RelativeLayout root. inflate
 * creates the view tree and defers to bind, which is the only path to an instance. bind looks up
 * the five children in a fixed order and either returns a complete object or throws for the first
 * one absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class PopupMenuMarketCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView ctMarketCity;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView marketDivider;

  @NonNull
  public final ImageView marketDividerArrow;

  private PopupMenuMarketCityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView ctMarketCity, @NonNull View divider,
      @NonNull ImageView marketDivider, @NonNull ImageView marketDividerArrow) {
    this.rootView = rootView;
    this.content = content;
    this.ctMarketCity = ctMarketCity;
    this.divider = divider;
    this.marketDivider = marketDivider;
    this.marketDividerArrow = marketDividerArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuMarketCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuMarketCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives back the layout's own root, which bind needs; a null
    // parent means the root gets no parent-derived LayoutParams.
    View root = inflater.inflate(R.layout.popup_menu_market_city, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuMarketCityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // A null result from any lookup leaves id on that child and breaks to the throw; with
    // market_divider absent, content, ct_market_city and divider are still checked first and
    // found.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.market_divider;
      ImageView marketDivider = ViewBindings.findChildViewById(rootView, id);
      if (marketDivider == null) {
        break missingId;
      }

      id = R.id.market_divider_arrow;
      ImageView marketDividerArrow = ViewBindings.findChildViewById(rootView, id);
      if (marketDividerArrow == null) {
        break missingId;
      }

      return new PopupMenuMarketCityBinding((RelativeLayout) rootView, content, ctMarketCity,
          divider, marketDivider, marketDividerArrow);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
