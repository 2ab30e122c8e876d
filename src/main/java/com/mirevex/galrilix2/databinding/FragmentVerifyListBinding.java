/*
 * Inflates or wraps the fragment_verify_list layout and keeps six of its descendant views in final
 * fields: a Button, a FrameLayout, a LinearLayout, a ProgressBar, a RecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads hand the new root to bind. bind looks each id up in
 * turn and throws a NullPointerException naming the first one it cannot find. No toolbar id is
 * looked up. The root must be a ConstraintLayout and is cast only after all lookups pass.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentVerifyListBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btErrorRefresh;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llErrorRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvVerifyList;

  /**
   * Found by its own id; bind does not check how it sits relative to rvVerifyList in the tree,
   * only that both exist under the root.
   */
  @NonNull
  public final SwipeRefreshLayout srlVerifyList;

  private FragmentVerifyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btErrorRefresh, @NonNull FrameLayout flLoading,
      @NonNull LinearLayout llErrorRefresh, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvVerifyList, @NonNull SwipeRefreshLayout srlVerifyList) {
    this.rootView = rootView;
    this.btErrorRefresh = btErrorRefresh;
    this.flLoading = flLoading;
    this.llErrorRefresh = llErrorRefresh;
    this.progressBar = progressBar;
    this.rvVerifyList = rvVerifyList;
    this.srlVerifyList = srlVerifyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root; with attachToParent true the root is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_verify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The first failing lookup breaks out with id still set to it; the order runs from
    // bt_error_refresh to srl_verify_list.
    missingId: {
      id = R.id.bt_error_refresh;
      Button btErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btErrorRefresh == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_error_refresh;
      LinearLayout llErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llErrorRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_verify_list;
      RecyclerView rvVerifyList = ViewBindings.findChildViewById(rootView, id);
      if (rvVerifyList == null) {
        break missingId;
      }

      id = R.id.srl_verify_list;
      SwipeRefreshLayout srlVerifyList = ViewBindings.findChildViewById(rootView, id);
      if (srlVerifyList == null) {
        break missingId;
      }

      // Reached only if all six lookups found views of the declared types.
      return new FragmentVerifyListBinding((ConstraintLayout) rootView, btErrorRefresh, flLoading,
          llErrorRefresh, progressBar, rvVerifyList, srlVerifyList);
    }
    // Example: with everything present except rv_verify_list, id here is R.id.rv_verify_list and
    // srl_verify_list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
