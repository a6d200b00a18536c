/*
 * Implements the survey handler interface on top of the client service. Each method builds a
 * request from its plain arguments and passes an anonymous callback to the service. That callback
 * tells the JSON layer which response class to parse into, and turns the parsed response or REST
 * error into the handler listener's arguments. The constructor builds the service once against the
 * shared environment from the factory, and keeps the context for building error messages.
 */
package com.belremex.sdk.android.survey;

import android.content.Context;

import com.belremex.sdk.android.common.config.SurveyHandler;
import com.belremex.sdk.android.common.helper.MessageAndTitle;
import com.belremex.sdk.android.domain.survey.SurveyAlreadySubmitted;
import com.belremex.sdk.android.domain.survey.TypeSurveyResponse;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.callback.BaseCCCAPIRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.belremex.sdk.android.services.rest.helper.ServiceHelper;
import com.belremex.sdk.android.services.rest.request.GetSurveyByTypeRequest;
import com.belremex.sdk.android.services.rest.request.PostSurveyForTypeRequest;
import com.belremex.sdk.android.services.rest.response.GetSurveyTypeResponse;
import com.belremex.sdk.android.services.rest.response.PostSurveyResponse;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * Survey API survey application handler.
 */
public class CCCAPISurveyDefaultHandler implements SurveyHandler {

    /**
     * The context is used only to turn REST errors into a MessageAndTitle through ServiceHelper.
     */
    private Context context;
    private CCCAPISurveyClientService service;

    @SuppressWarnings("unused")
    public CCCAPISurveyDefaultHandler(Context context){
        this.service = new CCCAPISurveyClientService(ENVFactory.getInstance(context).getSHARED_ENV());
        this.context = context;
    }

    @Override
    public void getSurvey(String typeSurvey, final OnGetSurvey onGetSurvey) throws Exception {

        GetSurveyByTypeRequest request = new GetSurveyByTypeRequest();
        request.setSurveyType(typeSurvey);

        service.getSurvey(request, new BaseCCCAPIRequestCallback<GetSurveyTypeResponse>() {

            @Override
            public TypeReference<GetSurveyTypeResponse> getSuccessTypeReference() {
                // The anonymous TypeReference subclass keeps the generic response type at runtime
                // so the parser knows what to build.
                return new TypeReference<GetSurveyTypeResponse>() {};
            }

            @Override
            public void onSuccess(GetSurveyTypeResponse getSurveyTypeResponse) {
                // If the response body is null, the listener is never called, so callers waiting
                // on it get no answer at all.
                if(getSurveyTypeResponse != null) {
                    onGetSurvey.onGetSurvey(getSurveyTypeResponse.isUserCommentsAllowed(), getSurveyTypeResponse.getSurveyQuestions(), null);
                }
            }

            @Override
            public void onFailure(RESTErrorResponse restErrorResponse, int httpReturnCode, Throwable e) {
                // A message is built only when there is an error response whose first error is not
                // null. A failure with no error body therefore reports (false, null, null).
                final MessageAndTitle messageAndTitle = restErrorResponse != null && restErrorResponse.firstErrorIsNotNull() ? ServiceHelper.asMessage(context, restErrorResponse, httpReturnCode, e) : null;
                onGetSurvey.onGetSurvey(false, null, messageAndTitle);
            }
        });

    }

    @Override
    public void sendSurvey(String typeSurvey, List<TypeSurveyResponse> typeSurveyResponses, String additionalComments, final OnSendSurvey onSendSurvey) throws Exception {

        PostSurveyForTypeRequest request = new PostSurveyForTypeRequest();
        request.setSurveyType(typeSurvey);
        request.setResponses(typeSurveyResponses);
        request.setAddtionalComments(additionalComments);

        service.postSurvey(request, new BaseCCCAPIRequestCallback<PostSurveyResponse>() {
            @Override
            public TypeReference<PostSurveyResponse> getSuccessTypeReference() {
                return new TypeReference<PostSurveyResponse>() {};
            }

            @Override
            public void onSuccess(PostSurveyResponse postSurveyResponse) {

                // No body, or a null or empty error list, is a plain success with no message.
                if(postSurveyResponse == null || postSurveyResponse.getErrors() == null || postSurveyResponse.getErrors().isEmpty()) {
                    // The first argument reports whether the call completed; the second is an
                    // optional message to show.
                    onSendSurvey.onSendSurveyComplete( true, null);
                }
                else {
                    // Only the first error in the list is shown, and the completion flag stays
                    // true, so for example an already-submitted survey is reported as completed
                    // with that error's title and detail.
                    SurveyAlreadySubmitted error = postSurveyResponse.getErrors().get(0);
                    onSendSurvey.onSendSurveyComplete(true, new MessageAndTitle(error.getTitle(), error.getDetail()));
                }
            }

            @Override
            public void onFailure(RESTErrorResponse restErrorResponse, int httpReturnCode, Throwable e) {

                // Unlike the get path, the message is built without first checking whether
                // restErrorResponse is null or whether its first error is set.
                MessageAndTitle messageAndTitle = ServiceHelper.asMessage(context, restErrorResponse, httpReturnCode, e);
                onSendSurvey.onSendSurveyComplete(false, messageAndTitle);
            }
        });
    }
}
