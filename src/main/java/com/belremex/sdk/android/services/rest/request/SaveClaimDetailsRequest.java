/*
 * Serializable holder of claim details to save. The captured POI and the odometer are nullable
 * Integers, while the VIN scan result, the engine-running-during-flood answer and the captured VIN
 * are Strings. It also has a toString that prints every field.
 */
package com.belremex.sdk.android.services.rest.request;

import java.io.Serializable;

public class SaveClaimDetailsRequest implements Serializable {

    /**
     * capturedPOI and odometer are boxed, so null means not supplied; unboxing either one into an
     * int while it is null throws NullPointerException.
     */
    private Integer capturedPOI;
    private String vinscanSuccess;
    private Integer odometer;
    private String engineRunningDuringFlood;
    private String capturedVin;

    public Integer getCapturedPOI() {
        return capturedPOI;
    }

    public void setCapturedPOI(Integer capturedPOI) {
        this.capturedPOI = capturedPOI;
    }

    public String getVinscanSuccess() {
        return vinscanSuccess;
    }

    public void setVinscanSuccess(String vinscanSuccess) {
        this.vinscanSuccess = vinscanSuccess;
    }

    public Integer getOdometer() {
        return odometer;
    }

    public void setOdometer(Integer odometer) {
        this.odometer = odometer;
    }

    public String getEngineRunningDuringFlood() {
        return engineRunningDuringFlood;
    }

    public void setEngineRunningDuringFlood(String engineRunningDuringFlood) {
        this.engineRunningDuringFlood = engineRunningDuringFlood;
    }

    public String getCapturedVin() {
        return capturedVin;
    }

    public void setCapturedVin(String capturedVin) {
        this.capturedVin = capturedVin;
    }

    /**
     * String values are wrapped in single quotes and numbers are not. A null field prints as the
     * text null, giving for example capturedPOI=null, vinscanSuccess='null'.
     */
    @Override
    public String toString() {
        return "SaveClaimDetailsRequest{" +
                "capturedPOI=" + capturedPOI +
                ", vinscanSuccess='" + vinscanSuccess + '\'' +
                ", odometer=" + odometer +
                ", engineRunningDuringFlood='" + engineRunningDuringFlood + '\'' +
                ", capturedVin='" + capturedVin + '\'' +
                '}';
    }
}
