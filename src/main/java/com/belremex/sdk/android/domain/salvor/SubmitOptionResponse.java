package com.belremex.sdk.android.domain.salvor;

/**
 * Response to an option submit.
 */
public class SubmitOptionResponse {
}
