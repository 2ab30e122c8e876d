/*
 * Puts the favourite icon above the tab's text through ProductTextFragment's addViews hook. The
 * text lists store, product, price and plans.
 */
package com.lanranix.galrilix.dailydeals.details;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanranix.galrilix.favorite.BadgeCounter;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.modal.SubProductEntry;
import com.mirevex.galrilix2.R;

/**
 * The deal's first tab: store, product, price, its plans and the favourite mark. Written from its caller
 * (DetailItemInfoFragmentActivity): constructor and favoriteIcon.
 */
public class ProductInfoFragment extends ProductTextFragment {

    /**
     * Public so the hosting activity can change the icon.
     */
    public ImageView favoriteIcon;

    @Override
    void addViews(LinearLayout column) {
        favoriteIcon = new ImageView(column.getContext());
        ProductEntry product = ProductEntry.getInstance();
        // The icon starts on or off from BadgeCounter.isFavorite for the product id; with no
        // current product it starts off.
        favoriteIcon.setImageResource(product != null && BadgeCounter.isFavorite(product.product_id)
                ? R.drawable.favorite_on_main : R.drawable.favorite_off_main);
        column.addView(favoriteIcon);
    }

    @Override
    String text(ProductEntry product) {
        StringBuilder plans = new StringBuilder();
        if (product.sub_products != null) {
            // Each plan adds a line such as "\nname  $price" after the main lines.
            for (SubProductEntry plan : product.sub_products) plans.append("\n").append(plan.sp_name).append("  $").append(plan.sp_price);
        }
        // The original price is added only when it is above the price, e.g. price 299 with
        // org_price 399 gives "$299 ($399)".
        return product.store_name + "\n" + product.product_name + "\n$" + product.price
                + (product.org_price > product.price ? " ($" + product.org_price + ")" : "") + plans;
    }
}
