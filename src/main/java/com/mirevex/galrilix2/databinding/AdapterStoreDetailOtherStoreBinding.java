/*
 * Wraps the adapter_store_detail_other_store layout, a LinearLayout root with title, address and
 * phone text views. Both inflate methods create the view and defer to bind, which looks up the
 * three children by ID and builds the instance; a missing child raises NullPointerException naming
 * its resource.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterStoreDetailOtherStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOtherStoreAddress;

  @NonNull
  public final TextView tvOtherStorePhone;

  @NonNull
  public final TextView tvOtherStoreTitle;

  private AdapterStoreDetailOtherStoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOtherStoreAddress, @NonNull TextView tvOtherStorePhone,
      @NonNull TextView tvOtherStoreTitle) {
    this.rootView = rootView;
    this.tvOtherStoreAddress = tvOtherStoreAddress;
    this.tvOtherStorePhone = tvOtherStorePhone;
    this.tvOtherStoreTitle = tvOtherStoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreDetailOtherStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreDetailOtherStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the layout's root and not parent;
    // attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_store_detail_other_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreDetailOtherStoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run address, phone, title; the first absent one breaks out with id still holding its
    // ID, so only that view is named in the error.
    missingId: {
      id = R.id.tv_other_store_address;
      TextView tvOtherStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_other_store_phone;
      TextView tvOtherStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStorePhone == null) {
        break missingId;
      }

      id = R.id.tv_other_store_title;
      TextView tvOtherStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStoreTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; a root of
      // another type throws ClassCastException here.
      return new AdapterStoreDetailOtherStoreBinding((LinearLayout) rootView, tvOtherStoreAddress,
          tvOtherStorePhone, tvOtherStoreTitle);
    }
    // Converts the stored ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
