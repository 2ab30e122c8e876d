/*
 * Attaches the views of a checkout-result layout to a ProcessCheckoutFragment, wires their clicks,
 * and later releases both. The constructor looks up every required view in source by resource id,
 * casts it to the field's type and stores it on the fragment. Views that take clicks are also kept
 * in this object's own fields. Each click goes through a DebouncingOnClickListener to one of the
 * fragment's handlers: onClick, onClick(View), onLookoutOrderClick, onShareClick or
 * onBookingClick. unbind reverses all of this and may run only once per binding; a second call
 * throws.
 */
package com.galrilix.order.checkout;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrilix.view.webview.CustomWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;

public class ProcessCheckoutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that null as its "already cleared"
   * marker.
   */
  public ProcessCheckoutFragment target;

  /**
   * This and the following View fields hold the clickable views only so unbind can detach their
   * listeners; the fragment's own fields are cleared separately.
   */
  public View signupView;

  public View callButton;

  public View emailButton;

  public View lookoutOrderButton;

  public View fbShareView;

  public View lineShareView;

  public View messengerShareView;

  public View emailShareView;

  public View copyLinkShareView;

  public View bookingButton;

  public ProcessCheckoutFragment_ViewBinding(final ProcessCheckoutFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is missing from source or the view has
    // another type, and the error names the quoted field, so the layout and the fragment's field
    // types must agree.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.wvCheckout = Utils.findRequiredViewAsType(source, R.id.wv_checkout, "field 'wvCheckout'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProcessCheckoutText = Utils.findRequiredViewAsType(source, R.id.tv_process_checkout_msg, "field 'tvProcessCheckoutText'", TextView.class);
    target.tvActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tvActionbarTitle'", TextView.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'bannerPager'", Banner.class);
    target.scrollProcessCheckout = Utils.findRequiredViewAsType(source, R.id.scroll_process_checkout, "field 'scrollProcessCheckout'", NestedScrollView.class);
    View view;
    // The lookup and the cast are split because this view is needed both as a field and as a click
    // target; the description names both uses so an error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.success_with_not_sign_in_btn_signup, "field 'successWithNotSignInBtnSignup' and method 'onClick'");
    target.successWithNotSignInBtnSignup = Utils.castView(view, R.id.success_with_not_sign_in_btn_signup, "field 'successWithNotSignInBtnSignup'", ImageView.class);
    signupView = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // same fragment until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onClick is used here, so the handler cannot tell which view fired; the
        // call and email buttons below use onClick(View) instead.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    callButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets one onClick(View) handler tell btnCall from btnEmail by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_email, "field 'btnEmail' and method 'onClick'");
    target.btnEmail = Utils.castView(view, R.id.btn_email, "field 'btnEmail'", Button.class);
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two containers are bound as fields only; no listener is attached to them.
    target.customerServiceContainer = Utils.findRequiredViewAsType(source, R.id.customer_service_container, "field 'customerServiceContainer'", LinearLayout.class);
    target.csLookoutOrder = Utils.findRequiredViewAsType(source, R.id.ll_lookout_order, "field 'csLookoutOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lookout_order, "field 'btnLookoutOrder' and method 'onLookoutOrderClick'");
    target.btnLookoutOrder = Utils.castView(view, R.id.btn_lookout_order, "field 'btnLookoutOrder'", Button.class);
    lookoutOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookoutOrderClick();
      }
    });
    target.ivTutorial = Utils.findRequiredViewAsType(source, R.id.iv_tutorial, "field 'ivTutorial'", ImageView.class);
    // All five share views route to onShareClick(p0), so the handler must branch on the view
    // passed in to pick the share action.
    view = Utils.findRequiredView(source, R.id.iv_share_fb, "field 'ivShareFb' and method 'onShareClick'");
    target.ivShareFb = Utils.castView(view, R.id.iv_share_fb, "field 'ivShareFb'", ImageView.class);
    fbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_line, "field 'ivShareLine' and method 'onShareClick'");
    target.ivShareLine = Utils.castView(view, R.id.iv_share_line, "field 'ivShareLine'", ImageView.class);
    lineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_messenger, "field 'ivShareMessenger' and method 'onShareClick'");
    target.ivShareMessenger = Utils.castView(view, R.id.iv_share_messenger, "field 'ivShareMessenger'", ImageView.class);
    messengerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_email, "field 'ivShareEmail' and method 'onShareClick'");
    target.ivShareEmail = Utils.castView(view, R.id.iv_share_email, "field 'ivShareEmail'", ImageView.class);
    emailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_copy_link, "field 'ivShareCopyLink' and method 'onShareClick'");
    target.ivShareCopyLink = Utils.castView(view, R.id.iv_share_copy_link, "field 'ivShareCopyLink'", ImageView.class);
    copyLinkShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    target.llShareContent = Utils.findRequiredViewAsType(source, R.id.ll_share_content, "field 'llShareContent'", LinearLayout.class);
    target.tvMgmTitle = Utils.findRequiredViewAsType(source, R.id.tv_mgm_title, "field 'tvMgmTitle'", TextView.class);
    target.wvMgm = Utils.findRequiredViewAsType(source, R.id.wv_mgm_content, "field 'wvMgm'", CustomWebView.class);
    target.tvMgmShare = Utils.findRequiredViewAsType(source, R.id.tv_mgm_share_text, "field 'tvMgmShare'", TextView.class);
    target.llBooking = Utils.findRequiredViewAsType(source, R.id.ll_process_checkout_booking, "field 'llBooking'", LinearLayout.class);
    target.tvBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_process_check_booking_time, "field 'tvBookingTime'", TextView.class);
    target.tvArpuMsg = Utils.findRequiredViewAsType(source, R.id.tv_arpu_upgrade, "field 'tvArpuMsg'", TextView.class);
    // The booking button has no field on the fragment and is bound only for its click, so
    // bookingButton is the only reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.bt_process_checkout_booking, "method 'onBookingClick'");
    bookingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProcessCheckoutFragment target = this.target;
    // Guards against a double unbind: target is cleared just below, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment outlive its views without holding on to them.
    target.actionbar = null;
    target.appbar = null;
    target.wvCheckout = null;
    target.progressBar = null;
    target.tvProcessCheckoutText = null;
    target.tvActionbarTitle = null;
    target.bannerPager = null;
    target.scrollProcessCheckout = null;
    target.successWithNotSignInBtnSignup = null;
    target.btnCall = null;
    target.btnEmail = null;
    target.customerServiceContainer = null;
    target.csLookoutOrder = null;
    target.btnLookoutOrder = null;
    target.ivTutorial = null;
    target.ivShareFb = null;
    target.ivShareLine = null;
    target.ivShareMessenger = null;
    target.ivShareEmail = null;
    target.ivShareCopyLink = null;
    target.llShareContent = null;
    target.tvMgmTitle = null;
    target.wvMgm = null;
    target.tvMgmShare = null;
    target.llBooking = null;
    target.tvBookingTime = null;
    target.tvArpuMsg = null;

    // Removing each listener drops the view's path back to the fragment through the listener's
    // captured target. None of these fields is null here, because the constructor either set all
    // of them or threw.
    signupView.setOnClickListener(null);
    signupView = null;
    callButton.setOnClickListener(null);
    callButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    lookoutOrderButton.setOnClickListener(null);
    lookoutOrderButton = null;
    fbShareView.setOnClickListener(null);
    fbShareView = null;
    lineShareView.setOnClickListener(null);
    lineShareView = null;
    messengerShareView.setOnClickListener(null);
    messengerShareView = null;
    emailShareView.setOnClickListener(null);
    emailShareView = null;
    copyLinkShareView.setOnClickListener(null);
    copyLinkShareView = null;
    bookingButton.setOnClickListener(null);
    bookingButton = null;
  }
}
