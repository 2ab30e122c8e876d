/*
 * Binds the points-detail dialog layout, whose root is a ConstraintLayout, to six typed child
 * references. These are a close icon, two LinearLayouts, a NestedScrollView, a title TextView and
 * a divider view. inflate builds the hierarchy and hands it to bind. bind resolves the children
 * one at a time and either returns a complete instance or throws for the first one it cannot find,
 * so a caller never receives a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AlertDialogPointsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPointsContent;

  @NonNull
  public final LinearLayout llTitleTab;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTabDivider;

  private AlertDialogPointsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llPointsContent,
      @NonNull LinearLayout llTitleTab, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvTitle, @NonNull View viewTabDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPointsContent = llPointsContent;
    this.llTitleTab = llTitleTab;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.viewTabDivider = viewTabDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that attaching, when asked for, happens once through addView
    // below.
    View root = inflater.inflate(R.layout.alert_dialog_points_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogPointsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The order of these lookups decides which id is reported when several are missing; iv_close
      // is checked first.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_points_content;
      LinearLayout llPointsContent = ViewBindings.findChildViewById(rootView, id);
      if (llPointsContent == null) {
        break missingId;
      }

      id = R.id.ll_title_tab;
      LinearLayout llTitleTab = ViewBindings.findChildViewById(rootView, id);
      if (llTitleTab == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_divider;
      View viewTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTabDivider == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root of the wrong type fails
      // here rather than earlier.
      return new AlertDialogPointsDetailBinding((ConstraintLayout) rootView, ivClose,
          llPointsContent, llTitleTab, scrollView, tvTitle, viewTabDivider);
    }
    // Turns the numeric id left in id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
