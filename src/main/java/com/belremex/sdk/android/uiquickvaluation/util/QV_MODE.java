/*
 * Picks the build type from the quick_valuation_mode string resource, compared case-insensitively
 * against each constant's value. A null context, or any text matching none of the first three
 * constants, falls through to CONSUMER.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import android.content.Context;

import com.belremex.sdk.android.uiquickvaluation.R;

/**
 * <p>Represents types of quick valuation builds.
 */
public enum QV_MODE {

    SALVOR("SALVOR"),
    STAFF("STAFF"),
    DRP("DRP"),
    CONSUMER("CONSUMER");


    private String val;

    QV_MODE(String v) {
        this.val = v;
    }

    public static QV_MODE get(Context context) {
        String mode = "";
        // With no context, mode stays "", which matches no value and yields CONSUMER.
        if(context != null){
            mode = context.getResources().getString(R.string.quick_valuation_mode);
        }

        if (SALVOR.val.equalsIgnoreCase(mode)) {
            return SALVOR;
        } else if (STAFF.val.equalsIgnoreCase(mode)) {
            return STAFF;
        } else if (DRP.val.equalsIgnoreCase(mode)) {
            return DRP;
        } else {
            return CONSUMER;
        }
    }
}
