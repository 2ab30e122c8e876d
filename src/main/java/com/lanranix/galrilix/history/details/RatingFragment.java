package com.lanranix.galrilix.history.details;

import com.lanranix.galrilix.modal.DealEntry;

/** The store's rating. Written from its caller (HistoryFragmentActivity's pager). */
public class RatingFragment extends DealTextFragment {

    @Override
    String text(DealEntry deal) {
        return deal.store_name + "\n" + deal.store_rating_score + " (" + deal.store_rating_people + ")";
    }
}
