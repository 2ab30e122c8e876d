/*
 * Binds the daily_deals_list_banner layout, whose root is a CardView, to its banner image and the
 * LinearLayout around it. Both inflate paths end in bind, which resolves iv_banner_img and then
 * ll_banner and throws a NullPointerException naming the first id that is absent.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class DailyDealsListBannerBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView ivBannerImg;

  public final LinearLayout llBanner;

  private DailyDealsListBannerBinding(CardView rootView, ImageView ivBannerImg,
      LinearLayout llBanner) {
    this.rootView = rootView;
    this.ivBannerImg = ivBannerImg;
    this.llBanner = llBanner;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DailyDealsListBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false in the inflater call; when attachToParent is true, parent must not be
   * null, because addView is called on it.
   */
  public static DailyDealsListBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_deals_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DailyDealsListBannerBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing id before each lookup means a break always leaves the failing id in place for the
    // message below.
    missingId: {
      id = R.id.iv_banner_img;
      ImageView ivBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImg == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout's root must be a CardView or this throws.
      return new DailyDealsListBannerBinding((CardView) rootView, ivBannerImg, llBanner);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
