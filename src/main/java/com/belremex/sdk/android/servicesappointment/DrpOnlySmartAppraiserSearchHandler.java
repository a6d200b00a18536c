/*
 * Fetches shop reviews for the appraiser search by posting the request, with the auth header, to
 * the shop reviews URL of the appointment service. The result is handed on to the caller's
 * completion: the typed MobileShopReviews on success, or the RESTErrorResponse on failure. Each
 * failure is logged with its HTTP status before it is passed on.
 */
package com.belremex.sdk.android.servicesappointment;

import android.content.Context;

import com.belremex.sdk.android.auth.CCCAPIAuthClientService;
import com.belremex.sdk.android.common.config.OnHandlerCompletion;
import com.belremex.sdk.android.common.config.SmartAppraiserSearchHandler;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.domain.advancepackage.MobileShopReviewRequest;
import com.belremex.sdk.android.domain.advancepackage.MobileShopReviews;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.R;
import com.belremex.sdk.android.services.callback.BaseCCCAPIRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * SmartAppraiserSearchHandler for DRP shops only, calling the appointment service of the shared
 * env. The URL is resolved once here, so a later env change is not seen by this instance.
 */
public class DrpOnlySmartAppraiserSearchHandler extends CCCAPIAuthClientService implements SmartAppraiserSearchHandler {

    private static final String TAG = "DrpOnlySmartApprSearch";

    private final String GET_SHOP_REVIEWS;
    private SDKLogger log = SDKLoggerFactory.getLogger();

    public DrpOnlySmartAppraiserSearchHandler(Context context) {
        super(ENVFactory.getInstance(context).getSHARED_ENV());
        // env is set by the super constructor, which runs first, so the URL can be built here from
        // the appointment context and the reviews URI.
        GET_SHOP_REVIEWS = env.getURL(R.string.deployed_app_context_appointment, R.string.uri_get_shop_reviews);
    }

    @Override
    public void getShopReviews(MobileShopReviewRequest request, final OnHandlerCompletion<MobileShopReviews, RESTErrorResponse> onHandlerCompletion) throws Exception {
        // Called before executePost, so the header is in place when the post is made.
        withAuthHeader();
        executePost(request, GET_SHOP_REVIEWS, new BaseCCCAPIRequestCallback<MobileShopReviews>() {
            @Override
            public TypeReference<MobileShopReviews> getSuccessTypeReference() {
                // The anonymous subclass keeps the generic type at runtime, so Jackson can map the
                // success body to MobileShopReviews.
                return new TypeReference<MobileShopReviews>(){};
            }

            @Override
            public void onSuccess(MobileShopReviews response) {
                onHandlerCompletion.onSuccess(response);
            }

            @Override
            public void onFailure(RESTErrorResponse errorResponse, int httpStatus, Throwable throwable) {
                // Only the error response is passed on; the HTTP status and throwable appear only
                // in this log line.
                log.e(TAG, "getShopReviews: failed with status " + httpStatus, throwable);
                onHandlerCompletion.onFailure(errorResponse);
            }
        });
    }
}
