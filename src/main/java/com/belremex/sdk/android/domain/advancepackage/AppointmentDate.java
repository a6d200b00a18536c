package com.belremex.sdk.android.domain.advancepackage;

import java.io.Serializable;
import java.util.List;

/**
 * The appointment slots offered on one day; the date is an ISO-8601 string with an offset.
 */
public class AppointmentDate implements Serializable {
    private String date;
    private List<AppointmentTimeSlot> appointmentTimeSlots;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AppointmentTimeSlot> getAppointmentTimeSlots() {
        return appointmentTimeSlots;
    }

    public void setAppointmentTimeSlots(List<AppointmentTimeSlot> appointmentTimeSlots) {
        this.appointmentTimeSlots = appointmentTimeSlots;
    }
}
