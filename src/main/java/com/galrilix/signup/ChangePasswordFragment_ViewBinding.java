/*
 * Connects ChangePasswordFragment's fields to views inside a root view: each field is looked up by
 * id and type, failing if it is absent, and clicks on the submit button are forwarded to the
 * fragment's onClick. unbind reverses this by clearing the fields and the click listener, and may
 * run only once.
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

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  public ChangePasswordFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  public View submitView;

  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, 2131296315, "field 'actionbar'", Toolbar.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_change_password_email, "field 'mEtEmail'", EditText.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_change_password_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_change_password_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_change_password_confirm, "field 'mEtConfirm'", EditText.class);
    // The button is found once and then cast, so one lookup serves both the field and the click
    // binding.
    View view = Utils.findRequiredView(source, R.id.btn_change_password_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_change_password_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so
    // one rapid double tap triggers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.mEtEmail = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirm = null;
    target.mBtnSubmit = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
