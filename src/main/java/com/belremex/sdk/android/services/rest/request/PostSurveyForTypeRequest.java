/*
 * Carries a survey type, the list of TypeSurveyResponse answers and a free-text comment, for
 * posting the answers to one type of survey.
 */
package com.belremex.sdk.android.services.rest.request;

import com.belremex.sdk.android.domain.survey.TypeSurveyResponse;

import java.util.List;

/**
 * The user's answers to the survey of a type
 */
public class PostSurveyForTypeRequest {
    /**
     * This is a string of the same kind as the surveyType of GetSurveyByTypeRequest, and it stays
     * null unless setSurveyType is called.
     */
    private String surveyType;
    /**
     * The caller's list reference is kept as it is, so a null list stays null.
     */
    private List<TypeSurveyResponse> responses;
    private String addtionalComments;

    public String getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    public List<TypeSurveyResponse> getResponses() {
        return responses;
    }

    public void setResponses(List<TypeSurveyResponse> responses) {
        this.responses = responses;
    }

    public String getAddtionalComments() {
        return addtionalComments;
    }

    public void setAddtionalComments(String addtionalComments) {
        this.addtionalComments = addtionalComments;
    }
}
