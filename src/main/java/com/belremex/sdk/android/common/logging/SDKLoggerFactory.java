package com.belremex.sdk.android.common.logging;

import android.os.Environment;
import android.util.Log;

import com.belremex.sdk.android.common.config.SDKConfigurator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Hands out the SDK's shared logger. It appends to {@link #LOG_FILE_NAME} in external storage,
 * which needs WRITE_EXTERNAL_STORAGE, and writes to the system log when
 * {@link SDKConfigurator#systemLoggingEnabled()}.
 */
public class SDKLoggerFactory {
    /**
     * Name of the log file in the external storage directory
     */
    public static final String LOG_FILE_NAME = "sdk_log.txt";

    private static SDKLogger logger;

    /**
     * @return the shared logger, created on first use
     */
    public static synchronized SDKLogger getLogger() {
        if (logger == null) {
            logger = new FileLogger(new File(Environment.getExternalStorageDirectory(), LOG_FILE_NAME));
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
     * Appends each message to a file, and to the system log when that is enabled
     */
    private static class FileLogger implements SDKLogger {
        private final File file;

        FileLogger(File file) {
            this.file = file;
        }

        @Override
        public void d(String tag, String msg) {
            if (SDKConfigurator.systemLoggingEnabled()) {
                Log.d(tag, msg);
            }
            write("D", tag, msg, null);
        }

        @Override
        public void i(String tag, String msg) {
            if (SDKConfigurator.systemLoggingEnabled()) {
                Log.i(tag, msg);
            }
            write("I", tag, msg, null);
        }

        @Override
        public void e(String tag, String msg) {
            if (SDKConfigurator.systemLoggingEnabled()) {
                Log.e(tag, msg);
            }
            write("E", tag, msg, null);
        }

        @Override
        public void e(String tag, String msg, Throwable throwable) {
            if (SDKConfigurator.systemLoggingEnabled()) {
                Log.e(tag, msg, throwable);
            }
            write("E", tag, msg, throwable);
        }

        /**
         * One line per message, e.g. "2024-05-01 10:00:00.000 E/TAG: text", then any stack trace.
         * Without storage access the file line is dropped; logging must never fail its caller.
         */
        private synchronized void write(String level, String tag, String msg, Throwable throwable) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try (Writer out = new FileWriter(file, true)) {
                out.write(time + " " + level + "/" + tag + ": " + msg + "\n");
                if (throwable != null) {
                    out.write(Log.getStackTraceString(throwable));
                }
            } catch (IOException e) {
                // no storage access: the system log above is all there is
            }
        }
    }
}
