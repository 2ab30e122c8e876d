/*
 * Binds the views of the fragment_more_store_comments layout to typed fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required id in a fixed order and builds the object only when all ten are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * CoordinatorLayout, which is stored both as rootView and as the coordinator field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentMoreStoreCommentsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnMoreStoreCommentsRefresh;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and rootView always
   * refer to one view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llMoreStoreCommentsBack;

  @NonNull
  public final LinearLayout llMoreStoreCommentsFilter;

  @NonNull
  public final LinearLayout llMoreStoreCommentsRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMoreStoreComments;

  @NonNull
  public final TextView tvMoreStoreCommentsRatingEmpty;

  @NonNull
  public final TextView tvMoreStoreCommentsTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes a non-null view for every
   * parameter once all lookups succeed.
   */
  private FragmentMoreStoreCommentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnMoreStoreCommentsRefresh,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout flLoading,
      @NonNull LinearLayout llMoreStoreCommentsBack, @NonNull LinearLayout llMoreStoreCommentsFilter,
      @NonNull LinearLayout llMoreStoreCommentsRefresh, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvMoreStoreComments, @NonNull TextView tvMoreStoreCommentsRatingEmpty,
      @NonNull TextView tvMoreStoreCommentsTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnMoreStoreCommentsRefresh = btnMoreStoreCommentsRefresh;
    this.coordinator = coordinator;
    this.flLoading = flLoading;
    this.llMoreStoreCommentsBack = llMoreStoreCommentsBack;
    this.llMoreStoreCommentsFilter = llMoreStoreCommentsFilter;
    this.llMoreStoreCommentsRefresh = llMoreStoreCommentsRefresh;
    this.progressBar = progressBar;
    this.rvMoreStoreComments = rvMoreStoreComments;
    this.tvMoreStoreCommentsRatingEmpty = tvMoreStoreCommentsRatingEmpty;
    this.tvMoreStoreCommentsTitle = tvMoreStoreCommentsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentMoreStoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentMoreStoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout params are made for that container.
    // Inflating with false and adding afterwards keeps root as the returned view. Asking the
    // inflater to attach would return the parent instead, which bind could not use as the root.
    View root = inflater.inflate(R.layout.fragment_more_store_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreStoreCommentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported.
    int id;
    // The labeled block lets every failed lookup jump to the shared throw below with id already
    // set to that view's id. Lookups run in declaration order, so if both flLoading and
    // progressBar are absent, id still holds R.id.flLoading when the break fires and that name is
    // reported.
    missingId: {
      id = R.id.appbar;
      // The generic lookup result is assigned to AppBarLayout, so a view of another class under
      // this id fails with ClassCastException rather than returning null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_more_store_comments_refresh;
      Button btnMoreStoreCommentsRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_more_store_comments_refresh);
      if (btnMoreStoreCommentsRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout; it needs no
      // null check because rootView is the argument itself.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, R.id.flLoading);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_more_store_comments_back;
      LinearLayout llMoreStoreCommentsBack = ViewBindings.findChildViewById(rootView, R.id.ll_more_store_comments_back);
      if (llMoreStoreCommentsBack == null) {
        break missingId;
      }

      id = R.id.ll_more_store_comments_filter;
      LinearLayout llMoreStoreCommentsFilter = ViewBindings.findChildViewById(rootView, R.id.ll_more_store_comments_filter);
      if (llMoreStoreCommentsFilter == null) {
        break missingId;
      }

      id = R.id.ll_more_store_comments_refresh;
      LinearLayout llMoreStoreCommentsRefresh = ViewBindings.findChildViewById(rootView, R.id.ll_more_store_comments_refresh);
      if (llMoreStoreCommentsRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_more_store_comments;
      RecyclerView rvMoreStoreComments = ViewBindings.findChildViewById(rootView, R.id.rv_more_store_comments);
      if (rvMoreStoreComments == null) {
        break missingId;
      }

      id = R.id.tv_more_store_comments_rating_empty;
      TextView tvMoreStoreCommentsRatingEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_more_store_comments_rating_empty);
      if (tvMoreStoreCommentsRatingEmpty == null) {
        break missingId;
      }

      id = R.id.tv_more_store_comments_title;
      TextView tvMoreStoreCommentsTitle = ViewBindings.findChildViewById(rootView, R.id.tv_more_store_comments_title);
      if (tvMoreStoreCommentsTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new FragmentMoreStoreCommentsBinding((CoordinatorLayout) rootView, appbar,
          btnMoreStoreCommentsRefresh, coordinator, flLoading, llMoreStoreCommentsBack,
          llMoreStoreCommentsFilter, llMoreStoreCommentsRefresh, progressBar, rvMoreStoreComments,
          tvMoreStoreCommentsRatingEmpty, tvMoreStoreCommentsTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
