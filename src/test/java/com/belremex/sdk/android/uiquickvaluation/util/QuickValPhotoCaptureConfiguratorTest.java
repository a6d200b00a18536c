/*
 * Checks how many photos each capture section is configured with and which carousel items the
 * photo capture factory then holds. The first test uses the app's XML arrays; the second uses a QV
 * configuration saved through DataService under the configurator's key. Each test gets fresh
 * storage keys from a random UUID and resets them afterwards, so the configuration saved in one
 * test is not seen by another. Items are read right after a section's count call, and that
 * section's items are expected.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.belremex.mobile.sdk.android.qephotocapture.utils.QEPhotoCaptureConfigurationFactory;
import com.belremex.sdk.android.common.legacy.CarouselItem;
import com.belremex.sdk.android.domain.appconfig.qv.AvailablePhoto;
import com.belremex.sdk.android.domain.appconfig.qv.ConditionCategory;
import com.belremex.sdk.android.domain.appconfig.qv.ConditionPhotos;
import com.belremex.sdk.android.domain.appconfig.qv.QvConfiguration;
import com.belremex.sdk.android.services.data.DataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The carousel items of each section, from the XML arrays or the saved server config. */
@RunWith(RobolectricTestRunner.class)
public class QuickValPhotoCaptureConfiguratorTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A random suffix gives each test its own keys, so a saved configuration cannot carry over
        // into a later test or run.
        DataService.setupKeys(app, "QVPCC-" + UUID.randomUUID());
    }

    @After
    public void tearDown() {
        DataService.setupKeys(app, null);
    }

    @Test
    public void xmlArraysGiveOneItemPerName() {
        // With no saved configuration the counts come from the XML arrays: four exterior names
        // give four items, in array order.
        assertEquals(4, QuickValPhotoCaptureConfigurator.getTotalNumConfiguredExteriorPhotos(app));
        // Each entry is the item id, a colon and its skippable flag; only the passenger rear
        // corner is expected to be skippable here.
        assertArrayEquals(new String[]{"ExteriorFront:n", "ExteriorDriverFrontCorner:n", "ExteriorRear:n", "ExteriorPassRearCorner:y"},
                items());
        assertEquals(2, QuickValPhotoCaptureConfigurator.getTotalNumConfiguredPassengerSidePhotos(app));
        assertEquals(2, QuickValPhotoCaptureConfigurator.getTotalNumConfiguredDriverSidePhotos(app));
        assertEquals(3, QuickValPhotoCaptureConfigurator.getTotalNumConfiguredInteriorPhotos(app));
        assertEquals(5, QuickValPhotoCaptureConfigurator.getTotalNumConfiguredInteriorTrPhotos(app));
    }

    @Test
    public void savedServerConfigOmitsMissingPhotosAndSetsFlags() throws Exception {
        ConditionCategory exterior = new ConditionCategory();
        // Server keys map to carousel ids, as asserted below: EXT_FRONT gives ExteriorFront and
        // EXT_REAR gives ExteriorRear.
        exterior.setPhotos(photos("EXT_FRONT", "EXT_REAR"));
        // Marking the second photo skippable is expected to make its item end in :y.
        exterior.getPhotos().get(1).setSkippable(true);
        ConditionCategory interior = new ConditionCategory();
        // Two plain interior keys and two third-row keys; no side categories are set, and their
        // counts are not asserted in this test.
        interior.setPhotos(photos("INT_DASH", "INT_FRONT_SEATS", "INT_THIRD_ROW_LEFT", "INT_THIRD_ROW_RIGHT"));
        ConditionPhotos conditionPhotos = new ConditionPhotos();
        conditionPhotos.setExterior(exterior);
        conditionPhotos.setInterior(interior);
        QvConfiguration conf = new QvConfiguration();
        conf.setConditionPhotos(conditionPhotos);
        // Saved under the key the configurator reads, so from here on the saved configuration
        // takes the place of the XML arrays.
        DataService.getInstance(app).save(QvDataUtil.KEY_QV_CONFIGURATION, conf);

        // Only the two exterior keys given produce items; the other two names from the XML arrays
        // are left out.
        assertEquals(2, QuickValPhotoCaptureConfigurator.getTotalNumConfiguredExteriorPhotos(app));
        assertArrayEquals(new String[]{"ExteriorFront:n", "ExteriorRear:y"}, items());
        assertArrayEquals(new String[]{"INT_THIRD_ROW_LEFT", "INT_THIRD_ROW_RIGHT"}, QvServerConfigUtil.getThirdRowKeys(app));
        // Two rows drop the third-row photos; the third-row setup adds them.
        assertEquals(2, QuickValPhotoCaptureConfigurator.getTotalNumConfiguredInteriorPhotos(app));
        // 4 is the 2 plain interior photos plus the 2 third-row keys; the items are expected in
        // the saved order.
        assertEquals(4, QuickValPhotoCaptureConfigurator.getTotalNumConfiguredInteriorTrPhotos(app));
        assertArrayEquals(new String[]{"InteriorDash:n", "InteriorFrontSeats:n", "InteriorThirdRowLeft:n", "InteriorThirdRowRight:n"},
                items());
    }

    private static List<AvailablePhoto> photos(String... keys) {
        List<AvailablePhoto> photos = new ArrayList<>();
        for (String key : keys) {
            AvailablePhoto photo = new AvailablePhoto();
            photo.setKey(key);
            photos.add(photo);
        }
        return photos;
    }

    /**
     * Reads the items the factory holds at the moment of the call, as id:flag strings, so it has
     * to follow the count call of the section under test.
     */
    private String[] items() {
        List<String> ids = new ArrayList<>();
        for (CarouselItem item : QEPhotoCaptureConfigurationFactory.getInstance(app).getAllConfiguredCarouselItems()) {
            ids.add(item.getId() + ":" + item.getSkippableFlag());
        }
        return ids.toArray(new String[0]);
    }
}
