/*
 * Gives typed access to the title TextView of the marker layout. inflate delegates to bind, which
 * looks up the title and throws a NullPointerException naming the id if it is missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mirevex.galrilix2.R;

/**
 * Holds the views of marker: the map marker title.
 */
public final class MarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once from bind; callers write the marker text through this field.
   */
  @NonNull
  public final TextView title;

  private MarkerBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // MarkerSelectBinding uses the same id, so both bindings expose their text under one field
      // name.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MarkerBinding((FrameLayout) rootView, title);
    }
    // Reached only through the break above, when the title lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
