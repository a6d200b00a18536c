package com.belremex.sdk.android.common.logging;

import android.util.Log;

import com.belremex.sdk.android.common.config.SDKConfigurator;

/**
 * Hands out the SDK's shared logger.
 */
public class SDKLoggerFactory {
    private static SDKLogger logger;

    /**
     * @return the shared logger, created on first use
     */
    public static synchronized SDKLogger getLogger() {
        if (logger == null) {
            logger = new SystemLogger();
        }
        return logger;
    }

    /**
     * Drop the shared logger, so the next {@link #getLogger()} creates a new one
     */
    public static synchronized void reset() {
        logger = null;
    }

    /**
     * Writes to the system log when {@link SDKConfigurator#systemLoggingEnabled()}
     */
    private static class SystemLogger implements SDKLogger {
        @Override
        public void d(String tag, String msg) {
            if (SDKConfigurator.systemLoggingEnabled()) {
                Log.d(tag, msg);
            }
        }

        @Override
        public void i(String tag, String msg) {
            if (SDKConfigurator.systemLoggingEnabled()) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void e(String tag, String msg) {
            if (SDKConfigurator.systemLoggingEnabled()) {
                Log.e(tag, msg);
            }
        }

        @Override
        public void e(String tag, String msg, Throwable throwable) {
            if (SDKConfigurator.systemLoggingEnabled()) {
                Log.e(tag, msg, throwable);
            }
        }
    }
}
