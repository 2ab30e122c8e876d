/*
 * Binds ForgotPasswordFragment's toolbar, email field and submit button from the inflated layout
 * and routes submit clicks to the no-argument onClick. On unbind it nulls those fields and removes
 * the listener, throwing if called twice.
 */
package com.galrilix.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  public ForgotPasswordFragment target;

  public View viewSubmit;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et_forgot_password, "field 'mEt'", EditText.class);
    // The description names both the field and the method and appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_forgot_password_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_forgot_password_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // The view argument is dropped because the target's onClick takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.mEt = null;
    target.mBtnSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
