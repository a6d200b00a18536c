/*
 * Static state shared by the address search code. The search location is kept in private
 * SharedPreferences: updateLocation writes it, and getLatLong reads it back for the suggestion
 * provider's search box. A synchronized map caches suggested addresses by place id, and a static
 * field holds the last chosen location; both stay in memory only for the life of the process.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belremex.sdk.android.common.LatLong;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds data used for address suggestions and location search.
 */
public abstract class InspectionSearchHelper {
    /**
     * Shared Preferences Entry Key.
     */
    public static final String SHARED_PREFERENCES_KEY = "SHARED_PREFERENCES_KEY";
    public static final String LATITUDE_KEY = "LATITUDE_KEY";
    public static final String LONGITUDE_KEY = "LONGITUDE_KEY";

    public static final String CURRENT_LOCATION_ID = "CURRENT_LOCATION_ID";
    /**
     * synchronizedMap makes each put and get atomic, but iterating over it still needs a lock on
     * the map itself.
     */
    protected static final Map<String, GoogleLocationCache> RECOMMENDED_ADDRESS_CACHE = Collections
            .synchronizedMap(new HashMap<String, GoogleLocationCache> ());

    /**
     * Last selected location.
     */
    private static GoogleLocationCache lastLocation;

    /**
     * @return cache of recommended addresses keyed by place id.
     */
    public static Map<String, GoogleLocationCache> getRecommendedAddressCache() {
        return RECOMMENDED_ADDRESS_CACHE;
    }

    public static GoogleLocationCache getLastLocation() {
        return lastLocation;
    }

    public static void setLastLocation(GoogleLocationCache last) {
        lastLocation = last;
    }

    public static void updateLocation(Context c, LatLong latlng) {
        SharedPreferences mPrefs = c.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        // Coordinates are stored as floats, so only about seven significant digits survive a round
        // trip.
        ed.putFloat(LONGITUDE_KEY,(float) latlng.getLongitude());
        ed.putFloat(LATITUDE_KEY,(float) latlng.getLatitude());
        // commit writes to disk before returning, so a following getLatLong sees the new values.
        ed.commit();

    }

    public static LatLong getLatLong(Context c) {
        SharedPreferences mPrefs = c.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);

        LatLong ll = new LatLong();

        // A missing key leaves that coordinate as the LatLong constructor set it.
        if(mPrefs.contains(LONGITUDE_KEY)) {
            ll.setLongitude(mPrefs.getFloat(LONGITUDE_KEY, 0));
        }

        if(mPrefs.contains(LATITUDE_KEY)) {
            ll.setLatitude(mPrefs.getFloat(LATITUDE_KEY, 0));
        }

        return ll;
    }
}
