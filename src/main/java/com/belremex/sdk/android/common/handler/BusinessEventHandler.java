package com.belremex.sdk.android.common.handler;

/**
 * Receives the SDK's business events; the host app registers one with SDKConfigurator.
 */
public interface BusinessEventHandler {
}
