/*
 * Binds the fragment_home layout, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout. bind finds thirteen views directly by ID. It hands one more, actionbar_live,
 * to IncludeStreamingIconBinding.bind, so the nested group is stored as its own binding object
 * instead of a raw View. inflate creates the tree and delegates to bind, and the constructor only
 * stores what bind found, so every field is set once and never reassigned.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  /**
   * Holds the binding built from the actionbar_live view, not the view itself.
   */
  @NonNull
  public final IncludeStreamingIconBinding actionbarLive;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clActivityRoot;

  @NonNull
  public final FrameLayout flHomePopupFilter;

  @NonNull
  public final ImageView ivActivityAd;

  @NonNull
  public final ImageView ivCloseAd;

  @NonNull
  public final ImageView ivHomeFragmentTop;

  @NonNull
  public final ImageView ivHomeOmnichat;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvHotelRoomDetailEnname;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionbar,
      @NonNull IncludeStreamingIconBinding actionbarLive, @NonNull TextView actionbarTitle,
      @NonNull TextView actionbarTitleNoArrow, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout clActivityRoot, @NonNull FrameLayout flHomePopupFilter,
      @NonNull ImageView ivActivityAd, @NonNull ImageView ivCloseAd,
      @NonNull ImageView ivHomeFragmentTop, @NonNull ImageView ivHomeOmnichat,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvHotelRoomDetailEnname) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarLive = actionbarLive;
    this.actionbarTitle = actionbarTitle;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.clActivityRoot = clActivityRoot;
    this.flHomePopupFilter = flHomePopupFilter;
    this.ivActivityAd = ivActivityAd;
    this.ivCloseAd = ivCloseAd;
    this.ivHomeFragmentTop = ivHomeFragmentTop;
    this.ivHomeOmnichat = ivHomeOmnichat;
    this.recyclerview = recyclerview;
    this.swipeRefresh = swipeRefresh;
    this.tvHotelRoomDetailEnname = tvHotelRoomDetailEnname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when attachToParent is true; the root is added after inflation and
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field order; a break from any step jumps straight past the return
    // to the throw.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_live;
      // Only the presence of this view is checked here, as a plain View. A null result breaks out
      // before the nested bind is called, so that call only ever receives a view that was found.
      View actionbarLive = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLive == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the lookup sequence, before the IDs from
      // actionbar_title onward are checked. If it throws, that exception passes straight out of
      // this method, since the labeled block only handles null lookups.
      IncludeStreamingIconBinding binding_actionbarLive = IncludeStreamingIconBinding.bind(actionbarLive);

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_title_no_arrow;
      TextView actionbarTitleNoArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleNoArrow == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_activityRoot;
      ConstraintLayout clActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (clActivityRoot == null) {
        break missingId;
      }

      id = R.id.flHomePopupFilter;
      FrameLayout flHomePopupFilter = ViewBindings.findChildViewById(rootView, id);
      if (flHomePopupFilter == null) {
        break missingId;
      }

      id = R.id.ivActivityAd;
      ImageView ivActivityAd = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityAd == null) {
        break missingId;
      }

      id = R.id.iv_close_ad;
      ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      id = R.id.iv_home_fragment_top;
      ImageView ivHomeFragmentTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFragmentTop == null) {
        break missingId;
      }

      id = R.id.ivHomeOmnichat;
      ImageView ivHomeOmnichat = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeOmnichat == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_hotel_room_detail_enname;
      TextView tvHotelRoomDetailEnname = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelRoomDetailEnname == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout, so bind requires the layout root to be of that
      // type; the nested binding is passed in place of the raw actionbar_live view.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, actionbar,
          binding_actionbarLive, actionbarTitle, actionbarTitleNoArrow, appbar, clActivityRoot,
          flHomePopupFilter, ivActivityAd, ivCloseAd, ivHomeFragmentTop, ivHomeOmnichat, recyclerview,
          swipeRefresh, tvHotelRoomDetailEnname);
    }
    // Reached only through a break; id names the first of the fourteen lookups that returned null.
    // For example, it is R.id.swipe_refresh if that view is absent while the twelve before it
    // exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
