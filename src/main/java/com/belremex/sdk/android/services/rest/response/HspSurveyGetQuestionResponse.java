package com.belremex.sdk.android.services.rest.response;

import com.belremex.sdk.android.domain.survey.SurveyQuestion;

import java.util.List;

/**
 * The HSP survey's questions
 */
public class HspSurveyGetQuestionResponse {
    private boolean userCommentsAllowed;
    private List<SurveyQuestion> surveyQuestions;

    public boolean isUserCommentsAllowed() {
        return userCommentsAllowed;
    }

    public void setUserCommentsAllowed(boolean userCommentsAllowed) {
        this.userCommentsAllowed = userCommentsAllowed;
    }

    public List<SurveyQuestion> getSurveyQuestions() {
        return surveyQuestions;
    }

    public void setSurveyQuestions(List<SurveyQuestion> surveyQuestions) {
        this.surveyQuestions = surveyQuestions;
    }
}
