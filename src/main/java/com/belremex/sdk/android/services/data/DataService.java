package com.belremex.sdk.android.services.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.domain.ImageCollection;
import com.belremex.sdk.android.domain.ImageData;
import com.belremex.sdk.android.domain.ImageThumbnail;
import com.belremex.sdk.android.services.persistence.KeyValuePersistenceService;
import com.belremex.sdk.android.services.persistence.impl.AsyncEncryptedLevelDBPersistenceService;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * The SDK's data, kept in an encrypted store. Until {@link #setupKeys(Context, String)} names a
 * key id, the store is the device's own, under a random secret created on first use; after it,
 * each key id has its own store, under a passkey made from that secret and the id.
 */
public class DataService {
    private static final SDKLogger log = SDKLoggerFactory.getLogger();
    private static final String TAG = "DataService";

    private static final String PREFS_NAME = "com.belremex.sdk.android.services.data";
    private static final String PREF_DEVICE_SECRET = "device_secret";
    private static final String DEVICE_STORE = "device";
    private static final String COLLECTION_PREFIX = "image.collection.";
    private static final String DATA_PREFIX = "image.data.";
    private static final String THUMBNAIL_PREFIX = "image.thumbnail.";

    private static final Object lock = new Object();
    private static Context appContext;
    private static String keyId;
    private static DataService instance;

    private final KeyValuePersistenceService persistenceService;

    private DataService(KeyValuePersistenceService persistenceService) {
        this.persistenceService = persistenceService;
    }

    /**
     * @param context any context of the app
     * @return the data service of the current key id
     * @throws Exception if the store cannot be opened
     */
    public static DataService getInstance(Context context) throws Exception {
        synchronized (lock) {
            appContext = context.getApplicationContext();
            return getInstance();
        }
    }

    /**
     * @return the data service of the current key id, for callers with no context; a context must
     * have been given to {@link #getInstance(Context)} or {@link #setupKeys(Context, String)} first
     * @throws Exception if the store cannot be opened
     */
    public static DataService getInstance() throws Exception {
        synchronized (lock) {
            if (instance == null) {
                String secret = getDeviceSecret(appContext);
                String storeName = DEVICE_STORE;
                String passkey = secret;
                if (keyId != null) {
                    storeName = "key_" + UUID.nameUUIDFromBytes(keyId.getBytes(StandardCharsets.UTF_8));
                    passkey = secret + keyId;
                }
                instance = new DataService(AsyncEncryptedLevelDBPersistenceService.getInstance(
                        appContext, storeName, passkey.toCharArray()));
            }
            return instance;
        }
    }

    /**
     * Makes later {@link #getInstance(Context)} calls use the store of the given key id, e.g. a
     * claim. A null id goes back to the device's own store.
     */
    public static void setupKeys(Context context, String newKeyId) {
        synchronized (lock) {
            appContext = context.getApplicationContext();
            keyId = newKeyId;
            instance = null;
        }
    }

    private static String getDeviceSecret(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String secret = prefs.getString(PREF_DEVICE_SECRET, null);
        if (secret == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            secret = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(PREF_DEVICE_SECRET, secret).commit();
            log.d(TAG, "getDeviceSecret: created the device secret");
        }
        return secret;
    }

    public KeyValuePersistenceService getPersistenceService() {
        return persistenceService;
    }

    /**
     * Stores any value that the store can write as JSON.
     */
    public <T extends Serializable> void save(String key, T value) {
        persistenceService.save(key, value);
    }

    /**
     * @return the value stored under the key, or null when there is none
     */
    public <T extends Serializable> T getForType(String key, Class<T> clazz) {
        return persistenceService.find(key, clazz);
    }

    /**
     * @return the collection stored under the key, or null when there is none
     */
    public ImageCollection getImageCollection(String key) {
        return persistenceService.find(COLLECTION_PREFIX + key, ImageCollection.class);
    }

    public void saveImageCollection(String key, ImageCollection collection) {
        persistenceService.save(COLLECTION_PREFIX + key, collection);
    }

    public boolean imageCollectionExists(String key) {
        return persistenceService.exists(COLLECTION_PREFIX + key);
    }

    /**
     * @return the image data of the image id, or null when there is none
     */
    public ImageData getImageData(String id) {
        return persistenceService.find(DATA_PREFIX + id, ImageData.class);
    }

    /**
     * Stores the image data under its own id.
     */
    public void saveImageData(ImageData imageData) {
        persistenceService.save(DATA_PREFIX + imageData.getId(), imageData);
    }

    /**
     * @return the thumbnail of the image id, or null when there is none
     */
    public ImageThumbnail getImageThumbnail(String id) {
        return persistenceService.find(THUMBNAIL_PREFIX + id, ImageThumbnail.class);
    }

    /**
     * Stores the thumbnail under its own id.
     */
    public void saveImageThumbnail(ImageThumbnail thumbnail) {
        persistenceService.save(THUMBNAIL_PREFIX + thumbnail.getId(), thumbnail);
    }
}
