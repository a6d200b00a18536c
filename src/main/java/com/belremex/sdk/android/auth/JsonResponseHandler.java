/*
 * Each client service in this package creates one per request. It takes its decode types from the
 * callback's own type references and logs under the caller's tag, so every service's requests show
 * up in the log under its own name.
 */
package com.belremex.sdk.android.auth;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.services.callback.ServiceRequestCallback;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Answer handler of the client services: decodes the JSON success or failure body (null when
 * empty) for the callback. A success body that cannot be decoded is a failure with no body.
 */
class JsonResponseHandler<S, F> extends AsyncHttpResponseHandler {
    private final String tag;
    private final ObjectMapper mapper;
    private final ServiceRequestCallback<S, F> callback;
    private SDKLogger log = SDKLoggerFactory.getLogger();

    JsonResponseHandler(String tag, ObjectMapper mapper, ServiceRequestCallback<S, F> callback) {
        this.tag = tag;
        this.mapper = mapper;
        this.callback = callback;
    }

    /**
     * A missing or empty body becomes null without calling Jackson. constructType turns the
     * TypeReference into the JavaType that readValue needs, which keeps generic arguments such as
     * a list's element type.
     */
    private <T> T decode(byte[] body, TypeReference<T> type) throws Exception {
        return body == null || body.length == 0 ? null : mapper.<T>readValue(body, mapper.getTypeFactory().constructType(type));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        S result;
        try {
            result = decode(responseBody, callback.getSuccessTypeReference());
        } catch (Exception e) {
            log.e(tag, "undecodable response", e);
            // Returning here stops onSuccess from also firing, so the callback hears about each
            // answer exactly once.
            callback.onFailure(null, statusCode, e);
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        log.e(tag, "request failed with status " + statusCode, error);
        F failure = null;
        // If the failure body cannot be decoded, that is only logged. The callback still gets
        // onFailure with a null body, the real status and the original error.
        try {
            failure = decode(responseBody, callback.getFailureTypeReference());
        } catch (Exception e) {
            log.e(tag, "undecodable error response", e);
        }
        callback.onFailure(failure, statusCode, error);
    }
}
