package com.belremex.sdk.android.ui.appraisersearch_ap;

/**
 * An address suggested by the places service, kept by its place id so that a chosen suggestion
 * needs no second lookup.
 */
public class GoogleLocationCache {
    private final String placeId;
    private final String address;

    public GoogleLocationCache(String placeId, String address) {
        this.placeId = placeId;
        this.address = address;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getAddress() {
        return address;
    }
}
