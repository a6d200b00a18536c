package com.belremex.sdk.android.common.provider;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.services.data.DataService;

/**
 * Values chosen at runtime that other parts of the SDK read from the data service.
 */
public class RunTimeVariableProvider {
    private static final SDKLogger log = SDKLoggerFactory.getLogger();
    private static final String TAG = "RunTimeVariableProvider";

    /**
     * The data service key of the current image collection key.
     */
    public static final String IMAGE_COLLECTION_KEY = "quick.estimate.image.collection";

    private RunTimeVariableProvider() {
    }

    /**
     * Makes the given key the current image collection, under which captured images are kept.
     * Errors are logged and not rethrown.
     */
    public static void setImageCollectionKey(String key) {
        try {
            DataService.getInstance().save(IMAGE_COLLECTION_KEY, key);
        } catch (Exception e) {
            log.e(TAG, "setImageCollectionKey: ", e);
        }
    }
}
