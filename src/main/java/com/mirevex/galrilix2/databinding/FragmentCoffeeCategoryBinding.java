/*
 * Binds the fragment_coffee_category layout to typed fields for a refreshable list, a progress
 * overlay, an error panel with retry button and text, a top image and an included filter bar. The
 * inflate methods create the tree and pass its root to bind, which finds each child in declaration
 * order and throws on the first one missing. The filter bar is the one child not exposed as a raw
 * view: bind wraps it in its own RsStoreListFilterBinding, so callers reach its inner views
 * through that nested binding. A returned instance holds all nine children.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentCoffeeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCoffeeCategoryRefresh;

  @NonNull
  public final FrameLayout flCoffeeCategoryProgress;

  @NonNull
  public final ImageView ivCoffeeCategoryTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rlCoffeeCategoryErrorHappend;

  /**
   * Holds a nested binding for the included filter bar, not a View; its views are reached as
   * rlCoffeeCategoryFilterBar's own fields.
   */
  @NonNull
  public final RsStoreListFilterBinding rlCoffeeCategoryFilterBar;

  @NonNull
  public final RecyclerView rvCoffeeCategory;

  @NonNull
  public final SwipeRefreshLayout srlCoffeeCategoryRefresh;

  @NonNull
  public final TextView tvError;

  /**
   * Private; only bind calls it, after every lookup and the nested bind have succeeded.
   */
  private FragmentCoffeeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCoffeeCategoryRefresh, @NonNull FrameLayout flCoffeeCategoryProgress,
      @NonNull ImageView ivCoffeeCategoryTop, @NonNull ProgressBar progress,
      @NonNull LinearLayout rlCoffeeCategoryErrorHappend,
      @NonNull RsStoreListFilterBinding rlCoffeeCategoryFilterBar,
      @NonNull RecyclerView rvCoffeeCategory,
      @NonNull SwipeRefreshLayout srlCoffeeCategoryRefresh, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCoffeeCategoryRefresh = btnCoffeeCategoryRefresh;
    this.flCoffeeCategoryProgress = flCoffeeCategoryProgress;
    this.ivCoffeeCategoryTop = ivCoffeeCategoryTop;
    this.progress = progress;
    this.rlCoffeeCategoryErrorHappend = rlCoffeeCategoryErrorHappend;
    this.rlCoffeeCategoryFilterBar = rlCoffeeCategoryFilterBar;
    this.rvCoffeeCategory = rvCoffeeCategory;
    this.srlCoffeeCategoryRefresh = srlCoffeeCategoryRefresh;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoffeeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoffeeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's root, which bind requires;
    // parent only shapes the layout params, and addView attaches when asked.
    View root = inflater.inflate(R.layout.fragment_coffee_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoffeeCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any check below skips the constructor and reaches the throw with id naming the
    // view that was not found.
    missingId: {
      id = R.id.btn_coffee_category_refresh;
      Button btnCoffeeCategoryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnCoffeeCategoryRefresh == null) {
        break missingId;
      }

      id = R.id.fl_coffee_category_progress;
      FrameLayout flCoffeeCategoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (flCoffeeCategoryProgress == null) {
        break missingId;
      }

      id = R.id.iv_coffee_category_top;
      ImageView ivCoffeeCategoryTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCoffeeCategoryTop == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_coffee_category_error_happend;
      LinearLayout rlCoffeeCategoryErrorHappend = ViewBindings.findChildViewById(rootView, id);
      if (rlCoffeeCategoryErrorHappend == null) {
        break missingId;
      }

      id = R.id.rl_coffee_category_filter_bar;
      // Looked up as a plain View because only the id is checked here; its type is settled by the
      // nested bind below.
      View rlCoffeeCategoryFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (rlCoffeeCategoryFilterBar == null) {
        break missingId;
      }
      // Binding the included layout happens before the later lookups, so any exception it raises
      // surfaces even when rv_coffee_category or tv_error would also be missing.
      RsStoreListFilterBinding binding_rlCoffeeCategoryFilterBar = RsStoreListFilterBinding.bind(rlCoffeeCategoryFilterBar);

      id = R.id.rv_coffee_category;
      RecyclerView rvCoffeeCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCoffeeCategory == null) {
        break missingId;
      }

      id = R.id.srl_coffee_category_refresh;
      SwipeRefreshLayout srlCoffeeCategoryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlCoffeeCategoryRefresh == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails with ClassCastException.
      return new FragmentCoffeeCategoryBinding((ConstraintLayout) rootView,
          btnCoffeeCategoryRefresh, flCoffeeCategoryProgress, ivCoffeeCategoryTop, progress,
          rlCoffeeCategoryErrorHappend, binding_rlCoffeeCategoryFilterBar, rvCoffeeCategory,
          srlCoffeeCategoryRefresh, tvError);
    }
    // For example, with srl_coffee_category_refresh absent, the message ends with a name like
    // package:id/srl_coffee_category_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
