/*
 * Base of salvage assignment types such as InspectionLocationAssignment, holding the vehicle's
 * year, make and model behind plain getters and setters.
 */
package com.belremex.sdk.android.domain.salvor;

/**
 * A salvage assignment and the vehicle it is about.
 */
public class SalvageAssignment {

    /**
     * A boxed Integer, so an unknown year stays null instead of reading as zero.
     */
    private Integer vehYear;
    private String vehMake;
    private String vehModel;

    public Integer getVehYear() {
        return vehYear;
    }

    public void setVehYear(Integer vehYear) {
        this.vehYear = vehYear;
    }

    public String getVehMake() {
        return vehMake;
    }

    public void setVehMake(String vehMake) {
        this.vehMake = vehMake;
    }

    public String getVehModel() {
        return vehModel;
    }

    public void setVehModel(String vehModel) {
        this.vehModel = vehModel;
    }
}
