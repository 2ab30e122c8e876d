/*
 * Binds the dialog_ticket_qrcode layout, a LinearLayout root holding one required ViewPager.
 * Inflation hands the root to bind, which either finds vp_qrcode and returns a binding or throws
 * naming the absent ID.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mirevex.galrilix2.R;

public final class DialogTicketQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpQrcode;

  /**
   * Private so instances come only from bind, which guarantees both references are non-null.
   */
  private DialogTicketQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vpQrcode) {
    this.rootView = rootView;
    this.vpQrcode = vpQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation and is added to only when attachToParent is
   * true, which then requires parent to be non-null.
   */
  @NonNull
  public static DialogTicketQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ticket_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketQrcodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // With a single lookup, leaving this block always means vp_qrcode was not found below the
    // root.
    missingId: {
      id = R.id.vp_qrcode;
      ViewPager vpQrcode = ViewBindings.findChildViewById(rootView, id);
      if (vpQrcode == null) {
        break missingId;
      }

      return new DialogTicketQrcodeBinding((LinearLayout) rootView, vpQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
