package com.belremex.sdk.android.servicesquickvaluation;

import android.content.Context;

import com.belremex.sdk.android.common.config.SubmitEquipmentOptionHandler;

/**
 * Default handler that submits the equipment options through the CCC API.
 */
public class DefaultSubmitEquipmentOptionHandler implements SubmitEquipmentOptionHandler {
    private final Context context;

    public DefaultSubmitEquipmentOptionHandler(Context context) {
        this.context = context;
    }
}
