/*
 * Checks what the application sets up when it starts, using the application Robolectric creates
 * from the manifest. The first test looks at the handlers and the login activity registered at
 * start. The second stores the environment, claim and last name in shared preferences, saves a
 * high-res flag in the claim's store, runs onCreate again and checks the restored values.
 * AppState, ENV, the environment and the DataService keys are static, so they outlive each test,
 * and @After puts them back to their defaults.
 */
package com.belremex.qebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;

import com.belremex.developer.servicesclaimcontact.DefaultClaimContactServiceHandler;
import com.belremex.qebase.activity.LoginActivity;
import com.belremex.qebase.activity.QeActivityProvider;
import com.belremex.qebase.appconfig.AppState;
import com.belremex.qebase.appstate.AppStatePersistence;
import com.belremex.qebase.ext.QeLogoutHandler;
import com.belremex.qebase.helper.KeyHelper;
import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.services.data.DataService;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.belremex.sdk.android.servicesappointment.DrpOnlySmartAppraiserSearchHandler;
import com.belremex.sdk.android.survey.CCCAPISurveyDefaultHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app start, as the manifest creates the application.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickEstimateApplicationTest {
    /**
     * The cast holds because the manifest names QuickEstimateApplication as the application class.
     */
    private final QuickEstimateApplication app = (QuickEstimateApplication) RuntimeEnvironment.getApplication();

    @After
    public void restoreDefaults() {
        // Returns the shared environment to the default from the services string resource, so
        // "ct@pa" from the restart test does not carry over.
        ENVFactory.getInstance(app).resetCurrentEnv(app.getString(com.belremex.sdk.android.services.R.string.service_app_environment_default));
        AppState.CLAIM_REF_ID = null;
        AppState.LAST_NAME = null;
        ENV.setClaimreferenceid(null);
        ENV.setLastName(null);
        // Clears the keys that KeyHelper.setupKeys set for CLAIM-1.
        DataService.setupKeys(app, null);
    }

    @Test
    public void startRegistersHandlersAndLoginActivity() {
        // Each handler is registered in SDKConfigurator while the application starts.
        assertTrue(SDKConfigurator.getLogoutHandler() instanceof QeLogoutHandler);
        assertTrue(SDKConfigurator.getClaimContactHandler() instanceof DefaultClaimContactServiceHandler);
        // static_smart_search_enabled and static_survey_enabled are "Y"
        assertTrue(SDKConfigurator.getSmartAppraiserSearchHandler() instanceof DrpOnlySmartAppraiserSearchHandler);
        assertTrue(SDKConfigurator.getSurveyHandler() instanceof CCCAPISurveyDefaultHandler);
        // Start also registers LoginActivity as the login screen.
        assertSame(LoginActivity.class, QeActivityProvider.getLoginActivity());
        // static_high_res_enabled is "N" and nothing is saved yet
        assertNull(SDKConfigurator.getRuntimePhotoCaptureImageResolution());
    }

    @Test
    public void restartRestoresSavedStateEnvironmentAndHighResMode() {
        // commit writes the values synchronously, so they are in place before onCreate reads them.
        app.getSharedPreferences(app.getString(R.string.shared_pref_key), Context.MODE_PRIVATE).edit()
                .putString(Constants.SHARED_PREF_ENV_VALUE, "ct@pa")
                .putString(app.getString(R.string.shared_pref_claim_ref_key), "CLAIM-1")
                .putString(app.getString(R.string.shared_pref_last_name_key), "Smith")
                .commit();
        // the mode is kept in the claim's store
        KeyHelper.setupKeys("CLAIM-1", app);
        // This runs after setupKeys, so the flag goes into CLAIM-1's store, which onCreate reads
        // when it restores that claim.
        AppStatePersistence.saveHighResFlag(app, true);

        // A second onCreate on the same instance, now reading the stored values.
        app.onCreate();

        assertEquals("ct@pa", ENVFactory.getInstance(app).getSHARED_ENV().getID());
        assertEquals("CLAIM-1", AppState.CLAIM_REF_ID);
        assertEquals("Smith", AppState.LAST_NAME);
        assertEquals("CLAIM-1", ENV.getClaimreferenceid());
        assertEquals("Smith", ENV.getLastName());
        // With the saved flag on, the runtime resolution is 1920×1080 instead of the null seen at
        // a plain start.
        assertEquals(new Point(1920, 1080), SDKConfigurator.getRuntimePhotoCaptureImageResolution());
        assertTrue(AppStatePersistence.getSavedHighResMode(app));
    }
}
