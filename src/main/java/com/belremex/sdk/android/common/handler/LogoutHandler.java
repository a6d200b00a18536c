package com.belremex.sdk.android.common.handler;

import android.content.Context;

/**
 * Handles logout for the host app; set with SDKConfigurator.setLogoutHandler
 */
public interface LogoutHandler {
    /**
     * Log the user out
     * @param context the context the request came from
     */
    void logout(Context context);
}
