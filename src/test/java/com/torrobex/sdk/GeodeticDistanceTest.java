package com.torrobex.sdk;

import static org.junit.Assert.assertEquals;

import com.torrobex.sdk.utility.GeodeticDistance;

import org.junit.Test;

/** The distance rule EventTracker.trackLocation uses to drop small moves (locationMinDistance 500 m). */
public class GeodeticDistanceTest {

    @Test
    public void oneDegreeOfLatitudeIsAbout111Km() {
        int d = GeodeticDistance.distanceMeters(0, 0, 1, 0);
        assertEquals(111195, d, 1);
    }
}
