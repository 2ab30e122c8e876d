/*
 * Inflates or wraps the fragment_verify_list_manager layout and holds its Toolbar, a TabLayout, a
 * TextView and a ViewPager in final fields. bind checks the four ids in order and only then casts
 * the root to ConstraintLayout and builds the object. The first absent id ends in a
 * NullPointerException with its resource name. Both inflate overloads end in bind, so every
 * instance has all four views set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentVerifyListManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TabLayout tlArpu;

  @NonNull
  public final TextView tvVerifyPageTitle;

  /**
   * Only located here; bind does not connect it to tlArpu, so any pairing of tabs and pages is up
   * to the caller.
   */
  @NonNull
  public final ViewPager vpArpuList;

  private FragmentVerifyListManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull TabLayout tlArpu, @NonNull TextView tvVerifyPageTitle,
      @NonNull ViewPager vpArpuList) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.tlArpu = tlArpu;
    this.tvVerifyPageTitle = tvVerifyPageTitle;
    this.vpArpuList = vpArpuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyListManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root is returned even when parent is given; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_verify_list_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyListManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.tl_arpu;
      TabLayout tlArpu = ViewBindings.findChildViewById(rootView, id);
      if (tlArpu == null) {
        break missingId;
      }

      id = R.id.tv_verify_page_title;
      TextView tvVerifyPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPageTitle == null) {
        break missingId;
      }

      id = R.id.vp_arpu_list;
      ViewPager vpArpuList = ViewBindings.findChildViewById(rootView, id);
      if (vpArpuList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; it runs only
      // after all four ids resolved.
      return new FragmentVerifyListManagerBinding((ConstraintLayout) rootView, actionbar, tlArpu,
          tvVerifyPageTitle, vpArpuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
