/*
 * Binds the views of the fragment_product_intro layout to typed final fields. Inflation and
 * binding follow one path: inflate the layout detached, optionally add it to the parent, then bind
 * checks seven required views under a CoordinatorLayout root. If any is missing, bind throws with
 * the name of the first missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentProductIntroBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View, so any view class under the border id is accepted and callers get only
   * View methods.
   */
  @NonNull
  public final View border;

  @NonNull
  public final LinearLayout llStoreDetailTicketTag;

  @NonNull
  public final TextView tvProductIntroTitle;

  /**
   * Typed as the platform android.webkit.WebView, so bind accepts any WebView, or any subclass of
   * it, under this id.
   */
  @NonNull
  public final WebView wvStoreDetailCoupon;

  /**
   * Private and unchecked; bind is its only caller and has already rejected nulls for all seven
   * views.
   */
  private FragmentProductIntroBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TextView actionbarTitleNoArrow,
      @NonNull AppBarLayout appbar, @NonNull View border,
      @NonNull LinearLayout llStoreDetailTicketTag, @NonNull TextView tvProductIntroTitle,
      @NonNull WebView wvStoreDetailCoupon) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appbar = appbar;
    this.border = border;
    this.llStoreDetailTicketTag = llStoreDetailTicketTag;
    this.tvProductIntroTitle = tvProductIntroTitle;
    this.wvStoreDetailCoupon = wvStoreDetailCoupon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root. When attachToParent is true, parent must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentProductIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductIntroBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Example: if actionbar and actionbar_title_no_arrow are found but appbar is missing, id is
    // R.id.appbar at the break, and the lookups for border and the later ids never run.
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

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.ll_store_detail_ticket_tag;
      LinearLayout llStoreDetailTicketTag = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDetailTicketTag == null) {
        break missingId;
      }

      id = R.id.tv_product_intro_title;
      TextView tvProductIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductIntroTitle == null) {
        break missingId;
      }

      id = R.id.wv_store_detail_coupon;
      WebView wvStoreDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (wvStoreDetailCoupon == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; a different root class
      // throws ClassCastException instead of the missing-view exception.
      return new FragmentProductIntroBinding((CoordinatorLayout) rootView, actionbar,
          actionbarTitleNoArrow, appbar, border, llStoreDetailTicketTag, tvProductIntroTitle,
          wvStoreDetailCoupon);
    }
    // The reported name is the full resource name of the first id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
