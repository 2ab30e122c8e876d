package com.lanranix.galrilix.history.details;

import android.content.res.Resources;

import com.lanranix.galrilix.modal.DealEntry;
import com.mirevex.galrilix2.R;

/** The store's rating. Written from its caller (HistoryFragmentActivity's pager). */
public class RatingFragment extends DealTextFragment {

    @Override
    String text(DealEntry deal) {
        return deal.store_name + "\n" + rating(getResources(), deal.store_rating_score, deal.store_rating_people);
    }

    /** The rating line: score and count, or "No ratings yet"; the deal page's rating tab reads it too. */
    public static String rating(Resources res, double score, int people) {
        return people == 0 ? res.getString(R.string.store_detail_rating_empty)
                : res.getQuantityString(R.plurals.lx_rating_count, people, score, people);
    }
}
