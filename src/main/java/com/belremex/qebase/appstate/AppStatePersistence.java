/*
 * Stores the user's high-resolution capture choice through the SDK persistence service and reads
 * it back, falling back to the static highResEnabled config when no choice is available. Both
 * methods catch and log every exception, so callers never see a persistence failure.
 */
package com.belremex.qebase.appstate;

import android.content.Context;

import com.belremex.qebase.appconfig.ConfigLookup;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.services.data.DataService;

public class AppStatePersistence {
    private static final SDKLogger log = SDKLoggerFactory.getLogger();
    private static final String TAG = "PersistenceUtil";

    private static final String SAVED_HIGH_RES_MODE_KEY = "SAVED_HIGH_RES_MODE_KEY";


    public static void saveHighResFlag(Context context, Boolean saveHighRes) {
        try {
            // The value is stored under one fixed key, so each save replaces the previous choice.
            DataService.getInstance(context).getPersistenceService().save(SAVED_HIGH_RES_MODE_KEY, saveHighRes);
        } catch (Exception e) {
            log.e(TAG, "saveHighResFlag: ", e);
        }
    }

    public static Boolean getSavedHighResMode(Context context) {
        try {
            DataService ds = DataService.getInstance(context);
            // A saved value wins. A missing key, a null stored value or any exception all fall
            // through to the static resource, so the method always returns a value.
            if (ds.getPersistenceService().exists(SAVED_HIGH_RES_MODE_KEY)) {
                Boolean savedMode = ds.getPersistenceService().find(SAVED_HIGH_RES_MODE_KEY, Boolean.class);
                if (savedMode != null) {
                    return savedMode;
                }
            }
        } catch (Exception e) {
            log.e(TAG, "getSavedHighRes: ", e);
        }

        //was not saved, fall back to the static config
        return ConfigLookup.highResEnabled(context);
    }

}
