/*
 * Holds the server's claim details as plain strings. Each setter stores its value as given and
 * each getter returns null until set. Nothing is parsed, trimmed or checked, so year, odometer and
 * the flag-like fields carry whatever text was sent.
 */
package com.belremex.sdk.android.domain.claiminfo;

/**
 * The details the server holds for the claim
 */
public class ClaimInfoResponse {
    private String claimRefId;
    private String lastName;
    private String companyCode;
    private String manufacturer;
    private String model;
    /**
     * Year as text. Compared as strings, "999" sorts after "2019", so parse it before comparing.
     */
    private String year;
    /**
     * Odometer reading as text; any formatting in it survives, so parse it before doing
     * arithmetic.
     */
    private String odometer;
    /**
     * drivableIndicator, vinscanSuccess and engineRunningDuringFlood are strings, not booleans.
     * Test them with equals against the sender's values, since == compares references.
     */
    private String drivableIndicator;
    private String vinscanSuccess;
    /**
     * The VIN as captured; no length or character check is made here.
     */
    private String capturedVin;
    private String capturedPOI;
    private String engineRunningDuringFlood;

    public String getClaimRefId() {
        return claimRefId;
    }

    /**
     * Accepts null, which getClaimRefId then returns unchanged.
     */
    public void setClaimRefId(String claimRefId) {
        this.claimRefId = claimRefId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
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

    public String getCapturedVin() {
        return capturedVin;
    }

    public void setCapturedVin(String capturedVin) {
        this.capturedVin = capturedVin;
    }

    public String getCapturedPOI() {
        return capturedPOI;
    }

    public void setCapturedPOI(String capturedPOI) {
        this.capturedPOI = capturedPOI;
    }

    public String getEngineRunningDuringFlood() {
        return engineRunningDuringFlood;
    }

    public void setEngineRunningDuringFlood(String engineRunningDuringFlood) {
        this.engineRunningDuringFlood = engineRunningDuringFlood;
    }
}
