// Stand-in for Google Maps API v1 (SDK add-on maps.jar, never published to a registry): a plain view with a centre, zoom level and overlays; it draws no map tiles (there is no tile service), only its overlays in a Mercator projection around the centre.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    GeoPoint center = new GeoPoint(0, 0);
    int zoomLevel = 1;
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapController controller = new MapController(this);
    private boolean satellite;
    private boolean traffic;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setSatellite(boolean on) {
        satellite = on;
        invalidate();
    }

    public void setTraffic(boolean on) {
        traffic = on;
        invalidate();
    }

    /** Screen position of a point: Web Mercator with 256 px tiles at the current zoom, centred on the map centre. */
    void toPixels(GeoPoint point, Point out) {
        double scale = 256 * Math.pow(2, zoomLevel);
        out.x = (int) Math.round((mercX(point) - mercX(center)) * scale + getWidth() / 2.0);
        out.y = (int) Math.round((mercY(point) - mercY(center)) * scale + getHeight() / 2.0);
    }

    private static double mercX(GeoPoint p) {
        return (p.getLongitudeE6() / 1e6 + 180) / 360;
    }

    private static double mercY(GeoPoint p) {
        double lat = Math.toRadians(p.getLatitudeE6() / 1e6);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(satellite ? Color.DKGRAY : Color.rgb(229, 227, 223));
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.draw(canvas, this, true);
            overlay.draw(canvas, this, false);
        }
    }
}
