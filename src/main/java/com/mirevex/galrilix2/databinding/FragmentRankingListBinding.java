/*
 * Binds the views of the fragment_ranking_list layout to typed final fields. Either inflate
 * overload inflates the layout detached, optionally appends it to the parent, and passes the root
 * to bind. bind looks up ten required views beneath the root and takes an eleventh, coordinator,
 * from the root itself. It builds the binding only when all lookups succeed; otherwise it throws
 * with the name of the first missing id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentRankingListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnRankListDetail;

  @NonNull
  public final Button btnRankingListRefresh;

  /**
   * Holds the same object as rootView: the layout root, exposed as a public field as well as
   * through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llRankingListRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRankList;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final TextView tvRankListTitle;

  /**
   * Private. bind passes the root twice, once as rootView and once as coordinator, and every
   * argument has already passed bind's null checks.
   */
  private FragmentRankingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar,
      @NonNull Button btnRankListDetail, @NonNull Button btnRankingListRefresh,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout flLoading,
      @NonNull LinearLayout llRankingListRefresh, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvRankList, @NonNull TextView tvEmptyMsg,
      @NonNull TextView tvRankListTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.btnRankListDetail = btnRankListDetail;
    this.btnRankingListRefresh = btnRankingListRefresh;
    this.coordinator = coordinator;
    this.flLoading = flLoading;
    this.llRankingListRefresh = llRankingListRefresh;
    this.progressBar = progressBar;
    this.rvRankList = rvRankList;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvRankListTitle = tvRankListTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params and never attaches the root. A true
   * attachToParent then needs a non-null parent for addView.
   */
  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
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

      id = R.id.btn_rank_list_detail;
      Button btnRankListDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnRankListDetail == null) {
        break missingId;
      }

      id = R.id.btn_ranking_list_refresh;
      Button btnRankingListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRankingListRefresh == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than looked up, because findChildViewById searches
      // only below rootView and would not match the root. So there is no null check and id is not
      // updated here. A root of another class throws ClassCastException at this line, before
      // fl_loading is searched.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Example: with actionbar through btn_ranking_list_refresh present but fl_loading absent, id
      // is R.id.fl_loading at the break. That name is reported, and ll_ranking_list_refresh onward
      // is never searched.
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_ranking_list_refresh;
      LinearLayout llRankingListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRankingListRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_rank_list;
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_title;
      TextView tvRankListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListTitle == null) {
        break missingId;
      }

      // rootView is cast again here although coordinator already holds the same cast object, so
      // both arguments are the same view.
      return new FragmentRankingListBinding((CoordinatorLayout) rootView, actionbar, appbar,
          btnRankListDetail, btnRankingListRefresh, coordinator, flLoading, llRankingListRefresh,
          progressBar, rvRankList, tvEmptyMsg, tvRankListTitle);
    }
    // Builds the message from the full resource name of the failing id. The NullPointerException
    // is not caught here and reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
