package com.lanranix.galrilix.history.details;

import com.lanranix.galrilix.modal.DealEntry;

/** The purchase: store, product, price and tickets. Written from its caller (HistoryFragmentActivity's pager). */
public class SummaryFragment extends DealTextFragment {

    @Override
    String text(DealEntry deal) {
        return deal.store_name + "\n" + deal.product_name + "\n$" + deal.price + "\n" + deal.ticket_amount + " × #" + deal.purchase_id;
    }
}
