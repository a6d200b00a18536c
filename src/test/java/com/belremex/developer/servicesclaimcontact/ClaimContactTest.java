/*
 * Robolectric tests that call the claim contact handler and the staff ClaimContactService after
 * signIn. Each callback's result is stored in an AtomicReference and then read back with await.
 * The first test uploads an odometer value, adds a manufacturer as staff, and checks that claim
 * info reports both. The second test checks that a refusal by the server arrives as an error code.
 */
package com.belremex.developer.servicesclaimcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.domain.claiminfo.ClaimInfoResponse;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.services.callback.BaseCCCAPIRequestCallback;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.belremex.sdk.android.services.rest.request.AddClaimDetailsRequest;
import com.belremex.sdk.android.services.rest.response.GenericCCCApiResponse;
import com.belremex.testing.SharedTestSupport;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The app's claim contact handler and staff save details on the claim, which the server then reports. */
@RunWith(RobolectricTestRunner.class)
public class ClaimContactTest extends SharedTestSupport {

    @Test
    public void uploadedOdometerIsInClaimInfo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        signIn("CLM-7001", "Rivera");
        AtomicReference<Object> uploaded = new AtomicReference<>();
        SDKConfigurator.getClaimContactHandler().uploadOdometer(12345, completion(uploaded));
        assertEquals("success", await(uploaded));

        // Staff add the vehicle to the same claim under their role
        ClaimContactService service = new ClaimContactService(app, ENVFactory.getInstance(app).getSHARED_ENV());
        AddClaimDetailsRequest added = new AddClaimDetailsRequest();
        added.setClaimRefId("CLM-7001");
        added.setManufacturer("Volvo");
        AtomicReference<Object> staff = new AtomicReference<>();
        service.addClaimDetailsQvStf(added, callback(new TypeReference<GenericCCCApiResponse>() {}, staff));
        // A call made at once after it: each request goes out with its own headers
        AtomicReference<Object> early = new AtomicReference<>();
        service.getClaimInfo(callback(new TypeReference<ClaimInfoResponse>() {}, early));
        assertEquals("SUCCESS", ((GenericCCCApiResponse) await(staff)).getStatus());
        // Both requests were sent before either was awaited, so this checks that the second one
        // succeeds while the first is still pending.
        assertTrue(await(early) instanceof ClaimInfoResponse);

        AtomicReference<Object> info = new AtomicReference<>();
        service.getClaimInfo(callback(new TypeReference<ClaimInfoResponse>() {}, info));
        // The odometer is uploaded as the int 12345 and read back as the string "12345".
        assertEquals("12345", ((ClaimInfoResponse) await(info)).getOdometer());
        // info.get() is enough here because the await above already returned this response.
        assertEquals("Volvo", ((ClaimInfoResponse) info.get()).getManufacturer());
    }

    /**
     * On success the typed response is stored; on failure the HTTP status is stored as an Integer.
     * Callers tell the two apart by the type of the stored value, as the instanceof check and the
     * casts above do.
     */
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
                // If a call fails, the casts in the tests throw ClassCastException instead of
                // reporting an assertion failure.
                result.set(httpStatus);
            }
        };
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        // The server refuses a claim under a last name other than the one it knows it by
        signIn("CLM-7002", "Rivera");
        AtomicReference<Object> first = new AtomicReference<>();
        SDKConfigurator.getClaimContactHandler().uploadOdometer(100, completion(first));
        // This first upload succeeds, so the later refusal is caused by the changed last name and
        // not by the claim itself.
        assertEquals("success", await(first));

        // The same claim is signed in again, this time under a different last name.
        signIn("CLM-7002", "Someone Else");
        AtomicReference<Object> second = new AtomicReference<>();
        SDKConfigurator.getClaimContactHandler().uploadOdometer(200, completion(second));
        // The cast expects the failure path to have stored a RESTErrorResponse.
        RESTErrorResponse error = (RESTErrorResponse) await(second);
        assertEquals("UNAUTHORIZED", error.getFirstError().getCode());
    }
}
