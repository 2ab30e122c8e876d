/*
 * Binds the adapter_order_mutiple_text_one_divider layout, a LinearLayout root, to a divider view,
 * a rating button and two text views. Every entry point ends in bind. The inflate overloads
 * inflate the layout and optionally attach the root to a parent. bind then resolves the four
 * children in a fixed order and fails with the resource name of the first one missing.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderMutipleTextOneDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The divider is typed as a plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Button btnRating;

  @NonNull
  public final TextView tvOrderContent;

  @NonNull
  public final TextView tvOrderTitle;

  private AdapterOrderMutipleTextOneDividerBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull Button btnRating, @NonNull TextView tvOrderContent,
      @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnRating = btnRating;
    this.tvOrderContent = tvOrderContent;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderMutipleTextOneDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderMutipleTextOneDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. attachToParent is honoured by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_order_mutiple_text_one_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderMutipleTextOneDividerBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the block to report its resource name.
    int id;
    // The order is bottom_divider, btn_rating, tv_order_content, tv_order_title. For example, with
    // btn_rating absent the lookups stop before the two text views and the message names
    // btn_rating.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_rating;
      Button btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.tv_order_content;
      TextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      return new AdapterOrderMutipleTextOneDividerBinding((LinearLayout) rootView, bottomDivider,
          btnRating, tvOrderContent, tvOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
