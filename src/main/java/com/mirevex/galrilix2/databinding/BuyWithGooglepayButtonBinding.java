/*
 * Wraps the buy_with_googlepay_button layout, whose only bound view is its RelativeLayout root.
 * Unlike the id-based bindings, bind searches for nothing and just checks for null and casts.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.mirevex.galrilix2.R;

public final class BuyWithGooglepayButtonBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlAndroidPay;

  private BuyWithGooglepayButtonBinding(RelativeLayout rootView, RelativeLayout rlAndroidPay) {
    this.rootView = rootView;
    this.rlAndroidPay = rlAndroidPay;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching.
   */
  public static BuyWithGooglepayButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuyWithGooglepayButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_with_googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuyWithGooglepayButtonBinding bind(View rootView) {
    // This is the only null check; there are no child ids to look up, so no missing-id error can
    // arise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so rlAndroidPay and getRoot return the same object.
    RelativeLayout rlAndroidPay = (RelativeLayout) rootView;

    return new BuyWithGooglepayButtonBinding((RelativeLayout) rootView, rlAndroidPay);
  }
}
