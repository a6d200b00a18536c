/*
 * Checks the logout entry of the quick-valuation menu dialog. The test first seeds a claim in
 * three places: the shared preferences, the static AppState fields and the persisted
 * high-resolution flag. It then clicks the dialog's logout row and drains the main looper. Finally
 * it asserts that all three are cleared and that the login activity is started in a new task.
 */
package com.belremex.qebase.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.belremex.qebase.R;
import com.belremex.qebase.activity.LoginActivity;
import com.belremex.qebase.appconfig.AppState;
import com.belremex.qebase.appstate.AppStatePersistence;
import com.belremex.qebase.helper.KeyHelper;
import com.belremex.sdk.android.uiquickvaluation.util.QvUserHelpDialog;
import com.belremex.testing.SharedTestSupport.ToolbarScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logout from the QV menu dialog clears the claim state, leaves the claim's store and goes back to sign in. */
@RunWith(RobolectricTestRunner.class)
public class QeLogoutHandlerTest {

    @Test
    public void menuLogoutClearsClaimAndStartsLogin() {
        ToolbarScreen screen = Robolectric.setupActivity(ToolbarScreen.class);
        // Uses the same shared-preferences file name the app reads its claim reference and last
        // name from.
        SharedPreferences prefs = screen.getSharedPreferences(screen.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
        prefs.edit().putString(screen.getString(R.string.shared_pref_claim_ref_key), "CLM-1")
                .putString(screen.getString(R.string.shared_pref_last_name_key), "Doe").commit();
        AppState.CLAIM_REF_ID = "CLM-1";
        AppState.LAST_NAME = "Doe";
        // Sets up the per-claim keys for the claim, so the logout has a claim store to leave.
        KeyHelper.setupKeys("CLM-1", screen);
        AppStatePersistence.saveHighResFlag(screen, true);

        QvUserHelpDialog.showMenuDialog(screen, screen.toolbar);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The logout row is looked up by the quick-valuation library's own resource id, not the
        // app's.
        dialog.findViewById(com.belremex.sdk.android.uiquickvaluation.R.id.logout_ll).performClick();
        // The logout work is posted to the main looper, so nothing is cleared until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(AppState.CLAIM_REF_ID);
        assertNull(AppState.LAST_NAME);
        // Only the claim reference key is asserted gone from the preferences; the last-name key is
        // not checked.
        assertFalse(prefs.contains(screen.getString(R.string.shared_pref_claim_ref_key)));
        assertFalse(AppStatePersistence.getSavedHighResMode(screen));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is tested by masking, because other flags may be set alongside
        // it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
