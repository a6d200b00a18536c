/*
 * Checks the utility's bold typeface loading, its permission checks and its location-provider
 * checks against the application context. Permissions are granted and location providers are
 * switched through Robolectric shadows, so each assertion sees a known state.
 */
package com.belremex.mobile.sdk.android.qephotocapture.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bold font from the assets, permission and location checks. */
@RunWith(RobolectricTestRunner.class)
public class QEUtilityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsTheBoldFontAndChecksPermissionsAndLocation() {
        // A result other than Typeface.DEFAULT shows the bold font was found and loaded.
        assertNotSame(Typeface.DEFAULT, QEUtility.getBoldTypeface(app));

        // No permission is granted until the shadow grants it.
        assertFalse(QEUtility.isCameraPermissionEnabled(app));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(QEUtility.isCameraPermissionEnabled(app));
        assertTrue(QEUtility.isLocationPermissionEnabled(app));
        // Only camera and fine location were granted, so the storage check stays false.
        assertFalse(QEUtility.isStoragePermissionEnabled(app));

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers off, location reads as disabled, and the network provider alone is
        // enough to enable it.
        assertFalse(QEUtility.isLocationEnabled(app));
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(QEUtility.isLocationEnabled(app));
        // GPS is still off, so the GPS check looks only at the GPS provider.
        assertFalse(QEUtility.isGPSEnabled(app));
    }
}
