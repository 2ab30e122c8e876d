/*
 * Binds the adapter_order_mutiple_text_two_divider layout, a LinearLayout root, to three divider
 * views and two text views. The inflate overloads inflate the layout and pass its root to bind,
 * the only place an instance is created, after all five children have been found by id. If any
 * child is missing, bind throws NullPointerException naming the first absent id, so the layout and
 * this class must keep the same ids.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterOrderMutipleTextTwoDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three dividers are typed as plain View, so any view type under these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvOrderContent;

  @NonNull
  public final TextView tvOrderTitle;

  private AdapterOrderMutipleTextTwoDividerBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull View contentDivider, @NonNull View titleDivider,
      @NonNull TextView tvOrderContent, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.contentDivider = contentDivider;
    this.titleDivider = titleDivider;
    this.tvOrderContent = tvOrderContent;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderMutipleTextTwoDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attach, so layout params for the root stay unset until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderMutipleTextTwoDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach even when attachToParent is true. The root is added by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_order_mutiple_text_two_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderMutipleTextTwoDividerBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the block to report its resource name.
    int id;
    // Dividers are checked before texts: bottom, content, title, then tv_order_content and
    // tv_order_title. The first null ends the search.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.content_divider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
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

      return new AdapterOrderMutipleTextTwoDividerBinding((LinearLayout) rootView, bottomDivider,
          contentDivider, titleDivider, tvOrderContent, tvOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
