package com.belremex.sdk.android.ui.appraisersearch_ap.domain;

import java.util.List;

/**
 * The time slots offered on one day, with the day as a display string such as "Monday, Jan 5".
 */
public class ShopDaySchedule {
    private String dateStr;
    private List<SlotAndAppraiser> timeSlots;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public List<SlotAndAppraiser> getTimeSlots() {
        return timeSlots;
    }

    public void setTimeSlots(List<SlotAndAppraiser> timeSlots) {
        this.timeSlots = timeSlots;
    }
}
