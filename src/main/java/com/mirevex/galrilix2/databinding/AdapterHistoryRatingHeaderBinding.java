/*
 * Binds the adapter_history_rating_header layout: a RelativeLayout root with a LinearLayout
 * container and three TextViews. The inflate overloads create the tree and pass it to bind, which
 * resolves the children in a fixed order and either returns the holder or throws naming the first
 * missing ID. Field names are camel-case forms of snake_case IDs such as ll_ratingContainer.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterHistoryRatingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRatingContainer;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRecommend;

  private AdapterHistoryRatingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRatingContainer, @NonNull TextView tvFeature,
      @NonNull TextView tvRating, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.llRatingContainer = llRatingContainer;
    this.tvFeature = tvFeature;
    this.tvRating = tvRating;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryRatingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryRatingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView; passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_history_rating_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryRatingHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing view.
    int id;
    missingId: {
      // Order is container, feature, rating, recommend; id tracks the current step, so if
      // tv_rating is missing the message names id/tv_rating even when tv_recommend is missing too.
      id = R.id.ll_ratingContainer;
      LinearLayout llRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingContainer == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new AdapterHistoryRatingHeaderBinding((RelativeLayout) rootView, llRatingContainer,
          tvFeature, tvRating, tvRecommend);
    }
    // Turns the int ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
