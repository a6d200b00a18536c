/*
 * Carries a bitmap together with a LatLong and a blur flag as a main-thread event whose type is
 * always USE_PICTURE; callers fill it through the setters and receivers read it back through the
 * getters.
 */
package com.belremex.sdk.android.common.events;

import android.graphics.Bitmap;

import com.belremex.sdk.android.common.LatLong;

/**
 * Event for usage of a picture
 *
 */
public class UsePictureEvent implements MainThreadEvent {

    /** Image */
    private Bitmap pictureData;

    private LatLong latLong;
    /**
     * Defaults to false until setBlur is called.
     */
    private boolean isBlur;

    @Override
    public EventType getType() {
        return EventType.USE_PICTURE;
    }

    public android.graphics.Bitmap getPictureData() {
        return pictureData;
    }

    public boolean isBlur() {
        return isBlur;
    }

    public void setBlur(boolean blur) {
        isBlur = blur;
    }

    public void setPictureData(android.graphics.Bitmap pictureData) {
        this.pictureData = pictureData;
    }

    public LatLong getLatLong() {
        return latLong;
    }

    public void setLatLong(LatLong latLong) {
        this.latLong = latLong;
    }

}
