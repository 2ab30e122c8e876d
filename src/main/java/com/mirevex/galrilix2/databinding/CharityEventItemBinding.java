/*
 * Binds the charity_event_item layout, whose root is a FrameLayout, to an event image, an event
 * title and a container frame. Either inflate method inflates the layout and passes it to bind,
 * which resolves the three ids in order before construction. Binding fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class CharityEventItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView eventImage;

  public final TextView eventTitle;

  public final FrameLayout flContainer;

  private CharityEventItemBinding(FrameLayout rootView, ImageView eventImage, TextView eventTitle,
      FrameLayout flContainer) {
    this.rootView = rootView;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.flContainer = flContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CharityEventItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; this method adds root to parent itself, so attachToParent true
   * requires a non-null parent.
   */
  public static CharityEventItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.charity_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CharityEventItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing id; for example,
    // a missing event_title is reported even if fl_container is missing too.
    missingId: {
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
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // flContainer is a separate child found by id, not the root, so the root must be a
      // FrameLayout for the cast to succeed.
      return new CharityEventItemBinding((FrameLayout) rootView, eventImage, eventTitle,
          flContainer);
    }
    // Converts the id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
