/*
 * Holds typed references to the views of the fragment_takeaway_order layout: a ConstraintLayout
 * root, a Toolbar with a title TextView, a border view, a nested ConstraintLayout, a send Button
 * and a RecyclerView. inflate builds the tree and passes its root to bind. bind checks all six
 * child views in field order before the private constructor stores them in public final fields.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentTakeawayOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the action_bar_border id may belong to a view of any class without a
   * cast failure.
   */
  @NonNull
  public final View actionBarBorder;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final Button btnSend;

  /**
   * A second ConstraintLayout nested below the root. It is looked up by its own id and is distinct
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout csSend;

  @NonNull
  public final RecyclerView rvTakeaway;

  private FragmentTakeawayOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarBorder, @NonNull Toolbar actionbar, @NonNull TextView actionbarTitle,
      @NonNull Button btnSend, @NonNull ConstraintLayout csSend,
      @NonNull RecyclerView rvTakeaway) {
    this.rootView = rootView;
    this.actionBarBorder = actionBarBorder;
    this.actionbar = actionbar;
    this.actionbarTitle = actionbarTitle;
    this.btnSend = btnSend;
    this.csSend = csSend;
    this.rvTakeaway = rvTakeaway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeawayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeawayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout parameters. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_takeaway_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeawayOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first absent view ends the checks. If action_bar_border and btn_send are both missing,
      // id still holds R.id.action_bar_border and only it is named.
      id = R.id.action_bar_border;
      View actionBarBorder = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBorder == null) {
        break missingId;
      }

      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // Typed as Button, so btn_send must be a Button or a subclass. Otherwise the assignment from
      // the generic lookup throws ClassCastException.
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cs_send;
      ConstraintLayout csSend = ViewBindings.findChildViewById(rootView, id);
      if (csSend == null) {
        break missingId;
      }

      id = R.id.rv_takeaway;
      RecyclerView rvTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (rvTakeaway == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed; any other root
      // type throws ClassCastException.
      return new FragmentTakeawayOrderBinding((ConstraintLayout) rootView, actionBarBorder,
          actionbar, actionbarTitle, btnSend, csSend, rvTakeaway);
    }
    // Maps the leftover id to its resource name. For example, a missing rv_takeaway gives a
    // message ending with id/rv_takeaway.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
