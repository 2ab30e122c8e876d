/*
 * Holds typed references to the 37 views that the fragment_setting layout must contain, so callers
 * reach them through fields instead of repeated ID lookups. Both inflate overloads build that
 * layout and pass its top view to bind, and bind can also be called directly on a view tree that
 * already exists. bind looks up each ID under the root in a fixed order and throws at the first
 * one it cannot find. When all are found it hands them to the private constructor. Every field is
 * final and assigned once, so a binding refers to the same views for its whole life.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts it to ConstraintLayout, so a layout whose root has another
   * type fails there, and getRoot is the only way it is exposed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aboutBorder;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final View bottomNotifyBorder;

  @NonNull
  public final View deletionBorder;

  /**
   * A ConstraintLayout Guideline draws nothing itself. Other views constrain to it, so moving it
   * in code, for example with setGuidelinePercent, shifts every view attached to it.
   */
  @NonNull
  public final Guideline guidelineVerticalLeft;

  @NonNull
  public final Guideline guidelineVerticalRight;

  @NonNull
  public final View logoutBorder;

  /**
   * A ConstraintLayout Group has no content of its own. Changing its visibility or elevation
   * applies to every view it references in the layout, so one call can show or hide that whole
   * set.
   */
  @NonNull
  public final Group logoutGroup;

  @NonNull
  public final View middleNotifyBorder;

  @NonNull
  public final View myAccountBorder;

  @NonNull
  public final View privacyPolicyBorder;

  @NonNull
  public final View settingCardBorder;

  @NonNull
  public final View settingDeliveryInfoBorder;

  @NonNull
  public final View settingScreenShotBorder;

  @NonNull
  public final View settingServiceBorder;

  /**
   * Each of the three ToggleButton fields keeps a checked state. Calling setChecked from code
   * fires any OnCheckedChangeListener set on the button whenever the state actually changes, just
   * as a tap would.
   */
  @NonNull
  public final ToggleButton tbSettingEvents;

  @NonNull
  public final ToggleButton tbSettingMessage;

  @NonNull
  public final ToggleButton tbSettingScreenShot;

  @NonNull
  public final View topNotifyBorder;

  @NonNull
  public final View topPersonalDataManageBorder;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvPersonalDataManage;

  @NonNull
  public final TextView tvPersonalMsg;

  @NonNull
  public final TextView tvPersonalSubMsg;

  @NonNull
  public final TextView tvScreenShot;

  @NonNull
  public final TextView tvSettingApkVersion;

  @NonNull
  public final TextView tvSettingCardInfo;

  @NonNull
  public final TextView tvSettingDeletionAccount;

  @NonNull
  public final TextView tvSettingDeliveryInfo;

  @NonNull
  public final TextView tvSettingMsg;

  @NonNull
  public final TextView tvSettingMyAccount;

  @NonNull
  public final TextView tvSettingPrivacyPolicy;

  @NonNull
  public final TextView tvSettingService;

  @NonNull
  public final TextView tvSettingVersion;

  @NonNull
  public final View versionBorder;

  /**
   * The constructor is private, so within this class its only caller is bind, which passes views
   * it has already checked for null. Many parameters share the type View, so swapping two of them
   * compiles yet binds a field to the wrong view. The parameter order here must match the call in
   * bind.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View aboutBorder,
      @NonNull Toolbar actionbar, @NonNull View bottomNotifyBorder, @NonNull View deletionBorder,
      @NonNull Guideline guidelineVerticalLeft, @NonNull Guideline guidelineVerticalRight,
      @NonNull View logoutBorder, @NonNull Group logoutGroup, @NonNull View middleNotifyBorder,
      @NonNull View myAccountBorder, @NonNull View privacyPolicyBorder,
      @NonNull View settingCardBorder, @NonNull View settingDeliveryInfoBorder,
      @NonNull View settingScreenShotBorder, @NonNull View settingServiceBorder,
      @NonNull ToggleButton tbSettingEvents, @NonNull ToggleButton tbSettingMessage,
      @NonNull ToggleButton tbSettingScreenShot, @NonNull View topNotifyBorder,
      @NonNull View topPersonalDataManageBorder, @NonNull TextView tvAbout,
      @NonNull TextView tvLogout, @NonNull TextView tvNotify, @NonNull TextView tvPersonalDataManage,
      @NonNull TextView tvPersonalMsg, @NonNull TextView tvPersonalSubMsg,
      @NonNull TextView tvScreenShot, @NonNull TextView tvSettingApkVersion,
      @NonNull TextView tvSettingCardInfo, @NonNull TextView tvSettingDeletionAccount,
      @NonNull TextView tvSettingDeliveryInfo, @NonNull TextView tvSettingMsg,
      @NonNull TextView tvSettingMyAccount, @NonNull TextView tvSettingPrivacyPolicy,
      @NonNull TextView tvSettingService, @NonNull TextView tvSettingVersion,
      @NonNull View versionBorder) {
    this.rootView = rootView;
    this.aboutBorder = aboutBorder;
    this.actionbar = actionbar;
    this.bottomNotifyBorder = bottomNotifyBorder;
    this.deletionBorder = deletionBorder;
    this.guidelineVerticalLeft = guidelineVerticalLeft;
    this.guidelineVerticalRight = guidelineVerticalRight;
    this.logoutBorder = logoutBorder;
    this.logoutGroup = logoutGroup;
    this.middleNotifyBorder = middleNotifyBorder;
    this.myAccountBorder = myAccountBorder;
    this.privacyPolicyBorder = privacyPolicyBorder;
    this.settingCardBorder = settingCardBorder;
    this.settingDeliveryInfoBorder = settingDeliveryInfoBorder;
    this.settingScreenShotBorder = settingScreenShotBorder;
    this.settingServiceBorder = settingServiceBorder;
    this.tbSettingEvents = tbSettingEvents;
    this.tbSettingMessage = tbSettingMessage;
    this.tbSettingScreenShot = tbSettingScreenShot;
    this.topNotifyBorder = topNotifyBorder;
    this.topPersonalDataManageBorder = topPersonalDataManageBorder;
    this.tvAbout = tvAbout;
    this.tvLogout = tvLogout;
    this.tvNotify = tvNotify;
    this.tvPersonalDataManage = tvPersonalDataManage;
    this.tvPersonalMsg = tvPersonalMsg;
    this.tvPersonalSubMsg = tvPersonalSubMsg;
    this.tvScreenShot = tvScreenShot;
    this.tvSettingApkVersion = tvSettingApkVersion;
    this.tvSettingCardInfo = tvSettingCardInfo;
    this.tvSettingDeletionAccount = tvSettingDeletionAccount;
    this.tvSettingDeliveryInfo = tvSettingDeliveryInfo;
    this.tvSettingMsg = tvSettingMsg;
    this.tvSettingMyAccount = tvSettingMyAccount;
    this.tvSettingPrivacyPolicy = tvSettingPrivacyPolicy;
    this.tvSettingService = tvSettingService;
    this.tvSettingVersion = tvSettingVersion;
    this.versionBorder = versionBorder;
  }

  /**
   * Returns the same ConstraintLayout that bind received. The return type is narrower than the
   * View that ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from a container and is not
   * attached anywhere. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, then binds it. When attachToParent is true, parent must be non-null;
   * otherwise parent.addView below throws NullPointerException.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs. parent is still passed so the root gets LayoutParams
    // that suit that container.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Attaching afterwards with addView places the already built root as the last child of parent,
    // and root keeps pointing at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the view has already been added to parent
    // by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each required ID under rootView in the fixed order below. It throws
   * NullPointerException naming only the first ID that is absent. For example, a missing
   * about_border gives "Missing required view with ID: com.mirevex.galrilix2:id/about_border". A
   * view that is found but has a different type fails its cast with ClassCastException instead.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The labeled block works like a success flag. Each failed lookup breaks out with id set, and
    // only a run that finds every view reaches the return inside it.
    missingId: {
      // id is assigned before every lookup, not after, so that at a break it already names the
      // view that was not found.
      id = R.id.about_border;
      View aboutBorder = ViewBindings.findChildViewById(rootView, id);
      if (aboutBorder == null) {
        break missingId;
      }

      id = R.id.actionbar;
      // Java allows casting a null result, so the null check after the cast still detects a
      // missing view.
      Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bottom_notify_border;
      View bottomNotifyBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNotifyBorder == null) {
        break missingId;
      }

      id = R.id.deletion_border;
      View deletionBorder = ViewBindings.findChildViewById(rootView, id);
      if (deletionBorder == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_left;
      Guideline guidelineVerticalLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalLeft == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_right;
      Guideline guidelineVerticalRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalRight == null) {
        break missingId;
      }

      id = R.id.logout_border;
      View logoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (logoutBorder == null) {
        break missingId;
      }

      id = R.id.logout_group;
      // Only the Group itself must be present. The views it references are not checked by bind.
      Group logoutGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (logoutGroup == null) {
        break missingId;
      }

      id = R.id.middle_notify_border;
      View middleNotifyBorder = ViewBindings.findChildViewById(rootView, id);
      if (middleNotifyBorder == null) {
        break missingId;
      }

      id = R.id.my_account_border;
      View myAccountBorder = ViewBindings.findChildViewById(rootView, id);
      if (myAccountBorder == null) {
        break missingId;
      }

      id = R.id.privacy_policy_border;
      View privacyPolicyBorder = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBorder == null) {
        break missingId;
      }

      id = R.id.setting_card_border;
      View settingCardBorder = ViewBindings.findChildViewById(rootView, id);
      if (settingCardBorder == null) {
        break missingId;
      }

      id = R.id.setting_delivery_info_border;
      View settingDeliveryInfoBorder = ViewBindings.findChildViewById(rootView, id);
      if (settingDeliveryInfoBorder == null) {
        break missingId;
      }

      // This resource ID is spelled settingScreenShotBorder, in camel case unlike most of its
      // neighbours, so the layout's android:id must use exactly that spelling or bind throws here.
      id = R.id.settingScreenShotBorder;
      View settingScreenShotBorder = ViewBindings.findChildViewById(rootView, id);
      if (settingScreenShotBorder == null) {
        break missingId;
      }

      id = R.id.setting_service_border;
      View settingServiceBorder = ViewBindings.findChildViewById(rootView, id);
      if (settingServiceBorder == null) {
        break missingId;
      }

      id = R.id.tb_setting_events;
      // If the layout puts this ID on a widget that is not a ToggleButton, nothing fails at build
      // time. The cast here throws when bind runs.
      ToggleButton tbSettingEvents = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (tbSettingEvents == null) {
        break missingId;
      }

      id = R.id.tb_setting_message;
      ToggleButton tbSettingMessage = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (tbSettingMessage == null) {
        break missingId;
      }

      id = R.id.tb_setting_screen_shot;
      ToggleButton tbSettingScreenShot = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (tbSettingScreenShot == null) {
        break missingId;
      }

      id = R.id.top_notify_border;
      View topNotifyBorder = ViewBindings.findChildViewById(rootView, id);
      if (topNotifyBorder == null) {
        break missingId;
      }

      id = R.id.top_personal_data_manage_border;
      View topPersonalDataManageBorder = ViewBindings.findChildViewById(rootView, id);
      if (topPersonalDataManageBorder == null) {
        break missingId;
      }

      // Any subclass of TextView, such as Button or EditText, passes these TextView casts, so
      // these fields accept more widget types than their type alone suggests.
      id = R.id.tv_about;
      TextView tvAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_personal_data_manage;
      TextView tvPersonalDataManage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDataManage == null) {
        break missingId;
      }

      id = R.id.tv_personal_msg;
      TextView tvPersonalMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMsg == null) {
        break missingId;
      }

      id = R.id.tv_personal_sub_msg;
      TextView tvPersonalSubMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalSubMsg == null) {
        break missingId;
      }

      // Like settingScreenShotBorder, this ID is camel case (tvScreenShot), and the layout must
      // match that spelling.
      id = R.id.tvScreenShot;
      TextView tvScreenShot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShot == null) {
        break missingId;
      }

      id = R.id.tv_setting_apk_version;
      TextView tvSettingApkVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingApkVersion == null) {
        break missingId;
      }

      id = R.id.tv_setting_card_info;
      TextView tvSettingCardInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCardInfo == null) {
        break missingId;
      }

      id = R.id.tv_setting_deletion_account;
      TextView tvSettingDeletionAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDeletionAccount == null) {
        break missingId;
      }

      id = R.id.tv_setting_delivery_info;
      TextView tvSettingDeliveryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.tv_setting_msg;
      TextView tvSettingMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMsg == null) {
        break missingId;
      }

      id = R.id.tv_setting_my_account;
      TextView tvSettingMyAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMyAccount == null) {
        break missingId;
      }

      id = R.id.tv_setting_privacy_policy;
      TextView tvSettingPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_setting_service;
      TextView tvSettingService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingService == null) {
        break missingId;
      }

      id = R.id.tv_setting_version;
      TextView tvSettingVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingVersion == null) {
        break missingId;
      }

      // version_border is the 37th and last lookup. Getting past this check means every required
      // view was found.
      id = R.id.version_border;
      View versionBorder = ViewBindings.findChildViewById(rootView, id);
      if (versionBorder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all 37
      // lookups have succeeded. A missing child is therefore always reported first.
      return new FragmentSettingBinding((ConstraintLayout) rootView, aboutBorder, actionbar,
          bottomNotifyBorder, deletionBorder, guidelineVerticalLeft, guidelineVerticalRight,
          logoutBorder, logoutGroup, middleNotifyBorder, myAccountBorder, privacyPolicyBorder,
          settingCardBorder, settingDeliveryInfoBorder, settingScreenShotBorder,
          settingServiceBorder, tbSettingEvents, tbSettingMessage, tbSettingScreenShot,
          topNotifyBorder, topPersonalDataManageBorder, tvAbout, tvLogout, tvNotify,
          tvPersonalDataManage, tvPersonalMsg, tvPersonalSubMsg, tvScreenShot, tvSettingApkVersion,
          tvSettingCardInfo, tvSettingDeletionAccount, tvSettingDeliveryInfo, tvSettingMsg,
          tvSettingMyAccount, tvSettingPrivacyPolicy, tvSettingService, tvSettingVersion,
          versionBorder);
    }
    // This line is reached only through a break, because the block otherwise returns.
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code catching that type also catches a
    // missing view. The message carries the resource name, not the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
