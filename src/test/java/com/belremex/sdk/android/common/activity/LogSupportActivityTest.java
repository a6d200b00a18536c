/*
 * Checks two behaviours of the shared toolbar activity. First, its logger depends on the
 * external-storage write permission at creation: without it the activity gets a NoOpLogger, and
 * with it the factory's file logger, which writes to external storage. Second, the adjuster menu
 * item opens a contact dialog. Its logout row is hidden unless the screen enables logout; when
 * shown, it asks for confirmation before calling the logout handler registered on SDKConfigurator.
 */
package com.belremex.sdk.android.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.belremex.sdk.android.common.R;
import com.belremex.sdk.android.common.Utility;
import com.belremex.sdk.android.common.adjuster.ContactInfoResponse;
import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.common.handler.LogoutHandler;
import com.belremex.sdk.android.common.logging.NoOpLogger;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.testing.SharedTestSupport.ToolbarScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The logger follows the storage permission; the adjuster claim menu opens its dialog. */
@RunWith(RobolectricTestRunner.class)
public class LogSupportActivityTest {

    @Test
    public void loggerFollowsStoragePermission() throws Exception {
        // Captures the factory logger before any activity exists, so the denied case can show the
        // factory's logger was replaced.
        SDKLogger before = SDKLoggerFactory.getLogger();
        ToolbarScreen denied = Robolectric.setupActivity(ToolbarScreen.class);
        assertTrue(denied.log instanceof NoOpLogger);
        assertNotSame(before, SDKLoggerFactory.getLogger());

        // The permission is granted on the application, so the second activity is created with it
        // already present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ToolbarScreen granted = Robolectric.setupActivity(ToolbarScreen.class);
        assertSame(SDKLoggerFactory.getLogger(), granted.log);
        // Writing an error with a throwable makes the log file contain both the tagged line and
        // the exception's type and message.
        granted.log.e("TAG", "written", new IllegalStateException("cause"));
        // The log file is read from the external storage root under the factory's fixed file name.
        String file = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                SDKLoggerFactory.LOG_FILE_NAME).toPath()), "UTF-8");
        assertTrue(file, file.contains("E/TAG: written") && file.contains("IllegalStateException: cause"));
    }

    @Test
    public void showMenuOpensAdjusterDialogWithoutLogout() {
        ContactInfoResponse adjuster = new ContactInfoResponse();
        adjuster.setName("Pat Adjuster");
        adjuster.setEmail("pat@example.com");
        // The dialog takes its contact from the static SDKConfigurator, so it must be set before
        // the menu is used.
        SDKConfigurator.setContactInfoResponse(adjuster);
        ToolbarScreen screen = Robolectric.setupActivity(ToolbarScreen.class);
        Menu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        // Drives the menu directly: onCreateOptionsMenu fills the fake menu, then selecting
        // action_show opens the dialog.
        screen.onOptionsItemSelected(menu.findItem(R.id.action_show));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The screen's logout flag is never set in this test, so the logout row is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.adjuster_logout).getVisibility());
        // The contact text is the name and the email joined by a newline.
        assertEquals("Pat Adjuster\npat@example.com",
                ((TextView) dialog.findViewById(R.id.adjuster_contact)).getText().toString());
        // Clears the static contact so it does not carry into later tests.
        SDKConfigurator.setContactInfoResponse(null);
    }

    @Test
    public void logoutEntryConfirmsThenCallsLogoutHandler() {
        final List<Context> loggedOut = new ArrayList<Context>();
        SDKConfigurator.setLogoutHandler(new LogoutHandler() {
            @Override
            public void logout(Context context) {
                loggedOut.add(context);
            }
        });
        ToolbarScreen screen = Robolectric.setupActivity(ToolbarScreen.class);
        screen.logout = true;
        // Opens the dialog directly, with logout enabled through the screen's own flag.
        Utility.showAdjsuterInfo(screen, screen.toolbar, screen.showLogout());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.adjuster_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the logout row only opens a confirmation dialog, so the handler has not run
        // yet.
        assertTrue(loggedOut.isEmpty());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loggedOut.size());
        // The handler receives the activity that opened the dialog as its context.
        assertSame(screen, loggedOut.get(0));
    }
}
