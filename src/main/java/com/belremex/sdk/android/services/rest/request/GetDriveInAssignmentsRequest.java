/*
 * Serializable request holding a single appraiser code. The code must be passed to the
 * constructor, since there is no no-argument constructor, and the setter can replace it later.
 */
package com.belremex.sdk.android.services.rest.request;

import java.io.Serializable;

public class GetDriveInAssignmentsRequest implements Serializable {

    private String appraiserCode;

    public GetDriveInAssignmentsRequest(String appraiserCode){
        this.appraiserCode = appraiserCode;
    }

    public String getAppraiserCode() {
        return appraiserCode;
    }

    public void setAppraiserCode(String appraiserCode) {
        this.appraiserCode = appraiserCode;
    }
}
