package com.belremex.sdk.android.services.rest.response;

import com.belremex.sdk.android.domain.survey.SurveyAlreadySubmitted;

import java.util.List;

/**
 * Answer to posted survey responses: no errors on success
 */
public class PostSurveyResponse {
    private List<SurveyAlreadySubmitted> errors;

    public List<SurveyAlreadySubmitted> getErrors() {
        return errors;
    }

    public void setErrors(List<SurveyAlreadySubmitted> errors) {
        this.errors = errors;
    }
}
