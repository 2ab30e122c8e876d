/*
 * Binds the adapter_order_remit_info_text layout, a LinearLayout root, to a divider, a copy button
 * and two text views. Inflating and binding an existing view share one path through bind. bind
 * finds all four children by id and only then builds the binding; otherwise it throws with the
 * first missing id's resource name.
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

public final class AdapterOrderRemitInfoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView tvOrderContent;

  @NonNull
  public final TextView tvOrderTitle;

  /**
   * The constructor is private, and bind is its only caller, passing references it has already
   * null-checked.
   */
  private AdapterOrderRemitInfoTextBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull Button btnCopy, @NonNull TextView tvOrderContent,
      @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnCopy = btnCopy;
    this.tvOrderContent = tvOrderContent;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderRemitInfoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderRemitInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_remit_info_text, parent, false);
    // With a true flag, parent must be non-null or addView throws NullPointerException; the
    // inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderRemitInfoTextBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the block to report its resource name.
    int id;
    // The lookup order is bottom_divider, btn_copy, tv_order_content, tv_order_title. If btn_copy
    // alone is absent, id holds btn_copy's value when the block is left and the message names it.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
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

      // This is reached only after all four lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new AdapterOrderRemitInfoTextBinding((LinearLayout) rootView, bottomDivider, btnCopy,
          tvOrderContent, tvOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
