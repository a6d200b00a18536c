package com.belremex.sdk.android.common.config;

/**
 * Reviews the equipment options of a vehicle; the host app registers one with SDKConfigurator.
 */
public interface ReviewEquipmentOptionsHandler {
}
