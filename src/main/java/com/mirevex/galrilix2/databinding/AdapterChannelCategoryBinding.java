/*
 * Binds the channel-category layout. inflate builds the tree, and bind collects a card, a title
 * image, an inner LinearLayout and a RecyclerView from under the LinearLayout root.
 * llChannelCategoryBase is not looked up but is the root itself, so it and getRoot return the same
 * view. An instance exists only once every lookup succeeds.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterChannelCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvChannelCategoryBase;

  @NonNull
  public final ImageView ivChannelCategoryTitle;

  @NonNull
  public final LinearLayout llChannelCategory;

  @NonNull
  public final LinearLayout llChannelCategoryBase;

  @NonNull
  public final RecyclerView rvChannelCategoryItem;

  private AdapterChannelCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvChannelCategoryBase, @NonNull ImageView ivChannelCategoryTitle,
      @NonNull LinearLayout llChannelCategory, @NonNull LinearLayout llChannelCategoryBase,
      @NonNull RecyclerView rvChannelCategoryItem) {
    this.rootView = rootView;
    this.cvChannelCategoryBase = cvChannelCategoryBase;
    this.ivChannelCategoryTitle = ivChannelCategoryTitle;
    this.llChannelCategory = llChannelCategory;
    this.llChannelCategoryBase = llChannelCategoryBase;
    this.rvChannelCategoryItem = rvChannelCategoryItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChannelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChannelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching is done
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_channel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChannelCategoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup so that, when a break leaves this block, it holds the ID
    // that was not found.
    missingId: {
      // Order matters only for the message. With both cvChannelCategoryBase and
      // rvChannelCategoryItem missing, only cvChannelCategoryBase is reported.
      id = R.id.cvChannelCategoryBase;
      CardView cvChannelCategoryBase = ViewBindings.findChildViewById(rootView, id);
      if (cvChannelCategoryBase == null) {
        break missingId;
      }

      id = R.id.ivChannelCategoryTitle;
      ImageView ivChannelCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelCategoryTitle == null) {
        break missingId;
      }

      id = R.id.llChannelCategory;
      LinearLayout llChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (llChannelCategory == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup, so this field is the same object as
      // rootView. A root of another type fails the cast with ClassCastException.
      LinearLayout llChannelCategoryBase = (LinearLayout) rootView;

      id = R.id.rvChannelCategoryItem;
      RecyclerView rvChannelCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelCategoryItem == null) {
        break missingId;
      }

      return new AdapterChannelCategoryBinding((LinearLayout) rootView, cvChannelCategoryBase,
          ivChannelCategoryTitle, llChannelCategory, llChannelCategoryBase, rvChannelCategoryItem);
    }
    // getResourceName turns the integer ID into its full resource name for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
