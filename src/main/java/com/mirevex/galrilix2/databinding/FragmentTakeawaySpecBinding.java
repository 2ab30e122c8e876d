/*
 * Holds typed references to the views of the fragment_takeaway_spec layout: a ConstraintLayout
 * root, a Toolbar, a title TextView, a divider view, a ProgressBar, a RecyclerView and a done
 * Button. inflate creates the tree and passes its root to bind. bind requires all six child views,
 * checked in field order, before the private constructor stores them for fragment code to use.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentTakeawaySpecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Typed as RecyclerView, so rv_togo_spec must be a RecyclerView or a subclass. The generic
   * lookup's result is cast on assignment.
   */
  @NonNull
  public final RecyclerView rvTogoSpec;

  /**
   * Plain View, so toolbar_divider may be a view of any class and never fails the type cast.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView tvToolbarTitle;

  private FragmentTakeawaySpecBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull Button btnDone, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvTogoSpec, @NonNull View toolbarDivider,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnDone = btnDone;
    this.pbProgress = pbProgress;
    this.rvTogoSpec = rvTogoSpec;
    this.toolbarDivider = toolbarDivider;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeawaySpecBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeawaySpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false during inflation and done by hand below. The addView call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_takeaway_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeawaySpecBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the first missing view is reported. With actionbar and pb_progress both absent, id
      // remains R.id.actionbar at the break.
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      // The ProgressBar is required like every other view; if it is absent, bind throws rather
      // than returning a partial binding.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_togo_spec;
      RecyclerView rvTogoSpec = ViewBindings.findChildViewById(rootView, id);
      if (rvTogoSpec == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six lookups succeed, and throws
      // ClassCastException for any other root type.
      return new FragmentTakeawaySpecBinding((ConstraintLayout) rootView, actionbar, btnDone,
          pbProgress, rvTogoSpec, toolbarDivider, tvToolbarTitle);
    }
    // Converts the id of the missing view to its resource name. For example, a missing btn_done
    // gives a message ending with id/btn_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
