package com.belremex.qebase.consent;

import com.belremex.sdk.android.domain.consent.ConsentDocumentResponse;
import com.belremex.sdk.android.rest.RESTErrorResponse;

/**
 * Told the latest version of a consent document, or why the request failed
 */
public interface QeConsentDocumentVersionCallback {
    void onSuccess(ConsentDocumentResponse result);

    /**
     * @param result     the error body, or null
     * @param statusCode the HTTP status, 0 when the server was not reached
     */
    void onFailure(RESTErrorResponse result, int statusCode, Throwable t);
}
