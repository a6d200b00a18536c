package com.belremex.sdk.android.common.config;

/**
 * Searches appraisers for the SDK; the host app registers one with SDKConfigurator.
 */
public interface AppraiserSearchHandler {
}
