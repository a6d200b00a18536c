package com.belremex.sdk.android.common.config;

/**
 * Result of an asynchronous handler call
 * @param <S> the success result
 * @param <F> the failure result
 */
public interface OnHandlerCompletion<S, F> {
    /**
     * The call succeeded
     */
    void onSuccess(S result);

    /**
     * The call failed
     */
    void onFailure(F error);
}
