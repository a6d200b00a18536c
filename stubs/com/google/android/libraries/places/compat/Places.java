/*
 * Stand-in for Places of the Places compatibility library (com.google.android.libraries.places.compat), which no
 * registry serves: hands out the stand-in GeoDataClient.
 */
package com.google.android.libraries.places.compat;

import android.content.Context;

public class Places {

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }
}
