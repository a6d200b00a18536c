/*
 * Holds one appraiser type, a list of appraisers and a row count as a plain serializable bean
 * whose accessors read and write the three fields directly.
 */
package com.belremex.sdk.android.domain.staffapp;

import java.io.Serializable;
import java.util.List;

public class AllAppraisers implements Serializable {

    private AppraiserType appraiserType;
    /**
     * Stored separately from the appraiser list, so nothing here keeps it equal to that list's
     * size; it is null until set.
     */
    private Integer numberOfRows;
    private List<Appraiser> appraiser;

    public AppraiserType getAppraiserType() {
        return appraiserType;
    }

    public void setAppraiserType(AppraiserType appraiserType) {
        this.appraiserType = appraiserType;
    }

    public Integer getNumberOfRows() {
        return numberOfRows;
    }

    public void setNumberOfRows(Integer numberofrows) {
        this.numberOfRows = numberofrows;
    }

    public List<Appraiser> getAppraiser() {
        return appraiser;
    }

    public void setAppraiser(List<Appraiser> appraiser) {
        this.appraiser = appraiser;
    }

}
