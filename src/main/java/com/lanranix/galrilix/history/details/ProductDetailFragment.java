package com.lanranix.galrilix.history.details;

import com.lanranix.galrilix.modal.DealEntry;

/** The product bought and its plan. Written from its caller (HistoryFragmentActivity's pager). */
public class ProductDetailFragment extends DealTextFragment {

    @Override
    String text(DealEntry deal) {
        return deal.product_name + (deal.sp_name != null && !deal.sp_name.isEmpty() ? "\n" + deal.sp_name : "");
    }
}
