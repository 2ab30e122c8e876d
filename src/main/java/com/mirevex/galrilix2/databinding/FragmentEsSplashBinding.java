/*
 * Wraps the fragment_es_splash layout, whose root is a CoordinatorLayout, and exposes nine child
 * views as final fields. The views are a toolbar, a title text, an AppBarLayout, three
 * FrameLayouts, a ToggleButton and two discount texts. The inflate overloads inflate the layout
 * and pass it to bind. bind looks up each child by ID and constructs the binding only if every one
 * is present. A missing ID ends the call with a NullPointerException, and a view of the wrong
 * class ends it with ClassCastException.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentEsSplashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flCircleHotel;

  @NonNull
  public final FrameLayout flCircleTicket;

  @NonNull
  public final FrameLayout flTicketDiscountContainer;

  @NonNull
  public final ToggleButton toggleEsSplash;

  @NonNull
  public final TextView tvHotelDiscount;

  @NonNull
  public final TextView tvTicketDiscount;

  private FragmentEsSplashBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionbar,
      @NonNull TextView actionbarTitleNoArrow, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout flCircleHotel, @NonNull FrameLayout flCircleTicket,
      @NonNull FrameLayout flTicketDiscountContainer, @NonNull ToggleButton toggleEsSplash,
      @NonNull TextView tvHotelDiscount, @NonNull TextView tvTicketDiscount) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appBarLayout = appBarLayout;
    this.flCircleHotel = flCircleHotel;
    this.flCircleTicket = flCircleTicket;
    this.flTicketDiscountContainer = flTicketDiscountContainer;
    this.toggleEsSplash = toggleEsSplash;
    this.tvHotelDiscount = tvHotelDiscount;
    this.tvTicketDiscount = tvTicketDiscount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView does. Passing attachToParent true with a
    // null parent throws at that call.
    View root = inflater.inflate(R.layout.fragment_es_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsSplashBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the nine lookups. After a break it names the first missing view
    // in declaration order, from actionbar through tv_ticket_discount.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_title_no_arrow;
      TextView actionbarTitleNoArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleNoArrow == null) {
        break missingId;
      }

      // The view under app_bar_layout must be an AppBarLayout; any other class fails this cast.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_circle_hotel;
      FrameLayout flCircleHotel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCircleHotel == null) {
        break missingId;
      }

      id = R.id.fl_circle_ticket;
      FrameLayout flCircleTicket = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCircleTicket == null) {
        break missingId;
      }

      id = R.id.fl_ticket_discount_container;
      FrameLayout flTicketDiscountContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTicketDiscountContainer == null) {
        break missingId;
      }

      id = R.id.toggle_es_splash;
      // The view under toggle_es_splash must be a ToggleButton or subclass; a plain Button there
      // would throw ClassCastException.
      ToggleButton toggleEsSplash = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleEsSplash == null) {
        break missingId;
      }

      id = R.id.tv_hotel_discount;
      TextView tvHotelDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotelDiscount == null) {
        break missingId;
      }

      id = R.id.tv_ticket_discount;
      TextView tvTicketDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDiscount == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, matching getRoot's return type; any other root type
      // fails here.
      return new FragmentEsSplashBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appBarLayout, flCircleHotel, flCircleTicket,
          flTicketDiscountContainer, toggleEsSplash, tvHotelDiscount, tvTicketDiscount);
    }
    // Only the first missing view is reported. Its ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
