package com.belremex.sdk.android.uiquickvaluation.util;

import android.text.format.DateUtils;
import android.util.Log;

import com.belremex.sdk.android.domain.salvor.InspectionLocationAssignment;
import com.belremex.sdk.android.domain.salvor.SalvageAssignment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class InspectionDateFormatter {


    private static final String TAG = "InspectionDateFormatter";

    /**
     * A null assignment gives null, while the three-argument overload never returns null.
     */
    public static String getYmmStr(SalvageAssignment assignment) {
        if (assignment == null) {
            return null;
        }
        return getYmmStr(assignment.getVehYear(),
                assignment.getVehMake(),
                assignment.getVehModel());
    }

    /**
     * The assignment must be an InspectionLocationAssignment; a null or any other type throws
     * here.
     */
    public static String getLocationStr(SalvageAssignment assignment) {

        InspectionLocationAssignment ila = (InspectionLocationAssignment) assignment;

        final String address = ila.getYardAddress();
        final String city = ila.getYardCity();
        final String state = ila.getYardState();
        final String zip = ila.getYardZip();

        // Each null part is skipped along with its separator. For example, address null, city
        // "Austin", state null and zip "78701" gives "\nAustin 78701".
        String str = "";

        if (address != null) {
            str += address;
        }
        if(city != null) {
            str += "\n" + city;
        }
        if(state != null) {
            str += ", " + state;
        }
        if(zip != null) {
            str += " " + zip;
        }

        return str;
    }

    /**
     * The phone parts are joined with no separators. For example, country "1", area "555" and
     * number "1234567" give "(1)5551234567". The phone line is added only if some part is
     * non-empty.
     */
    public static String getOwnerStr(SalvageAssignment assignment) {
        InspectionLocationAssignment ila = (InspectionLocationAssignment) assignment;

        String str = "";
        String phone = "";

        final String owner = ila.getVehOwner();
        final String countryCode = ila.getVehOwnerCountryCode();
        final String area = ila.getVehOwnerAreaCode();
        final String num = ila.getVehOwnerNumber();
        final String ext = ila.getVehOwnerExtension();
        final String email = ila.getVehOwnerEmail();

        if (owner != null) {
            str += owner;
        }

        if(countryCode != null) {
            phone += "(" + countryCode + ")";
        }
        if(area != null) {
            phone += area;
        }
        if(num != null) {
            phone += num;
        }
        if(ext != null) {
            phone += ext;
        }
        if (! phone.equals("")) {
            str += "\n" + phone;
        }

        if(email != null) {
            str += "\n" + email;
        }

        return str;
    }

    /**
     * All nulls give "". For example, year 2015, make null and model "X" give "2015 X".
     */
    public static String getYmmStr(Integer year, String make, String model) {
        String str = "";

        if (year != null) {
            str += year.toString();
        }
        if(make != null) {
            str += " " + make;
        }
        if(model != null) {
            str += " " + model;
        }
        return str;
    }

    /**
     * Formats a DRP Date String for display the UI. If the date is today then it returns the time
     * of the assignment otherwise it simply returns the date.
     * @param drpString
     * @return
     */
    public  static String getFormattedDrpDate(String drpString){
        // The time pattern is 12-hour. Neither formatter fixes a time zone, so the device default
        // zone is used.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat dayFormatter = new SimpleDateFormat("EEE, MM/dd", Locale.getDefault());
        // A null or unparseable input yields "", never null.
        Date date = drpDateStrToDate(drpString);
        if(date != null){
            if(DateUtils.isToday(date.getTime())) {
                drpString = sdf.format(date);
            }
            else {
                drpString = dayFormatter.format(date);
            }
        }
        else{
            drpString= "";
        }
        return drpString;
    }

    public static String getFormattedDateStr(String dateStr){
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat dayFormatter = new SimpleDateFormat("EEE, MM/dd", Locale.getDefault());
        // This expects the local stored pattern from toDate, not the DRP pattern.
        Date date = toDate(dateStr);
        if(date != null){
            if(DateUtils.isToday(date.getTime())) {
                dateStr = sdf.format(date);
            }
            else {
                dateStr = dayFormatter.format(date);
            }
        }
        else{
            dateStr= "";
        }
        return dateStr;

    }

    /**
     * Returns formatted date string based upon the input string which was stored locally in
     * database.
     * <p>
     * If input date is of today's date then it returns the date in 2 part HH:MM, AM or PM
     * representation otherwise it will return the date in MMM dd, yyyy hh:mm aa pattern.
     *
     * @param inputDate date string which is stored in local database
     * @return either date in MMM dd, yyyy hh:mm aa pattern or HH:MM, AM or PM depending on inputDate
     */
    public static String getFullFormattedDateStr(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault());

        Log.d(TAG, "getFullFormattedDateStr() called with: inputDate = [" + inputDate + "]");

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Date date = null;
        String returnStr;

        // Null input returns null, while an unparseable string returns "".
        if (inputDate == null) {
            return null;
        }

        try {
            date = dateFormat.parse(inputDate);
        } catch (ParseException ex) {
            Log.e("InspDateParse", ex.getMessage());
        }

        if (date != null) {
            if (DateUtils.isToday(date.getTime())) {
                returnStr = sdf.format(date);
            } else {
                returnStr = sdf2.format(date);
            }
        } else {
            returnStr = "";
        }

        Log.d(TAG, "getFullFormattedDateStr() returned: " + returnStr);
        return returnStr;
    }

    /**
     * Returns formatted DRP date string based upon the input string which was generated from
     * DRP salvage assignment.
     * <p>
     * If input date is of today's date then it returns the date in 2 part HH:MM, AM or PM
     * representation otherwise it will return the date in MMM dd, yyyy hh:mm aa pattern.
     *
     * @param inputDate date string.
     * @return either date in MMM dd, yyyy hh:mm aa pattern or HH:MM, AM or PM depending on inputDate
     */
    public static String getFullFormattedDrpDateStr(String inputDate) {
        // The trailing Z is matched as a literal and marks UTC, so the time is read in UTC.
        DateFormat drpDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        drpDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault());

        Log.d(TAG, "getFullFormattedDrpDateStr() called with: inputDate = [" + inputDate + "]");

        Date date = null;
        String returnStr;

        if (inputDate == null) {
            return null;
        }

        try {
            date = drpDateFormat.parse(inputDate);
        } catch (ParseException ex) {
            Log.e(TAG, ex.getMessage());
        }

        if (date != null) {
            if (DateUtils.isToday(date.getTime())) {
                returnStr = sdf.format(date);
            } else {
                returnStr = sdf2.format(date);
            }
        } else {
            returnStr = "";
        }

        Log.d(TAG, "getFullFormattedDrpDateStr() returned: " + returnStr);
        return returnStr;
    }

    /**
     * Null or unparseable strings give false, so an unreadable date never counts as old.
     */
    public static boolean olderThanThreeDays(String stringDate){
        Date d = toDate(stringDate);
        if(d != null)
            return olderThanThreeDays(d);
        else
            return false;
    }

    private static boolean olderThanThreeDays(Date inspDate){
        Date currentDate = new Date();
        long diff = currentDate.getTime() - inspDate.getTime();
        // The conversion truncates toward zero. 71 hours gives 2 days (false) and 72 hours gives 3
        // (true). A future date gives a negative count, so false.
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        if(diffDays>=3){
            //Delete!
            Log.i("DateStuff" , "Inspection older than 3 days -- deleting");
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean olderThanThreeDays (long inspDateLong) {
        return olderThanThreeDays(new Date(inspDateLong));
    }

    /**
     * Converts a string in the local format (as stored in our database) into a Date
     * @param dateToConvert
     * @return null if the String can't be parsed into a date.
     */
    public static Date toDate(String dateToConvert){
        Date d = null;
        // A new SimpleDateFormat is made per call because the class is not thread-safe. This
        // pattern must match the format used for stored dates.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        if(dateToConvert==null)return null;
        try {
            d = dateFormat.parse(dateToConvert);
        } catch (ParseException ex) {
            Log.e("InspDateParse", ex.getMessage());
        }
        return d;
    }

    /**
     * Converts a string containing a date in the format "yyyy-MM-dd'T'HH:mm:ss'Z'" (as recevied in the DRP assignment)
     * into a Date
     * @param dateToConvert
     * @return null if the String can't be parsed into a date.
     */
    public static Date drpDateStrToDate(String dateToConvert) {
        // As in getFullFormattedDrpDateStr, the Z is a literal and the parse uses UTC.
        DateFormat drpDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        drpDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        if (dateToConvert == null) {return null;}

        try {
            date = drpDateFormat.parse(dateToConvert);
        } catch (ParseException ex) {
            Log.d(TAG, "drpDateStrToDate() called with: inputDate = [" + dateToConvert + "]");
            Log.e(TAG, (ex.getMessage() != null) ? ex.getMessage() : "Unable to parse inputDate.");
        }

        return date;
    }
}
