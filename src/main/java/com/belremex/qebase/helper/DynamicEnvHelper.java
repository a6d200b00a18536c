package com.belremex.qebase.helper;

import android.content.Context;

import com.belremex.qebase.Constants;
import com.belremex.qebase.R;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.services.rest.context.ENVFactory;

/**
 * Reads the environment that was chosen at runtime and kept in the app's preferences.
 */
public class DynamicEnvHelper {
    private static final SDKLogger log = SDKLoggerFactory.getLogger();
    private static final String TAG = "DynamicEnvHelper";

    private DynamicEnvHelper() {
    }

    /**
     * @return the saved environment ID, or null when none was saved
     */
    public static String getSavedEnv(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE)
                .getString(Constants.SHARED_PREF_ENV_VALUE, null);
    }

    /**
     * Makes the saved environment the SDK's shared one. With none saved, or an ID that no
     * environment has, the current one stays.
     */
    public static void setEnvToSavedValue(Context context) {
        String savedEnv = getSavedEnv(context);
        if (savedEnv != null && !ENVFactory.getInstance(context).resetCurrentEnv(savedEnv)) {
            log.e(TAG, "setEnvToSavedValue: unknown environment " + savedEnv);
        }
    }
}
