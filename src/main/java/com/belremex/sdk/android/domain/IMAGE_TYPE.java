package com.belremex.sdk.android.domain;

/**
 * Kinds of captured image.
 */
public enum IMAGE_TYPE {
    ADDITIONAL
}
