package com.belremex.qebase.appstate;

import static org.junit.Assert.assertEquals;

import com.belremex.qebase.QuickEstimateApplication;
import com.belremex.qebase.appconfig.ConfigLookup;
import com.belremex.qebase.helper.KeyHelper;
import com.belremex.sdk.android.services.data.DataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The high-res mode is kept per claim in the encrypted store; missing falls back. */
@RunWith(RobolectricTestRunner.class)
public class AppStatePersistenceTest {

    @After
    public void tearDown() {
        DataService.setupKeys(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void highResModeSavedPerClaimAndMissingFallsBackToStatic() {
        QuickEstimateApplication app = (QuickEstimateApplication) RuntimeEnvironment.getApplication();
        boolean staticMode = ConfigLookup.highResEnabled(app);

        KeyHelper.setupKeys("HR-CLAIM-A", app);
        assertEquals(staticMode, AppStatePersistence.getSavedHighResMode(app));
        app.setHighResPhotoCapture(!staticMode);

        // A new data service on another claim's store has nothing saved
        KeyHelper.setupKeys("HR-CLAIM-B", app);
        assertEquals(staticMode, AppStatePersistence.getSavedHighResMode(app));

        // Back on the first claim, a new data service reads the saved mode
        KeyHelper.setupKeys("HR-CLAIM-A", app);
        assertEquals(!staticMode, AppStatePersistence.getSavedHighResMode(app));
    }
}
