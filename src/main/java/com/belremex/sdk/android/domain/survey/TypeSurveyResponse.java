/*
 * Pairs a question id with the answer given, both as strings; lists of these form the responses of
 * HspSurveyPostRequest and PostSurveyForTypeRequest.
 */
package com.belremex.sdk.android.domain.survey;

/**
 * The user's answer to one survey question
 */
public class TypeSurveyResponse {
    private String questionId;
    private String answer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
