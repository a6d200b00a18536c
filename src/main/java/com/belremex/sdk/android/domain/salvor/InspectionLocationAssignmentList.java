package com.belremex.sdk.android.domain.salvor;

/**
 * The location inspections assigned to a salvor.
 */
public class InspectionLocationAssignmentList {
}
