/*
 * Shows a summary list of the four condition photo sections (exterior, passenger side, driver
 * side, interior), plus an additional-photos row and an optional video row, with a saved-of-total
 * count and a check mark for each. Tapping a section opens a photo capture activity chosen by the
 * QV mode, or opens the summary activity once that section is complete. A capture that returns
 * RESULT_OK also opens that section's summary. On every resume, updateImageTotalViews rebuilds the
 * counts from DataService, adds skipped skippable items, and sets the per-section completion
 * flags. When all four flags are true it sets the host activity's result and enables submit. The
 * interior section asks once whether the vehicle has a third row and stores the answer in user
 * preferences.
 */
package com.belremex.sdk.android.uiquickvaluation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belremex.mobile.sdk.android.qephotocapture.utils.QEPhotoCaptureConfigurationFactory;
import com.belremex.sdk.android.common.fragment.LogSupportAppCompatFragment;
import com.belremex.sdk.android.common.legacy.CarouselItem;
import com.belremex.sdk.android.common.util.AnalyticsUtility;
import com.belremex.sdk.android.domain.ImageMetadata;
import com.belremex.sdk.android.domain.VideoItem;
import com.belremex.sdk.android.domain.appconfig.qv.ConditionPhotos;
import com.belremex.sdk.android.domain.appconfig.qv.QvConfiguration;
import com.belremex.sdk.android.enums.AnalyticsEventType;
import com.belremex.sdk.android.services.data.DataService;
import com.belremex.sdk.android.uiquickvaluation.R;
import com.belremex.sdk.android.uiquickvaluation.activity.AdditionalInformationActivity;
import com.belremex.sdk.android.uiquickvaluation.activity.DrpQvLsPhotoCaptureLandscapeActivity;
import com.belremex.sdk.android.uiquickvaluation.activity.QvLsPhotoCaptureLandscapeActivity;
import com.belremex.sdk.android.uiquickvaluation.activity.QvPcSummaryActivity;
import com.belremex.sdk.android.uiquickvaluation.util.QV_MODE;
import com.belremex.sdk.android.uiquickvaluation.util.QuickValPhotoCaptureConfigurator;
import com.belremex.sdk.android.uiquickvaluation.util.QvDataUtil;
import com.belremex.sdk.android.uiquickvaluation.util.QvUserHelpDialog;
import com.belremex.sdk.android.uiquickvaluation.util.QvUserPreferencesUtil;
import com.belremex.sdk.android.uiquickvaluation.util.SalvorDataUtil;
import com.belremex.sdk.android.uivideocapture.activity.VideoCaptureLandscapeActivity;

import java.util.Collection;
import java.util.List;

public class AllConditionsSummaryFragment extends LogSupportAppCompatFragment {

    /**
     * Log tag passed to log.e when DataService cannot be obtained.
     */
    private static final String TAG = "AllCondSumFrag";

    /**
     * Result code set on the host activity once all four condition sections count as complete;
     * submit then finishes the activity with this result.
     */
    public static final int RESULT_ALL_IMAGES_TAKEN = 33;

    /**
     * Each request code tells onActivityResult which section's capture returned, so the matching
     * summary config key can be launched.
     */
    private static final int REQUEST_PC_CONDITION_EXTERIOR = 100;
    private static final int REQUEST_PC_PASSENGER_SIDE = 101;
    private static final int REQUEST_PC_DRIVER_SIDE = 102;
    private static final int REQUEST_PC_CONDITION_INTERIOR = 103;
    /**
     * Request code for the video capture activity; its RESULT_OK carries the captured VideoItem
     * under "video_capture_result".
     */
    private static final int REQUEST_VIDEO_CAPTURE = 104;
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String KEY_ENABLE_VIDEO = "ENABLE_VIDEO";

    /**
     * Captured in onCreate and used for preference flags, the help dialog, string lookups and the
     * configurator calls.
     */
    private Context context;

    /**
     * Root view inflated in onCreateView; updateImageTotalViews returns without work while it is
     * still null.
     */
    private View view;

    /**
     * Set once in onCreate and stays null if getInstance throws; it supplies the saved image
     * collections behind every count.
     */
    private DataService dataService;

    /**
     * Completion flags are only ever set to true in this class, either when a section is hidden by
     * configuration or when saved plus skipped images reach the configured total. Each flag
     * decides whether a tap opens the summary or a new capture.
     */
    private boolean exteriorConditionsComplete;
    private boolean passengerSideConditionsComplete;
    private boolean driverSideConditionsComplete;
    private boolean interiorConditionsComplete;
    /**
     * Comes from the newInstance argument, or from the layout attribute read in onInflate when the
     * fragment is declared in XML.
     */
    private boolean enableVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, so the help icon appears.
        setHasOptionsMenu(true);
        context = getContext();

        // Arguments are null when the fragment is inflated from a layout without newInstance;
        // enableVideo then keeps the value set in onInflate.
        if (getArguments() != null) {
            enableVideo = getArguments().getBoolean(KEY_ENABLE_VIDEO, false);
        }

        // A failure here is only logged, which leaves dataService null for the later count and
        // config lookups.
        try {
            dataService = DataService.getInstance(getContext());
        }
        catch (Exception ex) {
            log.e(TAG, "onCreate: Unable to get data service.", ex);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so counts and check marks refresh after returning from a capture
        // or summary activity.
        updateImageTotalViews();

        // Shows help if flag not set
        if (!QvUserPreferencesUtil.getShownHelpDialogFlag(context)) {
            QvUserHelpDialog.showConsumerHelpDialog(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_all_conditions_summary, container, false);

        // May return null; each section then falls back to staticConfigIsDisabled and its
        // omit-item resource array.
        QvConfiguration qvConfig = QvDataUtil.getQvConfiguration(dataService);

        view.findViewById(R.id.conditionsGroupContainerExterior).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPhotoCaptureForConditionExterior();
            }
        });
        // A section is hidden when the loaded config marks it disabled, or, with no config, when
        // its omit array disables every item. It is then marked complete so it never blocks the
        // submit button.
        if ((qvConfig != null &&
                qvConfig.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.EXTERIOR).isDisabled()) ||
                (qvConfig == null && staticConfigIsDisabled(ConditionPhotos.COND_CAT_TYPE.EXTERIOR))) {
            view.findViewById(R.id.conditionsGroupContainerExterior).setVisibility(View.GONE);
            exteriorConditionsComplete = true;
        }

        view.findViewById(R.id.conditionsGroupContainerDriverSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPhotoCaptureForConditionDriverSide();
            }
        });
        // Same hide-and-complete rule as the exterior section, applied to the driver side.
        if ((qvConfig != null &&
                qvConfig.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.DRIVERSIDE).isDisabled()) ||
                (qvConfig == null && staticConfigIsDisabled(ConditionPhotos.COND_CAT_TYPE.DRIVERSIDE))) {
            view.findViewById(R.id.conditionsGroupContainerDriverSide).setVisibility(View.GONE);
            driverSideConditionsComplete = true;
        }

        view.findViewById(R.id.conditionsGroupContainerPassSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPhotoCaptureForConditionPassengerSide();
            }
        });
        // Same hide-and-complete rule, applied to the passenger side.
        if ((qvConfig != null &&
                qvConfig.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.PASSSIDE).isDisabled()) ||
                (qvConfig == null && staticConfigIsDisabled(ConditionPhotos.COND_CAT_TYPE.PASSSIDE))) {
            view.findViewById(R.id.conditionsGroupContainerPassSide).setVisibility(View.GONE);
            passengerSideConditionsComplete = true;
        }

        view.findViewById(R.id.conditionsGroupContainerInterior).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the third-row question has been answered once, the stored answer is
                // reused; otherwise the user is asked first.
                if (QvUserPreferencesUtil.getThirdRowPromptFlag(getContext())) {
                    launchPhotoCaptureForConditionInterior(QvUserPreferencesUtil.getThirdRowFlagFromSp(getContext()));
                }
                else {
                    promptForThirdRow();
                }
            }
        });
        // Same hide-and-complete rule, applied to the interior.
        if ((qvConfig != null &&
                qvConfig.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.INTERIOR).isDisabled()) ||
                (qvConfig == null && staticConfigIsDisabled(ConditionPhotos.COND_CAT_TYPE.INTERIOR))) {
            view.findViewById(R.id.conditionsGroupContainerInterior).setVisibility(View.GONE);
            interiorConditionsComplete = true;
        }

        // The additional-information row always launches its activity and never affects the
        // completion flags.
        view.findViewById(R.id.conditionsGroupContainerAdditional).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAdditionalInformationActivity();
            }
        });

        // The video row is only made visible and clickable when video is enabled; otherwise it
        // keeps whatever visibility the layout gives it.
        if (enableVideo) {
            view.findViewById(R.id.conditionsGroupContainerVideo).setVisibility(View.VISIBLE);
            view.findViewById(R.id.conditionsGroupContainerVideo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent videoIntent = new Intent(getActivity(), VideoCaptureLandscapeActivity.class);
                    // A previously saved video is passed to the capture activity. If it was
                    // already uploaded, preview mode is also requested.
                    if (SalvorDataUtil.retrieveVideo(getContext()) != null) {
                        VideoItem capturedVideo = SalvorDataUtil.retrieveVideo(getContext());
                        if (capturedVideo != null) {
                            videoIntent.putExtra("captured_video_intent", capturedVideo);
                            if (capturedVideo.isPreviouslyUploaded()) {
                                videoIntent.putExtra("INTENT_PREVIEW_MODE", true);
                            }
                        }
                    }
                    // The result is handled in onActivityResult under REQUEST_VIDEO_CAPTURE.
                    startActivityForResult(videoIntent, REQUEST_VIDEO_CAPTURE);
                }
            });
        }

        view.findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing delivers whatever result was last set on the activity, which is
                // RESULT_ALL_IMAGES_TAKEN only after updateImageTotalViews found every section
                // complete.
                getActivity().finish();
                AnalyticsUtility.postEvent(AnalyticsEventType.CONDITIONPHOTOS_DONE.getDesc(), AnalyticsEventType.NULL.getDesc());
            }
        });

        return view;
    }
    /**
     * Called from updateImageTotalViews whenever a section is found complete, so the event is
     * posted again on each resume while the section stays complete.
     */
    void AnalyticsSave(String name){
        // The event name is the section name followed by "_" and the SAVE description.
        AnalyticsUtility.postEvent(name+"_"+AnalyticsEventType.SAVE.getDesc(), AnalyticsEventType.NULL.getDesc());
    }
    /**
     * Storing the flag in the arguments Bundle lets it survive fragment recreation, where onCreate
     * reads it back.
     */
    public static AllConditionsSummaryFragment newInstance(boolean enableVideo) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ENABLE_VIDEO, enableVideo);
        AllConditionsSummaryFragment fragment = new AllConditionsSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        // The XML attribute is only consulted while enableVideo is still false; the TypedArray is
        // recycled after the read.
        if (!enableVideo) {
            TypedArray arr = context.obtainStyledAttributes(attrs,
                    R.styleable.AllConditionsSummaryFragment);
            enableVideo = arr.getBoolean(R.styleable.AllConditionsSummaryFragment_enableVideo, false);
            arr.recycle();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds help menu item
        inflater.inflate(R.menu.menu_all_cond_frag, menu);

        // findItem returns null if the inflated menu has no help item, and tinting is then
        // skipped.
        MenuItem menuItem = menu.findItem(R.id.action_show_help);

        if (menuItem != null) {
            // Tints the help icon with the help icon color
            DrawableCompat.setTint(menuItem.getIcon(), getResources().getColor(R.color.help_icon));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The help item reopens the consumer help dialog on demand; returning false for other
        // items lets other handlers process them.
        if (item.getItemId() == R.id.action_show_help) {
            QvUserHelpDialog.showConsumerHelpDialog(context);
            return true;
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * A complete section goes straight to its summary. Otherwise a capture activity is started
     * with the section's config type, and onActivityResult picks up its result by request code.
     */
    protected void launchPhotoCaptureForConditionExterior() {
        if (exteriorConditionsComplete) {
            launchSummaryActivity("KEY_CONDITION_EXTERIOR_PC_CONFIG");
        }
        else {
            Intent exteriorPcIntent = getPcForMode();
            exteriorPcIntent.putExtra("INTENT_CONFIG_TYPE",
                    QvLsPhotoCaptureLandscapeActivity.QV_PC_CONFIG_TYPE.CONDITION_EXTERIOR.getTypeStr());
            startActivityForResult(exteriorPcIntent, REQUEST_PC_CONDITION_EXTERIOR);
        }
    }

    /**
     * Same complete-or-capture branching, applied to the passenger side with its own config key
     * and request code.
     */
    protected void launchPhotoCaptureForConditionPassengerSide() {
        if (passengerSideConditionsComplete) {
            launchSummaryActivity("KEY_CONDITION_PASS_SIDE_PC_CONFIG");
        }
        else {
            Intent passSidePcIntent = getPcForMode();
            passSidePcIntent.putExtra("INTENT_CONFIG_TYPE",
                    QvLsPhotoCaptureLandscapeActivity.QV_PC_CONFIG_TYPE.PASSENGER_SIDE.getTypeStr());
            startActivityForResult(passSidePcIntent, REQUEST_PC_PASSENGER_SIDE);
        }
    }

    /**
     * Same complete-or-capture branching, applied to the driver side.
     */
    protected void launchPhotoCaptureForConditionDriverSide() {
        if (driverSideConditionsComplete) {
            launchSummaryActivity("KEY_CONDITION_DRIVER_SIDE_PC_CONFIG");
        }
        else {
            Intent driverSidePcIntent = getPcForMode();
            driverSidePcIntent.putExtra("INTENT_CONFIG_TYPE",
                    QvLsPhotoCaptureLandscapeActivity.QV_PC_CONFIG_TYPE.DRIVER_SIDE.getTypeStr());
            startActivityForResult(driverSidePcIntent, REQUEST_PC_DRIVER_SIDE);
        }
    }

    /**
     * The stored preference is OR-ed with the argument, so a saved "yes" still requests third-row
     * capture even when false is passed in.
     */
    protected void launchPhotoCaptureForConditionInterior(boolean thirdRowFlag) {
        if (interiorConditionsComplete) {
            launchSummaryActivity("KEY_CONDITION_INTERIOR_PC_CONFIG");
        }
        else {
            Intent interiorPcIntent = getPcForMode();
            interiorPcIntent.putExtra("INTENT_CONFIG_TYPE",
                    QvLsPhotoCaptureLandscapeActivity.QV_PC_CONFIG_TYPE.INTERIOR.getTypeStr());
            if (thirdRowFlag || QvUserPreferencesUtil.getThirdRowFlagFromSp(getContext())) {
                interiorPcIntent.putExtra("INTENT_THIRD_ROW_FLAG", true);
            }
            startActivityForResult(interiorPcIntent, REQUEST_PC_CONDITION_INTERIOR);
        }
    }

    /**
     * Gets a new Intent launching the appropriate PC activity depending on the QV mode.
     */
    private Intent getPcForMode() {
        // DRP mode uses the DRP capture activity; every other mode uses the standard landscape
        // capture activity.
        QV_MODE mode = QV_MODE.get(getActivity());
        if (mode == QV_MODE.DRP) {
            return new Intent(getActivity(), DrpQvLsPhotoCaptureLandscapeActivity.class);
        }
        else {
            return new Intent(getActivity(), QvLsPhotoCaptureLandscapeActivity.class);
        }
    }

    /**
     * Prompts for third row.
     */
    protected void promptForThirdRow() {
        // Both buttons save the prompt flag, so the question is asked only once. Each button also
        // stores its answer, which the interior click handler and updateImageTotalViews read, and
        // then starts interior capture with that answer.
        AlertDialog thirdRowDialog = new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.third_row_title))
                .setMessage(getResources().getString(R.string.third_row_question))
                .setPositiveButton(getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QvUserPreferencesUtil.saveThirdRowPromptFlag(getContext(), true);
                        QvUserPreferencesUtil.writeThirdRowFlagToSp(getContext(), true);
                        launchPhotoCaptureForConditionInterior(true);
                    }
                })
                .setNegativeButton(getString(R.string.text_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QvUserPreferencesUtil.saveThirdRowPromptFlag(getContext(), true);
                        QvUserPreferencesUtil.writeThirdRowFlagToSp(getContext(), false);
                        launchPhotoCaptureForConditionInterior(false);
                    }
                })
                .create();
        thirdRowDialog.show();
    }

    protected void launchAdditionalInformationActivity() {
        // Started without a result request; its effect on the additional row's count appears
        // through the next onResume.
        Intent additionalInformationIntent = new Intent(getActivity(), AdditionalInformationActivity.class);
        startActivity(additionalInformationIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture returning RESULT_OK opens that section's summary; any other result code is
        // ignored. Completion flags are not set here but on the following onResume.
        switch (requestCode) {
            case REQUEST_PC_CONDITION_EXTERIOR:
                if (resultCode == Activity.RESULT_OK) {
                    launchSummaryActivity("KEY_CONDITION_EXTERIOR_PC_CONFIG");
                }
                break;
            case REQUEST_PC_PASSENGER_SIDE:
                if (resultCode == Activity.RESULT_OK) {
                    launchSummaryActivity("KEY_CONDITION_PASS_SIDE_PC_CONFIG");
                }
                break;
            case REQUEST_PC_DRIVER_SIDE:
                if (resultCode == Activity.RESULT_OK) {
                    launchSummaryActivity("KEY_CONDITION_DRIVER_SIDE_PC_CONFIG");
                }
                break;
            case REQUEST_PC_CONDITION_INTERIOR:
                if (resultCode == Activity.RESULT_OK) {
                    launchSummaryActivity("KEY_CONDITION_INTERIOR_PC_CONFIG");
                }
                break;
            case REQUEST_VIDEO_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // Assumes data is present on RESULT_OK. The video is saved and its row's check
                    // mark is set at once, without waiting for onResume.
                    VideoItem videoItem = (VideoItem) data.getSerializableExtra("video_capture_result");
                    videoItem.getVideoPath();
                    SalvorDataUtil.saveVideo(getContext(), videoItem);
                    ((ImageView)view.findViewById(R.id.conditionExpGroupIconVideo))
                            .setImageResource(R.drawable.ic_check_circle);

                }
        }
    }

    /**
     * The config key travels as INTENT_PC_TYPE and tells the summary activity which section to
     * show.
     */
    protected void launchSummaryActivity(String configKey) {
        Intent summaryIntent = new Intent(getActivity(), QvPcSummaryActivity.class);
        summaryIntent.putExtra("INTENT_PC_TYPE", configKey);
        startActivity(summaryIntent);
    }

    /**
     * Updates the image count, check mark icons, and enables the submit button. This
     * function is used by the onResume() function to ensure the list item information
     * is correct.
     */
    protected void updateImageTotalViews() {
        // Guards calls made before onCreateView has inflated the layout.
        if (view == null) {
            return;
        }
        /*
            Primary Exterior View and Icon
         */
        int totalCondExt = QuickValPhotoCaptureConfigurator.getTotalNumConfiguredExteriorPhotos(context);
        // The count text shows only images actually saved; skipped items are added to numSavedImgs
        // after the text is set.
        int numSavedImgs = QvDataUtil.getNumTakenImagesForCollection(dataService,
                QuickValPhotoCaptureConfigurator.getCondExtKey(context));
        ((TextView)view.findViewById(R.id.conditionPhotoCountTextViewExterior))
                .setText(numSavedImgs + " " + context.getString(R.string.of)
                        + " " + totalCondExt);
        // Each section calls its configure method immediately before reading the factory's
        // configured carousel items, so the items read belong to the section just configured.
        QuickValPhotoCaptureConfigurator.configureConditionExterior(getContext());
        Collection<CarouselItem> expectedImages = QEPhotoCaptureConfigurationFactory.getInstance(getContext()).getAllConfiguredCarouselItems();
        // For example, with 8 configured, 6 saved and 2 skippable items not captured, the text
        // reads "6 of 8" while 6 + 2 = 8 meets the total and the section is marked complete.
        numSavedImgs = numSavedImgs + getNumSkippedImagesForCollection(QuickValPhotoCaptureConfigurator.getCondExtKey(context), expectedImages);

        if (numSavedImgs >= totalCondExt) {
            ((ImageView) view.findViewById(R.id.conditionExpGroupIconExterior))
                    .setImageResource(R.drawable.ic_check_circle);
            exteriorConditionsComplete = true;
            AnalyticsSave(AnalyticsEventType.Exterior_SAVE.getDesc());
        }
        /*
            Passenger Side View and Icon
         */
        int totalCondPassSide = QuickValPhotoCaptureConfigurator.getTotalNumConfiguredPassengerSidePhotos(context);
        // numSavedImgs is reassigned, so exterior's skipped total does not carry over.
        numSavedImgs = QvDataUtil.getNumTakenImagesForCollection(dataService, QuickValPhotoCaptureConfigurator.getCondPassSideKey(context));
        ((TextView)view.findViewById(R.id.conditionPhotoCountTextViewPassSide))
                .setText(numSavedImgs + " " + context.getString(R.string.of)
                        + " " + totalCondPassSide);
        // Same configure-then-read order as for the exterior.
        QuickValPhotoCaptureConfigurator.configureConditionPassengerSide(getContext());
        expectedImages = QEPhotoCaptureConfigurationFactory.getInstance(getContext()).getAllConfiguredCarouselItems();
        numSavedImgs = numSavedImgs + getNumSkippedImagesForCollection(QuickValPhotoCaptureConfigurator.getCondPassSideKey(context), expectedImages);

        if (numSavedImgs >= totalCondPassSide) {
            ((ImageView) view.findViewById(R.id.conditionExpGroupIconPassSide))
                    .setImageResource(R.drawable.ic_check_circle);
            passengerSideConditionsComplete = true;
            AnalyticsSave(AnalyticsEventType.PassengerSide_SAVE.getDesc());
        }
        /*
            Driver Side View and Icon
         */
        int totalCondDrSide = QuickValPhotoCaptureConfigurator.getTotalNumConfiguredDriverSidePhotos(context);
        // Same count, configure and skip steps as the other sides.
        numSavedImgs = QvDataUtil.getNumTakenImagesForCollection(dataService, QuickValPhotoCaptureConfigurator.getCondDrSideKey(context));
        ((TextView)view.findViewById(R.id.conditionPhotoCountTextViewDriverSide))
                .setText(numSavedImgs + " " + context.getString(R.string.of)
                        + " " + totalCondDrSide);
        QuickValPhotoCaptureConfigurator.configureConditionDriverSide(getContext());
        expectedImages = QEPhotoCaptureConfigurationFactory.getInstance(getContext()).getAllConfiguredCarouselItems();
        numSavedImgs = numSavedImgs + getNumSkippedImagesForCollection(QuickValPhotoCaptureConfigurator.getCondDrSideKey(context), expectedImages);
        // Once complete, the flag stays true even if later counts drop.
        if (numSavedImgs >= totalCondDrSide) {
            ((ImageView) view.findViewById(R.id.conditionExpGroupIconDriverSide))
                    .setImageResource(R.drawable.ic_check_circle);
            driverSideConditionsComplete = true;
            AnalyticsSave(AnalyticsEventType.DriverSide_SAVE.getDesc());
        }
        /*
            Interior View and Icon
         */
        int totalCondInt;

        // Checks if there are saved interior images
        if (dataService.imageCollectionExists(
                QuickValPhotoCaptureConfigurator.getCondIntKey(context))) {
            // The interior is counted only when its collection already exists; otherwise the else
            // branch shows zero.
            numSavedImgs = QvDataUtil.getNumTakenImagesForCollection(dataService,
                    QuickValPhotoCaptureConfigurator.getCondIntKey(context));

            // The stored third-row answer chooses both the total and the configuration, so
            // skippable items are read from the matching carousel.
            if (QvUserPreferencesUtil.getThirdRowFlagFromSp(getContext())) { // 3rd-row vehicle
                totalCondInt = QuickValPhotoCaptureConfigurator.getTotalNumConfiguredInteriorTrPhotos(context);
                QuickValPhotoCaptureConfigurator.configureConditionInteriorWithThirdRow(getContext());
            }
            else {
                totalCondInt = QuickValPhotoCaptureConfigurator.getTotalNumConfiguredInteriorPhotos(context);
                QuickValPhotoCaptureConfigurator.configureConditionInterior(getContext());
            }

            expectedImages = QEPhotoCaptureConfigurationFactory.getInstance(getContext()).getAllConfiguredCarouselItems();
            int numSkippedImages = getNumSkippedImagesForCollection(QuickValPhotoCaptureConfigurator.getCondIntKey(context), expectedImages);

            ((TextView) view.findViewById(R.id.conditionPhotoCountTextViewInterior))
                    .setText(numSavedImgs + " " + context.getString(R.string.of)
                            + " " + totalCondInt);

            // For example, with a third row and a total of 12, 9 saved plus 3 skipped reaches 12
            // and marks the interior complete.
            if (numSavedImgs + numSkippedImages >= totalCondInt) {
                ((ImageView) view.findViewById(R.id.conditionExpGroupIconInterior))
                        .setImageResource(R.drawable.ic_check_circle);
                interiorConditionsComplete = true;
                AnalyticsSave(AnalyticsEventType.Interior_SAVE.getDesc());
            }
        }
        else { // No saved interior images
            // With no saved interior images the row shows "0 of" the total for the stored
            // third-row choice, and the completion flag is left unchanged.
            totalCondInt = QvUserPreferencesUtil.getThirdRowFlagFromSp(getContext()) ?
                    QuickValPhotoCaptureConfigurator.getTotalNumConfiguredInteriorTrPhotos(getContext()) :
                    QuickValPhotoCaptureConfigurator.getTotalNumConfiguredInteriorPhotos(getContext());

            ((TextView) view.findViewById(R.id.conditionPhotoCountTextViewInterior)) // Initialize photo count
                    .setText("0" + " " + context.getString(R.string.of) + " " + totalCondInt);
        }
        /*
            Additional Information
         */
        if (dataService.imageCollectionExists(QuickValPhotoCaptureConfigurator.getAdditionalKey(context))) {
            // The additional row always shows a fixed text, gets a check mark only at 10 or more
            // saved images, and never affects submit.
            numSavedImgs = QvDataUtil.getNumTakenImagesForCollection(dataService,
                    QuickValPhotoCaptureConfigurator.getAdditionalKey(context));

            ((TextView)view.findViewById(R.id.conditionPhotoCountTextViewAdditional))
                    .setText("Maximum of 10");

            if (numSavedImgs >= 10) {
                ((ImageView)view.findViewById(R.id.conditionExpGroupIconAdditional))
                        .setImageResource(R.drawable.ic_check_circle);
                AnalyticsSave(AnalyticsEventType.AdditionalPhotos_SAVE.getDesc());
            }
        }
        // Video only adds a check mark; it is not part of the submit condition.
        if(enableVideo && SalvorDataUtil.retrieveVideo(getContext()) != null){
            ((ImageView)view.findViewById(R.id.conditionExpGroupIconVideo))
                .setImageResource(R.drawable.ic_check_circle);
        }

        // If all conditions sub activities have been fulfilled, then set the result and
        // enable the submit button
        if (exteriorConditionsComplete && interiorConditionsComplete
                && driverSideConditionsComplete && passengerSideConditionsComplete) {
            // The result is set on the host activity, so it is what the caller receives when
            // submit finishes it.
            getActivity().setResult(RESULT_ALL_IMAGES_TAKEN);
            // The submit button is only enabled if all conditions are finished
            enableSubmitButton();
        }
    }

    /**
     * Counts skippable items that have no captured image. An item counts when its skippable flag
     * is "y" (any case) and either no metadata matches the id built from the collection key and
     * item id, or no image exists for that id. A missing or empty collection returns 0. For
     * example, 3 skippable items with one captured gives 2.
     */
    private int getNumSkippedImagesForCollection(String collectionKey, Collection<CarouselItem> expectedImages) {
        int numSkipped = 0;
        List<ImageMetadata> savedImages = null;
        if (dataService.imageCollectionExists(collectionKey)) {
            savedImages = dataService.getImageCollection(collectionKey).getImages();
        }
        // The expected items are only checked when at least one image has been saved to the
        // collection.
        if (savedImages != null && savedImages.size() > 0) {
            for (CarouselItem expectedItem : expectedImages) {
                if ("y".equalsIgnoreCase(expectedItem.getSkippableFlag())) {
                    ImageMetadata metaData = QvDataUtil.findImageMetaDataById(savedImages, ImageMetadata.generateId(collectionKey, expectedItem.getId()));
                    if (metaData == null || !QvDataUtil.imageExistsForId(dataService, metaData.getId())) {
                        numSkipped++;
                    }
                }
            }
        }

        return numSkipped;
    }

    /**
     * Enables the submit button after all items in the fragment's list are complete
     * (i.e. the check mark shows beside all items in the list).
     */
    private void enableSubmitButton() {
        // enableSubmitButton is the only place in this class that enables the submit button.
        view.findViewById(R.id.submitButton).setEnabled(true);
    }
    /**
     * Checks the omit-item resource arrays for the given photo section. Returns true if that photo
     * section is disabled, else false.
     */
    private boolean staticConfigIsDisabled(ConditionPhotos.COND_CAT_TYPE condCatType) {
        // Each category maps to its own omit-item string array.
        String [] items = null;
        switch (condCatType) {
            case EXTERIOR:
                items = getContext().getResources().getStringArray(R.array.OmitItemConditionExterior);
                break;
            case INTERIOR:
                items = getContext().getResources().getStringArray(R.array.OmitItemConditionInterior);
                break;
            case DRIVERSIDE:
                items = getContext().getResources().getStringArray(R.array.OmitItemConditionDriverSide);
                break;
            case PASSSIDE:
                items = getContext().getResources().getStringArray(R.array.OmitItemConditionPassengerSide);
                break;
        }

        // Starts true, so a null or empty array reports the section as disabled.
        boolean allItemsDisabled = true;
        if (items != null) {
            for (String item : items) {
                // Any entry that is not "true" (case-insensitive) clears the flag for good. For
                // example, {"true", "false"} returns false and {"TRUE", "true"} returns true.
                if (!(allItemsDisabled && "true".equalsIgnoreCase(item))) {
                    allItemsDisabled = false;
                }
            }
        }

        return allItemsDisabled;
    }
}
