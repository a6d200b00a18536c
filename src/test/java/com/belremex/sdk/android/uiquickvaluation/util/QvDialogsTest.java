/*
 * Opens the QV dialogs on a bare AppCompatActivity under Robolectric and drives them through their
 * views. It covers the salvor help dialog and its guidance buttons, the menu dialog's yard row and
 * guidance switch, and the session-expired dialog. Each test reads its dialog with
 * ShadowDialog.getLatestDialog, so the dialog has to be shown before that call.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belremex.qebase.activity.LoginActivity;
import com.belremex.sdk.android.uiquickvaluation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The salvor help, the menu and the session-expired dialogs. */
@RunWith(RobolectricTestRunner.class)
public class QvDialogsTest {

    /**
     * JUnit creates a new instance for each test method, so each test builds and sets up its own
     * activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void salvorHelpButtonsStoreTheGuidanceChoice() {
        QvUserHelpDialog.showSalvorHelpDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Showing the help dialog already sets the shown flag, before any button is pressed.
        assertTrue(QvUserPreferencesUtil.getShownHelpDialogFlagSalvor(activity));

        dialog.findViewById(R.id.turn_photo_guidance_on).performClick();
        assertTrue(SalvorDataUtil.getUserAutoPhotoGuidanceFlag(activity));
        // The before-inspection section is expected to be visible after guidance is turned on.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.before_inspection_section).getVisibility());
        dialog.findViewById(R.id.turn_photo_guidance_off).performClick();
        assertFalse(SalvorDataUtil.getUserAutoPhotoGuidanceFlag(activity));
        dialog.findViewById(R.id.continue_to_dismiss_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuHidesChangeSalvageYardOutsideSalvorMode() {
        QvUserHelpDialog.showMenuDialog(activity, new Toolbar(activity));
        Dialog menu = ShadowDialog.getLatestDialog();
        // The bare activity runs outside salvor mode, so the change-yard row is expected to be
        // GONE.
        assertEquals(View.GONE, menu.findViewById(R.id.change_salvage_yard_ll).getVisibility());
        ((Switch) menu.findViewById(R.id.photo_guidance_switch)).setChecked(true);
        assertTrue(SalvorDataUtil.getUserAutoPhotoGuidanceFlag(activity));
    }

    @Test
    public void dismissedSessionExpiredDialogLogsOutToTheLoginScreen() {
        QvMessageHelper.sessionExpiredDialog(activity);
        ShadowDialog.getLatestDialog().dismiss();
        // Runs the work queued on the main looper after the dismiss, so the start of the login
        // screen has happened before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
