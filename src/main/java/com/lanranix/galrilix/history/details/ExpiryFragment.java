package com.lanranix.galrilix.history.details;

import com.lanranix.galrilix.modal.DealEntry;

/** When the tickets can be used. Written from its caller (HistoryFragmentActivity's pager). */
public class ExpiryFragment extends DealTextFragment {

    @Override
    String text(DealEntry deal) {
        return deal.ticket_start_date + " ~ " + deal.ticket_expire_date;
    }
}
