/*
 * Binds the adapter_takeaway_notice layout: a LinearLayout, a divider view and a title TextView
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind checks the three
 * children in order and builds the binding only when all of them are found, otherwise it throws
 * with the missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTakeawayNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTakeawayNotice;

  @NonNull
  public final View noticeDivider;

  @NonNull
  public final TextView tvNoticeTitle;

  private AdapterTakeawayNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTakeawayNotice, @NonNull View noticeDivider,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.llTakeawayNotice = llTakeawayNotice;
    this.noticeDivider = noticeDivider;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTakeawayNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeawayNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens after inflation and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_takeaway_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeawayNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.ll_takeaway_notice;
      LinearLayout llTakeawayNotice = ViewBindings.findChildViewById(rootView, id);
      if (llTakeawayNotice == null) {
        break missingId;
      }

      id = R.id.notice_divider;
      // Taken as a plain View, so the divider can be any widget class with this id.
      View noticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (noticeDivider == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException rather
      // than the missing-view message.
      return new AdapterTakeawayNoticeBinding((ConstraintLayout) rootView, llTakeawayNotice,
          noticeDivider, tvNoticeTitle);
    }
    // For example, if only tv_notice_title is absent, id is still R.id.tv_notice_title, and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
