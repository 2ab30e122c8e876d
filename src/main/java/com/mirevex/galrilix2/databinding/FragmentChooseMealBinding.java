/*
 * Wraps the fragment_choose_meal layout so callers reach its toolbar, title text, divider and meal
 * list through typed fields. Either inflate method builds the view tree and hands its root to
 * bind, or a caller with an already inflated root calls bind directly. bind finds the four
 * children in a fixed order and throws on the first one absent, so a built instance never holds a
 * null view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentChooseMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final RecyclerView rvMeals;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvToolbarTitle;

  private FragmentChooseMealBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar actionbar,
      @NonNull RecyclerView rvMeals, @NonNull View toolbarDivider,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.rvMeals = rvMeals;
    this.toolbarDivider = toolbarDivider;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params fitting that parent; attaching is left
    // to addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_choose_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseMealBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out here and skips the constructor; e.g. if rv_meals is absent, the
    // block exits with id still equal to R.id.rv_meals.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rv_meals;
      RecyclerView rvMeals = ViewBindings.findChildViewById(rootView, id);
      if (rvMeals == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentChooseMealBinding((ConstraintLayout) rootView, actionbar, rvMeals,
          toolbarDivider, tvToolbarTitle);
    }
    // Turns the failing id into a name such as package:id/rv_meals for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
