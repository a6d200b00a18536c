package com.belremex.sdk.android.common.callback;

/**
 * Callback told whether a call succeeded
 */
public interface OnSuccess {
    /**
     * Called when the call is done
     * @param isSuccess true when it succeeded
     */
    void success(boolean isSuccess);
}
