/*
 * Failure answer from the HSP portal, with a numeric status code and a message, each settable and
 * readable.
 */
package com.belremex.sdk.android.services.rest.response;

/**
 * Failure answer of the HSP portal
 */
public class DynamicAPIPortalResponse {
    /**
     * An int here, whereas GenericCCCApiResponse keeps its status as a String.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
