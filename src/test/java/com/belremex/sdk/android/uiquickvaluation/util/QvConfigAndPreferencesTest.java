/*
 * Checks where QV feature switches come from, which mode the test build runs in, and how user
 * preferences depend on the saved initial collection key. Only the first test sets DataService
 * keys; the teardown sets them back to null after each test.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belremex.sdk.android.domain.appconfig.qv.ConditionPhotos;
import com.belremex.sdk.android.domain.appconfig.qv.Odometer;
import com.belremex.sdk.android.domain.appconfig.qv.QvConfiguration;
import com.belremex.sdk.android.domain.appconfig.qv.VehicleFeatures;
import com.belremex.sdk.android.services.data.DataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** QV feature switches, build mode and user preferences. */
@RunWith(RobolectricTestRunner.class)
public class QvConfigAndPreferencesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DataService.setupKeys(app, null);
    }

    @Test
    public void switchesComeFromResourcesUntilAServerConfigIsSaved() throws Exception {
        DataService.setupKeys(app, "QVCL-" + UUID.randomUUID());
        // Before any configuration is saved, all three switches are expected on.
        assertTrue(QvConsumerConfigLookup.conditionPhotosEnabled(app));
        assertTrue(QvConsumerConfigLookup.vehicleFeaturesEnabled(app));
        assertTrue(QvConsumerConfigLookup.odometerEnabled(app));

        QvConfiguration conf = new QvConfiguration();
        conf.setConditionPhotos(new ConditionPhotos());
        conf.setVehicleFeatures(new VehicleFeatures());
        conf.getVehicleFeatures().setEnable(true);
        conf.setOdometer(new Odometer());
        // Once a configuration is saved, each switch follows its own section. The empty
        // ConditionPhotos and Odometer objects read as off, and only vehicle features, with enable
        // set to true, stays on.
        DataService.getInstance(app).save(QvDataUtil.KEY_QV_CONFIGURATION, conf);

        assertFalse(QvConsumerConfigLookup.conditionPhotosEnabled(app));
        assertTrue(QvConsumerConfigLookup.vehicleFeaturesEnabled(app));
        assertFalse(QvConsumerConfigLookup.odometerEnabled(app));
    }

    @Test
    public void consumerBuildScopesKeysAndFlagsByCollectionKey() {
        // The test build is expected to run in consumer mode with salvor PC mode off. The exterior
        // condition key is asserted before any collection key is saved and has no prefix.
        assertEquals(QV_MODE.CONSUMER, QV_MODE.get(app));
        assertFalse(SalvorDataUtil.salvorPcModeEnabled(app));
        assertEquals("KEY_CONDITION_EXTERIOR_PC_CONFIG", QuickValPhotoCaptureConfigurator.getCondExtKey(app));

        QvUserPreferencesUtil.saveInitialCollectionKey(app, "K1");
        QvUserPreferencesUtil.saveVehicleConditionCompleteFlag(app, true);
        // After a collection key is saved, the additional photos key is that key, an underscore
        // and the base name: K1, _, KEY_ADDITIONAL_PHOTOS.
        assertEquals("K1_KEY_ADDITIONAL_PHOTOS", QuickValPhotoCaptureConfigurator.getAdditionalKey(app));
        assertTrue(QvUserPreferencesUtil.getVehicleConditionCompleteFlag(app));

        QvUserPreferencesUtil.saveInitialCollectionKey(app, "K2");
        // Saving a different collection key hides the flag set under K1, so the completion flag
        // reads false for K2.
        assertFalse(QvUserPreferencesUtil.getVehicleConditionCompleteFlag(app));
        QvUserPreferencesUtil.writeThirdRowFlagToSp(app, true);
        QvUserPreferencesUtil.clearAllUserValues(app);
        // clearAllUserValues is expected to reset the third-row flag written just before it.
        assertFalse(QvUserPreferencesUtil.getThirdRowFlagFromSp(app));
    }
}
