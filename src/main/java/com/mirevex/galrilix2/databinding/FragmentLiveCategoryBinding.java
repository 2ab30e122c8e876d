/*
 * Binds fragment_live_category. Its outermost view is a ConstraintLayout holding a
 * CoordinatorLayout with id root_view, an app bar with tabs, a ViewPager, a loading frame and an
 * included layout that is wrapped in its own IncludeLiveImgBinding. bind resolves the children in
 * turn, creates the nested binding as soon as the included view is found, and only then checks the
 * ViewPager. The names rootLayout and rootView refer to different views: getRoot returns
 * rootLayout, while rootView is the inner CoordinatorLayout.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentLiveCategoryBinding implements ViewBinding {
  /**
   * The outermost view of the layout; getRoot returns this field, not the rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout csLiveListHeader;

  /**
   * csRoot has no id lookup. bind assigns it the same object that becomes rootLayout, so the two
   * fields always hold the same view.
   */
  @NonNull
  public final ConstraintLayout csRoot;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite its name, this is a child CoordinatorLayout found by R.id.root_view, not the view
   * returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabsLiveCategory;

  @NonNull
  public final TextView tvLiveListHeaderTitle;

  /**
   * A nested binding object rather than a View, built by IncludeLiveImgBinding.bind from the view
   * found under view_live_list_img.
   */
  @NonNull
  public final IncludeLiveImgBinding viewLiveListImg;

  @NonNull
  public final ViewPager vpLiveCategory;

  private FragmentLiveCategoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbarLayout,
      @NonNull ConstraintLayout csLiveListHeader, @NonNull ConstraintLayout csRoot,
      @NonNull FrameLayout flLoading, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout rootView, @NonNull TabLayout tabsLiveCategory,
      @NonNull TextView tvLiveListHeaderTitle, @NonNull IncludeLiveImgBinding viewLiveListImg,
      @NonNull ViewPager vpLiveCategory) {
    this.rootLayout = rootLayout;
    this.actionbar = actionbar;
    this.appbarLayout = appbarLayout;
    this.csLiveListHeader = csLiveListHeader;
    this.csRoot = csRoot;
    this.flLoading = flLoading;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.tabsLiveCategory = tabsLiveCategory;
    this.tvLiveListHeaderTitle = tvLiveListHeaderTitle;
    this.viewLiveListImg = viewLiveListImg;
    this.vpLiveCategory = vpLiveCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root; the CoordinatorLayout in rootView is a descendant of it.
    return rootLayout;
  }

  @NonNull
  public static FragmentLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and no attachment is made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cs_live_list_header;
      ConstraintLayout csLiveListHeader = ViewBindings.findChildViewById(rootView, id);
      if (csLiveListHeader == null) {
        break missingId;
      }

      // Taken from the root parameter without a lookup, so it can never be the reported missing
      // id. If the root is not a ConstraintLayout, this cast throws ClassCastException here,
      // before the remaining lookups run.
      ConstraintLayout csRoot = (ConstraintLayout) rootView;

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_view;
      // A local named rootView would clash with the parameter of that name, which the later
      // lookups still use. This value ends up in the rootView field.
      CoordinatorLayout coordinatorRoot = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorRoot == null) {
        break missingId;
      }

      id = R.id.tabs_live_category;
      TabLayout tabsLiveCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabsLiveCategory == null) {
        break missingId;
      }

      id = R.id.tv_live_list_header_title;
      TextView tvLiveListHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveListHeaderTitle == null) {
        break missingId;
      }

      id = R.id.view_live_list_img;
      // The included layout's top view is fetched as a plain View and passed on to
      // IncludeLiveImgBinding.bind.
      View viewLiveListImg = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveListImg == null) {
        break missingId;
      }
      // This runs before vp_live_category is checked, so the nested binding is built even when a
      // later lookup then fails. If it throws, that exception leaves this method instead of the
      // missing-id message below.
      IncludeLiveImgBinding binding_viewLiveListImg = IncludeLiveImgBinding.bind(viewLiveListImg);

      id = R.id.vp_live_category;
      ViewPager vpLiveCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpLiveCategory == null) {
        break missingId;
      }

      // This cast and the earlier csRoot cast produce the same object. coordinatorRoot goes into
      // the rootView slot.
      return new FragmentLiveCategoryBinding((ConstraintLayout) rootView, actionbar, appbarLayout,
          csLiveListHeader, csRoot, flLoading, progressBar, coordinatorRoot, tabsLiveCategory,
          tvLiveListHeaderTitle, binding_viewLiveListImg, vpLiveCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id holds the resource that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
