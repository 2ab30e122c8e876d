/*
 * Binds the view_reward_alert_pop layout, whose ConstraintLayout root contains a
 * com.galrilix.ui.bubblelayout BubbleLayout and a text view. Both inflate overloads funnel into
 * bind. bind looks up bl_notify, then tv_reward_alert_pop, and returns a binding only when both
 * exist.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.ui.bubblelayout.BubbleLayout;
import com.mirevex.galrilix2.R;

public final class ViewRewardAlertPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout blNotify;

  @NonNull
  public final TextView tvRewardAlertPop;

  private ViewRewardAlertPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout blNotify, @NonNull TextView tvRewardAlertPop) {
    this.rootView = rootView;
    this.blNotify = blNotify;
    this.tvRewardAlertPop = tvRewardAlertPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardAlertPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRewardAlertPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs. The
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_reward_alert_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRewardAlertPopBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and stop at the first failure. If bl_notify is missing,
    // tv_reward_alert_pop is not checked and the message names bl_notify.
    missingId: {
      id = R.id.bl_notify;
      BubbleLayout blNotify = ViewBindings.findChildViewById(rootView, id);
      if (blNotify == null) {
        break missingId;
      }

      id = R.id.tv_reward_alert_pop;
      TextView tvRewardAlertPop = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAlertPop == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both children are found, so a root of another
      // type fails here with ClassCastException instead of reaching the throw below.
      return new ViewRewardAlertPopBinding((ConstraintLayout) rootView, blNotify, tvRewardAlertPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
