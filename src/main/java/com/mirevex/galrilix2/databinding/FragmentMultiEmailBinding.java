/*
 * Binds the views of the fragment_multi_email layout, whose root must be a CoordinatorLayout, to
 * five public fields. Both inflate overloads end in bind. bind checks the ids in the order
 * actionbar, appbar, btn_multi_email_confirm, ll_muti_email_contianer, rv_mutli_email_list and
 * throws a NullPointerException naming the first one absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentMultiEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnMultiEmailConfirm;

  @NonNull
  public final LinearLayout llMutiEmailContianer;

  @NonNull
  public final RecyclerView rvMutliEmailList;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentMultiEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar,
      @NonNull Button btnMultiEmailConfirm, @NonNull LinearLayout llMutiEmailContianer,
      @NonNull RecyclerView rvMutliEmailList) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.btnMultiEmailConfirm = btnMultiEmailConfirm;
    this.llMutiEmailContianer = llMutiEmailContianer;
    this.rvMutliEmailList = rvMutliEmailList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so no container layout params are applied.
   */
  @NonNull
  public static FragmentMultiEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentMultiEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the next step so root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_multi_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported.
    int id;
    // A failed lookup breaks out with id still holding that view's id. For example, if appbar and
    // rv_mutli_email_list are both missing, appbar is reported because it is checked second and
    // the search stops there.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_multi_email_confirm;
      Button btnMultiEmailConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_multi_email_confirm);
      if (btnMultiEmailConfirm == null) {
        break missingId;
      }

      id = R.id.ll_muti_email_contianer;
      LinearLayout llMutiEmailContianer = ViewBindings.findChildViewById(rootView, R.id.ll_muti_email_contianer);
      if (llMutiEmailContianer == null) {
        break missingId;
      }

      id = R.id.rv_mutli_email_list;
      RecyclerView rvMutliEmailList = ViewBindings.findChildViewById(rootView, R.id.rv_mutli_email_list);
      if (rvMutliEmailList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a CoordinatorLayout; here
      // the root is reachable only through getRoot.
      return new FragmentMultiEmailBinding((CoordinatorLayout) rootView, actionbar, appbar,
          btnMultiEmailConfirm, llMutiEmailContianer, rvMutliEmailList);
    }
    // Resolves the id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
