package com.belremex.sdk.android.common.callback;

import android.app.Activity;

/**
 * Implemented by an Activity that handles logout itself
 */
public interface OnLogout {
    /**
     * Called when the user asks to log out
     * @param activity the activity the request came from
     */
    void onCalledLogout(Activity activity);
}
