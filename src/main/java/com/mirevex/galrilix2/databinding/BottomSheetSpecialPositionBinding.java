/*
 * Binds the special-position bottom sheet layout to ten typed references. Besides the root, these
 * are a top area, a header, a pager indicator, up and down arrows, a RecyclerView, a countdown
 * text and a title. inflate builds the views and passes the root to bind. bind looks up the
 * children in a fixed order and throws for the first one missing. The bottomSheet reference is not
 * looked up at all but taken from the root itself, so the root and bottomSheet always name the
 * same view.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class BottomSheetSpecialPositionBinding implements ViewBinding {
  /**
   * The layout root, the same object exposed as bottomSheet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View areaTop;

  /**
   * Set from the root cast in bind rather than from a child lookup, so it cannot be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RelativeLayout bottomSheetHeaderView;

  /**
   * A third-party indicator view type; the lookup only needs a view of that class with the
   * indicator id.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final RecyclerView rvSpecialPosition;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetSpecialPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View areaTop, @NonNull ConstraintLayout bottomSheet,
      @NonNull RelativeLayout bottomSheetHeaderView, @NonNull ScrollingPagerIndicator indicator,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivArrowUp,
      @NonNull RecyclerView rvSpecialPosition, @NonNull TextView tvCountDown,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.areaTop = areaTop;
    this.bottomSheet = bottomSheet;
    this.bottomSheetHeaderView = bottomSheetHeaderView;
    this.indicator = indicator;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowUp = ivArrowUp;
    this.rvSpecialPosition = rvSpecialPosition;
    this.tvCountDown = tvCountDown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSpecialPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpecialPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching, when asked for, is done once by the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_special_position, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpecialPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.area_top;
      // area_top is the first id checked, so if every child is missing it is the one reported.
      View areaTop = ViewBindings.findChildViewById(rootView, id);
      if (areaTop == null) {
        break missingId;
      }

      // The root cast happens here, before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if children are missing. The cast leaves
      // id unchanged, so a missing header is still reported under its own id.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_header_view;
      RelativeLayout bottomSheetHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeaderView == null) {
        break missingId;
      }

      id = R.id.indicator;
      // If this lookup fails, id holds R.id.indicator and the arrows, list and texts are never
      // searched.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.rv_special_position;
      RecyclerView rvSpecialPosition = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialPosition == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as bottomSheet; both casts succeed on
      // the same object.
      return new BottomSheetSpecialPositionBinding((ConstraintLayout) rootView, areaTop,
          bottomSheet, bottomSheetHeaderView, indicator, ivArrowDown, ivArrowUp, rvSpecialPosition,
          tvCountDown, tvTitle);
    }
    // Resolves whichever id was set last before the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
