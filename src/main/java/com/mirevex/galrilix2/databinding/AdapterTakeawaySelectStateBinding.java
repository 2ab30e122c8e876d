/*
 * Binds the adapter_takeaway_select_state layout, a LinearLayout root with six required children:
 * two ConstraintLayouts, two ImageViews and two TextViews. inflate creates the view tree and
 * passes it to bind. bind fetches each child by id and either returns the filled object or throws
 * naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterTakeawaySelectStateBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csTakeawayJustBuy;

  @NonNull
  public final ConstraintLayout csTakeawayUseNow;

  @NonNull
  public final ImageView ivJustBuyCheck;

  @NonNull
  public final ImageView ivUseNowCheck;

  @NonNull
  public final TextView tvJustBuyTitle;

  @NonNull
  public final TextView tvUseNowTitle;

  /**
   * Reached only from bind once all six views are found, so every public field is non-null.
   */
  private AdapterTakeawaySelectStateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csTakeawayJustBuy, @NonNull ConstraintLayout csTakeawayUseNow,
      @NonNull ImageView ivJustBuyCheck, @NonNull ImageView ivUseNowCheck,
      @NonNull TextView tvJustBuyTitle, @NonNull TextView tvUseNowTitle) {
    this.rootView = rootView;
    this.csTakeawayJustBuy = csTakeawayJustBuy;
    this.csTakeawayUseNow = csTakeawayUseNow;
    this.ivJustBuyCheck = ivJustBuyCheck;
    this.ivUseNowCheck = ivUseNowCheck;
    this.tvJustBuyTitle = tvJustBuyTitle;
    this.tvUseNowTitle = tvUseNowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTakeawaySelectStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is built without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeawaySelectStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Adding happens below, so the returned view is
    // always the layout root and never the parent.
    View root = inflater.inflate(R.layout.adapter_takeaway_select_state, parent, false);
    // parent must not be null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeawaySelectStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup jumps to the throw with id still naming that view. For instance, if
    // both ConstraintLayouts exist but iv_just_buy_check does not, id is R.id.iv_just_buy_check
    // when the break runs, and the remaining lookups never execute.
    missingId: {
      id = R.id.cs_takeaway_just_buy;
      ConstraintLayout csTakeawayJustBuy = ViewBindings.findChildViewById(rootView, id);
      if (csTakeawayJustBuy == null) {
        break missingId;
      }

      id = R.id.cs_takeaway_use_now;
      ConstraintLayout csTakeawayUseNow = ViewBindings.findChildViewById(rootView, id);
      if (csTakeawayUseNow == null) {
        break missingId;
      }

      id = R.id.iv_just_buy_check;
      ImageView ivJustBuyCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivJustBuyCheck == null) {
        break missingId;
      }

      id = R.id.iv_use_now_check;
      ImageView ivUseNowCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUseNowCheck == null) {
        break missingId;
      }

      id = R.id.tv_just_buy_title;
      TextView tvJustBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJustBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_now_title;
      TextView tvUseNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUseNowTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a mismatched root type surfaces as
      // ClassCastException rather than as a missing-view message.
      return new AdapterTakeawaySelectStateBinding((LinearLayout) rootView, csTakeawayJustBuy,
          csTakeawayUseNow, ivJustBuyCheck, ivUseNowCheck, tvJustBuyTitle, tvUseNowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
