package com.belremex.sdk.android.services.callback;

import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Result of a CCC API request: the decoded success body, or the error body with the HTTP status.
 *
 * @param <T> the success body
 */
public interface CCCAPIRequestCallback<T> {
    /**
     * @return the type the success body is decoded to
     */
    TypeReference<T> getSuccessTypeReference();

    /**
     * The request succeeded
     */
    void onSuccess(T response);

    /**
     * The request failed
     *
     * @param errorResponse the decoded error body, or null when there is none
     * @param httpStatus    the HTTP status, 0 when no response arrived
     * @param throwable     the cause
     */
    void onFailure(RESTErrorResponse errorResponse, int httpStatus, Throwable throwable);
}
