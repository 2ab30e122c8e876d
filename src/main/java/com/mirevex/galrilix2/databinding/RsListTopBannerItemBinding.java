/*
 * Binds the rs_list_top_banner_item layout, exposing a TextView banner_indicator and a Banner view
 * from the com.youth.banner library under a RelativeLayout root. inflate builds the tree and
 * passes it to bind, which finds both children or throws naming the first absent one.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;

public final class RsListTopBannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bannerIndicator;

  @NonNull
  public final Banner bannerPager;

  /**
   * Refers to the root itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlBannerRoot;

  private RsListTopBannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bannerIndicator, @NonNull Banner bannerPager,
      @NonNull RelativeLayout rlBannerRoot) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
    this.rlBannerRoot = rlBannerRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RsListTopBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsListTopBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind receives it, and is added to parent only on request.
    View root = inflater.inflate(R.layout.rs_list_top_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsListTopBannerItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // banner_indicator is checked before banner_pager, so when both are absent the message names
    // banner_indicator.
    missingId: {
      id = R.id.banner_indicator;
      TextView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      Banner bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      // No lookup is made for rlBannerRoot; the cast throws ClassCastException if the root is
      // another type, before the same cast is repeated for the constructor.
      RelativeLayout rlBannerRoot = (RelativeLayout) rootView;

      return new RsListTopBannerItemBinding((RelativeLayout) rootView, bannerIndicator, bannerPager,
          rlBannerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
