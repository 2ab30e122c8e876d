/*
 * Binds the bottom-sheet product-item layout to typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by ID and
 * builds the holder only when every lookup succeeds. The fields are final and set once in the
 * private constructor, so callers can only get an instance through inflate or bind. rlRoot is the
 * root view itself, the same object getRoot returns.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterBottomSheetProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSmallTodaySpecial;

  @NonNull
  public final LinearLayout llPriceContainer;

  @NonNull
  public final TextView multiPrice;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final TextView remainNo;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvSmallTodaySpecialTitle;

  private AdapterBottomSheetProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSmallTodaySpecial, @NonNull LinearLayout llPriceContainer,
      @NonNull TextView multiPrice, @NonNull TextView orgPrice, @NonNull TextView price,
      @NonNull RelativeLayout priceContainer, @NonNull TextView remainNo,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvSmallTodaySpecialTitle) {
    this.rootView = rootView;
    this.ivSmallTodaySpecial = ivSmallTodaySpecial;
    this.llPriceContainer = llPriceContainer;
    this.multiPrice = multiPrice;
    this.orgPrice = orgPrice;
    this.price = price;
    this.priceContainer = priceContainer;
    this.remainNo = remainNo;
    this.rlRoot = rlRoot;
    this.tvSmallTodaySpecialTitle = tvSmallTodaySpecialTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBottomSheetProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBottomSheetProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching. Attaching happens by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_bottom_sheet_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBottomSheetProductItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // The label lets any failed lookup jump past the return. id still holds the ID that was just
    // looked up, and the code after the block turns it into a resource name.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, with both
      // ll_price_container and remain_no absent, the message names only ll_price_container.
      id = R.id.iv_small_today_special;
      ImageView ivSmallTodaySpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallTodaySpecial == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.multi_price;
      TextView multiPrice = ViewBindings.findChildViewById(rootView, id);
      if (multiPrice == null) {
        break missingId;
      }

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.remain_no;
      TextView remainNo = ViewBindings.findChildViewById(rootView, id);
      if (remainNo == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-view message.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_small_today_special_title;
      TextView tvSmallTodaySpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallTodaySpecialTitle == null) {
        break missingId;
      }

      return new AdapterBottomSheetProductItemBinding((RelativeLayout) rootView,
          ivSmallTodaySpecial, llPriceContainer, multiPrice, orgPrice, price, priceContainer,
          remainNo, rlRoot, tvSmallTodaySpecialTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
