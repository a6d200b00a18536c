package com.belremex.sdk.android.common.handler;

/**
 * Receives the SDK's analytics; the host app registers one with SDKConfigurator.
 */
public interface AnalyticsHandler {
}
