package com.belremex.qebase.helper;

import android.content.Context;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.services.data.DataService;

/**
 * Sets up the encryption keys of the signed-in claim.
 */
public class KeyHelper {
    private static final SDKLogger log = SDKLoggerFactory.getLogger();
    private static final String TAG = "KeyHelper";

    private KeyHelper() {
    }

    /**
     * Makes the SDK's data service keep the claim's data in the claim's own encrypted store.
     *
     * @param claimRefId the claim reference id
     * @param context any context of the app
     */
    public static void setupKeys(String claimRefId, Context context) {
        DataService.setupKeys(context, claimRefId);
        log.d(TAG, "setupKeys: keys set up for the claim");
    }
}
