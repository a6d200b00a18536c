package com.belremex.sdk.android.services.rest.request;

/**
 * Asks for the survey of a type
 */
public class GetSurveyByTypeRequest {
    private String surveyType;

    public String getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }
}
