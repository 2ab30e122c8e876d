/*
 * Binds the item_es_banner_tabs layout, a LinearLayout holding two tab containers, each a
 * RelativeLayout, along with their title texts. inflate builds the tree and gives the root to
 * bind. bind looks up the four children by id in order and returns a binding with all of them, or
 * throws naming the first one missing. Callers use the container and text fields as pairs:
 * flEsTabHotel with tvEsTabHotel, and rlEsTabTicket with tvEsTabTicket.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class ItemEsBannerTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held and looked up as a RelativeLayout, so the view carrying this id in the layout must be
   * assignable to that type.
   */
  @NonNull
  public final RelativeLayout flEsTabHotel;

  @NonNull
  public final RelativeLayout rlEsTabTicket;

  @NonNull
  public final TextView tvEsTabHotel;

  @NonNull
  public final TextView tvEsTabTicket;

  private ItemEsBannerTabsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flEsTabHotel, @NonNull RelativeLayout rlEsTabTicket,
      @NonNull TextView tvEsTabHotel, @NonNull TextView tvEsTabTicket) {
    this.rootView = rootView;
    this.flEsTabHotel = flEsTabHotel;
    this.rlEsTabTicket = rlEsTabTicket;
    this.tvEsTabHotel = tvEsTabHotel;
    this.tvEsTabTicket = tvEsTabTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEsBannerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEsBannerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching is done below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_es_banner_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEsBannerTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the exception code with id naming that view. fl_es_tab_hotel is
    // checked first, so it is the one named if every tab view is missing.
    missingId: {
      id = R.id.fl_es_tab_hotel;
      RelativeLayout flEsTabHotel = ViewBindings.findChildViewById(rootView, id);
      if (flEsTabHotel == null) {
        break missingId;
      }

      id = R.id.rl_es_tab_ticket;
      RelativeLayout rlEsTabTicket = ViewBindings.findChildViewById(rootView, id);
      if (rlEsTabTicket == null) {
        break missingId;
      }

      id = R.id.tv_es_tab_hotel;
      TextView tvEsTabHotel = ViewBindings.findChildViewById(rootView, id);
      if (tvEsTabHotel == null) {
        break missingId;
      }

      id = R.id.tv_es_tab_ticket;
      TextView tvEsTabTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvEsTabTicket == null) {
        break missingId;
      }

      return new ItemEsBannerTabsBinding((LinearLayout) rootView, flEsTabHotel, rlEsTabTicket,
          tvEsTabHotel, tvEsTabTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
