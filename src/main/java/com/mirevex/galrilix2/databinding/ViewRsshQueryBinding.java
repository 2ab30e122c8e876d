/*
 * Binds the view_rssh_query layout, whose SwipeRefreshLayout root holds six buttons, a
 * FrameLayout, a ProgressBar, an included edit bar, two LinearLayout containers, a RecyclerView
 * and three text views. inflate creates the tree and delegates to bind. bind resolves each child
 * in a fixed order and throws at the first one missing. The included edit bar is wrapped in its
 * own FragmentFavoriteEditBarBinding instead of being exposed as a raw view. The root is exposed
 * both through getRoot and as srlRsQuery.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class ViewRsshQueryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnQueryGift;

  @NonNull
  public final Button btnQueryHistory;

  @NonNull
  public final Button btnQueryRefund;

  @NonNull
  public final Button btnQueryUnpaid;

  @NonNull
  public final Button btnQueryUnused;

  @NonNull
  public final Button btnRsQueryRefresh;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * Holds a nested binding, not a view. Callers reach the edit bar's children through this object,
   * built from the view found under ll_edit_bar.
   */
  @NonNull
  public final FragmentFavoriteEditBarBinding llEditBar;

  @NonNull
  public final LinearLayout llRsshQueryContainer;

  @NonNull
  public final LinearLayout llRsshQueryRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRsshQuery;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final SwipeRefreshLayout srlRsQuery;

  @NonNull
  public final TextView tvGiftEmptySubTitle;

  @NonNull
  public final TextView tvGiftEmptyTitle;

  @NonNull
  public final TextView tvRsshQueryEmpty;

  private ViewRsshQueryBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnQueryGift,
      @NonNull Button btnQueryHistory, @NonNull Button btnQueryRefund,
      @NonNull Button btnQueryUnpaid, @NonNull Button btnQueryUnused,
      @NonNull Button btnRsQueryRefresh, @NonNull FrameLayout flLoading,
      @NonNull FragmentFavoriteEditBarBinding llEditBar,
      @NonNull LinearLayout llRsshQueryContainer, @NonNull LinearLayout llRsshQueryRefresh,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRsshQuery,
      @NonNull SwipeRefreshLayout srlRsQuery, @NonNull TextView tvGiftEmptySubTitle,
      @NonNull TextView tvGiftEmptyTitle, @NonNull TextView tvRsshQueryEmpty) {
    this.rootView = rootView;
    this.btnQueryGift = btnQueryGift;
    this.btnQueryHistory = btnQueryHistory;
    this.btnQueryRefund = btnQueryRefund;
    this.btnQueryUnpaid = btnQueryUnpaid;
    this.btnQueryUnused = btnQueryUnused;
    this.btnRsQueryRefresh = btnRsQueryRefresh;
    this.flLoading = flLoading;
    this.llEditBar = llEditBar;
    this.llRsshQueryContainer = llRsshQueryContainer;
    this.llRsshQueryRefresh = llRsshQueryRefresh;
    this.progressBar = progressBar;
    this.rvRsshQuery = rvRsshQuery;
    this.srlRsQuery = srlRsQuery;
    this.tvGiftEmptySubTitle = tvGiftEmptySubTitle;
    this.tvGiftEmptyTitle = tvGiftEmptyTitle;
    this.tvRsshQueryEmpty = tvRsshQueryEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRsshQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRsshQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The root is added to it afterwards just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rssh_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRsshQueryBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the failure path can name whichever view was absent. For
    // example, if btn_query_refund is missing, the buttons after it and every later view are never
    // looked up.
    int id;
    missingId: {
      id = R.id.btn_query_gift;
      Button btnQueryGift = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryGift == null) {
        break missingId;
      }

      id = R.id.btn_query_history;
      Button btnQueryHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryHistory == null) {
        break missingId;
      }

      id = R.id.btn_query_refund;
      Button btnQueryRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryRefund == null) {
        break missingId;
      }

      id = R.id.btn_query_unpaid;
      Button btnQueryUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryUnpaid == null) {
        break missingId;
      }

      id = R.id.btn_query_unused;
      Button btnQueryUnused = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryUnused == null) {
        break missingId;
      }

      id = R.id.btn_rs_query_refresh;
      Button btnRsQueryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRsQueryRefresh == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_edit_bar;
      // Found as a plain View because typing the included layout is left to
      // FragmentFavoriteEditBarBinding.bind. That call runs right away, before the remaining
      // lookups below.
      View llEditBar = ViewBindings.findChildViewById(rootView, id);
      if (llEditBar == null) {
        break missingId;
      }
      FragmentFavoriteEditBarBinding binding_llEditBar = FragmentFavoriteEditBarBinding.bind(llEditBar);

      id = R.id.ll_rssh_query_container;
      LinearLayout llRsshQueryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRsshQueryContainer == null) {
        break missingId;
      }

      id = R.id.ll_rssh_query_refresh;
      LinearLayout llRsshQueryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRsshQueryRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_rssh_query;
      RecyclerView rvRsshQuery = ViewBindings.findChildViewById(rootView, id);
      if (rvRsshQuery == null) {
        break missingId;
      }

      // No lookup: the root itself is cast. A layout whose root is not a SwipeRefreshLayout throws
      // ClassCastException here, after the earlier child lookups have passed.
      SwipeRefreshLayout srlRsQuery = (SwipeRefreshLayout) rootView;

      id = R.id.tv_gift_empty_sub_title;
      TextView tvGiftEmptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftEmptySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_empty_title;
      TextView tvGiftEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_rssh_query_empty;
      TextView tvRsshQueryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRsshQueryEmpty == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, giving the same instance as
      // srlRsQuery.
      return new ViewRsshQueryBinding((SwipeRefreshLayout) rootView, btnQueryGift, btnQueryHistory,
          btnQueryRefund, btnQueryUnpaid, btnQueryUnused, btnRsQueryRefresh, flLoading,
          binding_llEditBar, llRsshQueryContainer, llRsshQueryRefresh, progressBar, rvRsshQuery,
          srlRsQuery, tvGiftEmptySubTitle, tvGiftEmptyTitle, tvRsshQueryEmpty);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message, for example naming tv_rssh_query_empty if that last
    // lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
