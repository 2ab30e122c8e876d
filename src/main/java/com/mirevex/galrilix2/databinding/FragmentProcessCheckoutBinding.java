/*
 * Binds the fragment_process_checkout layout, rooted at a ConstraintLayout, into thirty final
 * fields spanning the toolbar, app bar, banner, buttons, share icons, text views, scroll container
 * and two web views. inflate creates the view tree and hands its root to bind, which resolves
 * every field by id in one pass and builds the instance only if all thirty are found; otherwise it
 * throws a NullPointerException naming the first missing id. The private constructor is called
 * only from bind, so no instance can hold a null field.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.webview.CustomWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;

public final class FragmentProcessCheckoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner bannerPager;

  @NonNull
  public final Button btProcessCheckoutBooking;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnLookoutOrder;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView though of the same type.
   */
  @NonNull
  public final ConstraintLayout csBottomArea;

  @NonNull
  public final LinearLayout customerServiceContainer;

  @NonNull
  public final ImageView ivShareCopyLink;

  @NonNull
  public final ImageView ivShareEmail;

  @NonNull
  public final ImageView ivShareFb;

  @NonNull
  public final ImageView ivShareLine;

  @NonNull
  public final ImageView ivShareMessenger;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final LinearLayout llLookoutOrder;

  @NonNull
  public final LinearLayout llProcessCheckoutBooking;

  @NonNull
  public final LinearLayout llShareContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollProcessCheckout;

  @NonNull
  public final ImageView successWithNotSignInBtnSignup;

  @NonNull
  public final TextView tvActionbarTitle;

  @NonNull
  public final TextView tvArpuUpgrade;

  @NonNull
  public final TextView tvMgmShareText;

  @NonNull
  public final TextView tvMgmTitle;

  @NonNull
  public final TextView tvProcessCheckBooking;

  @NonNull
  public final TextView tvProcessCheckBookingTime;

  @NonNull
  public final TextView tvProcessCheckoutMsg;

  /**
   * A platform WebView, unlike wvMgmContent below, which is typed as CustomWebView; each has its
   * own id and lookup.
   */
  @NonNull
  public final WebView wvCheckout;

  @NonNull
  public final CustomWebView wvMgmContent;

  /**
   * Called only from bind, after each argument has been null-checked; many parameters share a
   * type, so the argument order in bind must match this list exactly, since swapping two TextViews
   * would still compile but bind the wrong views.
   */
  private FragmentProcessCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar, @NonNull Banner bannerPager,
      @NonNull Button btProcessCheckoutBooking, @NonNull Button btnCall, @NonNull Button btnEmail,
      @NonNull Button btnLookoutOrder, @NonNull ConstraintLayout csBottomArea,
      @NonNull LinearLayout customerServiceContainer, @NonNull ImageView ivShareCopyLink,
      @NonNull ImageView ivShareEmail, @NonNull ImageView ivShareFb, @NonNull ImageView ivShareLine,
      @NonNull ImageView ivShareMessenger, @NonNull ImageView ivTutorial,
      @NonNull LinearLayout llLookoutOrder, @NonNull LinearLayout llProcessCheckoutBooking,
      @NonNull LinearLayout llShareContent, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollProcessCheckout,
      @NonNull ImageView successWithNotSignInBtnSignup, @NonNull TextView tvActionbarTitle,
      @NonNull TextView tvArpuUpgrade, @NonNull TextView tvMgmShareText,
      @NonNull TextView tvMgmTitle, @NonNull TextView tvProcessCheckBooking,
      @NonNull TextView tvProcessCheckBookingTime, @NonNull TextView tvProcessCheckoutMsg,
      @NonNull WebView wvCheckout, @NonNull CustomWebView wvMgmContent) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.bannerPager = bannerPager;
    this.btProcessCheckoutBooking = btProcessCheckoutBooking;
    this.btnCall = btnCall;
    this.btnEmail = btnEmail;
    this.btnLookoutOrder = btnLookoutOrder;
    this.csBottomArea = csBottomArea;
    this.customerServiceContainer = customerServiceContainer;
    this.ivShareCopyLink = ivShareCopyLink;
    this.ivShareEmail = ivShareEmail;
    this.ivShareFb = ivShareFb;
    this.ivShareLine = ivShareLine;
    this.ivShareMessenger = ivShareMessenger;
    this.ivTutorial = ivTutorial;
    this.llLookoutOrder = llLookoutOrder;
    this.llProcessCheckoutBooking = llProcessCheckoutBooking;
    this.llShareContent = llShareContent;
    this.progressBar = progressBar;
    this.scrollProcessCheckout = scrollProcessCheckout;
    this.successWithNotSignInBtnSignup = successWithNotSignInBtnSignup;
    this.tvActionbarTitle = tvActionbarTitle;
    this.tvArpuUpgrade = tvArpuUpgrade;
    this.tvMgmShareText = tvMgmShareText;
    this.tvMgmTitle = tvMgmTitle;
    this.tvProcessCheckBooking = tvProcessCheckBooking;
    this.tvProcessCheckBookingTime = tvProcessCheckBookingTime;
    this.tvProcessCheckoutMsg = tvProcessCheckoutMsg;
    this.wvCheckout = wvCheckout;
    this.wvMgmContent = wvMgmContent;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; attaching, when
    // requested, is done next with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_process_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProcessCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirty lookups run in the order below, and the first null breaks out with id holding that
    // lookup's id, so later views are not searched; if only tv_arpu_upgrade is absent, the
    // twenty-two lookups before it succeed and the message names tv_arpu_upgrade.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      // R.id.appbar and R.id.progressBar are also looked up by FragmentPopularBinding; the search
      // is confined to this rootView, so the same id in another layout does not interfere.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      // The generic lookup result is cast to Banner on assignment, so a view of another class
      // under banner_pager throws ClassCastException here instead of breaking with a missing-id
      // message.
      Banner bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.bt_process_checkout_booking;
      Button btProcessCheckoutBooking = ViewBindings.findChildViewById(rootView, id);
      if (btProcessCheckoutBooking == null) {
        break missingId;
      }

      id = R.id.btn_call;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_email;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_lookout_order;
      Button btnLookoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnLookoutOrder == null) {
        break missingId;
      }

      id = R.id.cs_bottom_area;
      // The search covers only views below rootView, so this lookup finds the nested
      // ConstraintLayout by its own id and never returns the root.
      ConstraintLayout csBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (csBottomArea == null) {
        break missingId;
      }

      id = R.id.customer_service_container;
      LinearLayout customerServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceContainer == null) {
        break missingId;
      }

      id = R.id.iv_share_copy_link;
      ImageView ivShareCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCopyLink == null) {
        break missingId;
      }

      id = R.id.iv_share_email;
      ImageView ivShareEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivShareEmail == null) {
        break missingId;
      }

      id = R.id.iv_share_fb;
      ImageView ivShareFb = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFb == null) {
        break missingId;
      }

      id = R.id.iv_share_line;
      ImageView ivShareLine = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLine == null) {
        break missingId;
      }

      id = R.id.iv_share_messenger;
      ImageView ivShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessenger == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      ImageView ivTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.ll_lookout_order;
      LinearLayout llLookoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (llLookoutOrder == null) {
        break missingId;
      }

      id = R.id.ll_process_checkout_booking;
      LinearLayout llProcessCheckoutBooking = ViewBindings.findChildViewById(rootView, id);
      if (llProcessCheckoutBooking == null) {
        break missingId;
      }

      id = R.id.ll_share_content;
      LinearLayout llShareContent = ViewBindings.findChildViewById(rootView, id);
      if (llShareContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_process_checkout;
      NestedScrollView scrollProcessCheckout = ViewBindings.findChildViewById(rootView, id);
      if (scrollProcessCheckout == null) {
        break missingId;
      }

      id = R.id.success_with_not_sign_in_btn_signup;
      ImageView successWithNotSignInBtnSignup = ViewBindings.findChildViewById(rootView, id);
      if (successWithNotSignInBtnSignup == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_arpu_upgrade;
      TextView tvArpuUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_mgm_share_text;
      TextView tvMgmShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvMgmShareText == null) {
        break missingId;
      }

      id = R.id.tv_mgm_title;
      TextView tvMgmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMgmTitle == null) {
        break missingId;
      }

      id = R.id.tv_process_check_booking;
      TextView tvProcessCheckBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessCheckBooking == null) {
        break missingId;
      }

      id = R.id.tv_process_check_booking_time;
      TextView tvProcessCheckBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessCheckBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_process_checkout_msg;
      TextView tvProcessCheckoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessCheckoutMsg == null) {
        break missingId;
      }

      id = R.id.wv_checkout;
      WebView wvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (wvCheckout == null) {
        break missingId;
      }

      id = R.id.wv_mgm_content;
      // Last lookup; reaching the return below means all thirty views were found.
      CustomWebView wvMgmContent = ViewBindings.findChildViewById(rootView, id);
      if (wvMgmContent == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after all lookups succeed, so a root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new FragmentProcessCheckoutBinding((ConstraintLayout) rootView, actionbar, appbar,
          bannerPager, btProcessCheckoutBooking, btnCall, btnEmail, btnLookoutOrder, csBottomArea,
          customerServiceContainer, ivShareCopyLink, ivShareEmail, ivShareFb, ivShareLine,
          ivShareMessenger, ivTutorial, llLookoutOrder, llProcessCheckoutBooking, llShareContent,
          progressBar, scrollProcessCheckout, successWithNotSignInBtnSignup, tvActionbarTitle,
          tvArpuUpgrade, tvMgmShareText, tvMgmTitle, tvProcessCheckBooking,
          tvProcessCheckBookingTime, tvProcessCheckoutMsg, wvCheckout, wvMgmContent);
    }
    // getResourceName gives the package:type/entry name for id, which ends in id/tv_arpu_upgrade
    // in the case traced above; the Resources come from the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
