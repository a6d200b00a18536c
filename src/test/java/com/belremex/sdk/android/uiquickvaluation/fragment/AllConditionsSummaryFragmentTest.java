/*
 * Hosts the conditions summary fragment in a bare AppCompat activity, with a data store set up
 * under a key new for each run, and walks through one session. The first resume shows a help
 * dialog and the section counters start empty. Tapping a section launches photo capture, and the
 * interior tap first goes through a third-row prompt. Images are then saved straight into the data
 * store, and a pause and resume makes the fragment recount the sections, enable submit, set the
 * activity result and log save events. Once a section is complete, tapping it opens its summary
 * instead of capture.
 */
package com.belremex.sdk.android.uiquickvaluation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.domain.ImageCollection;
import com.belremex.sdk.android.domain.ImageData;
import com.belremex.sdk.android.domain.ImageMetadata;
import com.belremex.sdk.android.services.data.DataService;
import com.belremex.sdk.android.uiquickvaluation.R;
import com.belremex.sdk.android.uiquickvaluation.activity.QvLsPhotoCaptureLandscapeActivity;
import com.belremex.sdk.android.uiquickvaluation.activity.QvPcSummaryActivity;
import com.belremex.sdk.android.uiquickvaluation.util.QuickValPhotoCaptureConfigurator;
import com.belremex.sdk.android.uiquickvaluation.util.QvUserPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.UUID;

/** The conditions summary, hosted in an AppCompat activity. */
@RunWith(RobolectricTestRunner.class)
public class AllConditionsSummaryFragmentTest {

    /**
     * The data store the test writes images into; it is set only after the keys are in place.
     */
    private DataService ds;

    @After
    public void tearDown() {
        // Resets the data service keys and turns logging off after each test, so the random key
        // and enabled logging do not reach other tests.
        DataService.setupKeys(RuntimeEnvironment.getApplication(), null);
        SDKConfigurator.setSystemLoggingEnabled(false);
    }

    @Test
    public void countsSectionsCompletesThemAndLaunchesCaptureOrSummary() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        // The UUID makes the key differ on every run.
        DataService.setupKeys(activity, "ACSF-" + UUID.randomUUID());
        ds = DataService.getInstance(activity);
        // Logging is enabled before the fragment is added, so the save events later appear in
        // ShadowLog under AnalyticsUtility.
        SDKConfigurator.setSystemLoggingEnabled(true);
        AllConditionsSummaryFragment fragment = new AllConditionsSummaryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs work the fragment posted to the main looper while starting, before the help dialog
        // fragment is looked up.
        idle();
        View v = fragment.getView();

        // The first resume shows the help dialog; its OK button dismisses it.
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("onboarding");
        AlertDialog helpDialog = (AlertDialog) help.getDialog();
        assertEquals(activity.getString(R.string.qv_consumer_help_message),
                ((TextView) helpDialog.findViewById(android.R.id.message)).getText().toString());
        helpDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("onboarding"));
        // Section totals before the third-row answer are 4 exterior, 2 for each side and 3
        // interior. Submit stays disabled while nothing is taken.
        assertEquals("0 of 4", text(v, R.id.conditionPhotoCountTextViewExterior));
        assertEquals("0 of 2", text(v, R.id.conditionPhotoCountTextViewPassSide));
        assertEquals("0 of 2", text(v, R.id.conditionPhotoCountTextViewDriverSide));
        assertEquals("0 of 3", text(v, R.id.conditionPhotoCountTextViewInterior));
        assertFalse(v.findViewById(R.id.submitButton).isEnabled());

        v.findViewById(R.id.conditionsGroupContainerExterior).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(QvLsPhotoCaptureLandscapeActivity.class.getName(), capture.getComponent().getClassName());
        // The capture intent carries the exterior section's config key under INTENT_CONFIG_TYPE.
        assertEquals(QuickValPhotoCaptureConfigurator.KEY_CONDITION_EXTERIOR_PC_CONFIG, capture.getStringExtra("INTENT_CONFIG_TYPE"));

        // The third-row prompt stores the answer and opens the interior capture with it.
        v.findViewById(R.id.conditionsGroupContainerInterior).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(QvUserPreferencesUtil.getThirdRowPromptFlag(activity));
        assertTrue(QvUserPreferencesUtil.getThirdRowFlagFromSp(activity));
        // getNextStartedActivity removes the intent it returns. The exterior capture was already
        // taken above, so this reads the interior capture launched after the prompt.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("INTENT_THIRD_ROW_FLAG", false));

        // Every item not saved here is skippable.
        save(QuickValPhotoCaptureConfigurator.getCondExtKey(activity), "ExteriorFront", "ExteriorDriverFrontCorner", "ExteriorRear");
        save(QuickValPhotoCaptureConfigurator.getCondPassSideKey(activity), "PassengerSideFront");
        save(QuickValPhotoCaptureConfigurator.getCondDrSideKey(activity), "DriverSideFront");
        save(QuickValPhotoCaptureConfigurator.getCondIntKey(activity), "InteriorDash", "InteriorFrontSeats");
        // Ten additional photos, with ids 1 to 10.
        save(QuickValPhotoCaptureConfigurator.getAdditionalKey(activity), "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        // Pausing and resuming makes the fragment recount from the store; the help dialog is
        // checked below not to come back.
        controller.pause().resume();
        idle();

        // Exterior shows 3 of 4 with one item unsaved. The interior total rose from 3 to 5 after
        // the third-row answer, with 2 taken.
        assertEquals("3 of 4", text(v, R.id.conditionPhotoCountTextViewExterior));
        assertEquals("2 of 5", text(v, R.id.conditionPhotoCountTextViewInterior));
        for (int icon : new int[]{R.id.conditionExpGroupIconExterior, R.id.conditionExpGroupIconPassSide,
                R.id.conditionExpGroupIconDriverSide, R.id.conditionExpGroupIconInterior, R.id.conditionExpGroupIconAdditional}) {
            ImageView check = v.findViewById(icon);
            // getCreatedFromResId shows each of the five group icons was set from ic_check_circle.
            assertEquals(R.drawable.ic_check_circle, shadowOf(check.getDrawable()).getCreatedFromResId());
        }
        assertTrue(v.findViewById(R.id.submitButton).isEnabled());
        // With every section complete, the host activity's result code is RESULT_ALL_IMAGES_TAKEN.
        assertEquals(AllConditionsSummaryFragment.RESULT_ALL_IMAGES_TAKEN, shadowOf(activity).getResultCode());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("onboarding"));
        // The messages must match exactly, trailing space included.
        assertTrue(logged("Exterior_Save: "));
        assertTrue(logged("AdditionalPhotos_Save: "));

        // With the exterior complete, a tap opens its summary, carrying the config key under
        // INTENT_PC_TYPE instead of INTENT_CONFIG_TYPE.
        v.findViewById(R.id.conditionsGroupContainerExterior).performClick();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(QvPcSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(QuickValPhotoCaptureConfigurator.KEY_CONDITION_EXTERIOR_PC_CONFIG, summary.getStringExtra("INTENT_PC_TYPE"));
    }

    /**
     * Builds one collection for the key with a metadata entry per item id, and saves a one-byte
     * image under each id. The collection itself is saved last.
     */
    private void save(String key, String... itemIds) {
        ImageCollection collection = new ImageCollection();
        for (String itemId : itemIds) {
            ImageMetadata metadata = new ImageMetadata();
            metadata.setId(ImageMetadata.generateId(key, itemId));
            collection.getImages().add(metadata);
            ImageData data = new ImageData();
            data.setId(metadata.getId());
            data.setData(new byte[]{1});
            ds.saveImageData(data);
        }
        ds.saveImageCollection(key, collection);
    }

    /**
     * True when any log entry under the AnalyticsUtility tag has exactly the given message.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsUtility")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task queued on the main looper before returning.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
