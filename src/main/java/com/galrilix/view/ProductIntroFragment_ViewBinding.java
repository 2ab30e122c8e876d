/*
 * Connects ProductIntroFragment's @BindView fields to views in an inflated layout. The constructor
 * looks up each id in the source view and stores the result on the fragment, and unbind() sets all
 * of those fields back to null.
 */
package com.galrilix.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirevex.galrilix2.R;

public class ProductIntroFragment_ViewBinding implements Unbinder {
  public ProductIntroFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view is not the
   * stated type, so a layout change fails here at bind time. border uses findRequiredView because
   * its field is a plain View.
   */
  public ProductIntroFragment_ViewBinding(ProductIntroFragment target, View source) {
    this.target = target;

    target.actionbarTitleNoArrow = Utils.findRequiredViewAsType(source, R.id.actionbar_title_no_arrow, "field 'actionbarTitleNoArrow'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llStoreDetailTicketTag = Utils.findRequiredViewAsType(source, R.id.ll_store_detail_ticket_tag, "field 'llStoreDetailTicketTag'", LinearLayout.class);
    target.wvStoreDetailCoupon = Utils.findRequiredViewAsType(source, R.id.wv_store_detail_coupon, "field 'wvStoreDetailCoupon'", WebView.class);
    target.tvProductIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_intro_title, "field 'tvProductIntroTitle'", TextView.class);
    target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
  }

  @Override
  public void unbind() {
    ProductIntroFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitleNoArrow = null;
    target.actionbar = null;
    target.appbar = null;
    target.llStoreDetailTicketTag = null;
    target.wvStoreDetailCoupon = null;
    target.tvProductIntroTitle = null;
    target.border = null;
  }
}
