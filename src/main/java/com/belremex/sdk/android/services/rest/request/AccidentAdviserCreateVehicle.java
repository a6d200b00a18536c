/*
 * Mutable holder of vehicle details for an incident, with one private String field per value and a
 * getter and setter pair for each. Every field is a String, including the year, the odometer and
 * each field ending in Flg, so no number or flag parsing or checking happens here. Callers may set
 * values in any order, and each getter returns the reference last set, or null if it was never
 * set. The class does not implement Serializable, so it cannot be passed where that interface is
 * required.
 */
package com.belremex.sdk.android.services.rest.request;

public class AccidentAdviserCreateVehicle {

    /**
     * Neither identifier is generated or checked here; both stay null until their setters are
     * called, and nothing ties incidentId to incidentVehicleId.
     */
    private String incidentVehicleId;
    private String incidentId;
    private String vin ;
    private String vehicleOwner;
    private String vehicleMake;
    private String vehicleModel;
    /**
     * The year is kept as a String, unlike the int year in AddClaimDetailsRequest, so an empty or
     * non-numeric value is stored exactly as given.
     */
    private String vehicleYear;
    private String vehicleType;
    private String licensePlateNumber;
    /**
     * The odometer is also a String, so a value such as an empty string passes through without any
     * numeric check.
     */
    private String vehicleOdometer ;
    /**
     * licPlateStCd and the Flg fields below have no fixed set of allowed values in this class; any
     * text, an empty string or null is stored.
     */
    private String licPlateStCd ;
    private String drivblFlg ;
    private String totLossFlg ;
    private String severity ;
    /**
     * The primary and secondary impact points are independent, and nothing here requires the
     * secondary one to be set when the primary one is.
     */
    private String primaryImpactPoint ;
    private String secondaryImpactPoint ;
    private String primaryVehicleFlg;
    private String airBagDeployedFlg;

    public String getIncidentVehicleId() {
        return incidentVehicleId;
    }

    /**
     * Each setter assigns the given reference directly, with no trimming or validation, so a
     * second call keeps only the last value.
     */
    public void setIncidentVehicleId(String incidentVehicleId) {
        this.incidentVehicleId = incidentVehicleId;
    }

    public String getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public void setVehicleMake(String vehicleMake) {
        this.vehicleMake = vehicleMake;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getVehicleOdometer() {
        return vehicleOdometer;
    }

    public void setVehicleOdometer(String vehicleOdometer) {
        this.vehicleOdometer = vehicleOdometer;
    }

    public String getLicPlateStCd() {
        return licPlateStCd;
    }

    public void setLicPlateStCd(String licPlateStCd) {
        this.licPlateStCd = licPlateStCd;
    }

    public String getDrivblFlg() {
        return drivblFlg;
    }

    public void setDrivblFlg(String drivblFlg) {
        this.drivblFlg = drivblFlg;
    }

    public String getTotLossFlg() {
        return totLossFlg;
    }

    public void setTotLossFlg(String totLossFlg) {
        this.totLossFlg = totLossFlg;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getPrimaryImpactPoint() {
        return primaryImpactPoint;
    }

    public void setPrimaryImpactPoint(String primaryImpactPoint) {
        this.primaryImpactPoint = primaryImpactPoint;
    }

    public String getSecondaryImpactPoint() {
        return secondaryImpactPoint;
    }

    public void setSecondaryImpactPoint(String secondaryImpactPoint) {
        this.secondaryImpactPoint = secondaryImpactPoint;
    }

    public String getPrimaryVehicleFlg() {
        return primaryVehicleFlg;
    }

    public void setPrimaryVehicleFlg(String primaryVehicleFlg) {
        this.primaryVehicleFlg = primaryVehicleFlg;
    }

    public String getAirBagDeployedFlg() {
        return airBagDeployedFlg;
    }

    public void setAirBagDeployedFlg(String airBagDeployedFlg) {
        this.airBagDeployedFlg = airBagDeployedFlg;
    }
}
