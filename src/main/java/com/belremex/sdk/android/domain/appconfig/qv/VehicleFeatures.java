package com.belremex.sdk.android.domain.appconfig.qv;

import java.io.Serializable;

/**
 * Server switch for the vehicle features (equipment options) step.
 */
public class VehicleFeatures implements Serializable {

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
