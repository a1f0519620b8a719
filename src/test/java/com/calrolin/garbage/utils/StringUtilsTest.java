/*
 * Checks StringUtils' password and mobile rules at their boundaries, amount formatting under a
 * non-English locale, and distances from the location UserHelper holds.
 */
package com.calrolin.garbage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrolin.garbage.bean.LocationInfo;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks and formats behind registration, balances and the distances in the order lists. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void passwordIsSixToTwelveLettersAndDigitsWithBoth() {
        // Lengths 6 and 12 are the inclusive limits; 5 and 13 fail below.
        assertTrue(StringUtils.isPwd("abc123"));
        assertTrue(StringUtils.isPwd("Abcdef12345x"));
        assertFalse("5 characters", StringUtils.isPwd("abc12"));
        assertFalse("13 characters", StringUtils.isPwd("Abcdef12345xy"));
        assertFalse("no digit", StringUtils.isPwd("abcdefg"));
        assertFalse("no letter", StringUtils.isPwd("1234567"));
        // An underscore fails even though the letters, digits and length are right.
        assertFalse("not a letter or digit", StringUtils.isPwd("abc12_"));
        assertFalse(StringUtils.isPwd(null));
    }

    @Test
    public void mobileIsElevenDigitsWithAMobilePrefix() {
        assertTrue(StringUtils.isMobile("13912345678"));
        assertFalse("10 digits", StringUtils.isMobile("1391234567"));
        assertFalse("12 digits", StringUtils.isMobile("139123456789"));
        assertFalse("no mobile prefix", StringUtils.isMobile("12345678901"));
        assertFalse(StringUtils.isMobile(null));
    }

    @Test
    public void amountsHaveTwoDecimalsRoundedHalfUpInAnyLocale() {
        Locale saved = Locale.getDefault();
        // Germany's default locale writes decimals with a comma, so 1234.50 with a point shows
        // that the format ignores the locale; the finally block restores the default for other
        // tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1234.50", StringUtils.double2Str(1234.5));
            assertEquals("2.67", StringUtils.double2Str(2.665));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void distanceIsInKilometresFromTheKnownLocation() throws Exception {
        // locationInfo is a private static, set to null through reflection so that no location is
        // known and getDistance answers --.
        Field current = UserHelper.class.getDeclaredField("locationInfo");
        current.setAccessible(true);
        current.set(null, null);
        assertEquals("--", StringUtils.getDistance(0, 1));

        LocationInfo here = new LocationInfo();
        here.latitude = 0;
        here.longitude = 0;
        // Sets the origin the way a location fix would; getDistance(1, 0) then measures one degree
        // of latitude, shown with two decimals.
        UserHelper.locationSuccess(here);
        // One degree of latitude from the equator is 110.574 km on the WGS84 ellipsoid.
        assertEquals("110.57", StringUtils.getDistance(1, 0));
        // Cleared again so later tests start with no location.
        current.set(null, null);
    }
}
