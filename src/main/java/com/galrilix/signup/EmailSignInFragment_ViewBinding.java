/*
 * Connects the fragment's fields and click handler to views found in the inflated layout, and
 * undoes that on unbind. The constructor looks up each view, fails if one is missing or of the
 * wrong type, and routes three views' clicks to target.onClick. unbind clears those fields and
 * listeners and may run only once.
 */
package com.galrilix.signup;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.mirevex.galrilix2.R;

public class EmailSignInFragment_ViewBinding implements Unbinder {
  public EmailSignInFragment target;

  /**
   * These views are held so unbind can remove the listener set on each one.
   */
  public View viewSignIn;

  public View viewForgotPassword;

  public View viewModifyPassword;

  public EmailSignInFragment_ViewBinding(final EmailSignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field description, if the id is missing or the
    // view has another type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email_signin_email, "field 'mEtEmail'", TextInputEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_email_signin_password, "field 'mEtPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_email_signin, "field 'mBtnSignin' and method 'onClick'");
    target.mBtnSignin = Utils.castView(view, R.id.btn_email_signin, "field 'mBtnSignin'", Button.class);
    viewSignIn = view;
    // The debouncing listener ignores a click that arrives right after another handled one, which
    // keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_signin_forgot_password, "method 'onClick'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_signin_modify_password, "method 'onClick'");
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmailSignInFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's afterTextChanged checks them for null.
    target.actionbar = null;
    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mBtnSignin = null;

    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
  }
}
