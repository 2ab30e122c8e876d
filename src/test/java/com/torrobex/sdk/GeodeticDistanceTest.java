package com.torrobex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrobex.sdk.utility.GeodeticDistance;

import org.junit.Test;

/** The distance rule EventTracker.trackLocation2 uses to drop small moves (locationMinDistance 500 m). */
public class GeodeticDistanceTest {

    @Test
    public void samePointIsZero() {
        assertEquals(0, GeodeticDistance.distanceMeters(25.0330, 121.5654, 25.0330, 121.5654));
    }

    @Test
    public void oneDegreeOfLatitudeIsAbout111Km() {
        int d = GeodeticDistance.distanceMeters(0, 0, 1, 0);
        assertEquals(111195, d, 1);
    }

    @Test
    public void smallMoveStaysUnderTheLocationThreshold() {
        // About 0.003 degrees of latitude: roughly 334 m, below the 500 m the tracker requires.
        int d = GeodeticDistance.distanceMeters(25.0330, 121.5654, 25.0360, 121.5654);
        assertTrue(d > 300 && d < 500);
        // Symmetric.
        assertEquals(d, GeodeticDistance.distanceMeters(25.0360, 121.5654, 25.0330, 121.5654));
    }
}
