/*
 * Holds typed references to the views of the actionbar layout, whose root is a Toolbar. The
 * inflate overloads create that layout and pass its root to bind, which looks up each required
 * child by id and fails if any is absent, so callers get every view from one object without
 * repeated lookups.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class ActionbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarFilter;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final TextView tvHotelRoomDetailEnname;

  private ActionbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar actionbar,
      @NonNull TextView actionbarFilter, @NonNull TextView actionbarTitle,
      @NonNull TextView actionbarTitleNoArrow, @NonNull TextView tvHotelRoomDetailEnname) {
    this.rootView = rootView;
    // bind passes the same Toolbar for rootView and actionbar, so getRoot() and this field return
    // one object.
    this.actionbar = actionbar;
    this.actionbarFilter = actionbarFilter;
    this.actionbarTitle = actionbarTitle;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.tvHotelRoomDetailEnname = tvHotelRoomDetailEnname;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching; a non-null parent still
    // supplies its layout params, and the explicit addView below does the attach. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a Toolbar throws
    // ClassCastException rather than the missing-view error.
    Toolbar toolbar = (Toolbar) rootView;

    // id is reassigned before each lookup, so when a lookup returns null and breaks out, it still
    // holds that view's id and the message names the first missing view in this order.
    int id;
    missingId: {
      id = R.id.actionbar_filter;
      TextView actionbarFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionbarFilter == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_title_no_arrow;
      TextView actionbarTitleNoArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleNoArrow == null) {
        break missingId;
      }

      id = R.id.tv_hotel_room_detail_enname;
      TextView tvHotelRoomDetailEnname = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelRoomDetailEnname == null) {
        break missingId;
      }

      return new ActionbarBinding(toolbar, toolbar, actionbarFilter, actionbarTitle,
          actionbarTitleNoArrow, tvHotelRoomDetailEnname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
