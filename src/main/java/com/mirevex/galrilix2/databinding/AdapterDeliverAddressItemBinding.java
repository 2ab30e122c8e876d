/*
 * Binds the adapter_deliver_address_item layout to typed fields: a LinearLayout root, also exposed
 * as llDeliveryRoot, and ten descendant views. Both inflate methods inflate the layout and pass
 * the result to bind, and bind can also be called on a view that is already inflated. bind looks
 * up each descendant by id in a fixed order and throws, naming the first one that is absent.
 * Otherwise it passes every view to the private constructor, which stores them in final fields
 * that are never reassigned.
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

public final class AdapterDeliverAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeliverCheck;

  @NonNull
  public final ImageView ivDeliverSelected;

  @NonNull
  public final View leftView;

  @NonNull
  public final LinearLayout llDeliveryContent;

  @NonNull
  public final LinearLayout llDeliveryRoot;

  @NonNull
  public final LinearLayout llHidden;

  @NonNull
  public final RelativeLayout rlDeliverCheckContainer;

  @NonNull
  public final TextView tvDeliverAddress;

  @NonNull
  public final TextView tvDeliverName;

  @NonNull
  public final TextView tvDeliverPhone;

  @NonNull
  public final TextView tvItemDelete;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. The
   * argument order must match the call at the end of bind.
   */
  private AdapterDeliverAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeliverCheck, @NonNull ImageView ivDeliverSelected,
      @NonNull View leftView, @NonNull LinearLayout llDeliveryContent,
      @NonNull LinearLayout llDeliveryRoot, @NonNull LinearLayout llHidden,
      @NonNull RelativeLayout rlDeliverCheckContainer, @NonNull TextView tvDeliverAddress,
      @NonNull TextView tvDeliverName, @NonNull TextView tvDeliverPhone,
      @NonNull TextView tvItemDelete) {
    this.rootView = rootView;
    this.ivDeliverCheck = ivDeliverCheck;
    this.ivDeliverSelected = ivDeliverSelected;
    this.leftView = leftView;
    this.llDeliveryContent = llDeliveryContent;
    this.llDeliveryRoot = llDeliveryRoot;
    this.llHidden = llHidden;
    this.rlDeliverCheckContainer = rlDeliverCheckContainer;
    this.tvDeliverAddress = tvDeliverAddress;
    this.tvDeliverName = tvDeliverName;
    this.tvDeliverPhone = tvDeliverPhone;
    this.tvItemDelete = tvItemDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeliverAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeliverAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The root is inflated against parent only so that it
    // takes parent-typed layout params, and it is then added by hand. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_deliver_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent
    // and stays there.
    return bind(root);
  }

  @NonNull
  public static AdapterDeliverAddressItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A break leaves this labeled block and skips the return, falling through to the throw with id
    // still holding the failed lookup. Later lookups are never tried, so only the first missing
    // view in this order is reported. A view that has the right id but the wrong type fails at
    // assignment with a ClassCastException instead.
    missingId: {
      id = R.id.iv_deliver_check;
      ImageView ivDeliverCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliverCheck == null) {
        break missingId;
      }

      id = R.id.iv_deliver_selected;
      ImageView ivDeliverSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliverSelected == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.ll_delivery_content;
      LinearLayout llDeliveryContent = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryContent == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below rootView and
      // this view is the root itself. A root that is not a LinearLayout throws a
      // ClassCastException here, not the missing-view error.
      LinearLayout llDeliveryRoot = (LinearLayout) rootView;

      id = R.id.ll_hidden;
      LinearLayout llHidden = ViewBindings.findChildViewById(rootView, id);
      if (llHidden == null) {
        break missingId;
      }

      id = R.id.rl_deliver_check_container;
      RelativeLayout rlDeliverCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliverCheckContainer == null) {
        break missingId;
      }

      id = R.id.tv_deliver_address;
      TextView tvDeliverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverAddress == null) {
        break missingId;
      }

      id = R.id.tv_deliver_name;
      TextView tvDeliverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverName == null) {
        break missingId;
      }

      id = R.id.tv_deliver_phone;
      TextView tvDeliverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverPhone == null) {
        break missingId;
      }

      id = R.id.tv_item_delete;
      TextView tvItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDelete == null) {
        break missingId;
      }

      return new AdapterDeliverAddressItemBinding((LinearLayout) rootView, ivDeliverCheck,
          ivDeliverSelected, leftView, llDeliveryContent, llDeliveryRoot, llHidden,
          rlDeliverCheckContainer, tvDeliverAddress, tvDeliverName, tvDeliverPhone, tvItemDelete);
    }
    // Example: if only tv_deliver_phone is absent, the eight lookups before it succeed and id
    // holds R.id.tv_deliver_phone. The message then ends with a resource name of the form
    // package:id/tv_deliver_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
