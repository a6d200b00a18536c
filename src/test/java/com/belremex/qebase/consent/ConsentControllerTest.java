/*
 * Checks that the consent controller asks for consent until the user has agreed to the latest
 * documents. It also checks that it asks again once a newer Terms of Use is published, and that it
 * skips that document when an external terms URL is configured. Each test drives the controller
 * through callbacks, collects the callback result in an AtomicReference, and blocks on it with the
 * base class's await. The documents come from the shared test server, which tests can add new
 * versions to.
 */
package com.belremex.qebase.consent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.belremex.qebase.R;
import com.belremex.testing.SharedTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** Consent is validated against the server's latest documents, submitted, and cached. */
@RunWith(RobolectricTestRunner.class)
public class ConsentControllerTest extends SharedTestSupport {
    /**
     * Version of the newest published Terms of Use; publishNewerTou pre-increments it, so the
     * first call publishes "2.0".
     */
    private static int touVersion = 1;

    /**
     * Turns the three validation callbacks into one string: "consented", "needs consent", or the
     * failure's UI message. It then returns whatever await yields for that reference.
     */
    private static String validate(ConsentController controller, String claim, String language) throws InterruptedException {
        final AtomicReference<String> result = new AtomicReference<>();
        controller.validateConsentForClaim(claim, language, new ConsentController.ConsentValidationCallback() {
            @Override
            public void onConsented() {
                result.set("consented");
            }

            @Override
            public void onNeedsConsent() {
                result.set("needs consent");
            }

            @Override
            public void onFailure(Throwable t, String uiMessage) {
                result.set(uiMessage);
            }
        });
        return await(result);
    }

    /**
     * Submits consent for whichever documents are latest, and fails the test unless the completion
     * value is "success".
     */
    private static void submit(ConsentController controller, String claim) throws InterruptedException {
        AtomicReference<Object> submitted = new AtomicReference<>();
        controller.submitUserConsentForLatestDocuments(claim, "Nguyen", "QE", completion(submitted));
        assertEquals("success", await(submitted));
    }

    private static void publishNewerTou() {
        // The version string is built from the incremented counter, so each call publishes a
        // strictly newer document than the last.
        server.publishDocument("TOU", "ENG", (++touVersion) + ".0", "Terms of Use, version " + touVersion + ".0");
    }

    @Test
    public void consentCoversTheLatestDocumentsOnly() throws Exception {
        // Runs four steps in order: no consent yet, submit, consented, then a newer Terms of Use
        // makes the earlier consent insufficient.
        ConsentController controller = new ConsentController(RuntimeEnvironment.getApplication());
        assertEquals("needs consent", validate(controller, "CLM-6001", "ENG"));
        submit(controller, "CLM-6001");
        assertEquals("consented", validate(controller, "CLM-6001", "ENG"));
        publishNewerTou();
        assertEquals("needs consent", validate(controller, "CLM-6001", "ENG"));
    }

    @Test
    public void touOverrideSkipsTheTouDocument() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final Resources base = app.getResources();
        // Wraps the application so only getResources differs; every other context call still
        // reaches the real application.
        Context touOverridden = new ContextWrapper(app) {
            final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    // Only the external Terms of Use override string is replaced; every other id
                    // falls through to the real resources.
                    return id == R.string.tou_external_override_url ? "https://terms.example.com" : super.getString(id);
                }
            };

            @Override
            public Resources getResources() {
                return resources;
            }
        };
        ConsentController controller = new ConsentController(touOverridden);
        // The consent is submitted under the override, and a newer Terms of Use is published
        // afterwards. The result is still "consented" because that document is not considered.
        submit(controller, "CLM-6002");
        publishNewerTou();
        assertEquals("consented", validate(controller, "CLM-6002", "ENG"));
    }

    @Test
    public void downloadedDocumentsAreCachedAndSentWithTheConsent() throws Exception {
        ConsentController controller = new ConsentController(RuntimeEnvironment.getApplication());
        AtomicReference<Object> tou = new AtomicReference<>();
        controller.getLatestTouDocForLang("ENG", completion(tou));
        // The completion value is the raw document bytes, decoded here as UTF-8.
        String text = new String((byte[]) await(tou), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("Terms of Use"));
        AtomicReference<Object> pp = new AtomicReference<>();
        controller.getLatestPpDocForLang("ENG", completion(pp));
        await(pp);

        // Served from the cache: answered at once, with no response from the server
        AtomicReference<Object> cached = new AtomicReference<>();
        controller.getLatestTouDocForLang("ENG", completion(cached));
        // Reads cached.get() without await, so the test depends on the cached callback having run
        // before getLatestTouDocForLang returned.
        assertArrayEquals((byte[]) tou.get(), (byte[]) cached.get());

        // The consent sends the downloaded documents; the server refuses unknown or missing ones
        AtomicReference<Object> submitted = new AtomicReference<>();
        // Unlike submitUserConsentForLatestDocuments, this call sends the documents fetched above,
        // so both downloads must come first.
        controller.submitUserConsent("CLM-6003", "Nguyen", "QE", completion(submitted));
        assertEquals("success", await(submitted));
    }

    @Test
    public void serverFailureReachesOnFailure() throws Exception {
        // The failure path passes the generic request-failure string to onFailure, and validate
        // returns it unchanged.
        Context app = RuntimeEnvironment.getApplication();
        // The server has no documents in this language
        assertEquals(app.getString(R.string.unable_to_complete_request_message),
                validate(new ConsentController(app), "CLM-6004", "DEU"));
    }
}
