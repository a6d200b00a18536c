package com.belremex.sdk.android.domain.survey;

import com.belremex.sdk.android.rest.RESTErrorResponse;

/**
 * Error returned when a survey of the same type was already submitted for the claim
 */
public class SurveyAlreadySubmitted extends RESTErrorResponse.RESTError {
}
