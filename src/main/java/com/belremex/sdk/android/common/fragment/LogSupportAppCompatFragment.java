/*
 * Gives support-library fragments a protected log that is the shared SDK logger only while
 * onPermission.If holds for WRITE_EXTERNAL_STORAGE; otherwise the logger factory is reset and a
 * NoOpLogger takes its place.
 */
package com.belremex.sdk.android.common.fragment;

import android.Manifest;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belremex.sdk.android.common.logging.NoOpLogger;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.common.permission.OnPermission;

public class LogSupportAppCompatFragment extends Fragment {
    private OnPermission onPermission;
    protected SDKLogger log;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPermission = new OnPermission(getActivity());
        if (onPermission.If(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            log = SDKLoggerFactory.getLogger();
        } else {
            SDKLoggerFactory.reset();
            log = new NoOpLogger();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Rechecked on each resume so a permission withdrawn while paused switches logging off; a
        // permission granted later does not switch it back on.
        if (!onPermission.If(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SDKLoggerFactory.reset();
            if (!(log instanceof NoOpLogger)) {
                log = new NoOpLogger();
            }
        }
    }
}
