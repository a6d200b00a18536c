package com.belremex.qebase.appconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.belremex.qebase.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Static flags come from strings; a per-claim dynamic flag in the prefs beats them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLookupTest {

    @After
    public void tearDown() {
        AppState.CLAIM_REF_ID = null;
    }

    @Test
    public void dynamicClaimFlagBeatsStaticAndUnsetFallsBack() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences(app.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
        AppState.CLAIM_REF_ID = "CLM-7";
        // static_capture_3d is "N", static_heatmaps_enabled is "Y"
        assertFalse(ConfigLookup.capture3d(app));
        assertTrue(ConfigLookup.heatmapsEnabled(app));

        sp.edit().putString(CONFIG_CODE.CAPTURE_3D.getCode() + "CLM-7", "y")
                .putString(CONFIG_CODE.HEAT_MAPS.getCode() + "CLM-7", "N").commit();
        assertTrue(ConfigLookup.capture3d(app));
        assertFalse(ConfigLookup.heatmapsEnabled(app));

        // Another claim has no dynamic values; a stored UNSET reads as nothing stored
        AppState.CLAIM_REF_ID = "CLM-8";
        sp.edit().putString(CONFIG_CODE.HEAT_MAPS.getCode() + "CLM-8", "unset").commit();
        assertFalse(ConfigLookup.capture3d(app));
        assertTrue(ConfigLookup.heatmapsEnabled(app));
        // Static-only flags ignore the prefs; the handler flags of the app start are on
        assertTrue(ConfigLookup.smartSearchEnabled(app) && ConfigLookup.surveyEnabled(app));
    }
}
