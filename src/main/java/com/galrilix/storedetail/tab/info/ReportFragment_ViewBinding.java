/*
 * Connects ReportFragment's fields to views found by id in the inflated layout, and wires the
 * submit button and the date field to their click handlers. The constructor fills every field at
 * once. Unbind reverses this: it nulls the fields and removes both listeners, and it may run only
 * once. The fragment's null checks on etReportMail and edtDate depend on these fields being null
 * after unbind.
 */
package com.galrilix.storedetail.tab.info;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirevex.galrilix2.R;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks that the bindings are already gone.
   */
  public ReportFragment target;

  /**
   * This and edtDateView are kept only so that unbind can remove the click listeners set on them.
   */
  public View btnSubmitView;

  public View edtDateView;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so the layout and the fields must stay in step.
    target.tvSpecialActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_special_actionbar_title, "field 'tvSpecialActionbarTitle'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rbFeedbackClosed = Utils.findRequiredViewAsType(source, R.id.rb_feedback_closed, "field 'rbFeedbackClosed'", RadioButton.class);
    target.rbFeedbackLocation = Utils.findRequiredViewAsType(source, R.id.rb_feedback_location, "field 'rbFeedbackLocation'", RadioButton.class);
    target.rbFeedbackStoreInfo = Utils.findRequiredViewAsType(source, R.id.rb_feedback_store_info, "field 'rbFeedbackStoreInfo'", RadioButton.class);
    target.rbFeedbackPaymentRefused = Utils.findRequiredViewAsType(source, R.id.rb_feedback_payment_refused, "field 'rbFeedbackPaymentRefused'", RadioButton.class);
    target.rgFeedbackType = Utils.findRequiredViewAsType(source, R.id.rg_feedback_type, "field 'rgFeedbackType'", RadioGroup.class);
    target.etReportMail = Utils.findRequiredViewAsType(source, R.id.et_report_mail, "field 'etReportMail'", TextInputEditText.class);
    target.tilReport = Utils.findRequiredViewAsType(source, R.id.til_report, "field 'tilReport'", TextInputLayout.class);
    target.ckbRememberEmail = Utils.findRequiredViewAsType(source, R.id.ckb_remember_email, "field 'ckbRememberEmail'", CheckBox.class);
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
    // Looked up untyped first, so the same view serves both the cast field and the click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSendClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs onSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_date, "field 'edtDate' and method 'onDatePickClick'");
    target.edtDate = Utils.castView(view, R.id.edt_date, "field 'edtDate'", EditText.class);
    edtDateView = view;
    // Tapping the date field goes through the same debounced path and opens the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDatePickClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind is rejected here instead of failing later on the listener views, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecialActionbarTitle = null;
    target.actionbar = null;
    target.appbar = null;
    target.rbFeedbackClosed = null;
    target.rbFeedbackLocation = null;
    target.rbFeedbackStoreInfo = null;
    target.rbFeedbackPaymentRefused = null;
    target.rgFeedbackType = null;
    target.etReportMail = null;
    target.tilReport = null;
    target.ckbRememberEmail = null;
    target.edtFeedback = null;
    target.btnSubmit = null;
    target.edtDate = null;

    // Listeners are removed so the views no longer hold the old fragment through their click
    // callbacks.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    edtDateView.setOnClickListener(null);
    edtDateView = null;
  }
}
