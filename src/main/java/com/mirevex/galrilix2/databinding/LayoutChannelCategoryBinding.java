/*
 * Binds the layout_channel_category layout, a ConstraintLayout holding a channel icon, a title and
 * a subtitle. inflate builds the tree and passes its root to bind. bind takes the root itself as
 * clChannel and finds the three children by id. It then returns a binding, or throws naming the
 * first id not found.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class LayoutChannelCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so clChannel and rootView refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clChannel;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvChannelSubTitle;

  @NonNull
  public final TextView tvChannelTitle;

  private LayoutChannelCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChannel, @NonNull ImageView ivChannelIcon,
      @NonNull TextView tvChannelSubTitle, @NonNull TextView tvChannelTitle) {
    this.rootView = rootView;
    this.clChannel = clChannel;
    this.ivChannelIcon = ivChannelIcon;
    this.tvChannelSubTitle = tvChannelSubTitle;
    this.tvChannelTitle = tvChannelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params. The root is attached below only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_channel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException first, before id has been assigned.
      ConstraintLayout clChannel = (ConstraintLayout) rootView;

      // The lookups run icon, then subtitle, then title, so if both text views are missing,
      // tvChannelSubTitle is the one named.
      id = R.id.ivChannelIcon;
      ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tvChannelSubTitle;
      TextView tvChannelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelSubTitle == null) {
        break missingId;
      }

      id = R.id.tvChannelTitle;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      return new LayoutChannelCategoryBinding((ConstraintLayout) rootView, clChannel, ivChannelIcon,
          tvChannelSubTitle, tvChannelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
