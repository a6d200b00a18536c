package com.belremex.sdk.android.uiquickvaluation.util;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.domain.ImageCollection;
import com.belremex.sdk.android.domain.ImageMetadata;
import com.belremex.sdk.android.domain.appconfig.qv.QvConfiguration;
import com.belremex.sdk.android.services.data.DataService;

import java.util.List;

/**
 * Reads the Quick Valuation data kept in the DataService: the saved server configuration and the
 * condition photo collections.
 */
public class QvDataUtil {

    private static final String TAG = "QvDataUtil";
    private static SDKLogger log = SDKLoggerFactory.getLogger();

    /**
     * The DataService key of the saved server configuration.
     */
    public static final String KEY_QV_CONFIGURATION = "KEY_QV_CONFIGURATION";

    /**
     * The saved server configuration; null when none was saved, or no data service is given or
     * reading fails.
     */
    public static QvConfiguration getQvConfiguration(DataService dataService) {
        if (dataService == null) {
            return null;
        }
        try {
            return dataService.getForType(KEY_QV_CONFIGURATION, QvConfiguration.class);
        } catch (Exception e) {
            log.e(TAG, "getQvConfiguration: ", e);
            return null;
        }
    }

    /**
     * Counts the images of the collection whose image data is saved; 0 when the collection does
     * not exist.
     */
    public static int getNumTakenImagesForCollection(DataService dataService, String key) {
        int count = 0;
        if (dataService.imageCollectionExists(key)) {
            ImageCollection collection = dataService.getImageCollection(key);
            if (collection != null && collection.getImages() != null) {
                for (ImageMetadata metadata : collection.getImages()) {
                    if (imageExistsForId(dataService, metadata.getId())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * The metadata with the given id, or null.
     */
    public static ImageMetadata findImageMetaDataById(List<ImageMetadata> images, String id) {
        for (ImageMetadata metadata : images) {
            if (metadata.getId() != null && metadata.getId().equals(id)) {
                return metadata;
            }
        }
        return null;
    }

    /**
     * Whether image data is saved under the id.
     */
    public static boolean imageExistsForId(DataService dataService, String id) {
        return dataService.getImageData(id) != null;
    }
}
