package com.belremex.sdk.android.domain.appconfig.qv;

import java.io.Serializable;

/**
 * Server switch for the odometer reading step.
 */
public class Odometer implements Serializable {

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
