package com.belremex.sdk.android.common.config;

/**
 * Predicts the method of inspection for the SDK; the host app registers one with SDKConfigurator.
 */
public interface PredictMOIHandler {
}
