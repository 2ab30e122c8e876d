/*
 * Gives typed access to the ten required child views of the dialog_write_off_success layout under
 * a NestedScrollView root. Either inflate overload builds the layout and passes its root to bind,
 * which searches for each child by ID in field order and builds the binding only after all ten are
 * found. The first absent ID stops the search and raises a NullPointerException carrying that ID's
 * resource name, so a partly filled binding is never returned.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class DialogWriteOffSuccessBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivDotted;

  @NonNull
  public final ImageView ivWriteOff;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvOutdateAmount;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWriteOffMessage;

  @NonNull
  public final TextView tvWriteOffPlan;

  @NonNull
  public final TextView tvWriteOffState;

  /**
   * Private constructor whose only caller is bind, which passes views it has already found, in the
   * same order as the fields.
   */
  private DialogWriteOffSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnClose, @NonNull ImageView ivDotted, @NonNull ImageView ivWriteOff,
      @NonNull TextView tvNowTime, @NonNull TextView tvOutdateAmount,
      @NonNull TextView tvStoreName, @NonNull TextView tvWarning,
      @NonNull TextView tvWriteOffMessage, @NonNull TextView tvWriteOffPlan,
      @NonNull TextView tvWriteOffState) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivDotted = ivDotted;
    this.ivWriteOff = ivWriteOff;
    this.tvNowTime = tvNowTime;
    this.tvOutdateAmount = tvOutdateAmount;
    this.tvStoreName = tvStoreName;
    this.tvWarning = tvWarning;
    this.tvWriteOffMessage = tvWriteOffMessage;
    this.tvWriteOffPlan = tvWriteOffPlan;
    this.tvWriteOffState = tvWriteOffState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent drops any layout_ attributes on the root of the layout; use the
   * three-argument form to keep them.
   */
  @NonNull
  public static DialogWriteOffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflation, so parent must
   * not be null in that case.
   */
  @NonNull
  public static DialogWriteOffSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_write_off_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteOffSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Ten lookups run in order, and the return below is reached only if none of them breaks out of
    // the block.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_dotted;
      ImageView ivDotted = ViewBindings.findChildViewById(rootView, id);
      if (ivDotted == null) {
        break missingId;
      }

      id = R.id.iv_write_off;
      ImageView ivWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteOff == null) {
        break missingId;
      }

      id = R.id.tv_now_time;
      TextView tvNowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTime == null) {
        break missingId;
      }

      id = R.id.tv_outdate_amount;
      TextView tvOutdateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdateAmount == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tv_write_off_message;
      TextView tvWriteOffMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOffMessage == null) {
        break missingId;
      }

      id = R.id.tv_write_off_plan;
      TextView tvWriteOffPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOffPlan == null) {
        break missingId;
      }

      id = R.id.tv_write_off_state;
      TextView tvWriteOffState = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOffState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a NestedScrollView,
      // even when all ten children were found.
      return new DialogWriteOffSuccessBinding((NestedScrollView) rootView, btnClose, ivDotted,
          ivWriteOff, tvNowTime, tvOutdateAmount, tvStoreName, tvWarning, tvWriteOffMessage,
          tvWriteOffPlan, tvWriteOffState);
    }
    // Example: a layout missing only tv_warning passes the first six checks, breaks on the
    // seventh, and the message names tv_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
