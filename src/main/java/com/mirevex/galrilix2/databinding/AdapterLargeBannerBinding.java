/*
 * Binds the adapter_large_banner layout, whose RelativeLayout root holds a Banner view from the
 * com.youth.banner library. bind finds the banner by id, reuses the root for rlBannerRoot, and
 * throws a NullPointerException with the resource name when the banner is missing, so every
 * binding it returns is complete.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;
import com.youth.banner.Banner;

public final class AdapterLargeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner bannerLarge;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot(); it is not found by id.
   */
  @NonNull
  public final RelativeLayout rlBannerRoot;

  private AdapterLargeBannerBinding(@NonNull RelativeLayout rootView, @NonNull Banner bannerLarge,
      @NonNull RelativeLayout rlBannerRoot) {
    this.rootView = rootView;
    this.bannerLarge = bannerLarge;
    this.rlBannerRoot = rlBannerRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLargeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, which leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_large_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLargeBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_large;
      // A view with id banner_large but of another class throws ClassCastException at this
      // assignment instead of reaching the null check.
      Banner bannerLarge = ViewBindings.findChildViewById(rootView, id);
      if (bannerLarge == null) {
        break missingId;
      }

      RelativeLayout rlBannerRoot = (RelativeLayout) rootView;

      return new AdapterLargeBannerBinding((RelativeLayout) rootView, bannerLarge, rlBannerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
