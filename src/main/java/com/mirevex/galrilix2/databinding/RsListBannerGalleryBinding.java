/*
 * Binds the rs_list_banner_gallery layout: a bottom border view, a RecyclerView named
 * horizontal_scrollview and a title block that is itself wrapped in a TitleWithBadgeMoreBinding.
 * inflate creates the tree and defers to bind, which checks the three children in order, throws
 * for the first absent one, and otherwise returns an object over a RelativeLayout root.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class RsListBannerGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final RecyclerView horizontalScrollview;

  /**
   * A nested binding over the ll_home_special_root_title child rather than the child view itself.
   */
  @NonNull
  public final TitleWithBadgeMoreBinding llHomeSpecialRootTitle;

  private RsListBannerGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomBorder, @NonNull RecyclerView horizontalScrollview,
      @NonNull TitleWithBadgeMoreBinding llHomeSpecialRootTitle) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.horizontalScrollview = horizontalScrollview;
    this.llHomeSpecialRootTitle = llHomeSpecialRootTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RsListBannerGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsListBannerGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rs_list_banner_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsListBannerGalleryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // On a null lookup, break jumps to the throw with id unchanged, so with bottom_border present
    // and horizontal_scrollview absent the message names horizontal_scrollview.
    missingId: {
      id = R.id.bottom_border;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      RecyclerView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.ll_home_special_root_title;
      View llHomeSpecialRootTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSpecialRootTitle == null) {
        break missingId;
      }
      // The title child is found as a plain View and handed to TitleWithBadgeMoreBinding.bind,
      // which runs only after the lookup succeeds.
      TitleWithBadgeMoreBinding binding_llHomeSpecialRootTitle = TitleWithBadgeMoreBinding.bind(llHomeSpecialRootTitle);

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new RsListBannerGalleryBinding((RelativeLayout) rootView, bottomBorder,
          horizontalScrollview, binding_llHomeSpecialRootTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
