/*
 * Wraps one inflated filter panel and exposes its twelve required children as public final fields:
 * a button, seven check boxes, a card view, a plain view and two text views. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks each child up by ID and
 * only then calls the private constructor, so an instance never holds a null child. A missing
 * child makes bind throw a NullPointerException that names that ID.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class ViewStoreMapFilterBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; the children are found beneath it, and getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckBox cbBt;

  @NonNull
  public final CheckBox cbEnt;

  @NonNull
  public final CheckBox cbEs;

  @NonNull
  public final CheckBox cbHighRating;

  @NonNull
  public final CheckBox cbIsLaunchProduct;

  @NonNull
  public final CheckBox cbQk;

  @NonNull
  public final CheckBox cbRs;

  @NonNull
  public final CardView layoutFilter;

  @NonNull
  public final View layoutMusk;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvFilter;

  /**
   * Private, so bind is its only caller; it does no checks of its own and relies on bind having
   * already rejected nulls.
   */
  private ViewStoreMapFilterBinding(@NonNull FrameLayout rootView, @NonNull Button btnSend,
      @NonNull CheckBox cbBt, @NonNull CheckBox cbEnt, @NonNull CheckBox cbEs,
      @NonNull CheckBox cbHighRating, @NonNull CheckBox cbIsLaunchProduct,
      @NonNull CheckBox cbQk, @NonNull CheckBox cbRs, @NonNull CardView layoutFilter,
      @NonNull View layoutMusk, @NonNull TextView tvChannelTitle, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cbBt = cbBt;
    this.cbEnt = cbEnt;
    this.cbEs = cbEs;
    this.cbHighRating = cbHighRating;
    this.cbIsLaunchProduct = cbIsLaunchProduct;
    this.cbQk = cbQk;
    this.cbRs = cbRs;
    this.layoutFilter = layoutFilter;
    this.layoutMusk = layoutMusk;
    this.tvChannelTitle = tvChannelTitle;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreMapFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached, and with no container
    // LayoutInflater has nothing to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoreMapFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView below does the attaching. The parent is still
    // passed so the root gets layout params for that container, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_store_map_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and each ID is written to id before its search, so a null result
   * breaks out with id still naming that child. For example, if cb_es is absent, btn_send, cb_bt
   * and cb_ent are found, id is left at R.id.cb_es, and no later ID is searched.
   */
  @NonNull
  public static ViewStoreMapFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cb_bt;
      CheckBox cbBt = ViewBindings.findChildViewById(rootView, id);
      if (cbBt == null) {
        break missingId;
      }

      id = R.id.cb_ent;
      CheckBox cbEnt = ViewBindings.findChildViewById(rootView, id);
      if (cbEnt == null) {
        break missingId;
      }

      id = R.id.cb_es;
      CheckBox cbEs = ViewBindings.findChildViewById(rootView, id);
      if (cbEs == null) {
        break missingId;
      }

      id = R.id.cb_high_rating;
      CheckBox cbHighRating = ViewBindings.findChildViewById(rootView, id);
      if (cbHighRating == null) {
        break missingId;
      }

      id = R.id.cb_is_launch_product;
      CheckBox cbIsLaunchProduct = ViewBindings.findChildViewById(rootView, id);
      if (cbIsLaunchProduct == null) {
        break missingId;
      }

      id = R.id.cb_qk;
      CheckBox cbQk = ViewBindings.findChildViewById(rootView, id);
      if (cbQk == null) {
        break missingId;
      }

      id = R.id.cb_rs;
      CheckBox cbRs = ViewBindings.findChildViewById(rootView, id);
      if (cbRs == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      CardView layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_musk;
      View layoutMusk = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusk == null) {
        break missingId;
      }

      id = R.id.tv_channel_title;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new ViewStoreMapFilterBinding((FrameLayout) rootView, btnSend, cbBt, cbEnt, cbEs,
          cbHighRating, cbIsLaunchProduct, cbQk, cbRs, layoutFilter, layoutMusk, tvChannelTitle,
          tvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
