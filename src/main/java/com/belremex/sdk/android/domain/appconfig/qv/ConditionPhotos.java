/*
 * Holds a master switch and one ConditionCategory per section. getSpecificCategory maps a
 * COND_CAT_TYPE to its field, so callers can loop over the sections instead of calling each
 * getter. Any category is null until set.
 */
package com.belremex.sdk.android.domain.appconfig.qv;

import java.io.Serializable;

/**
 * Server configuration of the condition photos, one category per vehicle section.
 */
public class ConditionPhotos implements Serializable {

    /**
     * The condition photo sections.
     */
    public enum COND_CAT_TYPE {
        /**
         * The constants match the four category fields one to one, in field order.
         */
        EXTERIOR,
        PASSSIDE,
        DRIVERSIDE,
        INTERIOR
    }

    /**
     * Master switch. getSpecificCategory does not consult it, nor a category's own disabled flag.
     */
    private boolean enable;
    private ConditionCategory exterior;
    private ConditionCategory passSide;
    private ConditionCategory driverSide;
    private ConditionCategory interior;

    /**
     * Gets the category of the given section.
     */
    public ConditionCategory getSpecificCategory(COND_CAT_TYPE type) {
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case EXTERIOR:
                return exterior;
            case PASSSIDE:
                return passSide;
            case DRIVERSIDE:
                return driverSide;
            // INTERIOR is reached through default, so any enum constant without its own case would
            // also return the interior category.
            default:
                return interior;
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public ConditionCategory getExterior() {
        return exterior;
    }

    public void setExterior(ConditionCategory exterior) {
        this.exterior = exterior;
    }

    public ConditionCategory getPassSide() {
        return passSide;
    }

    public void setPassSide(ConditionCategory passSide) {
        this.passSide = passSide;
    }

    public ConditionCategory getDriverSide() {
        return driverSide;
    }

    public void setDriverSide(ConditionCategory driverSide) {
        this.driverSide = driverSide;
    }

    public ConditionCategory getInterior() {
        return interior;
    }

    public void setInterior(ConditionCategory interior) {
        this.interior = interior;
    }
}
