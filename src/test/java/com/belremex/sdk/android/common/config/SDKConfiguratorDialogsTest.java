/*
 * Checks SDKConfigurator's static helpers. A connectivity listener warns when there is no network,
 * and a location check prompts to open settings when GPS is off. A logout confirmation reports to
 * an OnSuccess callback. Each dialog is checked to be an ordinary application window. The tests
 * also cover the session TTL setter. Every callback result is collected in a per-test list, so its
 * size shows how often the callback ran.
 */
package com.belremex.sdk.android.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.belremex.sdk.android.common.R;
import com.belremex.sdk.android.common.callback.OnSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** SDKConfigurator's connection, location and logout dialogs, and its TTL setters. */
@RunWith(RobolectricTestRunner.class)
public class SDKConfiguratorDialogsTest {
    /**
     * JUnit builds a new test instance per test method, so this list starts empty in each test.
     */
    private final List<Boolean> reported = new ArrayList<Boolean>();
    private final OnSuccess onSuccess = new OnSuccess() {
        @Override
        public void success(boolean isSuccess) {
            reported.add(isSuccess);
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastWithoutNetworkShowsWarning() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Registering twice for the same activity returns true the first time and false after
        // that.
        assertTrue(SDKConfigurator.setupConnectionListener(activity));
        assertFalse(SDKConfigurator.setupConnectionListener(activity));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the "no connection" case the warning is meant for.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // An app's own dialog, not a system alert window, which apps may not add
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
        assertEquals(activity.getString(R.string.internet_connection_unavailable_warning),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void disabledProviderPromptsForLocation() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Fine location is granted first, so requiresLocation registers a watcher rather than
        // stopping at a permission check.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(SDKConfigurator.requiresLocation(activity, onSuccess));
        // As with the connection listener, a second call for the same activity is refused.
        assertFalse(SDKConfigurator.requiresLocation(activity, onSuccess));

        // Turning off the GPS provider is what triggers the prompt; the looper must idle before
        // the dialog appears.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, prompt.getWindow().getAttributes().type);
        // The title resource holds an "@" placeholder, which is replaced with the app name.
        assertEquals(activity.getString(R.string.location_error_title).replace("@", activity.getString(R.string.app_name)),
                shadowOf(prompt).getTitle().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the system location-source settings, and also reports true
        // once to the callback.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, reported.size());
        assertTrue(reported.get(0));
    }

    @Test
    public void logoutOkReportsSuccess() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The confirmation dialog is shown at once, without idling the looper.
        SDKConfigurator.handleLogOut(activity, onSuccess);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, reported.size());
        assertTrue(reported.get(0));
    }

    @Test
    public void ttlSetterParsesMinutesAndKeepsTheOldValueOnBadText() {
        // The string is parsed as whole minutes; "30" is stored as 30.
        SDKConfigurator.setSessionTTL("30");
        try {
            SDKConfigurator.setSessionTTL("soon");
            fail("bad text is refused");
        } catch (NumberFormatException expected) {
            // A NumberFormatException from "soon" leaves the earlier 30 in place.
            assertEquals(30, SDKConfigurator.getSessionTTL());
        }
    }
}
