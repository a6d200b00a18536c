package com.belremex.sdk.android.servicesquickvaluation;

import android.content.Context;

import com.belremex.sdk.android.common.config.ReviewEquipmentOptionsHandler;

/**
 * Default handler that reviews the equipment options through the CCC API.
 */
public class DefaultCCCAPIReviewEquipmentOptionHandler implements ReviewEquipmentOptionsHandler {
    private final Context context;

    public DefaultCCCAPIReviewEquipmentOptionHandler(Context context) {
        this.context = context;
    }
}
