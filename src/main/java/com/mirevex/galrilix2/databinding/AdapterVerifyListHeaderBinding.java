/*
 * Binds the header layout adapter_verify_list_header, a LinearLayout root with three
 * ConstraintLayout sections, a ConstraintLayout Group, two ImageViews, a spacer View and eight
 * TextViews. inflate inflates and delegates to bind, which resolves all fifteen ids in a fixed
 * order and either returns a complete binding or throws naming the first absent id. The instance
 * only holds references, so text and visibility updates go through these fields against the one
 * hierarchy it was bound to.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterVerifyListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csVerifyAmountCount;

  @NonNull
  public final ConstraintLayout csVerifyListInfo;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to every view it
   * references, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group groupArpuCount;

  @NonNull
  public final ImageView ivArpuPersonImage;

  @NonNull
  public final ImageView ivArpuRegisterCalendar;

  @NonNull
  public final ConstraintLayout llVerify;

  /**
   * Typed as plain View, so any view class with this id binds here, and only View methods such as
   * visibility are available without a cast.
   */
  @NonNull
  public final View spaceVerifyCount;

  @NonNull
  public final TextView tvArpuAmount;

  @NonNull
  public final TextView tvArpuAmountTitle;

  @NonNull
  public final TextView tvArpuCount;

  @NonNull
  public final TextView tvArpuCountText;

  @NonNull
  public final TextView tvArpuPeriod;

  @NonNull
  public final TextView tvArpuRegisterTime;

  @NonNull
  public final TextView tvArpuRegisterTimeTitle;

  @NonNull
  public final TextView tvArpuSlash;

  /**
   * Takes sixteen arguments in field order; only bind calls it, after every lookup has succeeded.
   */
  private AdapterVerifyListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csVerifyAmountCount, @NonNull ConstraintLayout csVerifyListInfo,
      @NonNull Group groupArpuCount, @NonNull ImageView ivArpuPersonImage,
      @NonNull ImageView ivArpuRegisterCalendar, @NonNull ConstraintLayout llVerify,
      @NonNull View spaceVerifyCount, @NonNull TextView tvArpuAmount,
      @NonNull TextView tvArpuAmountTitle, @NonNull TextView tvArpuCount,
      @NonNull TextView tvArpuCountText, @NonNull TextView tvArpuPeriod,
      @NonNull TextView tvArpuRegisterTime, @NonNull TextView tvArpuRegisterTimeTitle,
      @NonNull TextView tvArpuSlash) {
    this.rootView = rootView;
    this.csVerifyAmountCount = csVerifyAmountCount;
    this.csVerifyListInfo = csVerifyListInfo;
    this.groupArpuCount = groupArpuCount;
    this.ivArpuPersonImage = ivArpuPersonImage;
    this.ivArpuRegisterCalendar = ivArpuRegisterCalendar;
    this.llVerify = llVerify;
    this.spaceVerifyCount = spaceVerifyCount;
    this.tvArpuAmount = tvArpuAmount;
    this.tvArpuAmountTitle = tvArpuAmountTitle;
    this.tvArpuCount = tvArpuCount;
    this.tvArpuCountText = tvArpuCountText;
    this.tvArpuPeriod = tvArpuPeriod;
    this.tvArpuRegisterTime = tvArpuRegisterTime;
    this.tvArpuRegisterTimeTitle = tvArpuRegisterTimeTitle;
    this.tvArpuSlash = tvArpuSlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVerifyListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVerifyListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own LinearLayout root, which bind casts;
    // parent only supplies layout params, and the later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_verify_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVerifyListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cs_verify_amount_count;
      ConstraintLayout csVerifyAmountCount = ViewBindings.findChildViewById(rootView, id);
      if (csVerifyAmountCount == null) {
        break missingId;
      }

      id = R.id.cs_verify_list_info;
      ConstraintLayout csVerifyListInfo = ViewBindings.findChildViewById(rootView, id);
      if (csVerifyListInfo == null) {
        break missingId;
      }

      // Group is a view in the hierarchy like any other, so the same id lookup and null check
      // apply to it.
      id = R.id.group_arpu_count;
      Group groupArpuCount = ViewBindings.findChildViewById(rootView, id);
      if (groupArpuCount == null) {
        break missingId;
      }

      id = R.id.iv_arpu_person_image;
      ImageView ivArpuPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivArpuPersonImage == null) {
        break missingId;
      }

      id = R.id.iv_arpu_register_calendar;
      ImageView ivArpuRegisterCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivArpuRegisterCalendar == null) {
        break missingId;
      }

      id = R.id.ll_verify;
      ConstraintLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      // No field here is optional; a missing spacer fails binding just like a missing text view.
      id = R.id.space_verify_count;
      View spaceVerifyCount = ViewBindings.findChildViewById(rootView, id);
      if (spaceVerifyCount == null) {
        break missingId;
      }

      id = R.id.tv_arpu_amount;
      TextView tvArpuAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuAmount == null) {
        break missingId;
      }

      id = R.id.tv_arpu_amount_title;
      TextView tvArpuAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_arpu_count;
      TextView tvArpuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuCount == null) {
        break missingId;
      }

      id = R.id.tv_arpu_count_text;
      TextView tvArpuCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuCountText == null) {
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

      id = R.id.tv_arpu_slash;
      TextView tvArpuSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvArpuSlash == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; swapping two TextViews would
      // still compile but wire fields to the wrong views.
      return new AdapterVerifyListHeaderBinding((LinearLayout) rootView, csVerifyAmountCount,
          csVerifyListInfo, groupArpuCount, ivArpuPersonImage, ivArpuRegisterCalendar, llVerify,
          spaceVerifyCount, tvArpuAmount, tvArpuAmountTitle, tvArpuCount, tvArpuCountText,
          tvArpuPeriod, tvArpuRegisterTime, tvArpuRegisterTimeTitle, tvArpuSlash);
    }
    // Only the first gap is reported: if both group_arpu_count and tv_arpu_slash are absent, the
    // message names group_arpu_count, and the second shows only once the first exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
