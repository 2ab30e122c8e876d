/*
 * Wraps the fragment_earn_point_manage layout: a ConstraintLayout root with a toolbar, a divider
 * view, a TabLayout and a ViewPager as final fields. The inflate overloads inflate the layout and
 * pass it to bind. bind resolves the four children by ID and builds the object only when none is
 * missing; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentEarnPointManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final TabLayout tabsEarnMoney;

  @NonNull
  public final ViewPager vpEarnMoney;

  /**
   * Private; bind is the sole caller, so all four views are known to be non-null.
   */
  private FragmentEarnPointManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull View contentDivider,
      @NonNull TabLayout tabsEarnMoney, @NonNull ViewPager vpEarnMoney) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.contentDivider = contentDivider;
    this.tabsEarnMoney = tabsEarnMoney;
    this.vpEarnMoney = vpEarnMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarnPointManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarnPointManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView so that bind always receives the layout's own root. A non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_earn_point_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarnPointManageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order actionbar, content_divider, tabs_earn_money, vp_earn_money. id
    // always holds the one being tried, so a break reports that view.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.content_divider;
      // Accepted as a plain View, so any view type under content_divider will do; no cast can fail
      // here.
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.tabs_earn_money;
      TabLayout tabsEarnMoney = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabsEarnMoney == null) {
        break missingId;
      }

      id = R.id.vp_earn_money;
      ViewPager vpEarnMoney = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpEarnMoney == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentEarnPointManageBinding((ConstraintLayout) rootView, actionbar,
          contentDivider, tabsEarnMoney, vpEarnMoney);
    }
    // The integer ID is turned into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
