package com.lanranix.galrilix.instantdeals;

import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo;

/**
 * The member's own position on the instant-deals map: one pin at the last known fix, none before
 * a fix. Written from its caller (InstantDealsActivity): constructor, setLocation, size.
 */
class UserLocationOverlay extends ItemizedOverlay<OverlayItem> {

    private OverlayItem here;

    UserLocationOverlay(Drawable icon) {
        super(boundCenterBottom(icon));
        populate();
    }

    void setLocation(LocationInfo location) {
        here = location.anyLocationDataReceived()
                ? new OverlayItem(new GeoPoint((int) (location.lastLat * 1E6), (int) (location.lastLong * 1E6)), "", "")
                : null;
        populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
        return here;
    }

    @Override
    public int size() {
        return here == null ? 0 : 1;
    }
}
