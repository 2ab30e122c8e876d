/*
 * Binds the floating video card: the root CardView, which is also exposed as cvController, two
 * ConstraintLayouts, a close image and a YouTubePlayerView. inflate creates the tree and hands the
 * root to bind, which finds the four looked-up children in order. If one of them is missing, bind
 * throws a NullPointerException that names it.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.mirevex.galrilix2.R;

public final class ViewYoutubeFloatingVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout csMainController;

  @NonNull
  public final ConstraintLayout csYt;

  /**
   * Refers to the root card itself, the same object that getRoot returns.
   */
  @NonNull
  public final CardView cvController;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final YouTubePlayerView ytView;

  private ViewYoutubeFloatingVideoBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout csMainController, @NonNull ConstraintLayout csYt,
      @NonNull CardView cvController, @NonNull ImageView ivClose,
      @NonNull YouTubePlayerView ytView) {
    this.rootView = rootView;
    this.csMainController = csMainController;
    this.csYt = csYt;
    this.cvController = cvController;
    this.ivClose = ivClose;
    this.ytView = ytView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYoutubeFloatingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYoutubeFloatingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when attachToParent is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_youtube_floating_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYoutubeFloatingVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cs_main_controller;
      ConstraintLayout csMainController = ViewBindings.findChildViewById(rootView, id);
      if (csMainController == null) {
        break missingId;
      }

      id = R.id.cs_yt;
      ConstraintLayout csYt = ViewBindings.findChildViewById(rootView, id);
      if (csYt == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step sets no id. A root that is not a
      // CardView fails here with ClassCastException, but only after cs_main_controller and cs_yt
      // have been found.
      CardView cvController = (CardView) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.yt_view;
      YouTubePlayerView ytView = ViewBindings.findChildViewById(rootView, id);
      if (ytView == null) {
        break missingId;
      }

      return new ViewYoutubeFloatingVideoBinding((CardView) rootView, csMainController, csYt,
          cvController, ivClose, ytView);
    }
    // Reports the ID left in id by the failed lookup; for example, it is R.id.yt_view when only
    // the player view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
