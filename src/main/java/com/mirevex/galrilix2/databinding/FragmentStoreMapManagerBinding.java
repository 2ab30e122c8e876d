/*
 * Binds the store-map-manager layout, rooted in a LinearLayout, to a Toolbar and a
 * DisableSwipeViewPager. Resource references come from two R classes: the unqualified R is
 * imported from a library package and supplies the toolbar ID. The layout and the vp ID are
 * instead written with the app's fully qualified R. inflate and bind follow the same
 * check-each-child-then-construct pattern, throwing with the resource name of the first missing
 * child.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.ui.DisableSwipeViewPager;
import com.pierfrancescosoffritti.androidyoutubeplayer.chromecast.chromecastsender.R;

public final class FragmentStoreMapManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DisableSwipeViewPager vp;

  private FragmentStoreMapManagerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull DisableSwipeViewPager vp) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreMapManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreMapManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified with the app's R because the unqualified R in this file is the imported library
    // class.
    View root = inflater.inflate(com.mirevex.galrilix2.R.layout.fragment_store_map_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreMapManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Read from the imported library R, unlike vp below. The lookup finds the toolbar only if
      // the layout's toolbar carries this same ID value.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If this lookup fails, the exception names vp even though the toolbar lookup used a
      // different R class.
      id = com.mirevex.galrilix2.R.id.vp;
      DisableSwipeViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentStoreMapManagerBinding((LinearLayout) rootView, toolbar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
