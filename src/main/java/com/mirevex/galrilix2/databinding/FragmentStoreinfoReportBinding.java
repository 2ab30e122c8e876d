/*
 * Holds typed references to the views of the fragment_storeinfo_report layout: a CoordinatorLayout
 * root, a Toolbar, a title TextView, an AppBarLayout, a RadioGroup, four RadioButtons, two
 * EditTexts, a TextInputLayout, a TextInputEditText, a CheckBox and a submit Button. inflate
 * builds the tree and hands its root to bind. bind looks up all fourteen child views by id, and
 * the private constructor stores them only if every lookup succeeds. Fragment code then reads and
 * changes the form through the public final fields.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirevex.galrilix2.R;

public final class FragmentStoreinfoReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what ViewBinding requires of every
   * binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox ckbRememberEmail;

  @NonNull
  public final EditText edtDate;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final TextInputEditText etReportMail;

  @NonNull
  public final RadioButton rbFeedbackClosed;

  @NonNull
  public final RadioButton rbFeedbackLocation;

  @NonNull
  public final RadioButton rbFeedbackPaymentRefused;

  @NonNull
  public final RadioButton rbFeedbackStoreInfo;

  @NonNull
  public final RadioGroup rgFeedbackType;

  @NonNull
  public final TextInputLayout tilReport;

  @NonNull
  public final TextView tvSpecialActionbarTitle;

  /**
   * The constructor is private, so every instance comes out of bind with all fourteen views
   * already checked non-null.
   */
  private FragmentStoreinfoReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar, @NonNull Button btnSubmit,
      @NonNull CheckBox ckbRememberEmail, @NonNull EditText edtDate, @NonNull EditText edtFeedback,
      @NonNull TextInputEditText etReportMail, @NonNull RadioButton rbFeedbackClosed,
      @NonNull RadioButton rbFeedbackLocation, @NonNull RadioButton rbFeedbackPaymentRefused,
      @NonNull RadioButton rbFeedbackStoreInfo, @NonNull RadioGroup rgFeedbackType,
      @NonNull TextInputLayout tilReport, @NonNull TextView tvSpecialActionbarTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.btnSubmit = btnSubmit;
    this.ckbRememberEmail = ckbRememberEmail;
    this.edtDate = edtDate;
    this.edtFeedback = edtFeedback;
    this.etReportMail = etReportMail;
    this.rbFeedbackClosed = rbFeedbackClosed;
    this.rbFeedbackLocation = rbFeedbackLocation;
    this.rbFeedbackPaymentRefused = rbFeedbackPaymentRefused;
    this.rbFeedbackStoreInfo = rbFeedbackStoreInfo;
    this.rgFeedbackType = rgFeedbackType;
    this.tilReport = tilReport;
    this.tvSpecialActionbarTitle = tvSpecialActionbarTitle;
  }

  /**
   * Returns CoordinatorLayout rather than plain View, narrowing ViewBinding's return type so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreinfoReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreinfoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent contributes only layout parameters. If
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_storeinfo_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a variable of the expected widget type. Because
   * ViewBindings.findChildViewById is generic, an id that names a view of another class fails with
   * ClassCastException at that assignment instead of being reported as missing.
   */
  @NonNull
  public static FragmentStoreinfoReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If both actionbar and btn_submit are absent, id still holds
      // R.id.actionbar at the break, so only that id appears in the message.
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ckb_remember_email;
      CheckBox ckbRememberEmail = ViewBindings.findChildViewById(rootView, id);
      if (ckbRememberEmail == null) {
        break missingId;
      }

      id = R.id.edt_date;
      EditText edtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.edt_feedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.et_report_mail;
      // This field demands a TextInputEditText, so a plain EditText under et_report_mail fails the
      // cast. By contrast, edt_date and edt_feedback accept any EditText subclass.
      TextInputEditText etReportMail = ViewBindings.findChildViewById(rootView, id);
      if (etReportMail == null) {
        break missingId;
      }

      id = R.id.rb_feedback_closed;
      RadioButton rbFeedbackClosed = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackClosed == null) {
        break missingId;
      }

      id = R.id.rb_feedback_location;
      RadioButton rbFeedbackLocation = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackLocation == null) {
        break missingId;
      }

      id = R.id.rb_feedback_payment_refused;
      RadioButton rbFeedbackPaymentRefused = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackPaymentRefused == null) {
        break missingId;
      }

      id = R.id.rb_feedback_store_info;
      RadioButton rbFeedbackStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackStoreInfo == null) {
        break missingId;
      }

      id = R.id.rg_feedback_type;
      // The group and its four radio buttons are looked up separately. bind does not check whether
      // the buttons sit inside the group.
      RadioGroup rgFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rgFeedbackType == null) {
        break missingId;
      }

      id = R.id.til_report;
      TextInputLayout tilReport = ViewBindings.findChildViewById(rootView, id);
      if (tilReport == null) {
        break missingId;
      }

      id = R.id.tv_special_actionbar_title;
      TextView tvSpecialActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialActionbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentStoreinfoReportBinding((CoordinatorLayout) rootView, actionbar, appbar,
          btnSubmit, ckbRememberEmail, edtDate, edtFeedback, etReportMail, rbFeedbackClosed,
          rbFeedbackLocation, rbFeedbackPaymentRefused, rbFeedbackStoreInfo, rgFeedbackType,
          tilReport, tvSpecialActionbarTitle);
    }
    // Maps the id of the first missing view to its resource name. For example, if only til_report
    // is absent, the message ends with id/til_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
