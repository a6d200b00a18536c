/*
 * Checks the display strings built from an inspection location assignment and the handling of date
 * text. It covers a year and model line, a location line led by a newline, and an owner line with
 * the phone number. It also covers short and full forms of ISO-8601 UTC dates and a three-day age
 * cutoff for timestamps. The second test changes the JVM default time zone and restores it in a
 * finally block, so later tests run in the zone they started with.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belremex.sdk.android.domain.salvor.InspectionLocationAssignment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.TimeZone;

/** The texts of an inspection assignment and its dates. */
@RunWith(RobolectricTestRunner.class)
public class InspectionDateFormatterTest {

    @Test
    public void formatsAssignmentAndDates() {
        InspectionLocationAssignment a = new InspectionLocationAssignment();
        a.setVehYear(2015);
        a.setVehModel("X");
        a.setYardCity("Austin");
        a.setYardZip("78701");
        a.setVehOwner("Ann");
        a.setVehOwnerCountryCode("1");
        a.setVehOwnerAreaCode("555");
        a.setVehOwnerNumber("1234567");
        assertEquals("2015 X", InspectionDateFormatter.getYmmStr(a));
        // The location text is expected to begin with a newline, then city and zip separated by a
        // space.
        assertEquals("\nAustin 78701", InspectionDateFormatter.getLocationStr(a));
        // Owner name, a newline, the country code in parentheses, then area code and number with
        // no separator: (1) then 555 then 1234567.
        assertEquals("Ann\n(1)5551234567", InspectionDateFormatter.getOwnerStr(a));

        // "Today" is the day of the Android clock.
        Date now = new Date(ShadowSystem.currentTimeMillis());
        // Truncating to whole seconds keeps fractions of a second out of the ISO text, matching
        // the form of the other inputs. A date on today's day is expected as a clock time, and
        // other days as weekday and month/day, as 2018-01-05 gives Fri, 01/05.
        String drpNow = now.toInstant().truncatedTo(ChronoUnit.SECONDS).toString();
        assertEquals(new SimpleDateFormat("hh:mm aa").format(now), InspectionDateFormatter.getFormattedDrpDate(drpNow));
        assertEquals("Fri, 01/05", InspectionDateFormatter.getFormattedDrpDate("2018-01-05T10:00:00Z"));
        // Text that does not parse is expected to give an empty string rather than an exception.
        assertEquals("", InspectionDateFormatter.getFormattedDrpDate("not a date"));
        long time = System.currentTimeMillis();
        // The cutoff lies between 71 and 72 hours back; 72 hours is 72 × 3600 × 1000 = 259,200,000
        // ms.
        assertTrue(InspectionDateFormatter.olderThanThreeDays(time - 72L * 3600 * 1000));
        assertFalse(InspectionDateFormatter.olderThanThreeDays(time - 71L * 3600 * 1000));
    }

    @Test
    public void drpDatesAreReadAsUtcAndShownInTheDeviceZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
        try {
            // 03:00 UTC on Jan 5 is 21:00 on Jan 4 in Chicago, which is UTC−6 in January. So the
            // short form shows Thu, 01/04 and the full form 09:00 PM on Jan 04.
            assertEquals("Thu, 01/04", InspectionDateFormatter.getFormattedDrpDate("2018-01-05T03:00:00Z"));
            assertEquals("Jan 04, 2018 09:00 PM", InspectionDateFormatter.getFullFormattedDrpDateStr("2018-01-05T03:00:00Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
