/*
 * Builds typed references to the views of the adapter_user_arpu layout, including two included
 * sub-layouts that get their own binding objects. bind looks up each id in a fixed order. For the
 * two included roots it passes the found view at once to IncludeArpuRegisterBinding.bind and
 * IncludeArpuUnregisterBinding.bind, and keeps the returned bindings instead of the views. The ten
 * other children are stored as plain widget references. A missing id ends bind with a
 * NullPointerException that names it.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterUserArpuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view found at cs_arpu_register, not that view itself.
   */
  @NonNull
  public final IncludeArpuRegisterBinding csArpuRegister;

  @NonNull
  public final IncludeArpuUnregisterBinding csArpuUnregistered;

  @NonNull
  public final CardView cvArpuInfo;

  /**
   * A ConstraintLayout Group draws nothing; visibility set on it is applied to each view it
   * references.
   */
  @NonNull
  public final Group groupArpuRegisterTime;

  @NonNull
  public final ImageView ivArpuQuestion;

  @NonNull
  public final ImageView ivArpuRegisterCalendar;

  /**
   * Typed as ConstraintLayout, so the assignment in bind throws ClassCastException if the layout
   * declares this id on another view type.
   */
  @NonNull
  public final ConstraintLayout llArpuHeader;

  @NonNull
  public final Space spaceBeyondTopPoint;

  @NonNull
  public final TextView tvArpuPeriod;

  @NonNull
  public final TextView tvArpuRegisterTime;

  @NonNull
  public final TextView tvArpuRegisterTimeTitle;

  @NonNull
  public final TextView tvArpuVerifyList;

  /**
   * Assigns the nested bindings and views as given; bind has already made sure none is null.
   */
  private AdapterUserArpuBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeArpuRegisterBinding csArpuRegister,
      @NonNull IncludeArpuUnregisterBinding csArpuUnregistered, @NonNull CardView cvArpuInfo,
      @NonNull Group groupArpuRegisterTime, @NonNull ImageView ivArpuQuestion,
      @NonNull ImageView ivArpuRegisterCalendar, @NonNull ConstraintLayout llArpuHeader,
      @NonNull Space spaceBeyondTopPoint, @NonNull TextView tvArpuPeriod,
      @NonNull TextView tvArpuRegisterTime, @NonNull TextView tvArpuRegisterTimeTitle,
      @NonNull TextView tvArpuVerifyList) {
    this.rootView = rootView;
    this.csArpuRegister = csArpuRegister;
    this.csArpuUnregistered = csArpuUnregistered;
    this.cvArpuInfo = cvArpuInfo;
    this.groupArpuRegisterTime = groupArpuRegisterTime;
    this.ivArpuQuestion = ivArpuQuestion;
    this.ivArpuRegisterCalendar = ivArpuRegisterCalendar;
    this.llArpuHeader = llArpuHeader;
    this.spaceBeyondTopPoint = spaceBeyondTopPoint;
    this.tvArpuPeriod = tvArpuPeriod;
    this.tvArpuRegisterTime = tvArpuRegisterTime;
    this.tvArpuRegisterTimeTitle = tvArpuRegisterTimeTitle;
    this.tvArpuVerifyList = tvArpuVerifyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes and
   * stays unattached.
   */
  @NonNull
  public static AdapterUserArpuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserArpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true here, inflate would return parent rather than the new root; false keeps bind
    // working on the root while parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.adapter_user_arpu, parent, false);
    // Dereferences parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * cs_arpu_register is checked first, so when it is missing no other id is looked up and no
   * nested binding is built.
   */
  @NonNull
  public static AdapterUserArpuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    // id keeps the id of the last lookup attempted, which is the one reported after a break.
    missingId: {
      id = R.id.cs_arpu_register;
      View csArpuRegister = ViewBindings.findChildViewById(rootView, id);
      if (csArpuRegister == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked; if it throws, its exception
      // leaves this method from here and the later ids are never examined.
      IncludeArpuRegisterBinding binding_csArpuRegister = IncludeArpuRegisterBinding.bind(csArpuRegister);

      id = R.id.cs_arpu_unregistered;
      View csArpuUnregistered = ViewBindings.findChildViewById(rootView, id);
      if (csArpuUnregistered == null) {
        break missingId;
      }
      // Reached only after the register include was found and bound, so a failure here leaves that
      // nested binding unused.
      IncludeArpuUnregisterBinding binding_csArpuUnregistered = IncludeArpuUnregisterBinding.bind(csArpuUnregistered);

      id = R.id.cv_arpu_info;
      CardView cvArpuInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvArpuInfo == null) {
        break missingId;
      }

      id = R.id.group_arpu_register_time;
      Group groupArpuRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (groupArpuRegisterTime == null) {
        break missingId;
      }

      id = R.id.iv_arpu_question;
      ImageView ivArpuQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivArpuQuestion == null) {
        break missingId;
      }

      id = R.id.iv_arpu_register_calendar;
      ImageView ivArpuRegisterCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivArpuRegisterCalendar == null) {
        break missingId;
      }

      id = R.id.ll_arpu_header;
      ConstraintLayout llArpuHeader = ViewBindings.findChildViewById(rootView, id);
      if (llArpuHeader == null) {
        break missingId;
      }

      // The same id name appears in adapter_user_actions; each lookup searches only beneath this
      // binding's own root, so the two layouts do not collide.
      id = R.id.space_beyond_top_point;
      Space spaceBeyondTopPoint = ViewBindings.findChildViewById(rootView, id);
      if (spaceBeyondTopPoint == null) {
        break missingId;
      }

      id = R.id.tv_arpu_period;
      TextView tvArpuPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuPeriod == null) {
        break missingId;
      }

      id = R.id.tv_arpu_register_time;
      TextView tvArpuRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_arpu_register_time_title;
      TextView tvArpuRegisterTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuRegisterTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_arpu_verify_list;
      TextView tvArpuVerifyList = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuVerifyList == null) {
        break missingId;
      }

      // Runs only after every lookup and both nested binds have completed; the root must be a
      // ConstraintLayout for the cast.
      return new AdapterUserArpuBinding((ConstraintLayout) rootView, binding_csArpuRegister,
          binding_csArpuUnregistered, cvArpuInfo, groupArpuRegisterTime, ivArpuQuestion,
          ivArpuRegisterCalendar, llArpuHeader, spaceBeyondTopPoint, tvArpuPeriod,
          tvArpuRegisterTime, tvArpuRegisterTimeTitle, tvArpuVerifyList);
    }
    // Turns the failing numeric id into its resource name for the exception message;
    // getResourceName throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
