/*
 * Checks the appointment converter's time formatting and its grouping of appraiser windows into
 * day schedules. The default time zone is forced to UTC so that formatted hours do not depend on
 * the machine. The zone in effect before is captured when the test instance is built and restored
 * after each test, because TimeZone.setDefault changes it for the whole JVM.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap.util;

import static org.junit.Assert.assertEquals;

import com.belremex.sdk.android.domain.advancepackage.appraisersearch.Appraiser;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.DateRange;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.ShopDaySchedule;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.SlotAndAppraiser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Appointment times converted between ISO strings, ranges, slots and day schedules. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentSlotConverterTest {
    /**
     * Initialized when JUnit constructs the test instance, which happens before setUp changes the
     * default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private AppointmentSlotConverter converter;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        converter = AppointmentSlotConverter.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void isoStringsConvertAndTwoWeeksGiveTwoRanges() {
        // A string without an offset, read in UTC, keeps hour 14.
        Calendar utc = converter.convertIsoToUTCCalendar("2024-05-06T14:30:00");
        assertEquals(14, utc.get(Calendar.HOUR_OF_DAY));
        // Even with a -05:00 offset, the time formats as 2:30 pm, so the time of day is expected
        // as written rather than shifted to UTC.
        assertEquals("2:30 pm", converter.getTimeFromIso("2024-05-06T14:30:00-05:00"));
        assertEquals("May 6", converter.getMonthAndDayFromIso("2024-05-06T14:30:00-05:00"));
        // Review dates have an unpadded month, a padded day and a two-digit year.
        assertEquals("5/06/24", converter.convertToReviewDateStr("2024-05-06T14:30:00-05:00"));
        // 90 minutes is 1 hour 30 minutes, formatted without a space before "am", unlike
        // getTimeFromIso.
        assertEquals("1:30am", converter.minutesConverter(90));

        // Two weeks give two ranges, each ending six days after it starts, and the second starting
        // seven days after the first. Only the calendar dates of the starts are compared.
        List<DateRange> ranges = converter.getDateRanges(2);
        assertEquals(2, ranges.size());
        assertEquals(ranges.get(0).getFromDate().plusDays(6), ranges.get(0).getToDate());
        assertEquals(ranges.get(0).getFromDate().plusDays(7).toLocalDate(), ranges.get(1).getFromDate().toLocalDate());
        assertEquals(ranges.get(1).getFromDate().plusDays(6), ranges.get(1).getToDate());
    }

    /**
     * Completes short day-and-hour parts into full window strings; for example, "06T09" becomes
     * "2024-05-06T09:00:00.000+0000". A null part leaves that time null.
     */
    private static Appraiser appraiser(String name, String start, String end) {
        Appraiser appraiser = new Appraiser();
        appraiser.setName(name);
        appraiser.setAppointmentWindowStartTime(start == null ? null : "2024-05-" + start + ":00:00.000+0000");
        appraiser.setAppointmentWindowEndTime(end == null ? null : "2024-05-" + end + ":00:00.000+0000");
        return appraiser;
    }

    /**
     * Renders a day as its date string followed by the list of "name slot" entries, so a whole
     * schedule compares as one string.
     */
    private static String slots(ShopDaySchedule day) {
        List<String> slots = new ArrayList<>();
        for (SlotAndAppraiser slot : day.getTimeSlots()) {
            slots.add(slot.getAppraiser().getName() + " " + slot.getTimeSlot());
        }
        return day.getDateStr() + ": " + slots;
    }

    @Test
    public void appraisersAreGroupedByDayWithEachSlotOnce() {
        // Appraisers with no window or no end time are expected to be left out. a and b share May
        // 6 in time order, and c is alone on May 7.
        List<ShopDaySchedule> days = converter.convertToTImeSlotsList(Arrays.asList(
                appraiser("none", null, null),
                appraiser("no end", "06T08", null),
                appraiser("a", "06T09", "06T11"),
                appraiser("b", "06T13", "06T15"),
                appraiser("c", "07T08", "07T10")));
        assertEquals(2, days.size());
        assertEquals("Monday, May 6: [a 9:00 am - 11:00 am, b 1:00 pm - 3:00 pm]", slots(days.get(0)));
        assertEquals("Tuesday, May 7: [c 8:00 am - 10:00 am]", slots(days.get(1)));

        // the last day is kept when the appraisers after it have no window
        days = AppointmentSlotConverter.convertToTimeSlotsList(Arrays.asList(
                appraiser("a", "06T09", "06T11"), appraiser("late", null, null)));
        // A windowless appraiser after the only dated one adds no day and does not drop May 6.
        assertEquals(1, days.size());
        assertEquals("Monday, May 6: [a 9:00 am - 11:00 am]", slots(days.get(0)));
    }
}
