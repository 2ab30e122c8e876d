/*
 * Binds the textview_store_detail_ticket_tag layout, whose only view is its root TextView, so the
 * binding exposes nothing but getRoot.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirevex.galrilix2.R;

public final class TextviewStoreDetailTicketTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextviewStoreDetailTicketTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewStoreDetailTicketTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewStoreDetailTicketTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.textview_store_detail_ticket_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewStoreDetailTicketTagBinding bind(@NonNull View rootView) {
    // Casting null would pass silently and store null, so a null root is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new TextviewStoreDetailTicketTagBinding((TextView) rootView);
  }
}
