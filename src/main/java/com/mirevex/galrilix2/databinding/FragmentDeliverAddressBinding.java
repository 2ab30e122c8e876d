/*
 * Wraps the fragment_deliver_address layout, whose root is a RelativeLayout, and exposes nine
 * child views as final fields. The views are a toolbar, a title, a border view, four buttons, a
 * SwipeRecyclerView and an empty-state text. Both inflate overloads inflate the layout and
 * delegate to bind. bind finds each child by ID in a fixed order and constructs the binding only
 * when all nine exist. The first missing ID stops the call with a NullPointerException that
 * carries the ID's resource name.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.ui.SwipeRecyclerView;
import com.mirevex.galrilix2.R;

/**
 * Instances are immutable after construction: every field is final and set once in the private
 * constructor.
 */
public final class FragmentDeliverAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final View border;

  @NonNull
  public final Button btnDeliverAddressAdd;

  @NonNull
  public final Button btnDeliverAddressDelete;

  @NonNull
  public final Button btnDeliverAddressDone;

  @NonNull
  public final Button btnDeliverAddressEdit;

  @NonNull
  public final SwipeRecyclerView rvDeliverAddress;

  @NonNull
  public final TextView tvDeliverAddressEmpty;

  /**
   * Reachable only through bind, so each parameter has already been found and checked against
   * null.
   */
  private FragmentDeliverAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitle, @NonNull View border,
      @NonNull Button btnDeliverAddressAdd, @NonNull Button btnDeliverAddressDelete,
      @NonNull Button btnDeliverAddressDone, @NonNull Button btnDeliverAddressEdit,
      @NonNull SwipeRecyclerView rvDeliverAddress,
      @NonNull TextView tvDeliverAddressEmpty) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitle = actionbarTitle;
    this.border = border;
    this.btnDeliverAddressAdd = btnDeliverAddressAdd;
    this.btnDeliverAddressDelete = btnDeliverAddressDelete;
    this.btnDeliverAddressDone = btnDeliverAddressDone;
    this.btnDeliverAddressEdit = btnDeliverAddressEdit;
    this.rvDeliverAddress = rvDeliverAddress;
    this.tvDeliverAddressEmpty = tvDeliverAddressEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliverAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliverAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; a real attach happens through
    // addView. That call dereferences parent, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_deliver_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliverAddressBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup is what lets the code after the block report exactly which
    // view was missing. Only the first gap, in declaration order, is reported.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.border;
      // Fetched as a plain View with no cast, so any view type carrying the border ID is accepted.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_deliver_address_add;
      Button btnDeliverAddressAdd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverAddressAdd == null) {
        break missingId;
      }

      id = R.id.btn_deliver_address_delete;
      Button btnDeliverAddressDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverAddressDelete == null) {
        break missingId;
      }

      id = R.id.btn_deliver_address_done;
      Button btnDeliverAddressDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverAddressDone == null) {
        break missingId;
      }

      id = R.id.btn_deliver_address_edit;
      Button btnDeliverAddressEdit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDeliverAddressEdit == null) {
        break missingId;
      }

      id = R.id.rv_deliver_address;
      // The view with rv_deliver_address must be a SwipeRecyclerView or a subclass; a plain
      // RecyclerView under that ID fails this cast with ClassCastException.
      SwipeRecyclerView rvDeliverAddress = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeliverAddress == null) {
        break missingId;
      }

      id = R.id.tv_deliver_address_empty;
      TextView tvDeliverAddressEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverAddressEmpty == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type; a different root type
      // throws ClassCastException here.
      return new FragmentDeliverAddressBinding((RelativeLayout) rootView, actionbar, actionbarTitle,
          border, btnDeliverAddressAdd, btnDeliverAddressDelete, btnDeliverAddressDone,
          btnDeliverAddressEdit, rvDeliverAddress, tvDeliverAddressEmpty);
    }
    // Reached only through a break; the message uses the full resource name of the ID held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
