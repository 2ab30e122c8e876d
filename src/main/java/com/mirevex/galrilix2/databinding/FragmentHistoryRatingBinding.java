/*
 * Binds the fragment_history_rating layout, collecting ten child views into final fields: a
 * toolbar, a divider, two buttons, a loading overlay, two button rows, a list and two text views.
 * inflate creates the tree from the layout and delegates to bind. bind looks the views up one by
 * one in a fixed order and builds the object only after all ten are found. The resulting object is
 * never changed, and getRoot returns the ConstraintLayout that was passed to bind.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class FragmentHistoryRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionbar;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View border;

  @NonNull
  public final Button btnHistoryRatingEdit;

  @NonNull
  public final Button btnPayQueryDetailRefresh;

  @NonNull
  public final FrameLayout flHistoryRatingLoading;

  @NonNull
  public final LinearLayout llHistoryRatingEdit;

  @NonNull
  public final LinearLayout llHistoryRatingRefresh;

  @NonNull
  public final RecyclerView rvHistoryRating;

  @NonNull
  public final TextView tvHistoryRatingDesc;

  @NonNull
  public final TextView tvHistoryRatingTitle;

  private FragmentHistoryRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionbar, @NonNull View border, @NonNull Button btnHistoryRatingEdit,
      @NonNull Button btnPayQueryDetailRefresh, @NonNull FrameLayout flHistoryRatingLoading,
      @NonNull LinearLayout llHistoryRatingEdit, @NonNull LinearLayout llHistoryRatingRefresh,
      @NonNull RecyclerView rvHistoryRating, @NonNull TextView tvHistoryRatingDesc,
      @NonNull TextView tvHistoryRatingTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.border = border;
    this.btnHistoryRatingEdit = btnHistoryRatingEdit;
    this.btnPayQueryDetailRefresh = btnPayQueryDetailRefresh;
    this.flHistoryRatingLoading = flHistoryRatingLoading;
    this.llHistoryRatingEdit = llHistoryRatingEdit;
    this.llHistoryRatingRefresh = llHistoryRatingRefresh;
    this.rvHistoryRating = rvHistoryRating;
    this.tvHistoryRatingDesc = tvHistoryRatingDesc;
    this.tvHistoryRatingTitle = tvHistoryRatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout parameters from
    // parent without yet becoming its child.
    View root = inflater.inflate(R.layout.fragment_history_rating, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryRatingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so at a break id holds the failing ID. For example,
    // a missing rv_history_rating leaves id == R.id.rv_history_rating, and the last two text views
    // are never searched.
    missingId: {
      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_history_rating_edit;
      Button btnHistoryRatingEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryRatingEdit == null) {
        break missingId;
      }

      id = R.id.btn_pay_query_detail_refresh;
      Button btnPayQueryDetailRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnPayQueryDetailRefresh == null) {
        break missingId;
      }

      id = R.id.fl_history_rating_loading;
      FrameLayout flHistoryRatingLoading = ViewBindings.findChildViewById(rootView, id);
      if (flHistoryRatingLoading == null) {
        break missingId;
      }

      id = R.id.ll_history_rating_edit;
      LinearLayout llHistoryRatingEdit = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryRatingEdit == null) {
        break missingId;
      }

      id = R.id.ll_history_rating_refresh;
      LinearLayout llHistoryRatingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryRatingRefresh == null) {
        break missingId;
      }

      id = R.id.rv_history_rating;
      RecyclerView rvHistoryRating = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryRating == null) {
        break missingId;
      }

      id = R.id.tv_history_rating_desc;
      TextView tvHistoryRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRatingDesc == null) {
        break missingId;
      }

      id = R.id.tv_history_rating_title;
      TextView tvHistoryRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRatingTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the two Button and the two
      // LinearLayout arguments share a type, so swapping either pair would still compile.
      return new FragmentHistoryRatingBinding((ConstraintLayout) rootView, actionbar, border,
          btnHistoryRatingEdit, btnPayQueryDetailRefresh, flHistoryRatingLoading,
          llHistoryRatingEdit, llHistoryRatingRefresh, rvHistoryRating, tvHistoryRatingDesc,
          tvHistoryRatingTitle);
    }
    // Resolving the name needs the root's Resources; the thrown NullPointerException carries that
    // name, not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
