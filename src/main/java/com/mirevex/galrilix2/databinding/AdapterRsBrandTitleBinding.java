/*
 * Binds the brand title layout, adapter_rs_brand_title, to typed fields for a divider and a title
 * text. inflate builds the tree and hands its root to bind, which needs a ConstraintLayout root.
 * It finds the two children in order, divider first, and throws naming the first one missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterRsBrandTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers can use only the View methods on it, such as visibility,
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTitle;

  private AdapterRsBrandTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRsBrandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRsBrandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root; if attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_rs_brand_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRsBrandTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The break exits this block to the throw, with id holding the lookup that failed; if both
    // children are absent, only divider is reported, because it is checked first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only a root that is a ConstraintLayout passes this cast; any other type throws
      // ClassCastException even though both children were found.
      return new AdapterRsBrandTitleBinding((ConstraintLayout) rootView, divider, tvTitle);
    }
    // For example, if the divider is found but tv_title is not, id is R.id.tv_title and the
    // message ends with its resource name, id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
