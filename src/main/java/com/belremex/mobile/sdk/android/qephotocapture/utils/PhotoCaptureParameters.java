package com.belremex.mobile.sdk.android.qephotocapture.utils;

import com.belremex.sdk.android.common.legacy.CarouselItem;

import java.util.List;

/**
 * The parameters of one photo capture session, built by {@link QEPhotoCaptureConfigurationFactory}.
 */
public class PhotoCaptureParameters {

    private List<CarouselItem> carouselItems;

    /**
     * The carousel items to capture, omitted items left out.
     */
    public List<CarouselItem> getCarouselItems() {
        return carouselItems;
    }

    public void setCarouselItems(List<CarouselItem> carouselItems) {
        this.carouselItems = carouselItems;
    }
}
