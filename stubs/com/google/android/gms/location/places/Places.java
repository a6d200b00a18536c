/*
 * Stand-in for Places of the legacy Places SDK (com.google.android.gms.location.places), which no
 * registry serves: hands out the stand-in GeoDataClient.
 */
package com.google.android.gms.location.places;

import android.content.Context;

public class Places {

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }
}
