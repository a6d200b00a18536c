package com.belremex.qebase.activity;

import android.app.Activity;

/**
 * Holds the activities that the SDK starts at runtime, like "sign in"
 */
public class QeActivityProvider {
    private static Class<? extends Activity> loginActivity;

    /**
     * @return the "sign in" activity, or null until one is set
     */
    public static Class<? extends Activity> getLoginActivity() {
        return loginActivity;
    }

    public static void setLoginActivity(Class<? extends Activity> loginActivity) {
        QeActivityProvider.loginActivity = loginActivity;
    }
}
