/*
 * Binds the adapter_fragment_rsmap layout to typed fields: a RelativeLayout root and ten
 * descendant views, namely two FrameLayouts, three ImageViews and five TextViews. Both inflate
 * methods end in bind, which looks up all ten by id in a fixed order and throws, naming the first
 * absent one. Otherwise bind builds the instance, whose final fields keep those views for its
 * lifetime.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterFragmentRsmapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout downArrow;

  @NonNull
  public final TextView groupBuyLabel;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final ImageView ivRsmapFavorite;

  @NonNull
  public final ImageView ivRsmapImg;

  @NonNull
  public final TextView payLabel;

  @NonNull
  public final TextView tvRsmapLocation;

  @NonNull
  public final TextView tvRsmapName;

  @NonNull
  public final TextView tvRsmapRating;

  @NonNull
  public final FrameLayout upArrow;

  /**
   * Private and reached only from bind, once all ten lookups have returned non-null.
   */
  private AdapterFragmentRsmapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout downArrow, @NonNull TextView groupBuyLabel, @NonNull ImageView ivRating,
      @NonNull ImageView ivRsmapFavorite, @NonNull ImageView ivRsmapImg,
      @NonNull TextView payLabel, @NonNull TextView tvRsmapLocation, @NonNull TextView tvRsmapName,
      @NonNull TextView tvRsmapRating, @NonNull FrameLayout upArrow) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.groupBuyLabel = groupBuyLabel;
    this.ivRating = ivRating;
    this.ivRsmapFavorite = ivRsmapFavorite;
    this.ivRsmapImg = ivRsmapImg;
    this.payLabel = payLabel;
    this.tvRsmapLocation = tvRsmapLocation;
    this.tvRsmapName = tvRsmapName;
    this.tvRsmapRating = tvRsmapRating;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFragmentRsmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFragmentRsmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params and added by hand below. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_fragment_rsmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFragmentRsmapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A break jumps past the return to the throw, with id on the failed lookup. Later ids are not
    // checked.
    missingId: {
      // First lookup, so a missing view under this id is reported even if others are also missing.
      id = R.id.downArrow;
      FrameLayout downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.group_buy_label;
      TextView groupBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyLabel == null) {
        break missingId;
      }

      id = R.id.iv_rating;
      ImageView ivRating = ViewBindings.findChildViewById(rootView, id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.iv_rsmap_favorite;
      ImageView ivRsmapFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivRsmapFavorite == null) {
        break missingId;
      }

      id = R.id.iv_rsmap_img;
      ImageView ivRsmapImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRsmapImg == null) {
        break missingId;
      }

      id = R.id.pay_label;
      TextView payLabel = ViewBindings.findChildViewById(rootView, id);
      if (payLabel == null) {
        break missingId;
      }

      id = R.id.tv_rsmap_location;
      TextView tvRsmapLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRsmapLocation == null) {
        break missingId;
      }

      id = R.id.tv_rsmap_name;
      TextView tvRsmapName = ViewBindings.findChildViewById(rootView, id);
      if (tvRsmapName == null) {
        break missingId;
      }

      id = R.id.tv_rsmap_rating;
      TextView tvRsmapRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRsmapRating == null) {
        break missingId;
      }

      id = R.id.upArrow;
      FrameLayout upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a RelativeLayout throws
      // a ClassCastException instead of the missing-view error.
      return new AdapterFragmentRsmapBinding((RelativeLayout) rootView, downArrow, groupBuyLabel,
          ivRating, ivRsmapFavorite, ivRsmapImg, payLabel, tvRsmapLocation, tvRsmapName,
          tvRsmapRating, upArrow);
    }
    // Example: if only pay_label is absent, the five lookups before it succeed and id holds
    // R.id.pay_label. The NullPointerException message is the fixed prefix followed by a resource
    // name ending in id/pay_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
