package com.belremex.sdk.android.common.config;

import com.belremex.sdk.android.common.helper.MessageAndTitle;
import com.belremex.sdk.android.domain.survey.SurveyQuestion;
import com.belremex.sdk.android.domain.survey.TypeSurveyResponse;

import java.util.List;

/**
 * Loads the survey of a type for the current claim and sends the user's answers.
 */
public interface SurveyHandler {

    /**
     * Load the questions of a survey type.
     *
     * @throws Exception when the request cannot be sent
     */
    void getSurvey(String typeSurvey, OnGetSurvey onGetSurvey) throws Exception;

    /**
     * Send the answers to a survey type.
     *
     * @throws Exception when the request cannot be sent
     */
    void sendSurvey(String typeSurvey, List<TypeSurveyResponse> typeSurveyResponses, String additionalComments, OnSendSurvey onSendSurvey) throws Exception;

    /**
     * Told the survey's questions, or a message when they could not be loaded
     */
    interface OnGetSurvey {
        /**
         * @param userCommentsAllowed whether the user may add comments
         * @param questions           the questions, null on failure
         * @param messageAndTitle     the message to show on failure, else null
         */
        void onGetSurvey(boolean userCommentsAllowed, List<SurveyQuestion> questions, MessageAndTitle messageAndTitle);
    }

    /**
     * Told when the answers were sent
     */
    interface OnSendSurvey {
        /**
         * @param complete        whether the server was reached and answered
         * @param messageAndTitle the message to show, else null
         */
        void onSendSurveyComplete(boolean complete, MessageAndTitle messageAndTitle);
    }
}
