package com.belremex.sdk.android.services.rest.response;

import java.io.Serializable;

/**
 * One heatmap image of a vehicle, as encoded image bytes.
 */
public class HeatmapImageQE implements Serializable {

    /** Encoded image bytes (JPEG or PNG) */
    private byte[] image;

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
