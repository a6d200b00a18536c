package com.belremex.sdk.android.domain.appconfig.qv;

import java.io.Serializable;

/**
 * The Quick Valuation configuration sent by the server: which condition photos, vehicle features
 * and odometer steps are enabled.
 */
public class QvConfiguration implements Serializable {

    private ConditionPhotos conditionPhotos;
    private VehicleFeatures vehicleFeatures;
    private Odometer odometer;

    public ConditionPhotos getConditionPhotos() {
        return conditionPhotos;
    }

    public void setConditionPhotos(ConditionPhotos conditionPhotos) {
        this.conditionPhotos = conditionPhotos;
    }

    public VehicleFeatures getVehicleFeatures() {
        return vehicleFeatures;
    }

    public void setVehicleFeatures(VehicleFeatures vehicleFeatures) {
        this.vehicleFeatures = vehicleFeatures;
    }

    public Odometer getOdometer() {
        return odometer;
    }

    public void setOdometer(Odometer odometer) {
        this.odometer = odometer;
    }
}
