package com.belremex.sdk.android.common.events;

/**
 * Kinds of {@link MainThreadEvent}
 */
public enum EventType {
    USE_PICTURE
}
