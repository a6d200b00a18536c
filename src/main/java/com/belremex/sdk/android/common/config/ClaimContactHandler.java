package com.belremex.sdk.android.common.config;

import com.belremex.sdk.android.rest.RESTErrorResponse;

/**
 * Sends the details captured for the current claim to the claim contact service.
 */
public interface ClaimContactHandler {
    /**
     * Save the odometer reading on the current claim.
     *
     * @param odometerValue       the reading
     * @param onHandlerCompletion told when the server has saved it, or of the server's error
     * @throws Exception when the request cannot be sent
     */
    void uploadOdometer(int odometerValue, OnHandlerCompletion<Void, RESTErrorResponse> onHandlerCompletion) throws Exception;
}
