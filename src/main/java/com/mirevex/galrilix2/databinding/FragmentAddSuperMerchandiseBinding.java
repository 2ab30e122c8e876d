/*
 * Binds the fragment_add_super_merchandise layout, rooted in a CoordinatorLayout, to typed
 * references for its toolbar, its app bar, two EditTexts with their clear images, a next Button
 * and a ToggleButton. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up each child by id in a fixed order, and it builds the immutable binding only after every
 * child is found. The first absent child stops the lookups and becomes an exception naming its id,
 * so a returned binding never has a null field.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentAddSuperMerchandiseBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root that getRoot returns; the public coordinator field holds the same
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnSuperMerchandiseNameClear;

  @NonNull
  public final Button btnSuperMerchandiseNext;

  @NonNull
  public final ImageView btnSuperMerchandisePhoneClear;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText etSuperMerchandiseAddName;

  @NonNull
  public final EditText etSuperMerchandiseAddPhone;

  @NonNull
  public final ToggleButton toggleBtnSuperMerchandise;

  private FragmentAddSuperMerchandiseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar,
      @NonNull ImageView btnSuperMerchandiseNameClear, @NonNull Button btnSuperMerchandiseNext,
      @NonNull ImageView btnSuperMerchandisePhoneClear, @NonNull CoordinatorLayout coordinator,
      @NonNull EditText etSuperMerchandiseAddName, @NonNull EditText etSuperMerchandiseAddPhone,
      @NonNull ToggleButton toggleBtnSuperMerchandise) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.btnSuperMerchandiseNameClear = btnSuperMerchandiseNameClear;
    this.btnSuperMerchandiseNext = btnSuperMerchandiseNext;
    this.btnSuperMerchandisePhoneClear = btnSuperMerchandisePhoneClear;
    this.coordinator = coordinator;
    this.etSuperMerchandiseAddName = etSuperMerchandiseAddName;
    this.etSuperMerchandiseAddPhone = etSuperMerchandiseAddPhone;
    this.toggleBtnSuperMerchandise = toggleBtnSuperMerchandise;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSuperMerchandiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since addView is called on it; the view is
   * inflated unattached so the returned view is the layout's own root rather than the parent.
   */
  @NonNull
  public static FragmentAddSuperMerchandiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_super_merchandise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSuperMerchandiseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each step records the id before its lookup, so on a break the variable names the view that
    // was missing. Example: if actionbar is found but R.id.appbar is not, id still holds the
    // appbar id and the message ends in id/appbar.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_super_merchandise_name_clear;
      ImageView btnSuperMerchandiseNameClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperMerchandiseNameClear == null) {
        break missingId;
      }

      id = R.id.btn_super_merchandise_next;
      Button btnSuperMerchandiseNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperMerchandiseNext == null) {
        break missingId;
      }

      id = R.id.btn_super_merchandise_phone_clear;
      ImageView btnSuperMerchandisePhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperMerchandisePhoneClear == null) {
        break missingId;
      }

      // coordinator is the root itself, taken by cast because findChildViewById searches only the
      // root's children and their subtrees and cannot return the root; a root of another type
      // throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.et_super_merchandise_add_name;
      EditText etSuperMerchandiseAddName = ViewBindings.findChildViewById(rootView, id);
      if (etSuperMerchandiseAddName == null) {
        break missingId;
      }

      id = R.id.et_super_merchandise_add_phone;
      EditText etSuperMerchandiseAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSuperMerchandiseAddPhone == null) {
        break missingId;
      }

      id = R.id.toggle_btn_super_merchandise;
      ToggleButton toggleBtnSuperMerchandise = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnSuperMerchandise == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the same root is passed twice, as rootView
      // and as coordinator.
      return new FragmentAddSuperMerchandiseBinding((CoordinatorLayout) rootView, actionbar, appbar,
          btnSuperMerchandiseNameClear, btnSuperMerchandiseNext, btnSuperMerchandisePhoneClear,
          coordinator, etSuperMerchandiseAddName, etSuperMerchandiseAddPhone,
          toggleBtnSuperMerchandise);
    }
    // The message uses the resource name rather than the numeric id, so the crash names the
    // required view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
