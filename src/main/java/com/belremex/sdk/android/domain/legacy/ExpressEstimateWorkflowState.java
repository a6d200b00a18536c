package com.belremex.sdk.android.domain.legacy;

/**
 * State of the express estimate workflow.
 */
public class ExpressEstimateWorkflowState {
}
