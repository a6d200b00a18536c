package com.belremex.sdk.android.common.logging;

/**
 * Logger that writes nothing; used where logging is not permitted.
 */
public class NoOpLogger implements SDKLogger {
    @Override
    public void d(String tag, String msg) {
    }

    @Override
    public void i(String tag, String msg) {
    }

    @Override
    public void e(String tag, String msg) {
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
    }
}
