/*
 * Binds the adapter_home_category layout: a LinearLayout root containing one RecyclerView. inflate
 * creates the tree and defers to bind, which finds rv_home_category by ID and throws with its
 * resource name if it is missing.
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

public final class AdapterHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by ID and stored as is; this class assigns it no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvHomeCategory;

  private AdapterHomeCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomeCategory) {
    this.rootView = rootView;
    this.rvHomeCategory = rvHomeCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below runs only when attachToParent is true and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.adapter_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeCategoryBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      id = R.id.rv_home_category;
      RecyclerView rvHomeCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeCategory == null) {
        break missingId;
      }

      // Cast requires a LinearLayout root, else ClassCastException.
      return new AdapterHomeCategoryBinding((LinearLayout) rootView, rvHomeCategory);
    }
    // id can only be R.id.rv_home_category here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
