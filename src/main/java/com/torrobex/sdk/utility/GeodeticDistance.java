/*
 * Computes the great-circle distance between two latitude/longitude points given in degrees, using
 * the haversine formula on a sphere of radius 6371 km, and returns it in whole meters.
 */
package com.torrobex.sdk.utility;

public class GeodeticDistance {

    public static int distanceMeters(
        double fromLat, double fromLon,
        double toLat, double toLon) {

        final int EARTH_RADIUS = 6371;
        double dLat = Math.toRadians(fromLat - toLat);
        double dLon = Math.toRadians(fromLon - toLon);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(fromLat)) * Math.cos(Math.toRadians(toLat)) *
                Math.sin(dLon / 2) * Math.sin(dLon / 2);

        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Example: points one degree of latitude apart give c ≈ 0.017453 rad, and 6371 × 0.017453
        // × 1000 ≈ 111195 m. The largest result, about 20,015,087 m, fits in an int.
        return (int)Math.round(EARTH_RADIUS * c * 1000);
    }

} // End of GeodeticDistance class
