/*
 * Binds the views of the fragment_popular layout into typed final fields, so callers reach them
 * without their own findViewById calls. Callers either call inflate, which inflates the layout and
 * hands the new root to bind, or call bind on a view tree they already inflated. bind looks up ten
 * required children by id in a fixed order and throws a NullPointerException naming the first one
 * not found, so a returned instance has every field non-null. The toolbar child is kept as a
 * nested binding rather than as a bare view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentPopularBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the passed root view
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnPopularRefresh;

  @NonNull
  public final ImageView btnPopularTop;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flPopularCityFilter;

  @NonNull
  public final LinearLayout llPopularRefresh;

  /**
   * Holds a nested binding built from the populous_tool_bar child, so that child's inner views are
   * reached through this object and not through fields of this class.
   */
  @NonNull
  public final ActionbarPopulousBinding populousToolBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPopular;

  @NonNull
  public final SwipeRefreshLayout srlPopular;

  private FragmentPopularBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnPopularRefresh, @NonNull ImageView btnPopularTop,
      @NonNull FrameLayout flLoading, @NonNull FrameLayout flPopularCityFilter,
      @NonNull LinearLayout llPopularRefresh, @NonNull ActionbarPopulousBinding populousToolBar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPopular,
      @NonNull SwipeRefreshLayout srlPopular) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnPopularRefresh = btnPopularRefresh;
    this.btnPopularTop = btnPopularTop;
    this.flLoading = flLoading;
    this.flPopularCityFilter = flPopularCityFilter;
    this.llPopularRefresh = llPopularRefresh;
    this.populousToolBar = populousToolBar;
    this.progressBar = progressBar;
    this.rvPopular = rvPopular;
    this.srlPopular = srlPopular;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // container; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because attaching here
    // would make the inflater return the parent instead of the layout root, and bind needs that
    // root; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_popular, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the missing
    // view; if appbar is found but btn_popular_refresh is not, the block exits with id equal to
    // R.id.btn_popular_refresh and the message names that resource.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_popular_refresh;
      Button btnPopularRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnPopularRefresh == null) {
        break missingId;
      }

      id = R.id.btn_popular_top;
      ImageView btnPopularTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPopularTop == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fl_popular_city_filter;
      FrameLayout flPopularCityFilter = ViewBindings.findChildViewById(rootView, id);
      if (flPopularCityFilter == null) {
        break missingId;
      }

      id = R.id.ll_popular_refresh;
      LinearLayout llPopularRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llPopularRefresh == null) {
        break missingId;
      }

      id = R.id.populous_tool_bar;
      View populousToolBar = ViewBindings.findChildViewById(rootView, id);
      if (populousToolBar == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind always receives an existing
      // view.
      ActionbarPopulousBinding binding_populousToolBar = ActionbarPopulousBinding.bind(populousToolBar);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_popular;
      RecyclerView rvPopular = ViewBindings.findChildViewById(rootView, id);
      if (rvPopular == null) {
        break missingId;
      }

      id = R.id.srl_popular;
      SwipeRefreshLayout srlPopular = ViewBindings.findChildViewById(rootView, id);
      if (srlPopular == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; a root of another type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentPopularBinding((CoordinatorLayout) rootView, appbar, btnPopularRefresh,
          btnPopularTop, flLoading, flPopularCityFilter, llPopularRefresh, binding_populousToolBar,
          progressBar, rvPopular, srlPopular);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name for the message, and throwing here means no partly filled binding is
    // ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
