/*
 * Serializable request carrying one appraiser code. It is built with the default constructor and
 * filled through the setter, so the code stays null until it is set.
 */
package com.belremex.sdk.android.services.rest.request;

import java.io.Serializable;

public class GetFieldAssignmentsRequest implements Serializable {

    private String appraiserCode;

    public String getAppraiserCode() {
        return appraiserCode;
    }

    public void setAppraiserCode(String appraiserCode) {
        this.appraiserCode = appraiserCode;
    }
}
