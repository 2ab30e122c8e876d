package com.lanranix.galrilix.history.details;

import com.lanranix.galrilix.modal.DealEntry;
import com.mirevex.galrilix2.R;

/** The store's rating. Written from its caller (HistoryFragmentActivity's pager). */
public class RatingFragment extends DealTextFragment {

    @Override
    String text(DealEntry deal) {
        return deal.store_name + "\n" + (deal.store_rating_people == 0 ? getString(R.string.lx_rating_none) : getResources()
                .getQuantityString(R.plurals.lx_rating_count, deal.store_rating_people, deal.store_rating_score, deal.store_rating_people));
    }
}
