package com.belremex.sdk.android.common.config;

import com.belremex.sdk.android.domain.advancepackage.MobileShopReviewRequest;
import com.belremex.sdk.android.domain.advancepackage.MobileShopReviews;
import com.belremex.sdk.android.rest.RESTErrorResponse;

/**
 * Back-end calls of the smart appraiser search; the host app registers one with SDKConfigurator.
 */
public interface SmartAppraiserSearchHandler {
    /**
     * Gets one page of a shop's reviews.
     * @param request the appraiser code and the page wanted
     * @param onHandlerCompletion gets the page, or the error when the call fails
     */
    void getShopReviews(MobileShopReviewRequest request, OnHandlerCompletion<MobileShopReviews, RESTErrorResponse> onHandlerCompletion) throws Exception;
}
