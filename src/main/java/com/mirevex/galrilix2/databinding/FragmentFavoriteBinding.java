/*
 * Wraps the fragment_favorite layout: a ConstraintLayout root, nine direct child views and one
 * nested binding for an included edit bar. The inflate overloads inflate the layout and pass it to
 * bind. bind looks up each child by ID in order and turns the edit bar's view into a
 * FragmentFavoriteEditBarBinding by calling that class's bind. The outer object is built only when
 * every lookup, including those inside the nested bind, succeeds. The first missing ID throws a
 * NullPointerException that stops the whole call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFavoriteRefresh;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * A binding object rather than a View; its getRoot gives the edit bar's LinearLayout, and its
   * fields give the two buttons inside it.
   */
  @NonNull
  public final FragmentFavoriteEditBarBinding llFavoriteEditBar;

  @NonNull
  public final LinearLayout llFavoriteFilter;

  @NonNull
  public final LinearLayout llFavoriteRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvFavoriteEmpty;

  /**
   * Only bind calls this, after every view and the nested binding have been resolved.
   */
  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFavoriteRefresh, @NonNull View divider, @NonNull FrameLayout flLoading,
      @NonNull FragmentFavoriteEditBarBinding llFavoriteEditBar,
      @NonNull LinearLayout llFavoriteFilter, @NonNull LinearLayout llFavoriteRefresh,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFavorite,
      @NonNull TextView tvFavoriteCount, @NonNull TextView tvFavoriteEmpty) {
    this.rootView = rootView;
    this.btnFavoriteRefresh = btnFavoriteRefresh;
    this.divider = divider;
    this.flLoading = flLoading;
    this.llFavoriteEditBar = llFavoriteEditBar;
    this.llFavoriteFilter = llFavoriteFilter;
    this.llFavoriteRefresh = llFavoriteRefresh;
    this.progressBar = progressBar;
    this.rvFavorite = rvFavorite;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvFavoriteEmpty = tvFavoriteEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView and not during inflation. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view in the order
    // btn_favorite_refresh, divider, fl_loading, ll_favorite_edit_bar, ll_favorite_filter,
    // ll_favorite_refresh, progressBar, rv_favorite, tv_favorite_count, tv_favorite_empty.
    missingId: {
      id = R.id.btn_favorite_refresh;
      Button btnFavoriteRefresh = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteRefresh == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_favorite_edit_bar;
      // Found as a plain View, since its typed form comes from the nested bind below.
      View llFavoriteEditBar = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteEditBar == null) {
        break missingId;
      }
      // The nested bind casts this view to LinearLayout and requires btn_expire_delete and
      // btn_favorite_delete inside it. If either is absent, that call throws with the inner ID,
      // and the outer lookups after this point never run.
      FragmentFavoriteEditBarBinding binding_llFavoriteEditBar = FragmentFavoriteEditBarBinding.bind(llFavoriteEditBar);

      id = R.id.ll_favorite_filter;
      LinearLayout llFavoriteFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteFilter == null) {
        break missingId;
      }

      id = R.id.ll_favorite_refresh;
      LinearLayout llFavoriteRefresh = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_favorite;
      RecyclerView rvFavorite = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite_count;
      TextView tvFavoriteCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_favorite_empty;
      TextView tvFavoriteEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; other root types fail this cast with
      // ClassCastException.
      return new FragmentFavoriteBinding((ConstraintLayout) rootView, btnFavoriteRefresh, divider,
          flLoading, binding_llFavoriteEditBar, llFavoriteFilter, llFavoriteRefresh, progressBar,
          rvFavorite, tvFavoriteCount, tvFavoriteEmpty);
    }
    // Reached only after a break in this method; failures inside the nested bind throw from that
    // method with their own ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
