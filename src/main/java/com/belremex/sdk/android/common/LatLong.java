/*
 * Holds one position as two doubles, each 0.0 until its setter is called. It is Serializable, so
 * it can be put into an Intent extra or a Bundle.
 */
package com.belremex.sdk.android.common;

import java.io.Serializable;

/**
 * A latitude and longitude pair
 */
public class LatLong implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
