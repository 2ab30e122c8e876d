/*
 * Gives typed access to the eight child views of the adapter_hotel_detail_comment layout, a
 * RatingBar and seven TextViews under a LinearLayout root. Callers either use inflate, which
 * creates the layout and then delegates to bind, or call bind on a view they already hold. Both
 * paths end in the same id checks and the same private constructor, so the fields are set exactly
 * once and are never null.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterHotelDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvFeatureText;

  @NonNull
  public final TextView tvHotelDetailCommentDate;

  @NonNull
  public final TextView tvHotelDetailCommentName;

  @NonNull
  public final TextView tvHotelDetailCommentReply;

  @NonNull
  public final TextView tvHotelDetailCommentText;

  @NonNull
  public final TextView tvHotelDetailCommentType;

  @NonNull
  public final TextView tvSpName;

  /**
   * Private, so bind is the only way to create a binding; it stores the references and does no
   * checks of its own.
   */
  private AdapterHotelDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar ratingBar, @NonNull TextView tvFeatureText,
      @NonNull TextView tvHotelDetailCommentDate, @NonNull TextView tvHotelDetailCommentName,
      @NonNull TextView tvHotelDetailCommentReply, @NonNull TextView tvHotelDetailCommentText,
      @NonNull TextView tvHotelDetailCommentType, @NonNull TextView tvSpName) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.tvFeatureText = tvFeatureText;
    this.tvHotelDetailCommentDate = tvHotelDetailCommentDate;
    this.tvHotelDetailCommentName = tvHotelDetailCommentName;
    this.tvHotelDetailCommentReply = tvHotelDetailCommentReply;
    this.tvHotelDetailCommentText = tvHotelDetailCommentText;
    this.tvHotelDetailCommentType = tvHotelDetailCommentType;
    this.tvSpName = tvSpName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHotelDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: a null parent and no attaching, which leaves the
    // root without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotelDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; passing parent only lets it generate layout
    // params, and adding is left to the check below.
    View root = inflater.inflate(R.layout.adapter_hotel_detail_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, as long as it is a LinearLayout that
   * contains every id checked below; the root itself is never looked up by id.
   */
  @NonNull
  public static AdapterHotelDetailCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_feature_text;
      TextView tvFeatureText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureText == null) {
        break missingId;
      }

      id = R.id.tv_hotel_detail_comment_date;
      TextView tvHotelDetailCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelDetailCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_hotel_detail_comment_name;
      TextView tvHotelDetailCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelDetailCommentName == null) {
        break missingId;
      }

      id = R.id.tv_hotel_detail_comment_reply;
      TextView tvHotelDetailCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelDetailCommentReply == null) {
        break missingId;
      }

      // If both tv_hotel_detail_comment_reply and tv_hotel_detail_comment_text were missing, only
      // reply would be reported, since the block breaks at the first failed check.
      id = R.id.tv_hotel_detail_comment_text;
      TextView tvHotelDetailCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelDetailCommentText == null) {
        break missingId;
      }

      id = R.id.tv_hotel_detail_comment_type;
      TextView tvHotelDetailCommentType = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelDetailCommentType == null) {
        break missingId;
      }

      id = R.id.tv_sp_name;
      TextView tvSpName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpName == null) {
        break missingId;
      }

      return new AdapterHotelDetailCommentBinding((LinearLayout) rootView, ratingBar, tvFeatureText,
          tvHotelDetailCommentDate, tvHotelDetailCommentName, tvHotelDetailCommentReply,
          tvHotelDetailCommentText, tvHotelDetailCommentType, tvSpName);
    }
    // The message names the resource, for example package:id/tv_sp_name when only that last view
    // is absent, which points directly at the layout entry involved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
