// Stand-in for Google Maps API v1 (SDK add-on maps.jar, never published to a registry): something drawn over a MapView.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }
}
