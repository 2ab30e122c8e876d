/*
 * Binds the fragment_hot_ranking layout into final fields: a toolbar, an app bar, a refresh
 * button, a loading overlay, an error row, a progress bar, the ranking list and a title. inflate
 * builds the tree and passes the root to bind. bind searches for the eight views in that order and
 * constructs the object only when none is missing. A missing view ends the search at once and
 * raises an exception that names it.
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

public final class FragmentHotRankingBinding implements ViewBinding {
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
  public final RecyclerView rvHotRanking;

  @NonNull
  public final TextView tvTitle;

  private FragmentHotRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar, @NonNull Button btErrorRefresh,
      @NonNull FrameLayout flLoading, @NonNull LinearLayout llErrorRefresh,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvHotRanking,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.btErrorRefresh = btErrorRefresh;
    this.flLoading = flLoading;
    this.llErrorRefresh = llErrorRefresh;
    this.progressBar = progressBar;
    this.rvHotRanking = rvHotRanking;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's root; with true it
    // would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_hot_ranking, parent, false);
    // Requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotRankingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the failed lookup. For
    // instance, with no fl_loading in the layout, id ends as R.id.fl_loading, and the error row,
    // progress bar, list and title are not searched.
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

      // progressBar shares its ID name with the progress bar in fragment_gift_select; lookups are
      // scoped to this root, so the two layouts do not interfere.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_hot_ranking;
      RecyclerView rvHotRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRanking == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a requirement of bind; it runs only after all eight
      // views are found.
      return new FragmentHotRankingBinding((ConstraintLayout) rootView, actionbar, appbar,
          btErrorRefresh, flLoading, llErrorRefresh, progressBar, rvHotRanking, tvTitle);
    }
    // Builds the message from the resource name, such as "com.mirevex.galrilix2:id/rv_hot_ranking".
    // The exception type is NullPointerException, so handlers for other types will not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
