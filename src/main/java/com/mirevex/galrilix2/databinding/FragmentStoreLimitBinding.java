/*
 * Binds the store-limit layout, whose root is a LinearLayout, to its one required child, an
 * EpoxyRecyclerView. Callers reach it through inflate, which inflates and then binds, or by
 * calling bind on a view they already have. Either way, construction fails with an exception
 * naming the ID if that child is absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.mirevex.galrilix2.R;

public final class FragmentStoreLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held here. Whatever content the list shows is supplied by the
   * caller.
   */
  @NonNull
  public final EpoxyRecyclerView ervItems;

  private FragmentStoreLimitBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView ervItems) {
    this.rootView = rootView;
    this.ervItems = ervItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below does the attaching instead. That
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_store_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLimitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If this lookup fails, id still holds this value, and the error path turns it into the
      // resource name in the exception message.
      id = R.id.ervItems;
      EpoxyRecyclerView ervItems = ViewBindings.findChildViewById(rootView, id);
      if (ervItems == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. Any other root type throws
      // ClassCastException here, after the child lookup has already succeeded.
      return new FragmentStoreLimitBinding((LinearLayout) rootView, ervItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
