/*
 * Binds the recipient footer layout, adapter_recipient_footer, whose root must be a LinearLayout
 * and which has one required child, tvMarketFooter. inflate builds the tree and calls bind, which
 * looks up that child and throws naming its id if it is absent.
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

public final class AdapterRecipientFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarketFooter;

  private AdapterRecipientFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarketFooter) {
    this.rootView = rootView;
    this.tvMarketFooter = tvMarketFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecipientFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecipientFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens below, so bind gets
    // the footer's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_recipient_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecipientFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_market_footer;
      // The search covers the views below the root only, so the root itself can never match this
      // id.
      TextView tvMarketFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketFooter == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // some other type.
      return new AdapterRecipientFooterBinding((LinearLayout) rootView, tvMarketFooter);
    }
    // This is reached only by the break above, so the message always names tv_market_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
