package com.belremex.sdk.android.common.handler;

/**
 * Detects blurred photos; the host app registers one with SDKConfigurator.
 */
public interface BlurDetectionHandler {
}
