/*
 * Binds the favorite_simple_list_item layout, a LinearLayout root with one TextView: inflate
 * creates the tree and bind wraps it after looking the TextView up beneath the root.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FavoriteSimpleListItemBinding implements ViewBinding {
  /**
   * root and the public rootView field hold the same LinearLayout, the layout root; getRoot
   * returns this one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textview;

  private FavoriteSimpleListItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootView, @NonNull TextView textview) {
    this.root = root;
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FavoriteSimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteSimpleListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The layout root itself backs the public rootView field, so it is taken by cast rather than
      // found by id; a root that is not a LinearLayout throws ClassCastException here, before any
      // lookup runs.
      LinearLayout rootView0 = (LinearLayout) rootView;

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new FavoriteSimpleListItemBinding((LinearLayout) rootView, rootView0, textview);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name, so a
    // missing textview gives a message ending in id/textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
