/*
 * Holds one process-wide VideoChatHandler in a static field, null until set; each set replaces the
 * previous one.
 */
package com.belremex.sdk.android.common.config;

public abstract class VideoChatConfigurator {
    private static VideoChatHandler videoChatHandler;

    public static VideoChatHandler getVideoChatHandler() {
        return videoChatHandler;
    }

    public static void setVideoChatHandler(VideoChatHandler videoChatHandler) {
        VideoChatConfigurator.videoChatHandler = videoChatHandler;
    }
}
