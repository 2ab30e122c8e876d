/*
 * Binds the store_detail_tab layout, a RelativeLayout root with a required indicator of any View
 * type and a required title text. bind finds the two children in order and builds the binding only
 * when both are found; otherwise it throws naming the first absent id. The inflate overloads
 * always finish through bind.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class StoreDetailTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tabTitle;

  private StoreDetailTabBinding(@NonNull RelativeLayout rootView, @NonNull View indicator,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_detail_tab, parent, false);
    // The parent only supplies layout params during inflation. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDetailTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // indicator is typed as a plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // after both children were found.
      return new StoreDetailTabBinding((RelativeLayout) rootView, indicator, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
