/*
 * Checks that DataService keeps the current image-collection key and the image data in a store
 * chosen by the key id passed to setupKeys. Switching the id gives an instance that sees none of
 * the first id's data.
 */
package com.belremex.sdk.android.services.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belremex.sdk.android.common.provider.RunTimeVariableProvider;
import com.belremex.sdk.android.domain.ImageCollection;
import com.belremex.sdk.android.domain.ImageData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data service: the current collection key and image data, kept apart per key id. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the static key id, so no later test starts inside this test's store.
        DataService.setupKeys(app, null);
    }

    @Test
    public void collectionKeyAndImagesAreKeptInTheStoreOfTheKeyId() throws Exception {
        DataService.setupKeys(app, "DS-CLAIM-1");
        RunTimeVariableProvider.setImageCollectionKey("KEY_ADDITIONAL_PHOTOS");
        DataService ds = DataService.getInstance(app);
        // The collection key set on RunTimeVariableProvider is read back through the data service
        // under this name.
        String key = ds.getForType("quick.estimate.image.collection", String.class);
        assertEquals("KEY_ADDITIONAL_PHOTOS", key);
        ds.saveImageCollection(key, new ImageCollection());
        ImageData data = new ImageData();
        data.setId("Image_9");
        ds.saveImageData(data);
        assertTrue(ds.imageCollectionExists(key));
        assertEquals("Image_9", ds.getImageData("Image_9").getId());
        // Saving image data stores no thumbnail, so the thumbnail lookup returns null.
        assertNull(ds.getImageThumbnail("Image_9"));

        DataService.setupKeys(app, "DS-CLAIM-2");
        // After setupKeys with a new id, getInstance serves the second store, where the key, the
        // collection and the image are all absent.
        DataService other = DataService.getInstance(app);
        assertNull(other.getForType("quick.estimate.image.collection", String.class));
        assertFalse(other.imageCollectionExists(key));
        assertNull(other.getImageData("Image_9"));
    }
}
