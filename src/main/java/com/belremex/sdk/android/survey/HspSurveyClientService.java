/*
 * Calls the survey question and result endpoints through the authenticated client base. The
 * constructor resolves both URLs through the endpoint factory from string resources. Fetching
 * questions is a plain authenticated GET. Posting results adds the auth, signature and correlation
 * headers to the inherited HTTP client before the POST, so the order of the calls matters.
 */
package com.belremex.sdk.android.survey;

import android.content.Context;

import com.belremex.sdk.android.auth.HspAuthClientService;
import com.belremex.sdk.android.services.callback.ServiceRequestCallback;
import com.belremex.sdk.android.services.rest.context.HspENVFactory;
import com.belremex.sdk.android.services.rest.request.HspSurveyPostRequest;
import com.belremex.sdk.android.services.rest.response.DynamicAPIPortalResponse;
import com.belremex.sdk.android.services.rest.response.HspPostSurveyResponse;
import com.belremex.sdk.android.services.rest.response.HspSurveyGetQuestionResponse;

/**
 * Survey Feedback application service.
 * Calls needed to load and post in the survey
 */
public class HspSurveyClientService extends HspAuthClientService {

    private String SURVEY_GET_QUESTIONS_URL;
    private String SURVEY_POST_RESULT_URL;

    public HspSurveyClientService(Context context) {
        super(context);
        SURVEY_GET_QUESTIONS_URL =  HspENVFactory.getInstance(context).getEndpoint(context.getString(R.string.survey_get_question));
        SURVEY_POST_RESULT_URL = HspENVFactory.getInstance(context).getEndpoint(context.getString(R.string.survey_post_qustion));
    }

    public void getSurveyQuestions(ServiceRequestCallback<HspSurveyGetQuestionResponse, DynamicAPIPortalResponse> callback) throws IllegalArgumentException{
        withAuthHeader();
        super.executeGet(SURVEY_GET_QUESTIONS_URL, callback);
    }

    public void postSurveyResult(String correlationId, HspSurveyPostRequest requestModel, ServiceRequestCallback<HspPostSurveyResponse, DynamicAPIPortalResponse> callback) throws Exception {
        withAuthHeader();
        // The body is serialized here only so it can be signed; executePost is given the model
        // object again, not this string.
        String requestBody = mapper.writeValueAsString(requestModel);
        // The signature is serialized to JSON and every double quote is stripped, so a JSON string
        // value "abc" is sent as abc.
        asyncHttpClient.addHeader(context.getString(com.belremex.sdk.android.auth.R.string.header_signature),mapper.writeValueAsString(sign(requestBody)).replace("\"",""));
        // The correlation id is passed through as given, with no check for null or empty values.
        asyncHttpClient.addHeader(context.getString(com.belremex.sdk.android.auth.R.string.header_correlationId),correlationId);

        super.executePost(requestModel, SURVEY_POST_RESULT_URL, callback);
    }
}
