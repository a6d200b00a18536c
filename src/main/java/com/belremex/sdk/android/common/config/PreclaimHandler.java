package com.belremex.sdk.android.common.config;

/**
 * Connects the SDK to the pre-claim workflow; the host app registers one with SDKConfigurator.
 */
public interface PreclaimHandler {
}
