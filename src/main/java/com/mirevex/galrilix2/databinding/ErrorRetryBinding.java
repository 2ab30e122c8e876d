/*
 * Binds the error_retry layout, a LinearLayout root holding a refresh button and a message text.
 * inflate builds the tree and calls bind, which resolves the button first and the text second. It
 * returns a binding only when both exist and otherwise throws with the missing ID's resource name.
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

public final class ErrorRetryBinding implements ViewBinding {
  /**
   * Root view handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dailyDealsBtnErrorHappendRefresh;

  @NonNull
  public final TextView dailyDealsTvErrorHappendMsg;

  private ErrorRetryBinding(@NonNull LinearLayout rootView,
      @NonNull Button dailyDealsBtnErrorHappendRefresh,
      @NonNull TextView dailyDealsTvErrorHappendMsg) {
    this.rootView = rootView;
    this.dailyDealsBtnErrorHappendRefresh = dailyDealsBtnErrorHappendRefresh;
    this.dailyDealsTvErrorHappendMsg = dailyDealsTvErrorHappendMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation but is joined only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static ErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorRetryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Breaking out of this block is the only route to the exception below; a complete run returns
    // from inside it.
    missingId: {
      id = R.id.daily_deals_btn_error_happend_refresh;
      Button dailyDealsBtnErrorHappendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsBtnErrorHappendRefresh == null) {
        break missingId;
      }

      id = R.id.daily_deals_tv_error_happend_msg;
      TextView dailyDealsTvErrorHappendMsg = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealsTvErrorHappendMsg == null) {
        break missingId;
      }

      return new ErrorRetryBinding((LinearLayout) rootView, dailyDealsBtnErrorHappendRefresh,
          dailyDealsTvErrorHappendMsg);
    }
    // With neither view present, only the refresh button's ID is reported, since its lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
