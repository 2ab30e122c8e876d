/*
 * Assigns the compact store row's view fields from an inflated layout and clears them again. The
 * constructor finds each id under source and writes it into target, and unbind() sets all of those
 * fields to null. Every lookup except tv_no_sell is required and throws when its id is missing, so
 * a layout may leave out only that one view.
 */
package com.galrilix.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevex.galrilix2.R;

public class GalrilixSmallItemFactory_ViewBinding implements Unbinder {
  /**
   * Set until unbind(), whose null check uses it to reject a second call.
   */
  public GalrilixSmallItemFactory target;

  public GalrilixSmallItemFactory_ViewBinding(GalrilixSmallItemFactory target, View source) {
    this.target = target;

    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
    target.dailyDealsListItemSoldoutImg = Utils.findRequiredViewAsType(source, R.id.daily_deals_list_item_soldout_img, "field 'dailyDealsListItemSoldoutImg'", ImageView.class);
    target.spotName = Utils.findRequiredViewAsType(source, R.id.spot_name, "field 'spotName'", TextView.class);
    target.slash = Utils.findRequiredViewAsType(source, R.id.slash, "field 'slash'", TextView.class);
    target.extraLabels = Utils.findRequiredViewAsType(source, R.id.extra_labels, "field 'extraLabels'", TextView.class);
    target.fastShipping = Utils.findRequiredViewAsType(source, R.id.fast_shipping, "field 'fastShipping'", TextView.class);
    target.labelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'labelContainer'", LinearLayout.class);
    target.storeImgContainer = Utils.findRequiredViewAsType(source, R.id.store_img_container, "field 'storeImgContainer'", LinearLayout.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.tvStoreSmallProduct = Utils.findRequiredViewAsType(source, R.id.tv_store_small_product, "field 'tvStoreSmallProduct'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    target.tvProductGiftPoint = Utils.findRequiredViewAsType(source, R.id.tv_product_gift_point, "field 'tvProductGiftPoint'", TextView.class);
    // Optional lookup: a layout without tv_no_sell leaves the field null rather than failing the
    // bind.
    target.tvNoSell = Utils.findOptionalViewAsType(source, R.id.tv_no_sell, "field 'tvNoSell'", TextView.class);
    // The card is found through the id cv_store_small, although the field it fills is named
    // cvBackground.
    target.cvBackground = Utils.findRequiredViewAsType(source, R.id.cv_store_small, "field 'cvBackground'", CardView.class);
  }

  @Override
  public void unbind() {
    GalrilixSmallItemFactory target = this.target;
    // Throws when the bindings were already cleared, so each instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned; no listeners were attached, so there is
    // nothing else to detach.
    target.storeImg = null;
    target.dailyDealsListItemSoldoutImg = null;
    target.spotName = null;
    target.slash = null;
    target.extraLabels = null;
    target.fastShipping = null;
    target.labelContainer = null;
    target.storeImgContainer = null;
    target.favoriteIcon = null;
    target.storeName = null;
    target.tvStoreSmallProduct = null;
    target.rating = null;
    target.tvProductGiftPoint = null;
    target.tvNoSell = null;
    target.cvBackground = null;
  }
}
