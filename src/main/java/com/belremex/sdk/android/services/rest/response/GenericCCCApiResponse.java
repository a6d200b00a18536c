package com.belremex.sdk.android.services.rest.response;

/**
 * Plain answer of a CCC API call that returns no data
 */
public class GenericCCCApiResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
