package com.belremex.sdk.android.common.logging;

/**
 * Logger used across the SDK; obtain one from {@link SDKLoggerFactory#getLogger()}.
 */
public interface SDKLogger {
    /**
     * Log a debug message
     */
    void d(String tag, String msg);

    /**
     * Log an info message
     */
    void i(String tag, String msg);

    /**
     * Log an error message
     */
    void e(String tag, String msg);

    /**
     * Log an error message with its cause
     */
    void e(String tag, String msg, Throwable throwable);
}
