/*
 * Binds the popup_drop_down_menu layout so a caller can reach its tab strip, view pager and two
 * separator views as typed fields. inflate builds the layout and hands its root to bind; bind
 * checks the four children in order and builds the object only when all are present, otherwise it
 * throws naming the first one absent. The root is cast to ConstraintLayout, which getRoot then
 * returns.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class PopupDropDownMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout menuTabs;

  @NonNull
  public final ViewPager menuViewpager;

  @NonNull
  public final View splitLine;

  private PopupDropDownMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TabLayout menuTabs, @NonNull ViewPager menuViewpager, @NonNull View splitLine) {
    this.rootView = rootView;
    this.divider = divider;
    this.menuTabs = menuTabs;
    this.menuViewpager = menuViewpager;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here; the root is returned unattached and
    // added by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDropDownMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each failed lookup breaks out with id set to that child's id, so a layout lacking both
    // menu_tabs and split_line reports menu_tabs.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.menu_tabs;
      TabLayout menuTabs = ViewBindings.findChildViewById(rootView, id);
      if (menuTabs == null) {
        break missingId;
      }

      id = R.id.menu_viewpager;
      ViewPager menuViewpager = ViewBindings.findChildViewById(rootView, id);
      if (menuViewpager == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new PopupDropDownMenuBinding((ConstraintLayout) rootView, divider, menuTabs,
          menuViewpager, splitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
