/*
 * Binds the home_today_special layout, a LinearLayout whose children include a divider view, a
 * container and two RecyclerViews. Callers either inflate the layout or pass an already inflated
 * root to bind. bind resolves the four views in declaration order and constructs the binding only
 * when every one is found. Any absent view aborts the whole bind with a NullPointerException
 * naming it, so no partly filled binding is returned.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class HomeTodaySpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llTsSmallContainer;

  @NonNull
  public final RecyclerView rvBigTodaySpecial;

  @NonNull
  public final RecyclerView rvSmallTodaySpecial;

  private HomeTodaySpecialBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llTsSmallContainer, @NonNull RecyclerView rvBigTodaySpecial,
      @NonNull RecyclerView rvSmallTodaySpecial) {
    this.rootView = rootView;
    this.divider = divider;
    this.llTsSmallContainer = llTsSmallContainer;
    this.rvBigTodaySpecial = rvBigTodaySpecial;
    this.rvSmallTodaySpecial = rvSmallTodaySpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTodaySpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTodaySpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own LinearLayout
    // rather than the parent. That keeps the cast in bind valid even when a parent is given.
    View root = inflater.inflate(R.layout.home_today_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTodaySpecialBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_ts_small_container;
      LinearLayout llTsSmallContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTsSmallContainer == null) {
        break missingId;
      }

      id = R.id.rv_big_today_special;
      RecyclerView rvBigTodaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (rvBigTodaySpecial == null) {
        break missingId;
      }

      id = R.id.rv_small_today_special;
      RecyclerView rvSmallTodaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (rvSmallTodaySpecial == null) {
        break missingId;
      }

      return new HomeTodaySpecialBinding((LinearLayout) rootView, divider, llTsSmallContainer,
          rvBigTodaySpecial, rvSmallTodaySpecial);
    }
    // Example: if rv_big_today_special is absent but the first two views are found, id was last
    // set to R.id.rv_big_today_special, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
