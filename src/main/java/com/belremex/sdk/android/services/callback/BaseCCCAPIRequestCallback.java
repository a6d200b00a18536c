package com.belremex.sdk.android.services.callback;

/**
 * Base for the callbacks that the SDK's handlers pass to the CCC API client services.
 *
 * @param <T> the success body
 */
public abstract class BaseCCCAPIRequestCallback<T> implements CCCAPIRequestCallback<T> {
}
