/*
 * Checks how service environments are chosen. The environment factory starts on a default shared
 * environment. Calling restoreEnvOverride switches it to the environment whose ID is saved in the
 * shared preferences, and an unknown ID leaves it unchanged. Each environment array builds URLs
 * from its host plus a context and a path resource. The HSP factory fills an endpoint template
 * with the current HSP environment's name. The factories are singletons shared across tests, so
 * tearDown puts both back to their defaults.
 */
package com.belremex.qebase.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belremex.qebase.Constants;
import com.belremex.qebase.QuickEstimateApplication;
import com.belremex.qebase.R;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.belremex.sdk.android.services.rest.context.HSP_ENV;
import com.belremex.sdk.android.services.rest.context.HspENVFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Environments from the ENV arrays, the saved env applied at start, HSP endpoints. */
@RunWith(RobolectricTestRunner.class)
public class DynamicEnvHelperTest {

    /**
     * The application cast is needed because restoreEnvOverride is declared on
     * QuickEstimateApplication.
     */
    private final QuickEstimateApplication app =
            (QuickEstimateApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Resets the shared environment to the services library's default ID, so a later test
        // starts from "qa@mcep" again.
        ENVFactory.getInstance(app).resetCurrentEnv(app.getString(com.belremex.sdk.android.services.R.string.service_app_environment_default));
        HspENVFactory.getInstance(app).setCURRENT_ENV(HSP_ENV.CT);
    }

    /**
     * Uses commit rather than apply, so the ID is stored before restoreEnvOverride reads it.
     */
    private void saveEnv(String id) {
        app.getSharedPreferences(app.getString(R.string.shared_pref_key), Context.MODE_PRIVATE).edit()
                .putString(Constants.SHARED_PREF_ENV_VALUE, id).commit();
    }

    @Test
    public void savedEnvIsAppliedAtStartAndUrlsComeFromItsArray() {
        ENVFactory factory = ENVFactory.getInstance(app);
        assertEquals("qa@mcep", factory.getSHARED_ENV().getID());

        saveEnv("prod@cccapi");
        app.restoreEnvOverride();
        ENV env = factory.getSHARED_ENV();
        assertEquals("prod@cccapi", env.getID());
        // The expected URL is the host, the feedback context string, "/v1", then the survey path
        // string for this environment type.
        String expected = "http://localhost:8089/" + app.getString(com.belremex.sdk.android.survey.R.string.deployed_app_context_feedback)
                + "/v1" + app.getString(com.belremex.sdk.android.survey.R.string.uri_getsurvey_cccapi);
        assertEquals(expected, env.getURL(com.belremex.sdk.android.survey.R.string.deployed_app_context_feedback,
                com.belremex.sdk.android.survey.R.string.uri_getsurvey_cccapi));

        // An ID that no environment has leaves the current one
        saveEnv("prod@nowhere");
        // "prod@nowhere" matches no environment, so the previous environment, "prod@cccapi", stays
        // current.
        app.restoreEnvOverride();
        assertEquals("prod@cccapi", factory.getSHARED_ENV().getID());
    }

    @Test
    public void everyEnvArrayHasItsOwnIdOnThisMachine() {
        // Thirteen arrays cover every environment tier of the three service families.
        int[] arrays = {R.array.env_mcep_qa, R.array.env_mcep_ct, R.array.env_mcep_prod,
                R.array.env_pa_dev, R.array.env_pa_int, R.array.env_pa_qa, R.array.env_pa_ct, R.array.env_pa_prod,
                R.array.env_cccapi_dev, R.array.env_cccapi_int, R.array.env_cccapi_qa, R.array.env_cccapi_ct, R.array.env_cccapi_prod};
        Set<String> ids = new HashSet<>();
        for (int array : arrays) {
            ENV env = new ENV(app, array);
            // HashSet.add returns false on a duplicate, so two arrays sharing an ID fail here.
            assertTrue(ids.add(env.getID()));
            assertEquals("http://localhost:8089", env.getFULLHOSTURL());
        }
    }

    @Test
    public void hspEndpointsTakeTheCurrentHspEnv() {
        HspENVFactory hsp = HspENVFactory.getInstance(app);
        assertEquals(HSP_ENV.CT, hsp.getCURRENT_ENV());
        assertEquals("http://localhost:8089/hsp/ct", hsp.getEndpoint());
        hsp.setCURRENT_ENV(HSP_ENV.PROD);
        // Every "{0}" in the template is replaced with the current HSP environment's name, so PROD
        // gives "/a/prod/b/prod".
        assertEquals("/a/prod/b/prod", hsp.getEndpoint("/a/{0}/b/{0}"));
    }
}
