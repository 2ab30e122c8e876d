/*
 * Binds the views of the fragment_my layout to six public fields, with a ConstraintLayout as the
 * root. inflate always ends in bind, and bind either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class under action_bar_border is accepted here.
   */
  @NonNull
  public final View actionBarBorder;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final ImageView ivMyOmnichat;

  @NonNull
  public final RecyclerView rvMy;

  @NonNull
  public final TextView tvUid;

  /**
   * Private; bind constructs it only after all six lookups succeed, so no field is ever null.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull View actionBarBorder,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitle,
      @NonNull ImageView ivMyOmnichat, @NonNull RecyclerView rvMy, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.actionBarBorder = actionBarBorder;
    this.actionbar = actionbar;
    this.actionbarTitle = actionbarTitle;
    this.ivMyOmnichat = ivMyOmnichat;
    this.rvMy = rvMy;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards so that root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported.
    int id;
    // Each step records its id before looking it up, so breaking out leaves the failing id for the
    // message below. The checks stop at the first missing view.
    missingId: {
      id = R.id.action_bar_border;
      View actionBarBorder = ViewBindings.findChildViewById(rootView, R.id.action_bar_border);
      if (actionBarBorder == null) {
        break missingId;
      }

      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbarTitle;
      // A view found under actionbarTitle that is not a TextView fails with ClassCastException at
      // this assignment, not with the missing-view error.
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, R.id.actionbarTitle);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.iv_my_omnichat;
      ImageView ivMyOmnichat = ViewBindings.findChildViewById(rootView, R.id.iv_my_omnichat);
      if (ivMyOmnichat == null) {
        break missingId;
      }

      id = R.id.rv_my;
      RecyclerView rvMy = ViewBindings.findChildViewById(rootView, R.id.rv_my);
      if (rvMy == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, R.id.tv_uid);
      if (tvUid == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root view is not a ConstraintLayout.
      return new FragmentMyBinding((ConstraintLayout) rootView, actionBarBorder, actionbar,
          actionbarTitle, ivMyOmnichat, rvMy, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
