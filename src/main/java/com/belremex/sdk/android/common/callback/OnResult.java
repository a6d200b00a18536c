package com.belremex.sdk.android.common.callback;

/**
 * Callback that receives a result of type T.
 */
public interface OnResult<T> {
}
