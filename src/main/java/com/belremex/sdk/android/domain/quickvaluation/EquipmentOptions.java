package com.belremex.sdk.android.domain.quickvaluation;

/**
 * The Quick Valuation equipment options of an assignment.
 */
public class EquipmentOptions {
}
