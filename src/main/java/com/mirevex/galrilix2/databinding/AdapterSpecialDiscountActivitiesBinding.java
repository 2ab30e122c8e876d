/*
 * Gives typed access to the button and the text view of the adapter_special_discount_activities
 * layout. Either inflate overload produces the tree and calls bind. bind finds btn_activities and
 * then tv_activities under the root and wraps them together with the root LinearLayout. A missing
 * id raises a NullPointerException that names it.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterSpecialDiscountActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnActivities;

  @NonNull
  public final TextView tvActivities;

  private AdapterSpecialDiscountActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnActivities, @NonNull TextView tvActivities) {
    this.rootView = rootView;
    this.btnActivities = btnActivities;
    this.tvActivities = tvActivities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialDiscountActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialDiscountActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. Attaching happens in the next step,
    // only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_special_discount_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialDiscountActivitiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error message: when both views are absent, btn_activities is the
      // one named.
      id = R.id.btn_activities;
      ImageButton btnActivities = ViewBindings.findChildViewById(rootView, id);
      if (btnActivities == null) {
        break missingId;
      }

      id = R.id.tv_activities;
      TextView tvActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvActivities == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing id is reported before a
      // wrong root type would be detected.
      return new AdapterSpecialDiscountActivitiesBinding((LinearLayout) rootView, btnActivities,
          tvActivities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
