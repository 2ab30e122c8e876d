package com.lanranix.galrilix.dailydeals.details;

import com.lanranix.galrilix.history.details.RatingFragment;
import com.lanranix.galrilix.modal.ProductEntry;

/** The store's rating and the deal's dates. Written from its caller (DetailItemInfoFragmentActivity). */
public class TabThreeFragment extends ProductTextFragment {

    @Override
    String text(ProductEntry product) {
        return product.store_name + "\n" + RatingFragment.rating(getResources(), product.store_rating_score, product.store_rating_people)
                + "\n" + product.publish_date + " ~ " + product.expiry_date;
    }
}
