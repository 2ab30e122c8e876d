/*
 * Binds the six views that the fragment_special layout must contain under a CoordinatorLayout
 * root. The path matches the other bindings: inflate builds the layout, and bind finds each view
 * by ID, throws for the first missing one, and passes the rest to the private constructor.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentSpecialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A SwipeRefreshLayout keeps showing its refresh indicator until setRefreshing(false) is called,
   * and it reports each pull through the OnRefreshListener set on it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvSpecialActionbarTitle;

  private FragmentSpecialBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionbar,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptyText,
      @NonNull TextView tvSpecialActionbarTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.recyclerview = recyclerview;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyText = tvEmptyText;
    this.tvSpecialActionbarTitle = tvSpecialActionbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout. parent, if given, only supplies LayoutParams, and
    // it must be non-null when attachToParent is true because of the addView below.
    View root = inflater.inflate(R.layout.fragment_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first absent ID in the order below is reported. For example, a missing swipe_refresh
   * gives "Missing required view with ID: com.mirevex.galrilix2:id/swipe_refresh".
   */
  @NonNull
  public static FragmentSpecialBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. The label
    // marks a plain block, not a loop.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // bind only finds the RecyclerView. It shows no items until the caller gives it a layout
      // manager and an adapter.
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_special_actionbar_title;
      TextView tvSpecialActionbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialActionbarTitle == null) {
        break missingId;
      }

      // All six children were found, but the cast of the root to CoordinatorLayout can still throw
      // ClassCastException.
      return new FragmentSpecialBinding((CoordinatorLayout) rootView, actionbar, appbar, recyclerview,
          swipeRefresh, tvEmptyText, tvSpecialActionbarTitle);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
