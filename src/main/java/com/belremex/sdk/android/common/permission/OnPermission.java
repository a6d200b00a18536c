package com.belremex.sdk.android.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions of an activity, e.g. {@code new OnPermission(this).If(permission)}
 */
public class OnPermission {
    private final Activity activity;

    public OnPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param permission a Manifest.permission name
     * @return true when the permission is granted
     */
    public boolean If(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
