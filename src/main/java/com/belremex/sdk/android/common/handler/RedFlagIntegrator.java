package com.belremex.sdk.android.common.handler;

/**
 * Integrates red-flag checks; the host app registers one with SDKConfigurator.
 */
public interface RedFlagIntegrator {
}
