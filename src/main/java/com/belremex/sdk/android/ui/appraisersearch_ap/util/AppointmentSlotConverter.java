/*
 * Converts appointment times between ISO strings, calendars and display text. A lazily made
 * singleton holds a SimpleDateFormat set to UTC and initializes threetenabp. The static methods
 * build their own formatters on each call. The two schedule builders turn appraisers' appointment
 * windows, or dated slot lists, into ShopDaySchedule days holding SlotAndAppraiser entries, whose
 * labels come from getTimeSlotString with lowercase am and pm.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap.util;

import android.content.Context;
import android.util.Log;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.domain.advancepackage.AppointmentDate;
import com.belremex.sdk.android.domain.advancepackage.AppointmentTimeSlot;
import com.belremex.sdk.android.domain.advancepackage.appraisersearch.Appraiser;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.DateRange;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.ShopDaySchedule;
import com.belremex.sdk.android.ui.appraisersearch_ap.domain.SlotAndAppraiser;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class AppointmentSlotConverter {

    private static AppointmentSlotConverter instance;

    /**
     * The UTC zone is set right after construction, so convertIsoToUTCCalendar reads strings as
     * UTC from its first use. Calls after the first ignore context.
     */
    public static AppointmentSlotConverter getInstance(Context context) {
        if (instance == null) {
            instance = new AppointmentSlotConverter(context);
            instance.utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return instance;
    }

    private static final String TAG = "ApptSlotConverter";
    private static final SDKLogger log = SDKLoggerFactory.getLogger();
    private DateFormat utcDateFormat;

    private AppointmentSlotConverter(Context context) {
        // Initializes the time-zone data used by the org.threeten classes, so getInstance should
        // run before any method here parses zoned strings.
        AndroidThreeTen.init(context);
        utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    }

    public String getCurDateIsoStr() {
        // Instant.toString gives ISO-8601 text in UTC with a trailing Z.
        return Instant.now().toString();
    }

    public Calendar convertIsoToCalendar(String isoStr) {
        // The string must carry an offset or a zone, or parse throws DateTimeParseException; the
        // resulting calendar keeps that zone.
        ZonedDateTime zonedDateTime = ZonedDateTime.parse(isoStr);
        return DateTimeUtils.toGregorianCalendar(zonedDateTime);
    }

    public Calendar convertIsoToUTCCalendar(String isoStr) {
        // The input has no offset and is read as UTC; the calendar then holds that instant in the
        // device's default zone. A string that does not match the pattern gives null rather than
        // an exception.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(utcDateFormat.parse(isoStr));
            return cal;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Each range covers seven days. For 2 weeks, the ranges start at now and at now plus 7 days,
     * and end at now plus 6 and now plus 13 days. A count of zero or less gives an empty list.
     */
    public List<DateRange> getDateRanges(int numberOfWeeks) {
        List<DateRange> dateRanges = new ArrayList<>();
        int numberOfDaysAhead = 0;
        for (int i = 0; i < numberOfWeeks; i++) {
            DateRange dateRange = new DateRange();
            LocalDateTime startDate = LocalDateTime.now().plusDays(numberOfDaysAhead);
            LocalDateTime endDate = startDate.plusDays(6);
            dateRange.setFromDate(startDate);
            dateRange.setToDate(endDate);
            dateRanges.add(dateRange);
            numberOfDaysAhead += 7;
        }
        return dateRanges;
    }

    /**
     * Returns what the static convertToTimeSlotsList computes.
     */
    public List<ShopDaySchedule> convertToTImeSlotsList(List<Appraiser> appraisers) {
        return convertToTimeSlotsList(appraisers);
    }

    public static List<ShopDaySchedule> convertToTimeSlotsList(List<Appraiser> appraisers) {
        // The Z pattern needs a numeric offset such as +0000 after the milliseconds, or parse
        // throws ParseException.
        DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        DateFormat dayFormat = new SimpleDateFormat("EEEE, MMM d");

        // Null or empty input yields null, while input in which no appraiser has a complete window
        // yields an empty list.
        if (appraisers == null || appraisers.size() < 1) {
            return null;
        }
        List<ShopDaySchedule> dayScheduleList = new ArrayList<>();
        // dayStartTime marks the day being filled, and a slot that starts on another day closes
        // it.
        Calendar dayStartTime = new GregorianCalendar();
        Calendar firstEndTime = new GregorianCalendar();

        try {

            int i = 0;
            // Leading appraisers without a window start or end are skipped. If no appraiser has
            // both, the result is empty.
            while (i < appraisers.size() && (appraisers.get(i).getAppointmentWindowStartTime() == null || appraisers.get(i).getAppointmentWindowEndTime() == null)) {
                i++;
            }
            if (i < appraisers.size()) {
                dayStartTime.setTime(isoDateFormat.parse(appraisers.get(i).getAppointmentWindowStartTime()));
                firstEndTime.setTime(isoDateFormat.parse(appraisers.get(i).getAppointmentWindowEndTime()));
                ShopDaySchedule dayOfSchedule = new ShopDaySchedule();
                dayOfSchedule.setDateStr(dayFormat.format(dayStartTime.getTime()));
                dayOfSchedule.setTimeSlots(new ArrayList<SlotAndAppraiser>());
                dayOfSchedule.getTimeSlots().add(new SlotAndAppraiser(getTimeSlotString(dayStartTime, firstEndTime), appraisers.get(i)));
                // The first slot is added above, so the loop goes on from the next appraiser.
                i++;
                while (i < appraisers.size()) {
                    Appraiser appraiser = appraisers.get(i);
                    if (appraiser.getAppointmentWindowStartTime() != null && appraiser.getAppointmentWindowEndTime() != null) {
                        Calendar startTime = new GregorianCalendar();
                        Calendar endTime = new GregorianCalendar();
                        startTime.setTime(isoDateFormat.parse(appraiser.getAppointmentWindowStartTime()));
                        endTime.setTime(isoDateFormat.parse(appraiser.getAppointmentWindowEndTime()));
                        // Grouping follows input order and only compares against the current day.
                        // Start days A, A, B, A give three schedules: A with two slots, then B,
                        // then A again with one slot.
                        if (!sameDay(dayStartTime, startTime)) {
                            dayStartTime = startTime;
                            dayScheduleList.add(dayOfSchedule);
                            dayOfSchedule = new ShopDaySchedule();
                            dayOfSchedule.setTimeSlots(new ArrayList<SlotAndAppraiser>());
                            dayOfSchedule.setDateStr(dayFormat.format(dayStartTime.getTime()));
                        }
                        dayOfSchedule.getTimeSlots().add(new SlotAndAppraiser((getTimeSlotString(startTime, endTime)), appraiser));
                    } else {
                        Log.i(TAG, "convertToTimeSlotsList: appraiser had null appointment time window " + appraiser.getName());
                    }
                    i++;
                }
                // The last day is added once no appraiser is left.
                dayScheduleList.add(dayOfSchedule);
            }
        } catch (ParseException e) {
            // On a parse failure the error is logged and the days closed so far are returned; the
            // day still being filled is dropped.
            log.e(TAG, "convertToTimeSlotsList: ", e);
        }
        return dayScheduleList;
    }

    /**
     * Each AppointmentDate becomes one day, in input order. Every slot keeps its raw start and end
     * strings along with the display label and the given appraiser. Null or empty input returns
     * null, and a date or slot string without an offset throws DateTimeParseException.
     */
    public static List<ShopDaySchedule> convertScheduleApptToDaySchedules(List<AppointmentDate> appointmentDates, Appraiser appraiser){
        if (appointmentDates == null || appointmentDates.size() < 1) {
            return null;
        }
        List<ShopDaySchedule> dayScheduleList = new ArrayList<>();

        for (int i = 0; i < appointmentDates.size(); i++) {
            AppointmentDate appointmentDate = appointmentDates.get(i);
            ShopDaySchedule dayOfSchedule = new ShopDaySchedule();

            // parse ISO date string to ZonedDateTime then format with pattern to create the desired date/time string
            DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("EEEE, MMM d");
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(appointmentDate.getDate());
            dayOfSchedule.setDateStr(zonedDateTime.format(dateFormat));

            List<SlotAndAppraiser> singleDaySlots = new ArrayList<>();

            for(int j=0; j< appointmentDate.getAppointmentTimeSlots().size(); j++){
                AppointmentTimeSlot aSlot = appointmentDate.getAppointmentTimeSlots().get(j);

                DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("h:mm a");
                // Times are shown in the offset each string carries, not in the device's zone.
                String startTimeStr = ZonedDateTime.parse(aSlot.getAppointmentStartTime()).format(timeFormat);
                String endTimeStr = ZonedDateTime.parse(aSlot.getAppointmentEndTime()).format(timeFormat);

                singleDaySlots.add(new SlotAndAppraiser (aSlot.getAppointmentStartTime(), aSlot.getAppointmentEndTime(), getTimeSlotString(startTimeStr, endTimeStr), appraiser));
            }

            dayOfSchedule.setTimeSlots(singleDaySlots);

            dayScheduleList.add(dayOfSchedule);
        }


        return dayScheduleList;

    }
    private static String getTimeSlotString(Calendar startTime, Calendar endTime) {
        DateFormat timeFormat = new SimpleDateFormat("h:mm a");
        String startTimeStr = timeFormat.format(startTime.getTime());
        String endTimeStr = timeFormat.format(endTime.getTime());
        // Formats in the device's default zone. For example, 9:00 AM to 10:30 AM becomes "9:00 am
        // - 10:30 am".
        return (startTimeStr + " - " + endTimeStr).replace("AM", "am").replace("PM", "pm");
    }

    private static String getTimeSlotString(String startTimeStr, String endTimeStr) {

        return (startTimeStr + " - " + endTimeStr).replace("AM", "am").replace("PM", "pm");

    }

    private static boolean sameDay(Calendar calendar1, Calendar calendar2) {
        // Both fields are read in each calendar's own zone, so the same instant can fall on
        // different days in calendars with different zones.
        return (calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) && (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR));
    }

    public String getMonthAndDayFromIso(String isoDate) {
        // parse ISO date string to ZonedDateTime then format with pattern to create the desired date string
        ZonedDateTime zonedDateTime = ZonedDateTime.parse(isoDate);
        // Full month name followed by the day without a leading zero, in the string's own offset.
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("MMMM d");
        return zonedDateTime.format(pattern);
    }

    public String getTimeFromIso(String isoDate) {
        // parse ISO date string to ZonedDateTime then format with pattern to create the desired date string
        ZonedDateTime zonedDateTime = ZonedDateTime.parse(isoDate);
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("h:mm a");
        String dateStr = zonedDateTime.format(pattern);
        // lowercase "am" and "pm"
        return dateStr.replace("AM", "am").replace("PM", "pm");
    }

    public String minutesConverter(int durationMinutes) {
        // Renders a minute count as a clock time: 90 gives "1:30am" and 0 gives "12:00am". Values
        // below 0, or 1440 and above, make LocalTime.of throw DateTimeException.
        LocalTime durationTime = LocalTime.of(durationMinutes / 60, durationMinutes % 60);
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("h:mma");
        return durationTime.format(pattern).replace("AM", "am").replace("PM", "pm");
    }

    public String convertToReviewDateStr(String isoDate) {
        // parse ISO date string to ZonedDateTime then format with pattern to create the desired date string
        ZonedDateTime zonedDateTime = ZonedDateTime.parse(isoDate);
        // Month without a leading zero, two-digit day and two-digit year, so the fifth of March
        // reads "3/05/" plus the year's last two digits.
        DateTimeFormatter pattern = DateTimeFormatter.ofPattern("M/dd/yy");
        return zonedDateTime.format(pattern);
    }

    /**
     * Returns true at the first appraiser whose window start is neither null nor empty; end times
     * are not checked. An empty list gives false, and a null list throws NullPointerException.
     */
    public static boolean atLeastOneTimeSlot(List<Appraiser> appraisers) {
        boolean timeSlotFound = false;
        for (Appraiser appraiser : appraisers) {
            if (appraiser.getAppointmentWindowStartTime() != null && !"".equals(appraiser.getAppointmentWindowStartTime())) {
                timeSlotFound = true;
                break;  // stop if we found at least one
            }
        }
        return timeSlotFound;
    }
}
