/*
 * Serializable response wrapping a list of AllAppraisers. The list starts as null rather than
 * empty, so callers must check for null before iterating, and the setter keeps the given list
 * reference.
 */
package com.belremex.sdk.android.services.rest.response;

import com.belremex.sdk.android.domain.staffapp.AllAppraisers;

import java.io.Serializable;
import java.util.List;

public class GetDriveInLocationsResponse  implements Serializable {

    private List<AllAppraisers> allAppraisers = null;

    public List<AllAppraisers> getAllAppraisers() {
        return allAppraisers;
    }

    public void setAllAppraisers(List<AllAppraisers> allAppraisers) {
        this.allAppraisers = allAppraisers;
    }

}
