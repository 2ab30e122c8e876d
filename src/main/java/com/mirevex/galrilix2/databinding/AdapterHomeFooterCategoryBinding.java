/*
 * Binds the adapter_home_footer_category layout, a LinearLayout root with one RecyclerView. Either
 * inflate overload builds the tree and calls bind, which finds rv_home_footer_category by ID and
 * throws with its resource name when absent.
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

public final class AdapterHomeFooterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under rv_home_footer_category; this class assigns it nothing beyond the
   * reference.
   */
  @NonNull
  public final RecyclerView rvHomeFooterCategory;

  private AdapterHomeFooterCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomeFooterCategory) {
    this.rootView = rootView;
    this.rvHomeFooterCategory = rvHomeFooterCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeFooterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeFooterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured by addView and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_footer_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeFooterCategoryBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      id = R.id.rv_home_footer_category;
      // ViewBindings.findChildViewById returns null when no view carries this ID, which routes to
      // the error path.
      RecyclerView rvHomeFooterCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeFooterCategory == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AdapterHomeFooterCategoryBinding((LinearLayout) rootView, rvHomeFooterCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
