package com.belremex.sdk.android.ui.appraisersearch_ap.domain;

import com.belremex.sdk.android.domain.advancepackage.appraisersearch.Appraiser;

/**
 * A time slot as shown on screen ("9:00 am - 11:00 am") and the appraiser that offers it. Slots
 * built from appointment data also keep their ISO start and end.
 */
public class SlotAndAppraiser {
    private String startIso;
    private String endIso;
    private String timeSlot;
    private Appraiser appraiser;

    public SlotAndAppraiser(String timeSlot, Appraiser appraiser) {
        this.timeSlot = timeSlot;
        this.appraiser = appraiser;
    }

    public SlotAndAppraiser(String startIso, String endIso, String timeSlot, Appraiser appraiser) {
        this(timeSlot, appraiser);
        this.startIso = startIso;
        this.endIso = endIso;
    }

    public String getStartIso() {
        return startIso;
    }

    public String getEndIso() {
        return endIso;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public Appraiser getAppraiser() {
        return appraiser;
    }
}
