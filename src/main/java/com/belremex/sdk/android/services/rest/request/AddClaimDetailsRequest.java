/*
 * Serializable holder of claim details keyed by a claim reference and a company code. It covers
 * make, model, year, odometer, a drivable indicator, a VIN scan result, a captured VIN and a
 * captured POI number. Each setter only assigns its field.
 */
package com.belremex.sdk.android.services.rest.request;

import java.io.Serializable;

public class AddClaimDetailsRequest implements Serializable {

    /**
     * The fields are public as well as having accessors, so code can read or write them directly
     * and bypass the setters.
     */
    public String claimRefId;
    public String companyCode;
    public String manufacturer;
    public String model;
    /**
     * year is a primitive int, so an unset year reads as 0 rather than null and cannot be told
     * apart from an explicit 0; the same holds for capturedPOI.
     */
    public int year;
    /**
     * odometer is a String here, whereas SaveClaimDetailsRequest holds it as an Integer, so
     * copying between the two needs a parse that can fail on non-numeric text.
     */
    public String odometer;
    public String drivableIndicator;
    public String vinscanSuccess;
    public String capturedVin;
    public int capturedPOI;

    public String getClaimRefId() {
        return claimRefId;
    }

    public void setClaimRefId(String claimRefId) {
        this.claimRefId = claimRefId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
    public String getDrivableIndicator() {
        return drivableIndicator;
    }

    public void setDrivableIndicator(String drivableIndicator) {
        this.drivableIndicator = drivableIndicator;
    }

    public String getVinscanSuccess() {
        return vinscanSuccess;
    }

    public void setVinscanSuccess(String vinscanSuccess) {
        this.vinscanSuccess = vinscanSuccess;
    }

    public int getCapturedPOI() {
        return capturedPOI;
    }

    public void setCapturedPOI(int capturedPOI) {
        this.capturedPOI = capturedPOI;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getCapturedVin() {
        return capturedVin;
    }

    public void setCapturedVin(String capturedVin) {
        this.capturedVin = capturedVin;
    }

}
