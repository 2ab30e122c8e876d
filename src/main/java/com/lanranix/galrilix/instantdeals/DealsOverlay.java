package com.lanranix.galrilix.instantdeals;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.lanranix.galrilix.modal.InstantDealEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The deals' pins on the instant-deals map; a tapped pin opens that deal's detail, as a tapped
 * list row does. Written from its caller (InstantDealsActivity): constructor, clearItems,
 * addItem, size.
 */
class DealsOverlay extends ItemizedOverlay<DealOverlayItem> {

    private final List<DealOverlayItem> items = new ArrayList<>();
    private final MapView mapView;

    DealsOverlay(Drawable pin, MapView mapView) {
        super(boundCenterBottom(pin));
        this.mapView = mapView;
        populate();
    }

    void clearItems() {
        items.clear();
        populate();
    }

    void addItem(DealOverlayItem item) {
        items.add(item);
        populate();
    }

    @Override
    protected DealOverlayItem createItem(int i) {
        return items.get(i);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    protected boolean onTap(int index) {
        InstantDealEntry.setInstance(items.get(index).deal);
        mapView.getContext().startActivity(new Intent(mapView.getContext(), InstantDealDetailActivity.class));
        return true;
    }
}
