package com.belremex.sdk.android.common.callback;

/**
 * Handler completion whose request can be cancelled by the caller.
 */
public interface CancellableOnHandlerCompletion<S, F> {
}
