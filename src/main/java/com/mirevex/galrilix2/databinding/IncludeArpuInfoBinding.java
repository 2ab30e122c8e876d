/*
 * Binds the include_arpu_info layout, whose root is a CardView, exposing a header, period and
 * registration-time texts, icons, a constraint Group and two nested bindings for the registered
 * and unregistered sections. bind looks up each id in a fixed order and wraps the two section
 * views in their own bindings. It returns the binding only when all lookups succeed. Both section
 * bindings are always created together, so the layout must contain both views for bind to succeed.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class IncludeArpuInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IncludeArpuRegisterBinding csArpuRegister;

  @NonNull
  public final IncludeArpuUnregisterBinding csArpuUnregistered;

  /**
   * The root card itself, the same object as rootView. It is assigned by casting, since the child
   * lookup never examines the root.
   */
  @NonNull
  public final CardView cvArpuInfo;

  /**
   * A ConstraintLayout Group is a helper view, so it is found like any other child. It sets the
   * visibility of the views it references together rather than drawing anything.
   */
  @NonNull
  public final Group groupArpuRegisterTime;

  @NonNull
  public final ImageView ivArpuQuestion;

  @NonNull
  public final ImageView ivArpuRegisterCalendar;

  @NonNull
  public final ConstraintLayout llArpuHeader;

  @NonNull
  public final TextView tvArpuPeriod;

  @NonNull
  public final TextView tvArpuRegisterTime;

  @NonNull
  public final TextView tvArpuRegisterTimeTitle;

  @NonNull
  public final TextView tvArpuVerifyList;

  private IncludeArpuInfoBinding(@NonNull CardView rootView,
      @NonNull IncludeArpuRegisterBinding csArpuRegister,
      @NonNull IncludeArpuUnregisterBinding csArpuUnregistered, @NonNull CardView cvArpuInfo,
      @NonNull Group groupArpuRegisterTime, @NonNull ImageView ivArpuQuestion,
      @NonNull ImageView ivArpuRegisterCalendar, @NonNull ConstraintLayout llArpuHeader,
      @NonNull TextView tvArpuPeriod, @NonNull TextView tvArpuRegisterTime,
      @NonNull TextView tvArpuRegisterTimeTitle, @NonNull TextView tvArpuVerifyList) {
    this.rootView = rootView;
    this.csArpuRegister = csArpuRegister;
    this.csArpuUnregistered = csArpuUnregistered;
    this.cvArpuInfo = cvArpuInfo;
    this.groupArpuRegisterTime = groupArpuRegisterTime;
    this.ivArpuQuestion = ivArpuQuestion;
    this.ivArpuRegisterCalendar = ivArpuRegisterCalendar;
    this.llArpuHeader = llArpuHeader;
    this.tvArpuPeriod = tvArpuPeriod;
    this.tvArpuRegisterTime = tvArpuRegisterTime;
    this.tvArpuRegisterTimeTitle = tvArpuRegisterTimeTitle;
    this.tvArpuVerifyList = tvArpuVerifyList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArpuInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeArpuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the CardView root itself, which bind then
    // casts; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.include_arpu_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArpuInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cs_arpu_register;
      // Lookup order fixes which id is reported when several are absent: cs_arpu_register is
      // checked first, so it is named even if later views are also missing.
      View csArpuRegister = ViewBindings.findChildViewById(rootView, id);
      if (csArpuRegister == null) {
        break missingId;
      }
      IncludeArpuRegisterBinding binding_csArpuRegister = IncludeArpuRegisterBinding.bind(csArpuRegister);

      id = R.id.cs_arpu_unregistered;
      View csArpuUnregistered = ViewBindings.findChildViewById(rootView, id);
      if (csArpuUnregistered == null) {
        break missingId;
      }
      // Each section binding is created right after its view is found and before the later
      // lookups, so both are already built if a later lookup fails and the method throws.
      IncludeArpuUnregisterBinding binding_csArpuUnregistered = IncludeArpuUnregisterBinding.bind(csArpuUnregistered);

      // No lookup sets id here; the cast is what ties cvArpuInfo to the root, and a root that is
      // not a CardView throws ClassCastException.
      CardView cvArpuInfo = (CardView) rootView;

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

      // rootView and cvArpuInfo are passed as the same object, so getRoot and the cvArpuInfo field
      // always return one card.
      return new IncludeArpuInfoBinding((CardView) rootView, binding_csArpuRegister,
          binding_csArpuUnregistered, cvArpuInfo, groupArpuRegisterTime, ivArpuQuestion,
          ivArpuRegisterCalendar, llArpuHeader, tvArpuPeriod, tvArpuRegisterTime,
          tvArpuRegisterTimeTitle, tvArpuVerifyList);
    }
    // Example: with every view present except tv_arpu_verify_list, id still equals
    // R.id.tv_arpu_verify_list after the last break, and the exception message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
