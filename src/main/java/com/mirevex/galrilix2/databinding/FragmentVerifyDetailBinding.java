/*
 * Inflates or wraps the fragment_verify_detail layout and exposes eight of its descendant views as
 * final fields: a Toolbar, an AppBarLayout, a Button, a FrameLayout, a LinearLayout, a
 * ProgressBar, a RecyclerView and a TextView. Creation always passes through bind, which resolves
 * the ids one by one and builds the object only if all are found. A missing id stops the search at
 * that point and raises a NullPointerException carrying the id's resource name. A root that is not
 * a ConstraintLayout fails the cast at the end.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentVerifyDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btErrorRefresh;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llErrorRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvVerifyDetail;

  @NonNull
  public final TextView tvVerifyPageTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so all nine arguments are non-null.
   */
  private FragmentVerifyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar, @NonNull Button btErrorRefresh,
      @NonNull FrameLayout flLoading, @NonNull LinearLayout llErrorRefresh,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvVerifyDetail,
      @NonNull TextView tvVerifyPageTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.btErrorRefresh = btErrorRefresh;
    this.flLoading = flLoading;
    this.llErrorRefresh = llErrorRefresh;
    this.progressBar = progressBar;
    this.rvVerifyDetail = rvVerifyDetail;
    this.tvVerifyPageTitle = tvVerifyPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not parent, is returned; attaching is
    // done separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ids are checked in declaration order, actionbar first and tv_verify_page_title last, which
    // decides which id the error reports when several are absent.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bt_error_refresh;
      Button btErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btErrorRefresh == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_error_refresh;
      LinearLayout llErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llErrorRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_verify_detail;
      RecyclerView rvVerifyDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvVerifyDetail == null) {
        break missingId;
      }

      id = R.id.tv_verify_page_title;
      TextView tvVerifyPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPageTitle == null) {
        break missingId;
      }

      return new FragmentVerifyDetailBinding((ConstraintLayout) rootView, actionbar, appbar,
          btErrorRefresh, flLoading, llErrorRefresh, progressBar, rvVerifyDetail,
          tvVerifyPageTitle);
    }
    // getResourceName turns the int id into its package:type/name form; if the id has no resource
    // entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
