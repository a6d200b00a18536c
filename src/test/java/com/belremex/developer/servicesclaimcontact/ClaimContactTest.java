package com.belremex.developer.servicesclaimcontact;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.belremex.sdk.android.common.config.OnHandlerCompletion;
import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.domain.claiminfo.ClaimInfoResponse;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.callback.BaseCCCAPIRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.belremex.sdk.android.services.rest.request.AddClaimDetailsRequest;
import com.belremex.sdk.android.services.rest.response.GenericCCCApiResponse;
import com.belremex.stubs.backend.BackendServer;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Job 7: the app's claim contact handler and staff save details on the claim, which the server then reports. */
@RunWith(RobolectricTestRunner.class)
public class ClaimContactTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        ENV.setClaimreferenceid(null);
        ENV.setLastName(null);
    }

    static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result.get());
        return result.get();
    }

    private static OnHandlerCompletion<Void, RESTErrorResponse> completion(final AtomicReference<Object> result) {
        return new OnHandlerCompletion<Void, RESTErrorResponse>() {
            @Override
            public void onSuccess(Void nothing) {
                result.set("uploaded");
            }

            @Override
            public void onFailure(RESTErrorResponse error) {
                result.set(error);
            }
        };
    }

    @Test
    public void uploadedOdometerIsInClaimInfo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ENV.setClaimreferenceid("CLM-7001");
        ENV.setLastName("Rivera");
        AtomicReference<Object> uploaded = new AtomicReference<>();
        SDKConfigurator.getClaimContactHandler().uploadOdometer(12345, completion(uploaded));
        assertEquals("uploaded", await(uploaded));

        // Staff add the vehicle to the same claim under their role
        ClaimContactService service = new ClaimContactService(app, ENVFactory.getInstance(app).getSHARED_ENV());
        AddClaimDetailsRequest added = new AddClaimDetailsRequest();
        added.setClaimRefId("CLM-7001");
        added.setManufacturer("Volvo");
        AtomicReference<Object> staff = new AtomicReference<>();
        service.addClaimDetailsQvStf(added, callback(new TypeReference<GenericCCCApiResponse>() {}, staff));
        assertEquals("SUCCESS", ((GenericCCCApiResponse) await(staff)).getStatus());

        AtomicReference<Object> info = new AtomicReference<>();
        service.getClaimInfo(callback(new TypeReference<ClaimInfoResponse>() {}, info));
        assertEquals("12345", ((ClaimInfoResponse) await(info)).getOdometer());
        assertEquals("Volvo", ((ClaimInfoResponse) info.get()).getManufacturer());
    }

    private static <T> BaseCCCAPIRequestCallback<T> callback(final TypeReference<T> type, final AtomicReference<Object> result) {
        return new BaseCCCAPIRequestCallback<T>() {
            @Override
            public TypeReference<T> getSuccessTypeReference() {
                return type;
            }

            @Override
            public void onSuccess(T response) {
                result.set(response);
            }

            @Override
            public void onFailure(RESTErrorResponse errorResponse, int httpStatus, Throwable throwable) {
                result.set(httpStatus);
            }
        };
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        // The server refuses a claim under a last name other than the one it knows it by
        ENV.setClaimreferenceid("CLM-7002");
        ENV.setLastName("Rivera");
        AtomicReference<Object> first = new AtomicReference<>();
        SDKConfigurator.getClaimContactHandler().uploadOdometer(100, completion(first));
        assertEquals("uploaded", await(first));

        ENV.setLastName("Someone Else");
        AtomicReference<Object> second = new AtomicReference<>();
        SDKConfigurator.getClaimContactHandler().uploadOdometer(200, completion(second));
        RESTErrorResponse error = (RESTErrorResponse) await(second);
        assertEquals("UNAUTHORIZED", error.getFirstError().getCode());
    }
}
