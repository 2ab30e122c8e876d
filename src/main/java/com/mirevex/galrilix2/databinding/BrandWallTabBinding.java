/*
 * Binds the brand_wall_tab layout, whose root is a RelativeLayout, to its indicator, tab title and
 * border views. The inflate methods inflate the layout and pass it to bind, which checks the three
 * ids in order and fails with a NullPointerException naming the first one that is missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class BrandWallTabBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View indicator;

  public final TextView tabTitle;

  public final View toolbarBorder;

  private BrandWallTabBinding(RelativeLayout rootView, View indicator, TextView tabTitle,
      View toolbarBorder) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabTitle = tabTitle;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BrandWallTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent when asked, so parent must be
   * non-null whenever attachToParent is true.
   */
  public static BrandWallTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_wall_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrandWallTabBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets the code after the block report whichever of indicator,
    // tab_title or toolbar_border was missing first.
    missingId: {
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

      id = R.id.toolbar_border;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BrandWallTabBinding((RelativeLayout) rootView, indicator, tabTitle, toolbarBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
