package com.belremex.sdk.android.common.events;

/**
 * Event delivered on the main thread
 */
public interface MainThreadEvent {
    /**
     * @return the kind of this event
     */
    EventType getType();
}
