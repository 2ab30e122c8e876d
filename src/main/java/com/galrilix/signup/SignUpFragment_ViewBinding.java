/*
 * Connects SignUpFragment's toolbar, phone and code inputs, section layouts, titles and buttons to
 * the inflated views. Six clickable views (sign up, skip, verify, terms, email login and resend)
 * all call the same onClick(View), so the fragment must tell them apart by the view it receives.
 * References to those six views are kept so unbind can remove their listeners. Each lookup is
 * required, so a layout missing any id fails during construction.
 */
package com.galrilix.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  public SignUpFragment target;

  public View signUpButtonView;

  public View skipButtonView;

  public View verifyButtonView;

  public View termsView;

  public View emailLoginView;

  public View resendButtonView;

  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.mEtMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'mEtMobilePhone'", EditText.class);
    // The button is looked up once and used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'mBtnSignUp' and method 'onClick'");
    target.mBtnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'mBtnSignUp'", Button.class);
    signUpButtonView = view;
    // Each click target gets its own debouncing listener that passes the clicked view on, letting
    // onClick switch on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearLayoutSignupMobile = Utils.findRequiredViewAsType(source, R.id.ll_signup_mobile, "field 'mLinearLayoutSignupMobile'", LinearLayout.class);
    target.mLinearLayoutSignupVerify = Utils.findRequiredViewAsType(source, R.id.ll_signup_verify, "field 'mLinearLayoutSignupVerify'", LinearLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mPromoTitle = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'mPromoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mSkipBtn' and method 'onClick'");
    target.mSkipBtn = Utils.castView(view, R.id.btn_skip, "field 'mSkipBtn'", Button.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'mBtnVerify' and method 'onClick'");
    target.mBtnVerify = Utils.castView(view, R.id.btnVerify, "field 'mBtnVerify'", Button.class);
    verifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The terms text, email-login text and resend button have no field in the fragment. They only
    // get a listener, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tvServiceTermsAndPrivacyPolicy, "method 'onClick'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmailLogin, "method 'onClick'");
    emailLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResend, "method 'onClick'");
    resendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // Once target is null, further unbind calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's hold on the views after the view is gone.
    target.actionbar = null;
    target.mEtMobilePhone = null;
    target.mBtnSignUp = null;
    target.mLinearLayoutSignupMobile = null;
    target.mLinearLayoutSignupVerify = null;
    target.mTextViewTitle = null;
    target.mPromoTitle = null;
    target.mSkipBtn = null;
    target.mEtVerificationCode = null;
    target.mBtnVerify = null;

    // Each listener is removed and its reference dropped, so none of the six views still points at
    // the fragment through the captured target.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    emailLoginView.setOnClickListener(null);
    emailLoginView = null;
    resendButtonView.setOnClickListener(null);
    resendButtonView = null;
  }
}
