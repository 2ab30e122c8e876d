/*
 * Binds the home_ranking_category_item layout, a ConstraintLayout holding an image, a title and a
 * CardView. inflate builds the tree and hands its root to bind, which finds the three children by
 * id in a fixed order. It stops at the first one that is absent and throws with that id's resource
 * name. The root itself is exposed twice, through getRoot and through the root field, and both
 * give the same object.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class HomeRankingCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final CardView flContainer;

  /**
   * Same object as rootView; it is filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private HomeRankingCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventImage, @NonNull TextView eventTitle, @NonNull CardView flContainer,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.flContainer = flContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRankingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRankingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_ranking_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRankingCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, which is why the root field below comes from a cast instead of a lookup.
      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.fl_container;
      CardView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new HomeRankingCategoryItemBinding((ConstraintLayout) rootView, eventImage, eventTitle,
          flContainer, root);
    }
    // Reached only through break, so id holds the first lookup that returned null. For example, a
    // missing title gives a message ending in the resource name of the form
    // package:id/event_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
