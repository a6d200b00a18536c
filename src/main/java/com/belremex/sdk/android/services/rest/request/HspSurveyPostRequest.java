/*
 * Carries a list of TypeSurveyResponse answers and one free-text comment, and unlike
 * PostSurveyForTypeRequest has no survey type.
 */
package com.belremex.sdk.android.services.rest.request;

import com.belremex.sdk.android.domain.survey.TypeSurveyResponse;

import java.util.List;

/**
 * The answers to the HSP survey
 */
public class HspSurveyPostRequest {
    /**
     * The setter stores the caller's list reference itself, so changes the caller makes to that
     * list later show up here.
     */
    private List<TypeSurveyResponse> responses;
    private String comments;

    public List<TypeSurveyResponse> getResponses() {
        return responses;
    }

    public void setResponses(List<TypeSurveyResponse> responses) {
        this.responses = responses;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
