package com.belremex.sdk.android.services.persistence;

import java.io.Serializable;

/**
 * A store of values by string key.
 */
public interface KeyValuePersistenceService {

    /**
     * Stores the value under the key, replacing any earlier value.
     */
    <V extends Serializable> void save(String key, V value);

    /**
     * @return the value stored under the key as the given type, or null when there is none
     */
    <V extends Serializable> V find(String key, Class<V> clazz);

    /**
     * @return whether a value is stored under the key
     */
    boolean exists(String key);

    /**
     * Removes the value stored under the key.
     */
    void delete(String key);

    /**
     * Closes the store.
     */
    void close();

    /**
     * Closes the store and deletes everything in it.
     */
    void destroy();

    /**
     * Deletes everything in the store.
     */
    void clear();
}
