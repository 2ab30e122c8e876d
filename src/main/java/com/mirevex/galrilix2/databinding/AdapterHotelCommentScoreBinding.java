/*
 * Binds the views of the adapter_hotel_comment_score layout, including the charting library's
 * HorizontalBarChart, to public final fields. inflate loads the layout and always goes through
 * bind, which checks nine required children in declaration order and hands them, with the
 * RelativeLayout root, to the private constructor. The first absent id aborts the whole bind with
 * a NullPointerException, so a caller never gets a binding with some views missing.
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

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.mirevex.galrilix2.R;

public final class AdapterHotelCommentScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalBarChart chartHotelComment;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llCommentAvg;

  @NonNull
  public final RelativeLayout llCommentRating;

  @NonNull
  public final TextView tvCommentFeature;

  @NonNull
  public final TextView tvCommentRanking;

  @NonNull
  public final TextView tvEmptyComment;

  @NonNull
  public final TextView tvHotelCommentAvg;

  @NonNull
  public final TextView tvHotelCommentCount;

  private AdapterHotelCommentScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalBarChart chartHotelComment, @NonNull View divider,
      @NonNull LinearLayout llCommentAvg, @NonNull RelativeLayout llCommentRating,
      @NonNull TextView tvCommentFeature, @NonNull TextView tvCommentRanking,
      @NonNull TextView tvEmptyComment, @NonNull TextView tvHotelCommentAvg,
      @NonNull TextView tvHotelCommentCount) {
    this.rootView = rootView;
    this.chartHotelComment = chartHotelComment;
    this.divider = divider;
    this.llCommentAvg = llCommentAvg;
    this.llCommentRating = llCommentRating;
    this.tvCommentFeature = tvCommentFeature;
    this.tvCommentRanking = tvCommentRanking;
    this.tvEmptyComment = tvEmptyComment;
    this.tvHotelCommentAvg = tvHotelCommentAvg;
    this.tvHotelCommentCount = tvHotelCommentCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast from its argument, so callers can use
    // RelativeLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static AdapterHotelCommentScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height are not applied until it is added somewhere with params of
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotelCommentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // while still returning the item root to bind.
    View root = inflater.inflate(R.layout.adapter_hotel_comment_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotelCommentScoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart_hotel_comment;
      // The result of findChildViewById is cast to the declared type at this assignment, so a view
      // of another class under this id throws ClassCastException instead of being skipped.
      HorizontalBarChart chartHotelComment = ViewBindings.findChildViewById(rootView, id);
      if (chartHotelComment == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_comment_avg;
      LinearLayout llCommentAvg = ViewBindings.findChildViewById(rootView, id);
      if (llCommentAvg == null) {
        break missingId;
      }

      id = R.id.ll_comment_rating;
      RelativeLayout llCommentRating = ViewBindings.findChildViewById(rootView, id);
      if (llCommentRating == null) {
        break missingId;
      }

      id = R.id.tv_comment_feature;
      TextView tvCommentFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentFeature == null) {
        break missingId;
      }

      id = R.id.tv_comment_ranking;
      TextView tvCommentRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentRanking == null) {
        break missingId;
      }

      id = R.id.tv_empty_comment;
      TextView tvEmptyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyComment == null) {
        break missingId;
      }

      id = R.id.tv_hotel_comment_avg;
      TextView tvHotelCommentAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelCommentAvg == null) {
        break missingId;
      }

      id = R.id.tv_hotel_comment_count;
      TextView tvHotelCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelCommentCount == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported when several are missing; the constructor
      // receives all nine views once every check has passed.
      return new AdapterHotelCommentScoreBinding((RelativeLayout) rootView, chartHotelComment,
          divider, llCommentAvg, llCommentRating, tvCommentFeature, tvCommentRanking,
          tvEmptyComment, tvHotelCommentAvg, tvHotelCommentCount);
    }
    // This code runs only after a break, because the block otherwise ends in return;
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
