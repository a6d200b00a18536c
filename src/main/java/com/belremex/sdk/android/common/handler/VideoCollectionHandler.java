package com.belremex.sdk.android.common.handler;

/**
 * Keeps the captured videos; the host app registers one with SDKConfigurator.
 */
public interface VideoCollectionHandler {
}
