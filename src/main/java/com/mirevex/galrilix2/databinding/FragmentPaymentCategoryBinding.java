/*
 * Binds the fragment_payment_category layout, rooted at a FrameLayout, to ten child views. bind
 * checks all ten ids in a fixed order, and inflate hands its new tree to bind. The filter_bar view
 * is not stored itself: it is passed to RsStoreListFilterBinding.bind, so this binding holds a
 * second binding nested inside it. The first id that cannot be found ends bind with an exception
 * naming it.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentPaymentCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button dailyDealsBtnErrorHappendRefresh;

  @NonNull
  public final RelativeLayout dailyDealsRlErrorHappend;

  @NonNull
  public final TextView dailyDealsTvErrorHappendMsg;

  @NonNull
  public final TextView dailyDealsTvNoDeals;

  @NonNull
  public final NestedScrollView fakeScroller;

  /**
   * Holds the nested binding of the included filter bar, not a View. Its root view is reached
   * through filterBar.getRoot(), which every ViewBinding provides.
   */
  @NonNull
  public final RsStoreListFilterBinding filterBar;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, after all ten ids have been found and the filter bar has been bound.
   */
  private FragmentPaymentCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull Button dailyDealsBtnErrorHappendRefresh,
      @NonNull RelativeLayout dailyDealsRlErrorHappend,
      @NonNull TextView dailyDealsTvErrorHappendMsg, @NonNull TextView dailyDealsTvNoDeals,
      @NonNull NestedScrollView fakeScroller, @NonNull RsStoreListFilterBinding filterBar,
      @NonNull FrameLayout flProgress, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycleview, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dailyDealsBtnErrorHappendRefresh = dailyDealsBtnErrorHappendRefresh;
    this.dailyDealsRlErrorHappend = dailyDealsRlErrorHappend;
    this.dailyDealsTvErrorHappendMsg = dailyDealsTvErrorHappendMsg;
    this.dailyDealsTvNoDeals = dailyDealsTvNoDeals;
    this.fakeScroller = fakeScroller;
    this.filterBar = filterBar;
    this.flProgress = flProgress;
    this.progress = progress;
    this.recycleview = recycleview;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams; attaching is done separately so that
    // bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_payment_category, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed check breaks here with id still holding the missing view's id. For example, a
    // layout without recycleview leaves id at the recycleview id, and swipe_refresh is never
    // checked.
    missingId: {
      id = R.id.daily_deals_btn_error_happend_refresh;
      Button dailyDealsBtnErrorHappendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsBtnErrorHappendRefresh == null) {
        break missingId;
      }

      id = R.id.daily_deals_rl_error_happend;
      RelativeLayout dailyDealsRlErrorHappend = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsRlErrorHappend == null) {
        break missingId;
      }

      id = R.id.daily_deals_tv_error_happend_msg;
      TextView dailyDealsTvErrorHappendMsg = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsTvErrorHappendMsg == null) {
        break missingId;
      }

      id = R.id.daily_deals_tv_no_deals;
      TextView dailyDealsTvNoDeals = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsTvNoDeals == null) {
        break missingId;
      }

      id = R.id.fake_scroller;
      NestedScrollView fakeScroller = ViewBindings.findChildViewById(rootView, id);
      if (fakeScroller == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      // Looked up as a plain View because only the nested binding built from it is kept.
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      // This runs before fl_progress and the later ids are checked. If the nested bind throws,
      // that exception leaves this method first, even when ids further down are also missing.
      RsStoreListFilterBinding binding_filterBar = RsStoreListFilterBinding.bind(filterBar);

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // binding_filterBar goes into the filterBar field. The cast requires the root to be a
      // FrameLayout, or ClassCastException is thrown.
      return new FragmentPaymentCategoryBinding((FrameLayout) rootView,
          dailyDealsBtnErrorHappendRefresh, dailyDealsRlErrorHappend, dailyDealsTvErrorHappendMsg,
          dailyDealsTvNoDeals, fakeScroller, binding_filterBar, flProgress, progress, recycleview,
          swipeRefresh);
    }
    // The message names only the first missing id; for example, a missing swipe_refresh produces a
    // name ending in id/swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
