package com.belremex.sdk.android.domain;

import java.io.Serializable;

/**
 * The full-size bytes of a captured image, stored under the id of its {@link ImageMetadata}.
 */
public class ImageData implements Serializable {
    private String id;
    private byte[] data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
