/*
 * Serializable response with one boolean, appraiserProContractFlag. As a primitive it defaults to
 * false, so an unset value cannot be told apart from an explicit false.
 */
package com.belremex.sdk.android.services.rest.response;

import java.io.Serializable;

public class StaffContractCheckResponse  implements Serializable {

    private boolean appraiserProContractFlag;

    public boolean isAppraiserProContractFlag() {
        return appraiserProContractFlag;
    }

    public void setAppraiserProContractFlag(boolean appraiserProContractFlag) {
        this.appraiserProContractFlag = appraiserProContractFlag;
    }

}
