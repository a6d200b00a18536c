/*
 * Exercises the survey flows through callbacks whose results are stored in AtomicReferences and
 * read back through the inherited await helper, so assertions run only once a callback has fired.
 * The app's survey handler fetches a survey type's questions and posts answers. A second handler
 * has its client service swapped by reflection, to show how empty and null success bodies are
 * reported. The HSP client service fetches questions and posts a signed result, which the server
 * accepts or refuses depending on whether the signature matches the body. Before each test, a
 * sign-in runs with an identifier that is new for that test.
 */
package com.belremex.sdk.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.common.config.SurveyHandler;
import com.belremex.sdk.android.common.helper.MessageAndTitle;
import com.belremex.sdk.android.domain.survey.SurveyAlreadySubmitted;
import com.belremex.sdk.android.domain.survey.SurveyQuestion;
import com.belremex.sdk.android.domain.survey.TypeSurveyResponse;
import com.belremex.sdk.android.services.callback.CCCAPIRequestCallback;
import com.belremex.sdk.android.services.callback.ServiceRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.belremex.sdk.android.services.rest.request.HspSurveyPostRequest;
import com.belremex.sdk.android.services.rest.request.PostSurveyForTypeRequest;
import com.belremex.sdk.android.services.rest.response.DynamicAPIPortalResponse;
import com.belremex.sdk.android.services.rest.response.HspPostSurveyResponse;
import com.belremex.sdk.android.services.rest.response.HspSurveyGetQuestionResponse;
import com.belremex.sdk.android.services.rest.response.PostSurveyResponse;
import com.belremex.testing.SharedTestSupport;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** CCC API surveys through the app's survey handler, and the signed HSP survey. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends SharedTestSupport {

    @Before
    public void signIn() {
        // The System.nanoTime() suffix makes the first sign-in argument differ for every test in
        // the run.
        signIn("CLM-" + System.nanoTime(), "Okafor");
    }

    /**
     * Adapts the send callback to an AtomicReference by storing a two-element array: element 0 is
     * the boxed complete flag and element 1 the MessageAndTitle. A test can then await one value
     * and assert on both parts; element 1 is null when no message came back.
     */
    private static SurveyHandler.OnSendSurvey sent(final AtomicReference<Object[]> result) {
        return new SurveyHandler.OnSendSurvey() {
            @Override
            public void onSendSurveyComplete(boolean complete, MessageAndTitle messageAndTitle) {
                result.set(new Object[]{complete, messageAndTitle});
            }
        };
    }

    /**
     * Fetches the POST_ESTIMATE questions and answers question PE1 once, expecting success with no
     * message. It then sends the same answer again and expects the duplicate to be reported
     * through the message title, not through an exception.
     */
    @Test
    public void surveyOfTypeIsAnsweredOnce() throws Exception {
        SurveyHandler handler = SDKConfigurator.getSurveyHandler();
        final AtomicReference<List<SurveyQuestion>> questions = new AtomicReference<>();
        handler.getSurvey("POST_ESTIMATE", new SurveyHandler.OnGetSurvey() {
            @Override
            public void onGetSurvey(boolean userCommentsAllowed, List<SurveyQuestion> surveyQuestions, MessageAndTitle messageAndTitle) {
                questions.set(surveyQuestions);
            }
        });
        // The first question of this survey type is expected to be PE1, the id the answer below
        // targets.
        assertEquals("PE1", await(questions).get(0).getQuestionId());

        TypeSurveyResponse answer = new TypeSurveyResponse();
        answer.setQuestionId("PE1");
        answer.setAnswer("5");
        AtomicReference<Object[]> first = new AtomicReference<>();
        handler.sendSurvey("POST_ESTIMATE", Collections.singletonList(answer), "Quick", sent(first));
        // Compares with a boxed Boolean because element 0 of the array is the complete flag
        // autoboxed in sent.
        assertEquals(true, await(first)[0]);
        assertNull(first.get()[1]);

        AtomicReference<Object[]> second = new AtomicReference<>();
        handler.sendSurvey("POST_ESTIMATE", Collections.singletonList(answer), "Again", sent(second));
        // Only the title of the second result is asserted; its complete flag is not checked.
        assertEquals("Survey already submitted", ((MessageAndTitle) await(second)[1]).getTitle());
    }

    /**
     * A success callback whose body has an empty error list, or no body at all, must still report
     * complete with a null message.
     */
    @Test
    public void successWithAnEmptyOrNoErrorListIsCompleteWithoutMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CCCAPISurveyDefaultHandler handler = new CCCAPISurveyDefaultHandler(app);
        // The handler keeps its client service in a private field named service. Reflection
        // replaces it with a stub whose postSurvey hands back a chosen body.
        Field service = CCCAPISurveyDefaultHandler.class.getDeclaredField("service");
        service.setAccessible(true);
        PostSurveyResponse noErrors = new PostSurveyResponse();
        noErrors.setErrors(new ArrayList<SurveyAlreadySubmitted>());
        // Two rounds, first a body with an empty errors list and then a null body. Each round
        // installs a new stub and a new result holder, so one round's result cannot satisfy the
        // next round's await.
        for (final PostSurveyResponse answer : Arrays.asList(noErrors, null)) {
            // The server's answer as the client service decodes it
            service.set(handler, new CCCAPISurveyClientService(ENVFactory.getInstance(app).getSHARED_ENV()) {
                @Override
                public void postSurvey(PostSurveyForTypeRequest request, CCCAPIRequestCallback<PostSurveyResponse> onPostSurvey) {
                    // Answers on the caller's thread from inside postSurvey, so the handler's
                    // result may already be set before await is reached.
                    onPostSurvey.onSuccess(answer);
                }
            });
            AtomicReference<Object[]> result = new AtomicReference<>();
            // The stub ignores the request, so the empty answer list and empty comment do not
            // affect the outcome; only the stubbed body does.
            handler.sendSurvey("POST_ESTIMATE", new ArrayList<TypeSurveyResponse>(), "", sent(result));
            assertEquals(true, await(result)[0]);
            assertNull(result.get()[1]);
        }
    }

    /**
     * An unknown survey type reaches onGetSurvey with a message whose title is expected to be
     * "Survey not found"; the questions list is ignored.
     */
    @Test
    public void unknownSurveyTypeGivesServerMessage() throws Exception {
        final AtomicReference<MessageAndTitle> message = new AtomicReference<>();
        SDKConfigurator.getSurveyHandler().getSurvey("NO_SUCH_TYPE", new SurveyHandler.OnGetSurvey() {
            @Override
            public void onGetSurvey(boolean userCommentsAllowed, List<SurveyQuestion> surveyQuestions, MessageAndTitle messageAndTitle) {
                message.set(messageAndTitle);
            }
        });
        assertEquals("Survey not found", await(message).getTitle());
    }

    /**
     * Builds a callback for HspSurveyClientService calls that supplies the success TypeReference
     * given and DynamicAPIPortalResponse for failures. Both outcomes land in the same
     * AtomicReference, so a test tells success from failure by the class of the stored object.
     */
    private static <S> ServiceRequestCallback<S, DynamicAPIPortalResponse> hsp(final TypeReference<S> type, final AtomicReference<Object> result) {
        return new ServiceRequestCallback<S, DynamicAPIPortalResponse>() {
            @Override
            public TypeReference<S> getSuccessTypeReference() {
                return type;
            }

            @Override
            public TypeReference<DynamicAPIPortalResponse> getFailureTypeReference() {
                // The empty braces create an anonymous subclass, which Jackson's TypeReference
                // needs in order to capture the generic type argument.
                return new TypeReference<DynamicAPIPortalResponse>() {};
            }

            @Override
            public void onSuccess(S response) {
                result.set(response);
            }

            @Override
            public void onFailure(DynamicAPIPortalResponse failure, int httpStatus, Throwable throwable) {
                result.set(failure);
            }
        };
    }

    /**
     * Fetches HSP questions, then posts a signed result that is accepted. Then posts through a
     * service whose sign override signs altered text, and expects a 403 failure instead of a
     * response.
     */
    @Test
    public void hspSurveyAcceptsSignedResultAndRefusesAChangedBody() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AtomicReference<Object> questions = new AtomicReference<>();
        new HspSurveyClientService(app).getSurveyQuestions(hsp(new TypeReference<HspSurveyGetQuestionResponse>() {}, questions));
        assertEquals("HSP1", ((HspSurveyGetQuestionResponse) await(questions)).getSurveyQuestions().get(0).getQuestionId());

        HspSurveyPostRequest request = new HspSurveyPostRequest();
        request.setComments("Great shop");
        AtomicReference<Object> accepted = new AtomicReference<>();
        new HspSurveyClientService(app).postSurveyResult("corr-1", request, hsp(new TypeReference<HspPostSurveyResponse>() {}, accepted));
        // The accepted response echoes the correlation id that was passed to postSurveyResult.
        assertEquals("corr-1", ((HspPostSurveyResponse) await(accepted)).getCorrelationId());

        // The body sent is not the one that was signed
        HspSurveyClientService tampering = new HspSurveyClientService(app) {
            @Override
            public Object sign(String body) {
                // Delegates to the real signing, but on text with "Great" swapped for "Poor". The
                // request's comment contains "Great", so the swap really changes what gets signed.
                return super.sign(body.replace("Great", "Poor"));
            }
        };
        AtomicReference<Object> refused = new AtomicReference<>();
        tampering.postSurveyResult("corr-2", request, hsp(new TypeReference<HspPostSurveyResponse>() {}, refused));
        // A refused post goes through onFailure, so the stored object is the failure type, and its
        // status is expected to be 403.
        assertTrue(await(refused) instanceof DynamicAPIPortalResponse);
        assertEquals(403, ((DynamicAPIPortalResponse) refused.get()).getStatus());
    }
}
