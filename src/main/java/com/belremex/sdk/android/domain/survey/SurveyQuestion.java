/*
 * Describes one survey question by id, text and answer type, all plain strings whose getters and
 * setters do no checks.
 */
package com.belremex.sdk.android.domain.survey;

/**
 * One question of a survey
 */
public class SurveyQuestion {
    /**
     * TypeSurveyResponse has a questionId string of its own, the field through which an answer can
     * refer to this question.
     */
    private String questionId;
    private String questionText;
    private String answerType;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }
}
