/*
 * Wraps the fragment_guide layout. inflate builds the view tree, and bind collects the entry text,
 * the second button, an inner ConstraintLayout, the page indicator and the ViewPager into final
 * fields. Unlike the other fields, activityIntro is not searched for; it is the root view itself,
 * so the binding holds that root twice. bind either returns a complete object or throws, naming
 * the first ID it could not find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.mirevex.galrilix2.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityIntro;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final Button btnMgm;

  @NonNull
  public final ConstraintLayout csIntroAction;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager viewpager;

  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityIntro, @NonNull TextView btnEnter, @NonNull Button btnMgm,
      @NonNull ConstraintLayout csIntroAction, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.activityIntro = activityIntro;
    this.btnEnter = btnEnter;
    this.btnMgm = btnMgm;
    this.csIntroAction = csIntroAction;
    this.pageIndicatorView = pageIndicatorView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException instead of with the missing-view message.
      ConstraintLayout activityIntro = (ConstraintLayout) rootView;

      // btnEnter is typed as TextView while btnMgm is a Button; each declared type must match the
      // widget in the layout, or the assignment fails with a ClassCastException.
      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_mgm;
      Button btnMgm = ViewBindings.findChildViewById(rootView, id);
      if (btnMgm == null) {
        break missingId;
      }

      id = R.id.cs_intro_action;
      ConstraintLayout csIntroAction = ViewBindings.findChildViewById(rootView, id);
      if (csIntroAction == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // activityIntro and the first argument are the same object, so getRoot() == activityIntro
      // holds for every instance.
      return new FragmentGuideBinding((ConstraintLayout) rootView, activityIntro, btnEnter, btnMgm,
          csIntroAction, pageIndicatorView, viewpager);
    }
    // id here is the last value assigned inside the block, which is the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
