/*
 * Binds the adapter_alert layout: a ConstraintLayout root holding a message text, an arrow image
 * and a divider above and below. bind looks the four children up in turn and builds the binding
 * only if all are present; otherwise it reports the first one missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast;
   * topDivider is typed the same way.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAlertContent;

  private AdapterAlertBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView ivArrow, @NonNull View topDivider, @NonNull TextView tvAlertContent) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivArrow = ivArrow;
    this.topDivider = topDivider;
    this.tvAlertContent = tvAlertContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run bottom divider, arrow, top divider, then text, so if both dividers are absent
      // the error names bottom_divider.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_alert_content;
      TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the root is cast to ConstraintLayout without a
      // check, which throws for any other root type.
      return new AdapterAlertBinding((ConstraintLayout) rootView, bottomDivider, ivArrow,
          topDivider, tvAlertContent);
    }
    // The name is read from the root's resources, so an id those resources cannot resolve makes
    // this line throw instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
