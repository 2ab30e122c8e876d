package com.lanranix.galrilix.dailydeals.details;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanranix.galrilix.favorite.BadgeCounter;
import com.lanranix.galrilix.modal.ProductEntry;
import com.mirevex.galrilix2.R;

/**
 * The deal's first tab: store, product, price and the favourite mark. Written from its caller
 * (DetailItemInfoFragmentActivity): constructor and favoriteIcon.
 */
public class ProductInfoFragment extends ProductTextFragment {

    public ImageView favoriteIcon;

    @Override
    void addViews(LinearLayout column) {
        favoriteIcon = new ImageView(column.getContext());
        ProductEntry product = ProductEntry.getInstance();
        favoriteIcon.setImageResource(product != null && BadgeCounter.isFavorite(product.product_id)
                ? R.drawable.favorite_on_main : R.drawable.favorite_off_main);
        column.addView(favoriteIcon);
    }

    @Override
    String text(ProductEntry product) {
        return product.store_name + "\n" + product.product_name + "\n$" + product.price
                + (product.org_price > product.price ? " ($" + product.org_price + ")" : "");
    }
}
