/*
 * Binds the views of the fragment_oneapp_map_view layout, whose root is a LinearLayout, to
 * thirteen public fields. Both inflate overloads create the root and pass it to bind. bind looks
 * up all thirteen ids in a fixed order and returns a binding only when each one is found. A
 * missing id ends the call with a NullPointerException that names it; a view present under an id
 * but of another class ends it with a ClassCastException instead.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class FragmentOneappMapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final TextView actionbarTitleNoArrow;

  /**
   * Looked up by its own id, not taken from the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageView btnExpandFilter;

  @NonNull
  public final ImageButton btnMapClose;

  @NonNull
  public final FrameLayout flEmptyMap;

  @NonNull
  public final FrameLayout flHomePopupFilter;

  @NonNull
  public final FrameLayout fragmentMap;

  /**
   * Declared as a plain View, so any view class under iv_hotel_list_map satisfies bind.
   */
  @NonNull
  public final View ivHotelListMap;

  /**
   * Uses a progress bar class from an external library; the view under the loading id must be that
   * class for bind to succeed.
   */
  @NonNull
  public final SmoothProgressBar loading;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpHotellistmap;

  /**
   * Private; bind is the only caller and supplies each argument only after its lookup returned
   * non-null.
   */
  private FragmentOneappMapViewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar actionbar,
      @NonNull TextView actionbarTitleNoArrow, @NonNull LinearLayout appBarLayout,
      @NonNull ImageView btnExpandFilter, @NonNull ImageButton btnMapClose,
      @NonNull FrameLayout flEmptyMap, @NonNull FrameLayout flHomePopupFilter,
      @NonNull FrameLayout fragmentMap, @NonNull View ivHotelListMap,
      @NonNull SmoothProgressBar loading, @NonNull RelativeLayout tabContainer,
      @NonNull TabLayout tabs, @NonNull ViewPager vpHotellistmap) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarTitleNoArrow = actionbarTitleNoArrow;
    this.appBarLayout = appBarLayout;
    this.btnExpandFilter = btnExpandFilter;
    this.btnMapClose = btnMapClose;
    this.flEmptyMap = flEmptyMap;
    this.flHomePopupFilter = flHomePopupFilter;
    this.fragmentMap = fragmentMap;
    this.ivHotelListMap = ivHotelListMap;
    this.loading = loading;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
    this.vpHotellistmap = vpHotellistmap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to set the root's layout params.
   */
  @NonNull
  public static FragmentOneappMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Call with attachToParent true only when parent is non-null, since the parent is used directly.
   */
  @NonNull
  public static FragmentOneappMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns root itself. Attaching by hand
    // afterwards gives the same result while bind still receives root.
    View root = inflater.inflate(R.layout.fragment_oneapp_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneappMapViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported.
    int id;
    // Every lookup sets id first, so a break carries the failing id to the throw after the block.
    // Lookups stop at the first failure: with both fl_empty_map and tabs missing, fl_empty_map,
    // the sixth check, is reported, and tabs is never looked up.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbarTitleNoArrow;
      TextView actionbarTitleNoArrow = ViewBindings.findChildViewById(rootView, R.id.actionbarTitleNoArrow);
      if (actionbarTitleNoArrow == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnExpandFilter;
      ImageView btnExpandFilter = ViewBindings.findChildViewById(rootView, R.id.btnExpandFilter);
      if (btnExpandFilter == null) {
        break missingId;
      }

      id = R.id.btn_map_close;
      // The lookup result takes the type of the variable it is assigned to, so this id must name
      // an ImageButton or a subclass.
      ImageButton btnMapClose = ViewBindings.findChildViewById(rootView, R.id.btn_map_close);
      if (btnMapClose == null) {
        break missingId;
      }

      id = R.id.fl_empty_map;
      FrameLayout flEmptyMap = ViewBindings.findChildViewById(rootView, R.id.fl_empty_map);
      if (flEmptyMap == null) {
        break missingId;
      }

      id = R.id.flHomePopupFilter;
      FrameLayout flHomePopupFilter = ViewBindings.findChildViewById(rootView, R.id.flHomePopupFilter);
      if (flHomePopupFilter == null) {
        break missingId;
      }

      id = R.id.fragment_map;
      FrameLayout fragmentMap = ViewBindings.findChildViewById(rootView, R.id.fragment_map);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.iv_hotel_list_map;
      View ivHotelListMap = ViewBindings.findChildViewById(rootView, R.id.iv_hotel_list_map);
      if (ivHotelListMap == null) {
        break missingId;
      }

      id = R.id.loading;
      SmoothProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, R.id.tab_container);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp_hotellistmap;
      // vp_hotellistmap is checked last; only after it is found does construction proceed.
      ViewPager vpHotellistmap = ViewBindings.findChildViewById(rootView, R.id.vp_hotellistmap);
      if (vpHotellistmap == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout;
      // the root is reachable only through getRoot.
      return new FragmentOneappMapViewBinding((LinearLayout) rootView, actionbar,
          actionbarTitleNoArrow, appBarLayout, btnExpandFilter, btnMapClose, flEmptyMap,
          flHomePopupFilter, fragmentMap, ivHotelListMap, loading, tabContainer, tabs,
          vpHotellistmap);
    }
    // getResourceName maps the numeric id back to its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
