/*
 * Wraps the points-info item layout, whose root is a LinearLayout holding four TextViews, so
 * callers get typed references instead of repeated lookups. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order. bind then either builds the instance or throws,
 * naming the first id it could not find. The instance only keeps the references found at bind time
 * and never searches the hierarchy again.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AlertDialogItemPointsInfoBinding implements ViewBinding {
  /**
   * Holds the root view passed to bind, after a cast to LinearLayout; a root of any other type
   * fails at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPointsCreateDate;

  @NonNull
  public final TextView tvPointsUsedPoint;

  @NonNull
  public final TextView tvPointsUsedTitle;

  @NonNull
  public final TextView tvPointsValidDate;

  private AlertDialogItemPointsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPointsCreateDate, @NonNull TextView tvPointsUsedPoint,
      @NonNull TextView tvPointsUsedTitle, @NonNull TextView tvPointsValidDate) {
    this.rootView = rootView;
    this.tvPointsCreateDate = tvPointsCreateDate;
    this.tvPointsUsedPoint = tvPointsUsedPoint;
    this.tvPointsUsedTitle = tvPointsUsedTitle;
    this.tvPointsValidDate = tvPointsValidDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogItemPointsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogItemPointsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.alert_dialog_item_points_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogItemPointsInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_points_create_date;
      TextView tvPointsCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_points_used_point;
      TextView tvPointsUsedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsUsedPoint == null) {
        break missingId;
      }

      id = R.id.tv_points_used_title;
      TextView tvPointsUsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsUsedTitle == null) {
        break missingId;
      }

      id = R.id.tv_points_valid_date;
      TextView tvPointsValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsValidDate == null) {
        break missingId;
      }

      return new AlertDialogItemPointsInfoBinding((LinearLayout) rootView, tvPointsCreateDate,
          tvPointsUsedPoint, tvPointsUsedTitle, tvPointsValidDate);
    }
    // Example: if the first two views are found but tv_points_used_title is not, id was last set
    // to that id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
