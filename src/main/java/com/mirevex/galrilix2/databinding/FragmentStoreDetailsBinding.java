/*
 * Binds the views of the fragment_store_details layout to typed final fields, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and passes them all to
 * the private constructor. If a lookup comes back null, bind stops there and throws a
 * NullPointerException naming the resource of the first id that failed. The root itself must be a
 * RelativeLayout, and it is stored twice: once as the value of getRoot and once as rlRoot.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentStoreDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it with the same object it stores
   * in rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View bottomSheepMask;

  @NonNull
  public final Button btnGetPromote;

  @NonNull
  public final LinearLayout buyButtonContainer;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final FrameLayout flStoreDetailLoading;

  @NonNull
  public final ImageView ivHotelDetailViewers;

  @NonNull
  public final ImageView ivStoreOmnichat;

  @NonNull
  public final ImageView ivStoredetailBack;

  @NonNull
  public final ImageView ivStoredetailShare;

  @NonNull
  public final LinearLayout llDrapUp;

  @NonNull
  public final LinearLayout llStoreDetailClockRoot;

  @NonNull
  public final LinearLayout llStoreDetailSellRoot;

  @NonNull
  public final TextView notPromoteAlert;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView remainNCountdown;

  @NonNull
  public final RelativeLayout rlHotelDetailMascot;

  /**
   * Not found by id: bind sets it to the root view cast to RelativeLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * A CoordinatorLayout descendant found under the id rootView; it is not the binding root, which
   * getRoot returns from rootView_.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout storeTabs;

  @NonNull
  public final ViewPager storeViewpager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvHotelDetailViewers;

  @NonNull
  public final TextView tvStoreOrgPrice;

  @NonNull
  public final TextView tvStorePrice;

  @NonNull
  public final TextView tvStoreSmallClock;

  @NonNull
  public final TextView tvStoreSmallClockLeftParentheses;

  @NonNull
  public final TextView tvStoreSmallClockRightParentheses;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; it just
   * stores the references and does no checks of its own.
   */
  private FragmentStoreDetailsBinding(@NonNull RelativeLayout rootView_,
      @NonNull AppBarLayout appbarLayout, @NonNull View bottomSheepMask,
      @NonNull Button btnGetPromote, @NonNull LinearLayout buyButtonContainer,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull FrameLayout flBuy,
      @NonNull FrameLayout flStoreDetailLoading, @NonNull ImageView ivHotelDetailViewers,
      @NonNull ImageView ivStoreOmnichat, @NonNull ImageView ivStoredetailBack,
      @NonNull ImageView ivStoredetailShare, @NonNull LinearLayout llDrapUp,
      @NonNull LinearLayout llStoreDetailClockRoot, @NonNull LinearLayout llStoreDetailSellRoot,
      @NonNull TextView notPromoteAlert, @NonNull ProgressBar progressBar,
      @NonNull TextView remainNCountdown, @NonNull RelativeLayout rlHotelDetailMascot,
      @NonNull RelativeLayout rlRoot, @NonNull CoordinatorLayout rootView,
      @NonNull TabLayout storeTabs, @NonNull ViewPager storeViewpager, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvHotelDetailViewers,
      @NonNull TextView tvStoreOrgPrice, @NonNull TextView tvStorePrice,
      @NonNull TextView tvStoreSmallClock, @NonNull TextView tvStoreSmallClockLeftParentheses,
      @NonNull TextView tvStoreSmallClockRightParentheses) {
    this.rootView_ = rootView_;
    this.appbarLayout = appbarLayout;
    this.bottomSheepMask = bottomSheepMask;
    this.btnGetPromote = btnGetPromote;
    this.buyButtonContainer = buyButtonContainer;
    this.collapseToolbar = collapseToolbar;
    this.flBuy = flBuy;
    this.flStoreDetailLoading = flStoreDetailLoading;
    this.ivHotelDetailViewers = ivHotelDetailViewers;
    this.ivStoreOmnichat = ivStoreOmnichat;
    this.ivStoredetailBack = ivStoredetailBack;
    this.ivStoredetailShare = ivStoredetailShare;
    this.llDrapUp = llDrapUp;
    this.llStoreDetailClockRoot = llStoreDetailClockRoot;
    this.llStoreDetailSellRoot = llStoreDetailSellRoot;
    this.notPromoteAlert = notPromoteAlert;
    this.progressBar = progressBar;
    this.remainNCountdown = remainNCountdown;
    this.rlHotelDetailMascot = rlHotelDetailMascot;
    this.rlRoot = rlRoot;
    this.rootView = rootView;
    this.storeTabs = storeTabs;
    this.storeViewpager = storeViewpager;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvHotelDetailViewers = tvHotelDetailViewers;
    this.tvStoreOrgPrice = tvStoreOrgPrice;
    this.tvStorePrice = tvStorePrice;
    this.tvStoreSmallClock = tvStoreSmallClock;
    this.tvStoreSmallClockLeftParentheses = tvStoreSmallClockLeftParentheses;
    this.tvStoreSmallClockRightParentheses = tvStoreSmallClockRightParentheses;
  }

  /**
   * Returns the RelativeLayout root, not the CoordinatorLayout held in the public rootView field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent, so the result is unattached, and LayoutInflater has no ViewGroup from
   * which to build LayoutParams for layout attributes on the root element.
   */
  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself rather
    // than the parent; parent is still passed so LayoutParams can be built from it.
    View root = inflater.inflate(R.layout.fragment_store_details, parent, false);
    // Attaching is done by hand; parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated tree; it throws if any required child id is absent or the root is
   * not a RelativeLayout. A child that has the id but is of another view type fails with
   * ClassCastException at its assignment, where the generic return value is cast.
   */
  @NonNull
  public static FragmentStoreDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below; only the
    // final return leaves the method normally. Lookups run in this order, so when several views
    // are absent the error names the first one. For example, with both appbar_layout and toolbar
    // absent, id still holds R.id.appbar_layout at the break.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself, so the root's own id can never be matched this way.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheep_mask;
      View bottomSheepMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheepMask == null) {
        break missingId;
      }

      id = R.id.btn_get_promote;
      Button btnGetPromote = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPromote == null) {
        break missingId;
      }

      id = R.id.buy_button_container;
      LinearLayout buyButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonContainer == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.fl_buy;
      FrameLayout flBuy = ViewBindings.findChildViewById(rootView, id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.fl_store_detail_loading;
      FrameLayout flStoreDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (flStoreDetailLoading == null) {
        break missingId;
      }

      id = R.id.iv_hotel_detail_viewers;
      ImageView ivHotelDetailViewers = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelDetailViewers == null) {
        break missingId;
      }

      id = R.id.iv_store_omnichat;
      ImageView ivStoreOmnichat = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreOmnichat == null) {
        break missingId;
      }

      id = R.id.iv_storedetail_back;
      ImageView ivStoredetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStoredetailBack == null) {
        break missingId;
      }

      id = R.id.iv_storedetail_share;
      ImageView ivStoredetailShare = ViewBindings.findChildViewById(rootView, id);
      if (ivStoredetailShare == null) {
        break missingId;
      }

      id = R.id.ll_drap_up;
      LinearLayout llDrapUp = ViewBindings.findChildViewById(rootView, id);
      if (llDrapUp == null) {
        break missingId;
      }

      id = R.id.ll_store_detail_clock_root;
      LinearLayout llStoreDetailClockRoot = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDetailClockRoot == null) {
        break missingId;
      }

      id = R.id.ll_store_detail_sell_root;
      LinearLayout llStoreDetailSellRoot = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDetailSellRoot == null) {
        break missingId;
      }

      id = R.id.not_promote_alert;
      TextView notPromoteAlert = ViewBindings.findChildViewById(rootView, id);
      if (notPromoteAlert == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remain_n_countdown;
      TextView remainNCountdown = ViewBindings.findChildViewById(rootView, id);
      if (remainNCountdown == null) {
        break missingId;
      }

      id = R.id.rl_hotel_detail_mascot;
      RelativeLayout rlHotelDetailMascot = ViewBindings.findChildViewById(rootView, id);
      if (rlHotelDetailMascot == null) {
        break missingId;
      }

      // The root is taken directly rather than by id because the lookup helper never matches the
      // root itself; this cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // This id names a descendant CoordinatorLayout, held in the local rootView_; despite the
      // shared name it is distinct from the root parameter.
      id = R.id.rootView;
      CoordinatorLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.store_tabs;
      TabLayout storeTabs = ViewBindings.findChildViewById(rootView, id);
      if (storeTabs == null) {
        break missingId;
      }

      id = R.id.store_viewpager;
      ViewPager storeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (storeViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_hotel_detail_viewers;
      TextView tvHotelDetailViewers = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelDetailViewers == null) {
        break missingId;
      }

      id = R.id.tv_store_org_price;
      TextView tvStoreOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrgPrice == null) {
        break missingId;
      }

      id = R.id.tv_store_price;
      TextView tvStorePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePrice == null) {
        break missingId;
      }

      id = R.id.tv_store_small_clock;
      TextView tvStoreSmallClock = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSmallClock == null) {
        break missingId;
      }

      id = R.id.tv_store_small_clock_left_parentheses;
      TextView tvStoreSmallClockLeftParentheses = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSmallClockLeftParentheses == null) {
        break missingId;
      }

      id = R.id.tv_store_small_clock_right_parentheses;
      TextView tvStoreSmallClockRightParentheses = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreSmallClockRightParentheses == null) {
        break missingId;
      }

      // The first argument is the root, which lands in the rootView_ field, while the local
      // rootView_ (the CoordinatorLayout) goes to the public rootView field; the root is passed
      // again as rlRoot.
      return new FragmentStoreDetailsBinding((RelativeLayout) rootView, appbarLayout,
          bottomSheepMask, btnGetPromote, buyButtonContainer, collapseToolbar, flBuy,
          flStoreDetailLoading, ivHotelDetailViewers, ivStoreOmnichat, ivStoredetailBack,
          ivStoredetailShare, llDrapUp, llStoreDetailClockRoot, llStoreDetailSellRoot,
          notPromoteAlert, progressBar, remainNCountdown, rlHotelDetailMascot, rlRoot,
          rootView_, storeTabs, storeViewpager, toolbar, toolbarTitle, tvHotelDetailViewers,
          tvStoreOrgPrice, tvStorePrice, tvStoreSmallClock, tvStoreSmallClockLeftParentheses,
          tvStoreSmallClockRightParentheses);
    }
    // Reached only through a break, so id holds the first id that failed. getResourceName turns it
    // into a package:type/entry name for the message, and itself throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
