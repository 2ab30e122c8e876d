/*
 * Binds the views of the fragment_recommend_detail layout, whose root is a ConstraintLayout, to
 * typed final fields. The inflate overloads turn the layout resource into a view tree and hand its
 * root to bind. bind looks up seven child ids in a fixed order and either builds the holder or
 * throws, naming the first id it could not find. Once built, the object holds only references and
 * does no further lookups, so callers read the fields directly and show getRoot.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public final class FragmentRecommendDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EpoxyRecyclerView ervDetailItem;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvRankListTitle;

  @NonNull
  public final View vBorder;

  private FragmentRecommendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull AppBarLayout appbar,
      @NonNull EpoxyRecyclerView ervDetailItem, @NonNull FrameLayout flLoading,
      @NonNull ProgressBar progressBar, @NonNull TextView tvRankListTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.appbar = appbar;
    this.ervDetailItem = ervDetailItem;
    this.flLoading = flLoading;
    this.progressBar = progressBar;
    this.tvRankListTitle = tvRankListTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; the
    // parent, when given, still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_recommend_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any break out of this block skips the return and falls to the throw below, with id still
    // holding the lookup that failed; ids after that one are never checked.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ervDetailItem;
      EpoxyRecyclerView ervDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (ervDetailItem == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvRankListTitle;
      TextView tvRankListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListTitle == null) {
        break missingId;
      }

      id = R.id.vBorder;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // before any holder is built.
      return new FragmentRecommendDetailBinding((ConstraintLayout) rootView, actionbar, appbar,
          ervDetailItem, flLoading, progressBar, tvRankListTitle, vBorder);
    }
    // getResourceName yields a name of the form package:type/entry; if only vBorder is absent, the
    // message ends in id/vBorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
