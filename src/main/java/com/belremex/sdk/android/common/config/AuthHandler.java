package com.belremex.sdk.android.common.config;

import android.content.Context;

import com.belremex.sdk.android.rest.RESTErrorResponse;

/**
 * Register an implementation through SDKConfigurator.setAuthHandler.
 * SDKConfigurator.getAuthHandler returns null until that call is made.
 */
public interface AuthHandler {
    /**
     * Called when SDK needs to authenticate session
     * <p>
     *      The implementation of this method is responsible for issuing the
     *      authentication and reporting its result to the completion handler.
     * </p>
     *
     * @param onHandlerCompletion Authentication completion handler
     */
    void authenticate(final OnHandlerCompletion<Void, RESTErrorResponse> onHandlerCompletion);

    /**
     * Determines if session has expired locally
     * <p>
     *     The method is provided so that auth handler is provided
     *     the opportunity to determine if the session has expired
     *     locally.
     * </p>
     * @param context Context used for the check
     * @return Indication as to whether or not the session is locally expired
     */
    boolean sessionExpiredLocally(Context context);
}
