/*
 * Gives typed access to the fragment_life_favorite layout: a refresh button, two ConstraintLayout
 * Groups, a progress bar, a RecyclerView and four text views. inflate builds the view tree and
 * delegates to bind, and bind can also wrap a tree inflated elsewhere. Either way all nine lookups
 * must succeed before an instance is created. The instance keeps only final references, so binding
 * a new tree needs a new instance.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentLifeFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLifeFavoriteRefresh;

  /**
   * Groups are ConstraintLayout helpers rather than drawn widgets, yet bind requires both of them
   * just like the visible views, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLifeFavorite;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvLifeFavoriteEmpty;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Takes the root plus the nine children in the same order that bind finds them, and stores them
   * without checks.
   */
  private FragmentLifeFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLifeFavoriteRefresh, @NonNull Group groupLoading,
      @NonNull Group groupRefresh, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvLifeFavorite, @NonNull TextView tvFavoriteCount,
      @NonNull TextView tvLifeFavoriteEmpty, @NonNull TextView tvLoading,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.btnLifeFavoriteRefresh = btnLifeFavoriteRefresh;
    this.groupLoading = groupLoading;
    this.groupRefresh = groupRefresh;
    this.progressBar = progressBar;
    this.rvLifeFavorite = rvLifeFavorite;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvLifeFavoriteEmpty = tvLifeFavoriteEmpty;
    this.tvLoading = tvLoading;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, and the manual addView below
    // runs only when asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_life_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order below and stop at the first gap. For example, if both
    // btn_life_favorite_refresh and tv_refresh are missing, the error names only
    // btn_life_favorite_refresh.
    missingId: {
      id = R.id.btn_life_favorite_refresh;
      Button btnLifeFavoriteRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnLifeFavoriteRefresh == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.group_refresh;
      Group groupRefresh = ViewBindings.findChildViewById(rootView, id);
      if (groupRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_life_favorite;
      RecyclerView rvLifeFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvLifeFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite_count;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_life_favorite_empty;
      TextView tvLifeFavoriteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeFavoriteEmpty == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast comes after every child is found, so a tree with all nine children but a root of
      // another type fails with ClassCastException instead of the missing-view error.
      return new FragmentLifeFavoriteBinding((ConstraintLayout) rootView, btnLifeFavoriteRefresh,
          groupLoading, groupRefresh, progressBar, rvLifeFavorite, tvFavoriteCount,
          tvLifeFavoriteEmpty, tvLoading, tvRefresh);
    }
    // getResourceName yields the full "package:id/name" form, for example
    // "com.mirevex.galrilix2:id/tv_loading", not just the short name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the success path has already returned inside the
    // labelled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
