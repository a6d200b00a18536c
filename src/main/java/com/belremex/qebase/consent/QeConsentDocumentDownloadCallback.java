package com.belremex.qebase.consent;

import com.belremex.sdk.android.rest.RESTErrorResponse;

/**
 * Told a downloaded consent document and its version, or why the request failed
 */
public interface QeConsentDocumentDownloadCallback {
    void onSuccess(byte[] data, String documentVersion);

    /**
     * @param result     the error body, or null
     * @param statusCode the HTTP status, 0 when the server was not reached
     */
    void onFailure(RESTErrorResponse result, int statusCode, Throwable t);
}
