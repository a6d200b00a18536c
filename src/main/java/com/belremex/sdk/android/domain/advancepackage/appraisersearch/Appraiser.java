package com.belremex.sdk.android.domain.advancepackage.appraisersearch;

import java.io.Serializable;

/**
 * An appraiser found by the appraiser search, with the appointment window it offers. The window
 * ends are strings such as 2024-05-06T09:00:00.000-0500.
 */
public class Appraiser implements Serializable {
    private String name;
    private String appointmentWindowStartTime;
    private String appointmentWindowEndTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppointmentWindowStartTime() {
        return appointmentWindowStartTime;
    }

    public void setAppointmentWindowStartTime(String appointmentWindowStartTime) {
        this.appointmentWindowStartTime = appointmentWindowStartTime;
    }

    public String getAppointmentWindowEndTime() {
        return appointmentWindowEndTime;
    }

    public void setAppointmentWindowEndTime(String appointmentWindowEndTime) {
        this.appointmentWindowEndTime = appointmentWindowEndTime;
    }
}
