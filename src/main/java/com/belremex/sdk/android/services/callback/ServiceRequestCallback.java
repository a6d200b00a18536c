package com.belremex.sdk.android.services.callback;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Result of a service request whose success and failure bodies both have their own type.
 *
 * @param <S> the success body
 * @param <F> the failure body
 */
public interface ServiceRequestCallback<S, F> {
    /**
     * @return the type the success body is decoded to
     */
    TypeReference<S> getSuccessTypeReference();

    /**
     * @return the type the failure body is decoded to
     */
    TypeReference<F> getFailureTypeReference();

    /**
     * The request succeeded
     */
    void onSuccess(S response);

    /**
     * The request failed
     *
     * @param failure    the decoded failure body, or null when there is none
     * @param httpStatus the HTTP status, 0 when no response arrived
     * @param throwable  the cause
     */
    void onFailure(F failure, int httpStatus, Throwable throwable);
}
