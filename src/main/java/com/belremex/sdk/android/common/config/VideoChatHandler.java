/*
 * Supplies a LogSupportActivity through its one method, getVideoChatActivity.
 */
package com.belremex.sdk.android.common.config;

import com.belremex.sdk.android.common.activity.LogSupportActivity;

public interface VideoChatHandler {
    LogSupportActivity getVideoChatActivity();
}
