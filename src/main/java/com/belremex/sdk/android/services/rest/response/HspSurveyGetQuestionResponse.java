package com.belremex.sdk.android.services.rest.response;

/**
 * The HSP survey's questions, in the shape of a survey of a type
 */
public class HspSurveyGetQuestionResponse extends GetSurveyTypeResponse {
}
