package com.belremex.sdk.android.domain.salvor;

/**
 * Request for the location inspections of a salvor.
 */
public class SalvorLocationInspectionRequest {
}
