/*
 * Binds the special_event_item layout: a LinearLayout root holding a required image and a required
 * title text. The inflate overloads build the tree and delegate to bind. bind looks up the two
 * children in order and returns a binding only when both exist; otherwise it throws with the first
 * missing id's resource name. flContainer and getRoot both refer to the root LinearLayout.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class SpecialEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout flContainer;

  private SpecialEventItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView eventImage,
      @NonNull TextView eventTitle, @NonNull LinearLayout flContainer) {
    this.rootView = rootView;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still shapes the root's layout params.
    // attachToParent true then attaches the root, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.special_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // event_image is checked first, so when both children are missing the error names
      // event_image.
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

      // Taken from the root by cast after both lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      LinearLayout flContainer = (LinearLayout) rootView;

      return new SpecialEventItemBinding((LinearLayout) rootView, eventImage, eventTitle,
          flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
