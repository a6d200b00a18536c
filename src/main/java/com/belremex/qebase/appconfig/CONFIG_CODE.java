/*
 * Lists the feature flags that can be set per claim; ConfigLookup appends AppState.CLAIM_REF_ID to
 * each flag's string code to build its SharedPreferences key.
 */
package com.belremex.qebase.appconfig;

public enum CONFIG_CODE {
    CAPTURE_3D("Capture3D"),
    SMART_TOTAL("SmartTotal"),
    HEAT_MAPS("HeatMaps"),
    ESTIMATE_SHARE("ShareEstimateWithConsumer"),
    QUICK_VALUATION("QuickVal"),
    VIDEO_MANDATORY("VideoMandatory"),
    POI("POI"),
    HIGH_RESOLUTION_PHOTO_CAPTURE("HighResolutionPhotoCapture"),
    VIN_PHOTO_BEFORE_SCAN("VinPhotoBeforeScan");
    private String code;
    CONFIG_CODE(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }
}
