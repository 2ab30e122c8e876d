/*
 * Binds the adapter_order_inventory_tip layout, a LinearLayout root holding two text views, so
 * callers can reach the content and title texts without repeated id searches. Inflating and
 * binding an existing view both end in bind, which throws if either text view is absent.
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

public final class AdapterOrderInventoryTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInventoryContent;

  @NonNull
  public final TextView tvInventoryTitle;

  private AdapterOrderInventoryTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInventoryContent, @NonNull TextView tvInventoryTitle) {
    this.rootView = rootView;
    this.tvInventoryContent = tvInventoryContent;
    this.tvInventoryTitle = tvInventoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderInventoryTipBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderInventoryTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_order_inventory_tip, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderInventoryTipBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the block to report its resource name.
    int id;
    // Content is looked up before title, so when both ids are missing the error names
    // tv_inventory_content.
    missingId: {
      id = R.id.tv_inventory_content;
      TextView tvInventoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryContent == null) {
        break missingId;
      }

      id = R.id.tv_inventory_title;
      TextView tvInventoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryTitle == null) {
        break missingId;
      }

      return new AdapterOrderInventoryTipBinding((LinearLayout) rootView, tvInventoryContent,
          tvInventoryTitle);
    }
    // id is the one whose lookup returned null, and getResourceName gives its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
