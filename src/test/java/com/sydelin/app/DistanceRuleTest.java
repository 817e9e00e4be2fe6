package com.sydelin.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The haversine distance in metres that the refuge, site and question radius checks rest on. */
@RunWith(RobolectricTestRunner.class)
public class DistanceRuleTest {
    @Test
    public void distanceIsInMetresAndTheSameBothWays() {
        // One degree of latitude on a sphere of 3958.75 miles, at 1609 m a mile.
        assertEquals(111170, MyApplication.getDistance(0, 0, 1, 0), 2);
        // Refuge 1 to its first question in the stand-in's data: about 135 m.
        float there = MyApplication.getDistance(46.2001, -123.9502, 46.2011, -123.9492);
        // The distance is the same from either end, to within 1 cm. With the radius above, 6369629
        // m × π / 180 ≈ 111171 m for one degree.
        assertEquals(there, MyApplication.getDistance(46.2011, -123.9492, 46.2001, -123.9502), 0.01);
        assertEquals(135.2, there, 0.5);
        assertEquals(0, MyApplication.getDistance(46.2, -123.9, 46.2, -123.9), 0);
    }
}
