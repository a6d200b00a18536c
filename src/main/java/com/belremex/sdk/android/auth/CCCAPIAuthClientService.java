package com.belremex.sdk.android.auth;

import android.content.Context;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.callback.CCCAPIRequestCallback;
import com.belremex.sdk.android.services.callback.ServiceRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * Base of the CCC API client services: sends JSON over one {@link RequestHeaderClient}, with the
 * claim identity or a staff role in the auth headers, and decodes the answer for the callback.
 */
public class CCCAPIAuthClientService {
    private static final String TAG = "CCCAPIAuthClientService";
    private static final String JSON = "application/json";

    protected final ENV env;
    protected final Context context;
    protected final RequestHeaderClient asyncHttpClient = new RequestHeaderClient();
    protected final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private SDKLogger log = SDKLoggerFactory.getLogger();

    public CCCAPIAuthClientService(ENV env) {
        this.env = env;
        this.context = env.getContext();
    }

    /**
     * Authenticate the next requests as the claim that ENV holds: its reference, last name and the
     * environment's insurance company code.
     */
    public void withAuthHeader() {
        asyncHttpClient.removeAllHeaders();
        addHeader(R.string.header_claim_ref_id, ENV.getClaimreferenceid());
        addHeader(R.string.header_last_name, ENV.getLastName());
        addHeader(R.string.header_company_code, env.getINSURANCE_COMPANY_CODE());
    }

    /**
     * Authenticate the next requests as staff in the given role.
     *
     * @param userRole the staff role, e.g. "QESTF"
     * @param appCode  the calling application's code
     */
    public void withAuthHeader(String userRole, String appCode) {
        asyncHttpClient.removeAllHeaders();
        addHeader(R.string.header_user_role, userRole);
        addHeader(R.string.header_app_code, appCode);
    }

    private void addHeader(int name, String value) {
        if (value != null) {
            asyncHttpClient.addHeader(context.getString(name), value);
        }
    }

    /**
     * GET the URL and decode the answer for the callback
     */
    public <T> void executeGet(String url, CCCAPIRequestCallback<T> callback) throws Exception {
        log.d(TAG, "GET " + url);
        asyncHttpClient.get(context, url, asyncHttpClient.requestHeaders(), null, handler(callback));
    }

    /**
     * POST the body as JSON to the URL and decode the answer for the callback
     */
    public <T> void executePost(Object body, String url, CCCAPIRequestCallback<T> callback) throws Exception {
        log.d(TAG, "POST " + url);
        StringEntity entity = new StringEntity(mapper.writeValueAsString(body), "UTF-8");
        asyncHttpClient.post(context, url, asyncHttpClient.requestHeaders(), entity, JSON, handler(callback));
    }

    /**
     * The answer handler that decodes the success body, or the error body as a {@link RESTErrorResponse}
     */
    private <T> JsonResponseHandler<T, RESTErrorResponse> handler(final CCCAPIRequestCallback<T> callback) {
        return new JsonResponseHandler<T, RESTErrorResponse>(TAG, mapper, new ServiceRequestCallback<T, RESTErrorResponse>() {
            @Override
            public TypeReference<T> getSuccessTypeReference() {
                return callback.getSuccessTypeReference();
            }

            @Override
            public TypeReference<RESTErrorResponse> getFailureTypeReference() {
                return new TypeReference<RESTErrorResponse>() {};
            }

            @Override
            public void onSuccess(T response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(RESTErrorResponse errorResponse, int httpStatus, Throwable throwable) {
                callback.onFailure(errorResponse, httpStatus, throwable);
            }
        });
    }
}
