/*
 * Holds direct references to the views of the adapter_hot_ranking_item layout. Both inflate
 * overloads inflate the layout and pass its root to bind, which looks up the card, square image
 * and title by id and then builds the instance through the private constructor, so every field is
 * set once and is non-null.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.SquareImageView;
import com.mirevex.galrilix2.R;

public final class AdapterHotRankingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final SquareImageView eventImage;

  @NonNull
  public final TextView eventTitle;

  private AdapterHotRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImage, @NonNull SquareImageView eventImage,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHotRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params, and the view is attached
    // by hand below, so bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_hot_ranking_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotRankingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.event_image;
      SquareImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterHotRankingItemBinding((ConstraintLayout) rootView, cvImage, eventImage,
          eventTitle);
    }
    // If, say, only event_title is absent, id still holds R.id.event_title, so the message ends
    // with that full resource name, of the form package:id/event_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
