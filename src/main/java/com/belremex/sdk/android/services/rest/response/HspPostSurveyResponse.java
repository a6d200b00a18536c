/*
 * Holds the status returned for posted HSP survey results and the correlation id sent back with
 * it.
 */
package com.belremex.sdk.android.services.rest.response;

/**
 * Answer to posted HSP survey results
 */
public class HspPostSurveyResponse {
    private String correlationId;
    /**
     * A String, unlike the int status of DynamicAPIPortalResponse.
     */
    private String status;

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
