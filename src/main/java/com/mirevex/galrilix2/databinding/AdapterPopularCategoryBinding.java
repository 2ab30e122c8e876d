/*
 * Wraps an inflated adapter_popular_category tree in typed references so callers avoid repeated
 * view lookups. Both inflate overloads inflate the layout, optionally attach it, then hand the
 * root to bind. bind resolves each required child in order and throws a NullPointerException
 * naming the first id it cannot find. Instances come only from bind, and the private constructor
 * sets each field once.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirevex.galrilix2.R;

/**
 * Holds the views of adapter_popular_category: the card and its image.
 */
public final class AdapterPopularCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCard;

  /**
   * Typed as plain View, so a caller needing a more specific card type must cast it.
   */
  @NonNull
  public final View cvCard;

  private AdapterPopularCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCard, @NonNull View cvCard) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.cvCard = cvCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopularCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPopularCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, with attaching done afterwards, so bind
    // sees the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.adapter_popular_category, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopularCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so on a break id holds the first missing child;
    // code after this block runs only on failure.
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.cv_card;
      View cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; any other root type throws ClassCastException.
      return new AdapterPopularCategoryBinding((FrameLayout) rootView, ivCard, cvCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
