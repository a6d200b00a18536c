// Stand-in for SnappyDB's key-value store: each value is one file in the store's folder, named by
// the hex of its key (the real library's native code cannot load on a JVM).
package com.snappydb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A file-backed key-value store of byte arrays. All operations fail once the store is closed.
 */
public class DB {

    private final File dir;
    private boolean open = true;

    DB(File dir) {
        this.dir = dir;
    }

    /**
     * Stores the bytes under the key, replacing any earlier value.
     */
    public synchronized void put(String key, byte[] data) throws SnappydbException {
        File target = fileOf(key);
        File tmp = new File(dir, target.getName() + ".tmp");
        try {
            OutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new SnappydbException("Failed to put a byte array: " + key, e);
        }
        // The value is written aside and then moved, so a reader never sees half a value.
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new SnappydbException("Failed to put a byte array: " + key);
        }
    }

    /**
     * @return the bytes stored under the key, or null when the key is unknown
     */
    public synchronized byte[] getBytes(String key) throws SnappydbException {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            byte[] data = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            return data;
        } catch (IOException e) {
            throw new SnappydbException("Failed to get a byte array: " + key, e);
        }
    }

    /**
     * @return whether a value is stored under the key
     */
    public synchronized boolean exists(String key) throws SnappydbException {
        return fileOf(key).isFile();
    }

    /**
     * Removes the value of the key; an unknown key is ignored.
     */
    public synchronized void del(String key) throws SnappydbException {
        File file = fileOf(key);
        if (file.exists() && !file.delete()) {
            throw new SnappydbException("Failed to delete: " + key);
        }
    }

    /**
     * Closes the store.
     */
    public synchronized void close() throws SnappydbException {
        checkOpen();
        open = false;
    }

    /**
     * Closes the store when open and deletes all its values and its folder.
     */
    public synchronized void destroy() throws SnappydbException {
        open = false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        if (dir.exists() && !dir.delete()) {
            throw new SnappydbException("Failed to destroy: " + dir);
        }
    }

    private File fileOf(String key) throws SnappydbException {
        checkOpen();
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b & 0xff));
        }
        return new File(dir, name.toString());
    }

    private void checkOpen() throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed");
        }
    }
}
