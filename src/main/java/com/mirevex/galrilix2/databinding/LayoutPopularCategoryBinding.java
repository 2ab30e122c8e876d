/*
 * Binds the root of layout_popular_category, its included title row and its RecyclerView. inflate
 * creates the tree and delegates to bind. bind finds the include and wraps it through
 * TitleWithBadgeMoreBinding.bind, then finds the list, throwing a NullPointerException with the
 * resource name of the first missing id.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirevex.galrilix2.R;

/**
 * Holds the views of layout_popular_category: the included title row and the category list.
 */
public final class LayoutPopularCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as the include's own binding rather than a raw View, so the title row's children are
   * reached through this object's fields.
   */
  @NonNull
  public final TitleWithBadgeMoreBinding includeTitleView;

  @NonNull
  public final RecyclerView rvPopularCategory;

  private LayoutPopularCategoryBinding(@NonNull FrameLayout rootView, @NonNull TitleWithBadgeMoreBinding includeTitleView, @NonNull RecyclerView rvPopularCategory) {
    this.rootView = rootView;
    this.includeTitleView = includeTitleView;
    this.rvPopularCategory = rvPopularCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below, so bind always gets
    // the bare inflated root.
    View root = inflater.inflate(R.layout.layout_popular_category, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title_view;
      View includeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleView == null) {
        break missingId;
      }
      // The nested bind runs before rv_popular_category is looked up, so any failure inside the
      // included title surfaces from this call first.
      TitleWithBadgeMoreBinding binding_includeTitleView = TitleWithBadgeMoreBinding.bind(includeTitleView);

      id = R.id.rv_popular_category;
      RecyclerView rvPopularCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularCategory == null) {
        break missingId;
      }

      return new LayoutPopularCategoryBinding((FrameLayout) rootView, binding_includeTitleView, rvPopularCategory);
    }
    // id still holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
