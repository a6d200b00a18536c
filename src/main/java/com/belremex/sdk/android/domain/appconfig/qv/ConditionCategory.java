package com.belremex.sdk.android.domain.appconfig.qv;

import java.io.Serializable;
import java.util.List;

/**
 * One section of condition photos: whether the section is disabled and the photos it asks for.
 */
public class ConditionCategory implements Serializable {

    private boolean disabled;
    private List<AvailablePhoto> photos;

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public List<AvailablePhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<AvailablePhoto> photos) {
        this.photos = photos;
    }
}
