package com.belremex.sdk.android.common.util;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;

/**
 * Posts analytics events. No analytics service is part of this build: an event is written to the
 * SDK log under this class's tag, as "name: value".
 */
public class AnalyticsUtility {

    private static final String TAG = "AnalyticsUtility";

    /**
     * Posts the named event with its value.
     */
    public static void postEvent(String name, String value) {
        SDKLogger log = SDKLoggerFactory.getLogger();
        log.i(TAG, name + ": " + value);
    }
}
