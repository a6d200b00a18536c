// Stand-in for SnappyDB's factory: opens the small file-backed store of this folder instead of the
// native LevelDB (the real library's native code cannot load on a JVM).
package com.snappydb;

import android.content.Context;

import java.io.File;

/**
 * Opens stores kept under the app's files directory.
 */
public class DBFactory {

    private DBFactory() {
    }

    /**
     * Opens (and creates when missing) the store of the given name.
     *
     * @param context any context of the app
     * @param dbName the store name; it names a folder in the app's files directory
     * @return the open store
     * @throws SnappydbException if the folder cannot be created
     */
    public static DB open(Context context, String dbName) throws SnappydbException {
        File dir = new File(context.getFilesDir(), dbName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Failed to open database: " + dir);
        }
        return new DB(dir);
    }
}
