/*
 * Binds the meal-choice layout. inflate creates its tree, and bind finds a divider, a description
 * and a title under the ConstraintLayout root, building the holder only when all three exist.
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

import com.mirevex.galrilix2.R;

public final class AdapterChooseMealsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so no widget-specific methods are available on the divider through this
   * field.
   */
  @NonNull
  public final View mealsDivider;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMealTitle;

  private AdapterChooseMealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mealsDivider, @NonNull TextView tvDesc, @NonNull TextView tvMealTitle) {
    this.rootView = rootView;
    this.mealsDivider = mealsDivider;
    this.tvDesc = tvDesc;
    this.tvMealTitle = tvMealTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChooseMealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChooseMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. addView below does the attaching, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_choose_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChooseMealsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // The labelled block gives one exit for every missing view; id tells the code after it which
    // lookup failed.
    missingId: {
      id = R.id.meals_divider;
      View mealsDivider = ViewBindings.findChildViewById(rootView, id);
      if (mealsDivider == null) {
        break missingId;
      }

      // With meals_divider present but tv_desc missing, this check breaks and the message names
      // tv_desc.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_meal_title;
      TextView tvMealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMealTitle == null) {
        break missingId;
      }

      return new AdapterChooseMealsBinding((ConstraintLayout) rootView, mealsDivider, tvDesc,
          tvMealTitle);
    }
    // getResourceName expands the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
