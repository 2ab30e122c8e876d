/*
 * Binds the adapter_ts_large_base layout, whose root is itself a LinearLayout container holding a
 * RecyclerView. inflate creates the tree and passes the root to bind, which finds the RecyclerView
 * and returns a holder. A missing RecyclerView raises NullPointerException naming its id.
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

public final class AdapterTsLargeBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private rootView, since bind takes the root itself for this
   * field.
   */
  @NonNull
  public final LinearLayout llLargeTsContainer;

  @NonNull
  public final RecyclerView rvTsLargeItem;

  private AdapterTsLargeBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLargeTsContainer, @NonNull RecyclerView rvTsLargeItem) {
    this.rootView = rootView;
    this.llLargeTsContainer = llLargeTsContainer;
    this.rvTsLargeItem = rvTsLargeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTsLargeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTsLargeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ts_large_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTsLargeBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is used directly rather than searched for. So this cast throws ClassCastException
      // for a root that is not a LinearLayout, before any id is set.
      LinearLayout llLargeTsContainer = (LinearLayout) rootView;

      // This is the only lookup, so a break always reports rv_ts_large_item.
      id = R.id.rv_ts_large_item;
      RecyclerView rvTsLargeItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTsLargeItem == null) {
        break missingId;
      }

      return new AdapterTsLargeBaseBinding((LinearLayout) rootView, llLargeTsContainer,
          rvTsLargeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
