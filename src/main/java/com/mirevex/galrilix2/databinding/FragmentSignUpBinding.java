/*
 * Gives typed access to the 13 views that the fragment_sign_up layout must contain, under a
 * CoordinatorLayout root. The inflate overloads build the layout and pass its root to bind. bind
 * finds each view by ID in a fixed order, throws for the first missing one, and otherwise passes
 * them all to the private constructor. Fields are final and set once.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Top view of the layout. bind requires it to be a CoordinatorLayout, and getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnVerify;

  /**
   * Both EditText fields give live access to the user's input. getText returns the current
   * contents each time it is called, not a copy taken at bind.
   */
  @NonNull
  public final EditText etMobilePhone;

  @NonNull
  public final EditText etVerificationCode;

  /**
   * Setting visibility on one of these LinearLayouts shows or hides every view inside it in a
   * single step.
   */
  @NonNull
  public final LinearLayout llSignupMobile;

  @NonNull
  public final LinearLayout llSignupVerify;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final TextView tvServiceTermsAndPrivacyPolicy;

  @NonNull
  public final TextView tvSetCardActionbarTitle;

  /**
   * Only bind calls this private constructor. Several parameters share the types Button, EditText,
   * LinearLayout and TextView, so a reordered call compiles but binds fields to the wrong views.
   */
  private FragmentSignUpBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar actionbar,
      @NonNull AppBarLayout appbar, @NonNull Button btnResend, @NonNull Button btnSignUp,
      @NonNull Button btnSkip, @NonNull Button btnVerify, @NonNull EditText etMobilePhone,
      @NonNull EditText etVerificationCode, @NonNull LinearLayout llSignupMobile,
      @NonNull LinearLayout llSignupVerify, @NonNull TextView tvPromo,
      @NonNull TextView tvServiceTermsAndPrivacyPolicy, @NonNull TextView tvSetCardActionbarTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.btnResend = btnResend;
    this.btnSignUp = btnSignUp;
    this.btnSkip = btnSkip;
    this.btnVerify = btnVerify;
    this.etMobilePhone = etMobilePhone;
    this.etVerificationCode = etVerificationCode;
    this.llSignupMobile = llSignupMobile;
    this.llSignupVerify = llSignupVerify;
    this.tvPromo = tvPromo;
    this.tvServiceTermsAndPrivacyPolicy = tvServiceTermsAndPrivacyPolicy;
    this.tvSetCardActionbarTitle = tvSetCardActionbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container LayoutParams and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated CoordinatorLayout, which bind casts. parent only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID in the order below. For example,
   * "com.mirevex.galrilix2:id/btn_resend" is reported if that button is missing while actionbar and
   * appbar were found.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Each step sets id, looks up the view, and breaks out on null. Only a run that finds all 13
    // views reaches the return.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      // AppBarLayout comes from the Material Components library. If the appbar ID sits on a
      // different widget type, bind fails here with ClassCastException.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      Button btnResend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      Button btnSignUp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_mobile_phone;
      EditText etMobilePhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobilePhone == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.ll_signup_mobile;
      LinearLayout llSignupMobile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignupMobile == null) {
        break missingId;
      }

      id = R.id.ll_signup_verify;
      LinearLayout llSignupVerify = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignupVerify == null) {
        break missingId;
      }

      id = R.id.tv_promo;
      TextView tvPromo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tv_service_terms_and_privacy_policy;
      TextView tvServiceTermsAndPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTermsAndPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_set_card_actionbar_title;
      TextView tvSetCardActionbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetCardActionbarTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child lookup has succeeded, so a
      // wrong root type surfaces as ClassCastException rather than a missing-view error.
      return new FragmentSignUpBinding((CoordinatorLayout) rootView, actionbar, appbar, btnResend,
          btnSignUp, btnSkip, btnVerify, etMobilePhone, etVerificationCode, llSignupMobile,
          llSignupVerify, tvPromo, tvServiceTermsAndPrivacyPolicy, tvSetCardActionbarTitle);
    }
    // Reached only by a break. The numeric id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
