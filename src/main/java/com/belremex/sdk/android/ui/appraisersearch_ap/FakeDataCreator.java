/*
 * Builds placeholder scheduling data from the clock and Random alone, with no network calls.
 * getDateRanges produces consecutive week-long ranges starting now. getDaySchedules produces seven
 * days of hourly time slots starting from a given day.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.DateRange;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.ShopDaySchedule;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.SlotAndAppraiser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.threeten.bp.LocalDateTime;

class FakeDataCreator {

    private static final String TAG = "FakeDataCreator";

    private static SDKLogger log = SDKLoggerFactory.getLogger();

    /**
     * Appends each DateRange to the caller's dateRangeList and returns their display strings in
     * the same order.
     */
    public static List<String> getDateRanges(int total, List<DateRange> dateRangeList) {
        List<String> dateRanges = new ArrayList<>();
        LocalDateTime dateTime = LocalDateTime.now();

        for (int ii=0; ii < total; ii++) {
            // Example: a range from day 0 ends on day 6, and the next starts on day 7, so total
            // ranges cover total × 7 days without overlap.
            LocalDateTime nextDateTime = dateTime.plusDays(6);
            DateRange dr = new DateRange();

            dr.setFromDate(dateTime);
            dr.setToDate(nextDateTime);
            dateRanges.add(dr.getDateRangeStr());
            dateRangeList.add(dr);

            dateTime = nextDateTime.plusDays(1);
        }

        return dateRanges;
    }

    public static List<ShopDaySchedule> getDaySchedules(String fromRelDate) {
        Calendar c = Calendar.getInstance();
        // The current year is appended directly, so fromRelDate must end with a space to match the
        // pattern below once trim removes only outer spaces.
        String fromDateStr = fromRelDate+c.get(Calendar.YEAR);
        // Day and month names are parsed and formatted in the default locale.
        SimpleDateFormat sdfDateFormat = new SimpleDateFormat("EEEE, MMM d yyyy");
        SimpleDateFormat newOutputFormat = new SimpleDateFormat("EEEE, MMM d");
        sdfDateFormat.setCalendar(c);

        List<ShopDaySchedule> dsList = new ArrayList<>();

        // initialize using the first date n the range
        try {
            c.setTime(sdfDateFormat.parse(fromDateStr.trim()));
        }
        catch (ParseException e) {
            // A parse failure is only logged; c then stays at the current time, so the schedule
            // starts today.
            log.e(TAG, "getDaySchedules: ", e);
        }

        for (int ii=0; ii < 7; ii++) {
            ShopDaySchedule daySchedule = new ShopDaySchedule();

            daySchedule.setDateStr(newOutputFormat.format(c.getTime()));
            c.add(Calendar.DATE, 1);

            List<SlotAndAppraiser> timeslots = new ArrayList<>();

            // create 3 - 7 timeslots
            int timeslotCount = (new Random().nextInt(5))+3;
            // A fresh Calendar each day holds today's date, but only its time of day is formatted.
            Calendar cal = Calendar.getInstance();
            // nextInt(5) gives 0 to 4, so the first slot starts between 8 AM and 12 PM; with up to
            // seven hourly slots the last can be 6 PM.
            cal.set(Calendar.HOUR_OF_DAY, (new Random().nextInt(5))+8);
            cal.set(Calendar.MINUTE, 0);
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            for (int jj=0; jj < timeslotCount; jj++) {
                String timeslot = sdf.format(cal.getTime());
                // Slots carry no appraiser; the second argument is always null here.
                timeslots.add(new SlotAndAppraiser(timeslot, null));
                cal.add(Calendar.HOUR, 1);
            }
            daySchedule.setTimeSlots(timeslots);
            dsList.add(daySchedule);
        }

        return dsList;
    }

}
