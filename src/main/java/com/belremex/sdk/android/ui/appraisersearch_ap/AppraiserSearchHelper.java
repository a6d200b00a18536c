/*
 * Keeps the location state that the appraiser search screens share. The last chosen location and a
 * map of recommended-address caches sit in static fields, so every caller in the process sees the
 * same values. The latest coordinates are written to private SharedPreferences so they outlast the
 * process: updateLocation stores them, and getLatLong reads them back into a new LatLong.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap;

import android.content.Context;
import android.content.SharedPreferences;

import com.belremex.sdk.android.common.LatLong;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AppraiserSearchHelper {
    public static final String SHARED_PREFERENCES_KEY = "SHARED_PREFERENCES_KEY";
    public static final String LATITUDE_KEY = "LATITUDE_KEY";
    public static final String LONGITUDE_KEY = "LONGITUDE_KEY";
    public static final String CURRENT_LOCATION_ID = "CURRENT_LOCATION_ID";

    // to keep in-memory cache of recommended address lists
    private static final Map<String, GoogleLocationCache> recommendedAddressCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Held in memory only, so it is null again after the process restarts; the setter simply
     * replaces it.
     */
    private static GoogleLocationCache lastLocation;

    public static GoogleLocationCache getLastLocation() {
        return lastLocation;
    }

    public static void setLastLocation(GoogleLocationCache lastLocation) {
        AppraiserSearchHelper.lastLocation = lastLocation;
    }

    public static void updateLocation(Context context, LatLong latLong) {
        // Add to shared preferences
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // SharedPreferences has no double type, so both coordinates are narrowed to float and lose
        // precision beyond about seven significant digits.
        editor.putFloat(LONGITUDE_KEY, (float)latLong.getLongitude());
        editor.putFloat(LATITUDE_KEY, (float)latLong.getLatitude());
        // commit writes synchronously before returning, so a getLatLong call right after sees the
        // new values.
        editor.commit();
    }

    public static LatLong getLatLong(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        LatLong latLong = new LatLong();
        // Each key is checked on its own; a key that was never stored leaves that field as the new
        // LatLong set it.
        if (sharedPref.contains(LONGITUDE_KEY)) {
            latLong.setLongitude(sharedPref.getFloat(LONGITUDE_KEY, 0));
        }

        if (sharedPref.contains(LATITUDE_KEY)) {
            latLong.setLatitude(sharedPref.getFloat(LATITUDE_KEY, 0));
        }

        return latLong;
    }

    /**
     * Returns the shared synchronized map itself, not a copy; iterating over it requires holding
     * the map's lock, as Collections.synchronizedMap requires.
     */
    public static Map<String, GoogleLocationCache> getRecommendedAddressCache() {
        return recommendedAddressCache;
    }
}
