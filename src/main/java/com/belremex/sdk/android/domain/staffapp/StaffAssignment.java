/*
 * Carries one staff assignment as a serializable bean: company and claim references, vehicle
 * details, loss and appointment data, a status, a nested vehicle location and customer contact
 * fields. Each getter returns its field, and each setter overwrites it with no checks or
 * conversion. Every field therefore starts null, and any value, including null or an empty string,
 * is accepted.
 */
package com.belremex.sdk.android.domain.staffapp;

import java.io.Serializable;

public class StaffAssignment implements Serializable {
    private String companyCode;
    private String custClmRefId;

    /**
     * This is a boxed Integer rather than an int, so an unset year or odometer reading reads back
     * as null; unboxing either into an int without a null check throws NullPointerException.
     */
    private Integer vehYear;
    private String vehMake;
    private String vehModel;
    private String vehEngine;
    private String vin;
    private Integer odometer;

    private String bodyStyle;
    private String lossStCd;
    /**
     * Kept as raw text; this class neither parses nor validates the date-time format, so callers
     * must agree on it among themselves.
     */
    private String appointmentDateTime;
    private String assignmentStatus;
    /**
     * Java serialization of this object also writes this reference, so it succeeds only when the
     * field is null or the VehicleLocation it points to is itself serializable.
     */
    private VehicleLocation vehicleLocation;

    private String custName;
    private String custPhoneNumber;
    private String custEmail;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCustClmRefId() {
        return custClmRefId;
    }

    public void setCustClmRefId(String custClmRefId) {
        this.custClmRefId = custClmRefId;
    }

    public Integer getVehYear() {
        return vehYear;
    }

    public void setVehYear(Integer vehYear) {
        this.vehYear = vehYear;
    }

    public String getVehMake() {
        return vehMake;
    }

    public void setVehMake(String vehMake) {
        this.vehMake = vehMake;
    }

    public String getVehModel() {
        return vehModel;
    }

    public void setVehModel(String vehModel) {
        this.vehModel = vehModel;
    }

    public String getVehEngine() {
        return vehEngine;
    }

    public void setVehEngine(String vehEngine) {
        this.vehEngine = vehEngine;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Integer getOdometer() {
        return odometer;
    }

    public void setOdometer(Integer odometer) {
        this.odometer = odometer;
    }

    public String getBodyStyle() {
        return bodyStyle;
    }

    public void setBodyStyle(String bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public String getLossStCd() {
        return lossStCd;
    }

    public void setLossStCd(String lossStCd) {
        this.lossStCd = lossStCd;
    }

    public String getAppointmentDateTime() {
        return appointmentDateTime;
    }

    public void setAppointmentDateTime(String appointmentDateTime) {
        this.appointmentDateTime = appointmentDateTime;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public void setAssignmentStatus(String assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    public VehicleLocation getVehicleLocation() {
        return vehicleLocation;
    }

    /**
     * Stores the reference as given, so later changes made to the passed object are visible
     * through this assignment.
     */
    public void setVehicleLocation(VehicleLocation vehicleLocation) {
        this.vehicleLocation = vehicleLocation;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhoneNumber() {
        return custPhoneNumber;
    }

    public void setCustPhoneNumber(String custPhoneNumber) {
        this.custPhoneNumber = custPhoneNumber;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

}
