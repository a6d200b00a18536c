package com.belremex.sdk.android.common.config;

/**
 * Connects the SDK to the Quick Valuation assignments; the host app registers one with SDKConfigurator.
 */
public interface QuickValAssignmentsHandler {
}
