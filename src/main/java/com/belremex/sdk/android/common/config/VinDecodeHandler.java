package com.belremex.sdk.android.common.config;

/**
 * Decodes a VIN for the SDK; the host app registers one with SDKConfigurator.
 */
public interface VinDecodeHandler {
}
