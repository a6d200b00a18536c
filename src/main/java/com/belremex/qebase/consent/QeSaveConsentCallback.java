package com.belremex.qebase.consent;

import com.belremex.sdk.android.rest.RESTErrorResponse;

/**
 * Told a saved consent, or why the request failed
 */
public interface QeSaveConsentCallback {
    void onSuccess();

    /**
     * @param result     the error body, or null
     * @param statusCode the HTTP status, 0 when the server was not reached
     */
    void onFailure(RESTErrorResponse result, int statusCode, Throwable t);
}
