/*
 * Adapts the claim service to the ClaimContactHandler interface by turning an odometer reading
 * into a save-details request. The constructor binds a ClaimContactService to the shared
 * environment from ENVFactory. uploadOdometer translates the service's typed callback into the
 * handler's completion: success reports null, and failure passes only the REST error.
 */
package com.belremex.developer.servicesclaimcontact;

import android.content.Context;

import com.belremex.sdk.android.common.config.ClaimContactHandler;
import com.belremex.sdk.android.common.config.OnHandlerCompletion;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.callback.BaseCCCAPIRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.belremex.sdk.android.services.rest.request.SaveClaimDetailsRequest;
import com.belremex.sdk.android.services.rest.response.GenericCCCApiResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;

public class DefaultClaimContactServiceHandler implements ClaimContactHandler {
    private ClaimContactService service;

    public DefaultClaimContactServiceHandler(Context context){
        this.service = new ClaimContactService(context, ENVFactory.getInstance(context).getSHARED_ENV());
    }

    @Override
    public void uploadOdometer(int odometerValue, OnHandlerCompletion<Void, RESTErrorResponse> onHandlerCompletion) throws Exception{
        SaveClaimDetailsRequest request = new SaveClaimDetailsRequest();
        request.setOdometer(odometerValue);
        try {
            // Failures can surface two ways: asynchronously through onFailure, or as an exception
            // thrown while starting the call, which the catch below logs and rethrows to the
            // caller.
            this.service.saveClaimDetails(request, new BaseCCCAPIRequestCallback<GenericCCCApiResponse>(){

                @Override
                public TypeReference<GenericCCCApiResponse> getSuccessTypeReference() {
                    // The anonymous subclass keeps the generic type at runtime so Jackson can
                    // deserialize the response body as GenericCCCApiResponse.
                    return new TypeReference<GenericCCCApiResponse>(){};
                }

                @Override
                public void onSuccess(GenericCCCApiResponse response) {
                    AsyncHttpClient.log.d("ClaimContactService", "odometer successfully submitted");
                    // The completion's success type is Void, so the response body is dropped and
                    // null is reported.
                    onHandlerCompletion.onSuccess(null);
                }

                @Override
                public void onFailure(RESTErrorResponse errorResponse, int statusCode, Throwable throwable) {
                    AsyncHttpClient.log.d("ClaimContactService", "odometer submission failed");
                    // statusCode and throwable are not forwarded, so the caller only sees
                    // errorResponse.
                    onHandlerCompletion.onFailure(errorResponse);
                }
            });
        } catch (Exception e){
            AsyncHttpClient.log.d("ClaimContactService", "odometer submission exception");
            throw e;
        }
    }
}
