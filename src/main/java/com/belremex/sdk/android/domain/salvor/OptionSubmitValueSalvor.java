package com.belremex.sdk.android.domain.salvor;

/**
 * A Quick Valuation option value submitted for an assignment.
 */
public class OptionSubmitValueSalvor {
}
