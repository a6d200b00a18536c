package com.belremex.sdk.android.services.persistence.impl;

import android.content.Context;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.services.crypto.impl.PasswordBasedEncryptionService;
import com.belremex.sdk.android.services.persistence.KeyValuePersistenceService;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.snappydb.DB;
import com.snappydb.DBFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements a secure LevelDB based storage service. All data stored by this service is encrypted
 * with a password based encryption service. The data is serialized to JSON format prior to
 * encryption. Writes are queued and persisted by a background thread.
 */
public class AsyncEncryptedLevelDBPersistenceService implements KeyValuePersistenceService {
    private static final String TAG = "AsyncEncryptedLevelDBPersistenceService";
    private static final SDKLogger log = SDKLoggerFactory.getLogger();

    /**
     * Guards the instances map, so each suffixed database name gets exactly one instance per
     * process.
     */
    private static final Object lock = new Object();
    private static final Map<String, AsyncEncryptedLevelDBPersistenceService> instances = new HashMap<String, AsyncEncryptedLevelDBPersistenceService>();
    private final Context context;
    private final String dbName;
    private final ObjectMapper mapper = new ObjectMapper();
    private volatile boolean exit;
    private DB db;
    private PasswordBasedEncryptionService cryptoService;
    private volatile boolean closed;
    private boolean destroyed;
    /**
     * Holds the latest unsaved value per key. Reads check it before the database, so a save is
     * visible at once. Access is guarded by its own monitor.
     */
    private final Map<String, Serializable> pending = new HashMap<>();

    /**
     * Constructs a new {@code AsyncEncryptedLevelDBPersistenceService}.
     *
     * @param context The application context.
     * @param dbName The name of the database.
     */
    private AsyncEncryptedLevelDBPersistenceService(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    private void init(char[] passkey) throws Exception {
        this.db = DBFactory.open(context, dbName);
        this.cryptoService = new PasswordBasedEncryptionService(passkey);
        // The single writer drains the queue one key at a time and waits while it is empty. It
        // returns only when the queue is empty and exit is set, so queued values are written
        // before it stops.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    String key = null;
                    Serializable value = null;
                    try {
                        synchronized (pending) {
                            if (pending.isEmpty()) {
                                if (exit) {
                                    return;
                                }
                                pending.wait();
                                continue;
                            }
                            key = pending.keySet().iterator().next();
                            value = pending.get(key);
                        }
                        // A null value, which reads never see, is not written but dropped.
                        if (value != null) {
                            saveSync(key, value);
                        }
                        synchronized (pending) {
                            // Keep a newer value that was queued while saving.
                            if (pending.get(key) == value) {
                                pending.remove(key);
                                pending.notifyAll();
                            } else if (!pending.containsKey(key)) {
                                // delete() or clear() dropped the key while it was being saved,
                                // so the value just put is deleted again.
                                db.del(key);
                            }
                        }
                    } catch (Throwable e) {
                        // A value that fails to be written is dropped with the error logged, so
                        // the values queued after it are still written.
                        log.e(TAG, "Failed to save " + key, e);
                        synchronized (pending) {
                            if (key != null && pending.get(key) == value) {
                                pending.remove(key);
                                pending.notifyAll();
                            }
                        }
                    }
                }
            }
        });
        // This is set before start so the new thread never sees a stale stop request.
        exit = false;
        // As a daemon thread, the writer does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Retrieves an instance of this service.
     *
     * @param context The application context.
     * @param dbName The name of the database
     * @param passkey The passkey to use.
     * @return The shared instance for the database.
     * @throws Exception If the database cannot be opened.
     */
    public static AsyncEncryptedLevelDBPersistenceService getInstance(
            Context context, String dbName, char[] passkey) throws Exception {
        AsyncEncryptedLevelDBPersistenceService instance;
        // The suffix is part of both the on-disk name and the map key. The passkey only takes
        // effect when an instance is created, at first and after the last one was closed.
        dbName = dbName + ".asyncenc";
        synchronized (lock) {
            instance = instances.get(dbName);
            if (instance == null || instance.closed) {
                instance = new AsyncEncryptedLevelDBPersistenceService(context, dbName);
                instance.init(passkey);
                instances.put(dbName, instance);
            }
        }
        return instance;
    }

    @Override
    public <V extends Serializable> void save(String key, V value) {
        try {
            synchronized (pending) {
                // This replaces any value already queued for the key, so only the newest one is
                // written.
                pending.put(key, value);
                pending.notifyAll();
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getClass().getSimpleName() + ":" + e.getMessage(), e);
        }
    }

    private <V extends Serializable> void saveSync(String key, V value) {
        try {
            // The JSON text is encoded in the platform default charset and then encrypted; find()
            // reverses these steps.
            String json = mapper.writeValueAsString(value);
            byte[] rawindata = json.getBytes();
            byte[] rawoutdata = this.cryptoService.encrypt(rawindata);
            db.put(key, rawoutdata);
        } catch (Exception e) {
            throw new RuntimeException(e.getClass().getSimpleName() + ":" + e.getMessage(), e);
        }
    }

    @Override
    public <V extends Serializable> V find(String key, Class<V> clazz) {
        try {
            synchronized (pending) {
                Serializable value = pending.get(key);
                if (value != null) {
                    // The queued object itself is returned, not a deserialized copy.
                    return (V)value;
                }
            }
            byte[] rawindata = db.getBytes(key);
            // An unknown key gives null rather than an exception.
            if (rawindata == null) {
                return null;
            }
            byte[] rawoutdata = this.cryptoService.decrypt(rawindata);
            return mapper.readValue(rawoutdata, clazz);
        } catch (Exception e) {
            throw new RuntimeException(e.getClass().getSimpleName() + ":" + e.getMessage(), e);
        }
    }

    @Override
    public boolean exists(String key) {
        try {
            synchronized (pending) {
                if (pending.get(key) != null) {
                    return true;
                }
            }
            return db.exists(key);
        } catch (Exception e) {
            throw new RuntimeException(e.getClass().getSimpleName() + ":" + e.getMessage(), e);
        }
    }

    @Override
    public void delete(String key) {
        try {
            synchronized (pending) {
                // The queued value is dropped before the stored value is deleted.
                pending.remove(key);
            }
            db.del(key);
        } catch (Exception e) {
            throw new RuntimeException(e.getClass().getSimpleName() + ":" + e.getMessage(), e);
        }
    }

    @Override
    public synchronized void close() {
        try {
            // Repeated calls do nothing once the database is closed.
            if (closed) {
                return;
            }
            synchronized (pending) {
                // The writer writes what is queued and stops; the database is closed after it.
                exit = true;
                pending.notifyAll();
                while (!pending.isEmpty()) {
                    pending.wait();
                }
            }
            db.close();
            closed = true;
        } catch (Exception e) {
            throw new RuntimeException(e.getClass().getSimpleName() + ":" + e.getMessage(), e);
        }
    }

    @Override
    public synchronized void destroy() {
        try {
            synchronized (pending) {
                // The writer is signalled before the destroyed check, so a repeated call still
                // wakes it.
                exit = true;
                pending.notifyAll();
            }
            if (destroyed) {
                return;
            }
            if (!closed) {
                close();
            }
            // The database is destroyed only after it has been closed.
            db.destroy();
            destroyed = true;
        } catch (Exception e) {
            throw new RuntimeException(e.getClass().getSimpleName() + ":" + e.getMessage(), e);
        }
    }

    @Override
    public synchronized void clear() {
        try {
            synchronized (pending) {
                // Queued values go with the stored ones; the writer stays for later saves.
                pending.clear();
            }
            db.destroy();
            db = DBFactory.open(context, dbName);
        } catch (Exception e) {
            throw new RuntimeException(e.getClass().getSimpleName() + ":" + e.getMessage(), e);
        }
    }
}
