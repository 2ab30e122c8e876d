/*
 * Binds the fragment_life_policy_web layout, which is rooted in a CoordinatorLayout and holds a
 * toolbar, an app bar, an agree button inside a LinearLayout, a text view and a CustomWebView.
 * Both inflate overloads funnel into bind. bind checks seven children in a fixed order and throws
 * on the first absent one, so a returned instance has every field non-null.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.webview.CustomWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentLifePolicyWebBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type directly and callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final LinearLayout llAgreeContainer;

  @NonNull
  public final TextView tvLifePolicy;

  @NonNull
  public final CustomWebView wvLifePolicy;

  /**
   * Stores the references without checking them, because bind, its only caller, has already ruled
   * out null.
   */
  private FragmentLifePolicyWebBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitleNoArrow,
      @NonNull AppBarLayout appbar, @NonNull Button btnAgree,
      @NonNull LinearLayout llAgreeContainer, @NonNull TextView tvLifePolicy,
      @NonNull CustomWebView wvLifePolicy) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.btnAgree = btnAgree;
    this.llAgreeContainer = llAgreeContainer;
    this.tvLifePolicy = tvLifePolicy;
    this.wvLifePolicy = wvLifePolicy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifePolicyWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifePolicyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself. A true attachToParent adds it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_life_policy_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifePolicyWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // actionbar is checked first and wv_life_policy last, so when several views are missing, the
    // earliest one in this sequence is the one reported.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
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

      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.ll_agree_container;
      LinearLayout llAgreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeContainer == null) {
        break missingId;
      }

      id = R.id.tv_life_policy;
      TextView tvLifePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvLifePolicy == null) {
        break missingId;
      }

      id = R.id.wv_life_policy;
      // findChildViewById is generic, so a view with this id that is not a CustomWebView fails
      // with ClassCastException at this assignment rather than with the missing-view message.
      CustomWebView wvLifePolicy = ViewBindings.findChildViewById(rootView, id);
      if (wvLifePolicy == null) {
        break missingId;
      }

      // The root cast runs last, after all seven children have been found.
      return new FragmentLifePolicyWebBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, btnAgree, llAgreeContainer, tvLifePolicy, wvLifePolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the id of the lookup that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
