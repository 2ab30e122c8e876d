/*
 * Binds the activity_main layout: a RelativeLayout root holding an animation view, a plain View
 * mask, a custom bottom bar and a FrameLayout container. inflate builds the layout and delegates
 * to bind, which resolves the four children in order and constructs the binding, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrilix.base.GalrilixBottomBar;
import com.mirevex.galrilix2.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as plain View, so callers need a cast for any subtype-specific methods.
   */
  @NonNull
  public final View bottomSheepMask;

  @NonNull
  public final GalrilixBottomBar bottombar;

  @NonNull
  public final FrameLayout container;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View bottomSheepMask,
      @NonNull GalrilixBottomBar bottombar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomSheepMask = bottomSheepMask;
    this.bottombar = bottombar;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params only; addView below attaches, and attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the shared error path; id is set just before each lookup so the
    // message matches the failing child.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottom_sheep_mask;
      View bottomSheepMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheepMask == null) {
        break missingId;
      }

      id = R.id.bottombar;
      // findChildViewById is generic, so its result is cast to the variable's type on assignment;
      // a view under this id of another class would throw ClassCastException.
      GalrilixBottomBar bottombar = ViewBindings.findChildViewById(rootView, id);
      if (bottombar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, animationView, bottomSheepMask,
          bottombar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
