/*
 * Binds the fragment_other_intro layout, whose root is a RelativeLayout, to five typed fields: two
 * LinearLayouts, a LockScrollView, a TextView and a custom web view. inflate builds the tree and
 * passes it to bind. bind resolves the ids in a fixed order and throws with the name of the first
 * one it cannot find.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrilix.view.GalrilixWebView;
import com.galrilix.view.LockScrollView;
import com.mirevex.galrilix2.R;

public final class FragmentOtherIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llStoreDetailTicketTag;

  @NonNull
  public final LinearLayout llTagContent;

  /**
   * This field and wvStoreDetailCoupon are typed with project view classes. A plain ScrollView or
   * WebView under the same id would be found but fail with ClassCastException when assigned in
   * bind.
   */
  @NonNull
  public final LockScrollView lockScrollview;

  @NonNull
  public final TextView tvProductIntroTitle;

  @NonNull
  public final GalrilixWebView wvStoreDetailCoupon;

  /**
   * Only bind calls this, after all five views have been found.
   */
  private FragmentOtherIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llStoreDetailTicketTag, @NonNull LinearLayout llTagContent,
      @NonNull LockScrollView lockScrollview, @NonNull TextView tvProductIntroTitle,
      @NonNull GalrilixWebView wvStoreDetailCoupon) {
    this.rootView = rootView;
    this.llStoreDetailTicketTag = llStoreDetailTicketTag;
    this.llTagContent = llTagContent;
    this.lockScrollview = lockScrollview;
    this.tvProductIntroTitle = tvProductIntroTitle;
    this.wvStoreDetailCoupon = wvStoreDetailCoupon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done separately so that bind receives
    // the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_other_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break lands after this block with id set to the view that was missing. For example, if
    // ll_tag_content is absent, lock_scrollview and the later ids are never looked up.
    missingId: {
      id = R.id.ll_store_detail_ticket_tag;
      LinearLayout llStoreDetailTicketTag = ViewBindings.findChildViewById(rootView, id);
      if (llStoreDetailTicketTag == null) {
        break missingId;
      }

      id = R.id.ll_tag_content;
      LinearLayout llTagContent = ViewBindings.findChildViewById(rootView, id);
      if (llTagContent == null) {
        break missingId;
      }

      id = R.id.lock_scrollview;
      LockScrollView lockScrollview = ViewBindings.findChildViewById(rootView, id);
      if (lockScrollview == null) {
        break missingId;
      }

      id = R.id.tv_product_intro_title;
      TextView tvProductIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductIntroTitle == null) {
        break missingId;
      }

      id = R.id.wv_store_detail_coupon;
      GalrilixWebView wvStoreDetailCoupon = ViewBindings.findChildViewById(rootView, id);
      if (wvStoreDetailCoupon == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new FragmentOtherIntroBinding((RelativeLayout) rootView, llStoreDetailTicketTag,
          llTagContent, lockScrollview, tvProductIntroTitle, wvStoreDetailCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
