package com.lanranix.galrilix.instantdeals;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;
import com.lanranix.galrilix.modal.InstantDealEntry;

/** A deal's pin on the instant-deals map: its branch's point, store name, address and the deal. */
class DealOverlayItem extends OverlayItem {

    final InstantDealEntry deal;

    DealOverlayItem(GeoPoint point, String title, String snippet, InstantDealEntry deal) {
        super(point, title, snippet);
        this.deal = deal;
    }
}
