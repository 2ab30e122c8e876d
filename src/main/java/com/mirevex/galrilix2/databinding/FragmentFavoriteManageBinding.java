/*
 * Builds a typed holder for the views of the fragment_favorite_manage layout. inflate creates the
 * view tree and hands its root to bind, which looks up the divider, toolbar, tab strip and pager
 * by ID and keeps each in a final field. bind either returns a holder with every field set or
 * throws, so callers can read the public fields without null checks. getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.ui.DisableSwipeViewPager;
import com.google.android.material.tabs.TabLayout;
import com.mirevex.galrilix2.R;

public final class FragmentFavoriteManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final Toolbar favoActionbar;

  @NonNull
  public final TabLayout tabsFavorite;

  @NonNull
  public final DisableSwipeViewPager vpFavorite;

  private FragmentFavoriteManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentDivider, @NonNull Toolbar favoActionbar, @NonNull TabLayout tabsFavorite,
      @NonNull DisableSwipeViewPager vpFavorite) {
    this.rootView = rootView;
    this.contentDivider = contentDivider;
    this.favoActionbar = favoActionbar;
    this.tabsFavorite = tabsFavorite;
    this.vpFavorite = vpFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so the returned view is the
    // layout's own root rather than the parent; attaching is done in the next step.
    View root = inflater.inflate(R.layout.fragment_favorite_manage, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteManageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it searched for, so
    // the message below names the first missing view in lookup order; a full pass reaches the
    // return and skips the throw.
    missingId: {
      id = R.id.content_divider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.favo_actionbar;
      Toolbar favoActionbar = ViewBindings.findChildViewById(rootView, id);
      if (favoActionbar == null) {
        break missingId;
      }

      id = R.id.tabs_favorite;
      TabLayout tabsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tabsFavorite == null) {
        break missingId;
      }

      id = R.id.vp_favorite;
      DisableSwipeViewPager vpFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vpFavorite == null) {
        break missingId;
      }

      return new FragmentFavoriteManageBinding((ConstraintLayout) rootView, contentDivider,
          favoActionbar, tabsFavorite, vpFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
