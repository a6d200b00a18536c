/*
 * Sends the two survey calls, loading a survey and posting answers, as authenticated POST
 * requests. The constructor resolves both endpoint URLs once from the given environment. Each
 * public method then sets the auth header and hands the request, the stored URL and the callback
 * to the inherited POST executor, and results come back only through the callback.
 */
package com.belremex.sdk.android.survey;

import com.belremex.sdk.android.auth.CCCAPIAuthClientService;
import com.belremex.sdk.android.services.callback.CCCAPIRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.belremex.sdk.android.services.rest.request.GetSurveyByTypeRequest;
import com.belremex.sdk.android.services.rest.request.PostSurveyForTypeRequest;
import com.belremex.sdk.android.services.rest.response.GetSurveyTypeResponse;
import com.belremex.sdk.android.services.rest.response.PostSurveyResponse;

/**
 * CCC API Service to load and post api for survey.
 *
 * Force the rest context to be HelpFeedback but use the host of the required context
 */
public class CCCAPISurveyClientService extends CCCAPIAuthClientService {

    private final String GET_SURVEY;
    private final String POST_SURVEY;

    public CCCAPISurveyClientService(ENV environment) {
        super(environment);

        // Both URLs use the same feedback context resource and differ only in the URI resource, so
        // changing the host or context here affects both calls.
        GET_SURVEY = environment.getURL(R.string.deployed_app_context_feedback,R.string.uri_getsurvey_cccapi);
        POST_SURVEY = environment.getURL(R.string.deployed_app_context_feedback, R.string.uri_postsurvey_cccapi);
    }

    /**
     * Fetching a survey is still sent as a POST, with the survey type carried in the request body
     * rather than in the URL.
     */
    public void getSurvey(final GetSurveyByTypeRequest request, final CCCAPIRequestCallback<GetSurveyTypeResponse> onGetSurvey) throws Exception {

        // The header has to be set before executePost on every call, because the request is built
        // and sent inside that call.
        withAuthHeader();
        super.executePost(request, GET_SURVEY, onGetSurvey);
    }

    public void postSurvey(final PostSurveyForTypeRequest request, final CCCAPIRequestCallback<PostSurveyResponse> onPostSurvey) throws Exception {

        withAuthHeader();
        super.executePost(request, POST_SURVEY, onPostSurvey);
    }
}
