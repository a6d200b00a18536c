// Stand-in for SnappyDB's exception type (the real library's native code cannot load on a JVM).
package com.snappydb;

/**
 * Thrown when the file-backed store cannot complete an operation.
 */
public class SnappydbException extends Exception {

    /**
     * @param message what failed
     */
    public SnappydbException(String message) {
        super(message);
    }

    /**
     * @param message what failed
     * @param cause the underlying failure
     */
    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
