package com.belremex.sdk.android.domain.advancepackage;

import java.io.Serializable;

/**
 * One bookable appointment slot, its start and end as ISO-8601 strings with an offset.
 */
public class AppointmentTimeSlot implements Serializable {
    private String appointmentStartTime;
    private String appointmentEndTime;

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public void setAppointmentStartTime(String appointmentStartTime) {
        this.appointmentStartTime = appointmentStartTime;
    }

    public String getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public void setAppointmentEndTime(String appointmentEndTime) {
        this.appointmentEndTime = appointmentEndTime;
    }
}
