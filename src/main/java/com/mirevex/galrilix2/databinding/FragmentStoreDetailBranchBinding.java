/*
 * Binds the fragment_store_detail_branch layout, whose only required child is an EpoxyRecyclerView
 * under a LinearLayout root. With a single lookup, bind checks it directly and needs no labeled
 * block.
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

public final class FragmentStoreDetailBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView ervItems;

  private FragmentStoreDetailBranchBinding(@NonNull LinearLayout rootView,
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
  public static FragmentStoreDetailBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_detail_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailBranchBinding bind(@NonNull View rootView) {
    // The single lookup is the only condition for success. A null result means the layout lacks
    // this id beneath the root.
    EpoxyRecyclerView ervItems = ViewBindings.findChildViewById(rootView, R.id.ervItems);
    if (ervItems == null) {
      // The same id is looked up again by name only to build the exception message.
      String missingId = rootView.getResources().getResourceName(R.id.ervItems);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, otherwise this cast throws.
    return new FragmentStoreDetailBranchBinding((LinearLayout) rootView, ervItems);
  }
}
