/*
 * Binds the include_streaming_icon layout, a LinearLayout holding a live icon image and a message
 * text. inflate builds the tree and passes its root to bind. bind finds the two children by id in
 * order, then either throws naming the first one missing or returns a binding holding both.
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

public final class IncludeStreamingIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiveIcon;

  @NonNull
  public final TextView tvLiveMsg;

  private IncludeStreamingIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiveIcon, @NonNull TextView tvLiveMsg) {
    this.rootView = rootView;
    this.ivLiveIcon = ivLiveIcon;
    this.tvLiveMsg = tvLiveMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStreamingIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStreamingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build layout params. The root is attached below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.include_streaming_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStreamingIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to that view's id; iv_live_icon is checked
    // before tv_live_msg, so it is the one reported if both are absent.
    missingId: {
      id = R.id.iv_live_icon;
      ImageView ivLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveIcon == null) {
        break missingId;
      }

      id = R.id.tv_live_msg;
      TextView tvLiveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveMsg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new IncludeStreamingIconBinding((LinearLayout) rootView, ivLiveIcon, tvLiveMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
