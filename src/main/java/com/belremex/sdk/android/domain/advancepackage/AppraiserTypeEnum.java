package com.belremex.sdk.android.domain.advancepackage;

/**
 * Kind of appraiser being searched for: a repair facility (RF) or a drive-in location.
 */
public enum AppraiserTypeEnum {
    RF,
    DRIVE_IN
}
