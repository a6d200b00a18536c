/*
 * Builds the photo capture settings for each vehicle condition category, and the storage keys
 * under which that category's images, comments, equipment options and odometer reading are kept.
 * Each configure method first points RunTimeVariableProvider at the category's image collection
 * key. It then gets the capture configuration factory for that category's config key and loads
 * flags either from a saved server configuration or, when none can be read, from resource arrays.
 * It finishes with resource arrays that are the same on both paths. The count methods run a
 * configure method and then read the carousel size back, so calling them reconfigures capture as a
 * side effect.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import android.content.Context;

import com.belremex.mobile.sdk.android.qephotocapture.utils.QEPhotoCaptureConfigurationFactory;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.common.provider.RunTimeVariableProvider;
import com.belremex.sdk.android.domain.appconfig.qv.AvailablePhoto;
import com.belremex.sdk.android.domain.appconfig.qv.ConditionPhotos;
import com.belremex.sdk.android.domain.appconfig.qv.QvConfiguration;
import com.belremex.sdk.android.services.data.DataService;
import com.belremex.sdk.android.uiquickvaluation.R;

import java.util.List;

public class QuickValPhotoCaptureConfigurator {

    private static final String TAG = "QuickValPhotoCaptureCon";
    /**
     * Shared logger, used only to record failures while reading the saved configuration.
     */
    private static SDKLogger log = SDKLoggerFactory.getLogger();
    /**
     * Held only in memory for the whole process; it starts false when the class loads and changes
     * only through setOdometerNotVisible, so every caller sees the last value any other caller
     * set.
     */
    private static boolean odometerNotVisible = false;

    /**
     * Appended onto the end of database keys to form keys which reference the
     * stored image comments
     */
    public static final String KEY_SUFFIX_COMMENT = "_COMMENT";

    /**
     * Category base names; each is both the config key handed to the factory and the base of the
     * image collection key built by generateKey, e.g. with a stored initial collection key "A1"
     * the exterior collection key becomes "A1_KEY_CONDITION_EXTERIOR_PC_CONFIG".
     */
    public static final String KEY_CONDITION_EXTERIOR_PC_CONFIG = "KEY_CONDITION_EXTERIOR_PC_CONFIG";
    public static final String KEY_CONDITION_PASS_SIDE_PC_CONFIG = "KEY_CONDITION_PASS_SIDE_PC_CONFIG";
    public static final String KEY_CONDITION_DRIVER_SIDE_PC_CONFIG = "KEY_CONDITION_DRIVER_SIDE_PC_CONFIG";
    public static final String KEY_CONDITION_INTERIOR_PC_CONFIG = "KEY_CONDITION_INTERIOR_PC_CONFIG";
    /**
     * Used only as a key base for additional photos; no configure method in this class passes it
     * to the factory.
     */
    public static final String KEY_ADDITIONAL_PHOTOS = "KEY_ADDITIONAL_PHOTOS";

    /**
     * Key bases for data that is not photos; they pass through generateKey but, unlike the photo
     * keys, never through the salvor branch.
     */
    public final static String DB_KEY_EQUIPMENT_OPTION = "DB_KEY_EQUIPMENT_OPTION";
    public final static String DB_KEY_ODOMETER = "DB_KEY_ODOMETER";

    /**
     * Sets up the exterior capture flow; it returns nothing and writes its results into shared
     * runtime state and the factory, so it must run before anything reads exterior settings.
     */
    public static void configureConditionExterior(Context context) {
        //set the saved server configuration
        QvConfiguration conf = getSavedConfig(context);

        // The collection key is set before the factory is touched, so images taken in this session
        // are stored under the exterior key; with salvor mode on, that key comes from
        // SalvorDataUtil instead of generateKey.
        RunTimeVariableProvider.setImageCollectionKey(getCondExtKey(context));

        // The factory is looked up by the exterior config key, so each category has its own entry;
        // every configure method passes false here.
        QEPhotoCaptureConfigurationFactory configurationFactory = QEPhotoCaptureConfigurationFactory.getInstance(context, false, KEY_CONDITION_EXTERIOR_PC_CONFIG);
        configurationFactory.setCarouselItemNames(R.array.CarouselItemNamesConditionExterior);
        configurationFactory.setRetakeEnabledFlags(R.array.RetakeEnabledFlagsConditionExterior);


        //if no saved configuration is found the normal XML config will be used
        if (conf != null) {

            // Default exterior order from resources, used as the reference the server photo list
            // is matched against; both must use the same identifiers for the derived flags to line
            // up with the items.
            String[] originalExtOrder = context.getResources().getStringArray(R.array.ExteriorOrderDefaultWithServerConfigKey);
            // Only conf itself is checked for null; the chained getters for condition photos, the
            // exterior category and its photos are all expected to return values.
            List<AvailablePhoto> photos = conf.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.EXTERIOR).getPhotos();

            // With a server configuration, omit, skippable and help-overlay flags come from the
            // server list and the default order; the resource versions are set only in the else
            // branch.
            configurationFactory.setRuntimeOmitFlags(
                    QvServerConfigUtil.getOmitFlags(photos, originalExtOrder));

            configurationFactory.setRuntimeProvidedSkippableFlags(
                    QvServerConfigUtil.getSkippableFlagArray(photos, originalExtOrder));

            configurationFactory.setRuntimeProvidedAutoShowHelpOverlayFlags(
                    QvServerConfigUtil.getAutoLoadHelpOverlayFlag(photos, originalExtOrder));
        } else {
            // Fallback when no server configuration was read: all three flag sets come from fixed
            // resource arrays.
            configurationFactory.setSkippableFlags(R.array.SkippableFlagsConditionExterior);
            configurationFactory.setAutoShowHelpOverlayFlags(R.array.AutoShowHelpOverlayFlagsConditionExterior);
            configurationFactory.setOmitItem(R.array.OmitItemConditionExterior);
        }

        // The settings from here on are identical on both paths, so the server configuration can
        // change only which items are omitted, skippable or auto-helped, not their order, images,
        // texts or metadata.
        configurationFactory.setItemOrder(R.array.itemOrderConditionExterior);
        configurationFactory.setCarouselImages(R.array.CarouselImagesConditionExterior);
        configurationFactory.setOverlayTitles(R.array.OverlayTitlesConditionExterior);
        configurationFactory.setOverlayDescriptions(R.array.OverlayDescriptionsConditionExterior);
        configurationFactory.setImageUploadOrder(R.array.imageUploadOrderConditionExterior);
        configurationFactory.setOverlayHeaders(R.array.OverlayHeadersConditionExterior);
        configurationFactory.setCamOverlayImagesSedan(R.array.CamOverlayImagesConditionExterior);
        configurationFactory.setOverlayImagesSedan(R.array.OverlayImagesConditionExterior);
        configurationFactory.setCarouselImagesSedan(R.array.CarouselImagesConditionExterior);
        configurationFactory.setMetaImageNames(R.array.meta_image_names_condition_exterior);
        configurationFactory.setMetaImageAngles(R.array.meta_angles_condition_exterior);
        configurationFactory.setMetaImageTypes(R.array.meta_image_types_condition_exterior);
        configurationFactory.setWizardMode(R.string.PhotoCaptureConfiguration_WizardMode_ConditionExterior);
        configurationFactory.setHelpOverlayToolbarTitleStyle(R.string.HelpOverlayToolbarTitleStyle_ConditionExterior);
        configurationFactory.setMultiImageHelpArray(R.array.multi_image_help_exterior);
        // Every category configured in this class uses the sedan vehicle type, matching the sedan
        // image arrays set just above.
        configurationFactory.setVehicleType(QEPhotoCaptureConfigurationFactory.VEHICLE_TYPE.SEDAN);
    }


    /**
     * Same sequence as the exterior setup, using passenger side keys and arrays; no wizard mode is
     * set on this path.
     */
    public static void configureConditionPassengerSide(Context context) {

        //set the saved server configuration
        QvConfiguration conf = getSavedConfig(context);

        // Collection key is switched to the passenger side before configuring, so later captures
        // go under that key.
        RunTimeVariableProvider.setImageCollectionKey(getCondPassSideKey(context));

        QEPhotoCaptureConfigurationFactory configurationFactory = QEPhotoCaptureConfigurationFactory.getInstance(context, false, KEY_CONDITION_PASS_SIDE_PC_CONFIG);
        configurationFactory.setCarouselItemNames(R.array.CarouselItemNamesConditionPassengerSide);
        configurationFactory.setRetakeEnabledFlags(R.array.RetakeEnabledFlagsConditionPassengerSide);

        //if no saved configuration is found the normal XML config will be used
        if (conf != null) {

            // Passenger side default order, the reference for aligning the server photo list with
            // the flag slots.
            String[] originalPassOrder = context.getResources().getStringArray(R.array.PassengerSideOrderDefaultWithServerConfigKey);
            List<AvailablePhoto> photos = conf.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.PASSSIDE).getPhotos();

            configurationFactory.setRuntimeOmitFlags(
                    QvServerConfigUtil.getOmitFlags(photos, originalPassOrder));

            configurationFactory.setRuntimeProvidedSkippableFlags(
                    QvServerConfigUtil.getSkippableFlagArray(photos, originalPassOrder));

            configurationFactory.setRuntimeProvidedAutoShowHelpOverlayFlags(
                    QvServerConfigUtil.getAutoLoadHelpOverlayFlag(photos, originalPassOrder));
        } else {
            configurationFactory.setSkippableFlags(R.array.SkippableFlagsConditionPassengerSide);
            configurationFactory.setAutoShowHelpOverlayFlags(R.array.AutoShowHelpOverlayFlagsConditionPassengerSide);
            configurationFactory.setOmitItem(R.array.OmitItemConditionPassengerSide);
        }

        configurationFactory.setItemOrder(R.array.itemOrderConditionPassengerSide);
        configurationFactory.setCarouselImages(R.array.CarouselImagesConditionPassengerSide);
        configurationFactory.setOverlayTitles(R.array.OverlayTitlesConditionPassengerSide);
        configurationFactory.setOverlayDescriptions(R.array.OverlayDescriptionsConditionPassengerSide);
        configurationFactory.setImageUploadOrder(R.array.imageUploadOrderConditionPassengerSide);
        configurationFactory.setOverlayHeaders(R.array.OverlayHeadersConditionPassengerSide);
        configurationFactory.setCamOverlayImagesSedan(R.array.CamOverlayImagesConditionPassengerSide);
        configurationFactory.setOverlayImagesSedan(R.array.OverlayImagesConditionPassengerSide);
        configurationFactory.setCarouselImagesSedan(R.array.CarouselImagesConditionPassengerSide);
        configurationFactory.setMetaImageNames(R.array.meta_image_names_passenger_side);
        configurationFactory.setMetaImageAngles(R.array.meta_angles_passenger_side);
        configurationFactory.setMetaImageTypes(R.array.meta_image_types_passenger_side);
        configurationFactory.setHelpOverlayToolbarTitleStyle(R.string.HelpOverlayToolbarTitleStyle_ConditionPassengerSide);
        configurationFactory.setMultiImageHelpArray(R.array.multi_image_help_passenger_side);
        configurationFactory.setVehicleType(QEPhotoCaptureConfigurationFactory.VEHICLE_TYPE.SEDAN);
    }

    /**
     * Driver side counterpart of the exterior setup, using driver side keys and arrays throughout;
     * like the passenger side, it sets no wizard mode.
     */
    public static void configureConditionDriverSide(Context context) {

        //set the saved server configuration
        QvConfiguration conf = getSavedConfig(context);

        // Collection key is switched to the driver side first, for the same reason as in the other
        // categories.
        RunTimeVariableProvider.setImageCollectionKey(getCondDrSideKey(context));

        QEPhotoCaptureConfigurationFactory configurationFactory = QEPhotoCaptureConfigurationFactory.getInstance(context, false, KEY_CONDITION_DRIVER_SIDE_PC_CONFIG);
        configurationFactory.setCarouselItemNames(R.array.CarouselItemNamesConditionDriverSide);
        configurationFactory.setRetakeEnabledFlags(R.array.RetakeEnabledFlagsConditionDriverSide);

        //if no saved configuration is found the normal XML config will be used
        if (conf != null) {

            // Driver side default order, used with the server's driver side photo list to derive
            // the runtime flags.
            String[] originalDriverOrder = context.getResources().getStringArray(R.array.DriverSideOrderDefaultWithServerConfigKey);
            List<AvailablePhoto> photos = conf.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.DRIVERSIDE).getPhotos();

            configurationFactory.setRuntimeOmitFlags(
                    QvServerConfigUtil.getOmitFlags(photos, originalDriverOrder));

            configurationFactory.setRuntimeProvidedSkippableFlags(
                    QvServerConfigUtil.getSkippableFlagArray(photos, originalDriverOrder));

            configurationFactory.setRuntimeProvidedAutoShowHelpOverlayFlags(
                    QvServerConfigUtil.getAutoLoadHelpOverlayFlag(photos, originalDriverOrder));
        } else {
            configurationFactory.setSkippableFlags(R.array.SkippableFlagsConditionDriverSide);
            configurationFactory.setAutoShowHelpOverlayFlags(R.array.AutoShowHelpOverlayFlagsConditionDriverSide);
            configurationFactory.setOmitItem(R.array.OmitItemConditionDriverSide);
        }

        configurationFactory.setItemOrder(R.array.itemOrderConditionDriverSide);
        configurationFactory.setCarouselImages(R.array.CarouselImagesConditionDriverSide);
        configurationFactory.setOverlayTitles(R.array.OverlayTitlesConditionDriverSide);
        configurationFactory.setOverlayDescriptions(R.array.OverlayDescriptionsConditionDriverSide);
        configurationFactory.setImageUploadOrder(R.array.imageUploadOrderConditionDriverSide);
        configurationFactory.setOverlayHeaders(R.array.OverlayHeadersConditionDriverSide);
        configurationFactory.setCamOverlayImagesSedan(R.array.CamOverlayImagesConditionDriverSide);
        configurationFactory.setOverlayImagesSedan(R.array.OverlayImagesConditionDriverSide);
        configurationFactory.setCarouselImagesSedan(R.array.CarouselImagesConditionDriverSide);
        configurationFactory.setMetaImageNames(R.array.meta_image_names_driver_side);
        configurationFactory.setMetaImageAngles(R.array.meta_angles_driver_side);
        configurationFactory.setMetaImageTypes(R.array.meta_image_types_driver_side);
        configurationFactory.setHelpOverlayToolbarTitleStyle(R.string.HelpOverlayToolbarTitleStyle_ConditionDriverSide);
        configurationFactory.setMultiImageHelpArray(R.array.multi_image_help_driver_side);
        configurationFactory.setVehicleType(QEPhotoCaptureConfigurationFactory.VEHICLE_TYPE.SEDAN);
    }

    /**
     * Interior setup without third-row items: when a server configuration exists, its interior
     * photo list is filtered before any flags are derived.
     */
    public static void configureConditionInterior(Context context) {

        //set the saved server configuration
        QvConfiguration conf = getSavedConfig(context);

        // Shares the interior collection key with configureConditionInteriorWithThirdRow, so both
        // variants store images in the same collection.
        RunTimeVariableProvider.setImageCollectionKey(getCondIntKey(context));

        // Also shares the interior config key with the third-row variant, so whichever of the two
        // runs last decides the interior settings.
        QEPhotoCaptureConfigurationFactory configurationFactory = QEPhotoCaptureConfigurationFactory.getInstance(context, false, KEY_CONDITION_INTERIOR_PC_CONFIG);
        configurationFactory.setCarouselItemNames(R.array.CarouselItemNamesConditionInterior);
        configurationFactory.setRetakeEnabledFlags(R.array.RetakeEnabledFlagsConditionInterior);


        //if no saved configuration is found the normal XML config will be used
        if (conf != null) {

            // Two-row interior default order; the third-row variant reads a different order array.
            String[] originalIntOrder = context.getResources().getStringArray(R.array.InteriorOrderDefaultWithServerConfigKey);
            List<AvailablePhoto> photos = conf.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.INTERIOR).getPhotos();

            //remove the third row photos and use order for 2 rows
            String[] thirdRowKeys = QvServerConfigUtil.getThirdRowKeys(context);
            // Needs getThirdRowKeys to return at least two entries; indexes 0 and 1 are passed to
            // removeThirdRow, and a shorter array would throw ArrayIndexOutOfBoundsException.
            List<AvailablePhoto> photos2Rows = QvServerConfigUtil.removeThirdRow(photos, thirdRowKeys[0], thirdRowKeys[1]);

            // Flags are derived from the filtered list so they line up with the two-row default
            // order rather than the third-row one.
            configurationFactory.setRuntimeOmitFlags(
                    QvServerConfigUtil.getOmitFlags(photos2Rows, originalIntOrder));

            configurationFactory.setRuntimeProvidedSkippableFlags(
                    QvServerConfigUtil.getSkippableFlagArray(photos2Rows, originalIntOrder));

            configurationFactory.setRuntimeProvidedAutoShowHelpOverlayFlags(
                    QvServerConfigUtil.getAutoLoadHelpOverlayFlag(photos2Rows, originalIntOrder));
        } else {
            configurationFactory.setSkippableFlags(R.array.SkippableFlagsConditionInterior);
            configurationFactory.setAutoShowHelpOverlayFlags(R.array.AutoShowHelpOverlayFlagsConditionInterior);
            configurationFactory.setOmitItem(R.array.OmitItemConditionInterior);
        }

        configurationFactory.setItemOrder(R.array.itemOrderConditionInterior);
        configurationFactory.setCarouselImages(R.array.CarouselImagesConditionInterior);
        configurationFactory.setOverlayTitles(R.array.OverlayTitlesConditionInterior);
        configurationFactory.setOverlayDescriptions(R.array.OverlayDescriptionsConditionInterior);
        configurationFactory.setImageUploadOrder(R.array.imageUploadOrderConditionInterior);
        configurationFactory.setOverlayHeaders(R.array.OverlayHeadersConditionInterior);
        configurationFactory.setCamOverlayImagesSedan(R.array.CamOverlayImagesConditionInterior);
        configurationFactory.setOverlayImagesSedan(R.array.OverlayImagesConditionInterior);
        configurationFactory.setCarouselImagesSedan(R.array.CarouselImagesConditionInterior);
        configurationFactory.setMetaImageNames(R.array.meta_image_names_condition_interior);
        configurationFactory.setMetaImageAngles(R.array.meta_angles_condition_interior);
        configurationFactory.setMetaImageTypes(R.array.meta_image_types_condition_interior);
        configurationFactory.setWizardMode(R.string.PhotoCaptureConfiguration_WizardMode_ConditionInterior);
        configurationFactory.setHelpOverlayToolbarTitleStyle(R.string.HelpOverlayToolbarTitleStyle_ConditionInterior);
        configurationFactory.setMultiImageHelpArray(R.array.multi_image_help_interior);
        configurationFactory.setVehicleType(QEPhotoCaptureConfigurationFactory.VEHICLE_TYPE.SEDAN);
    }

    /**
     * Configures exterior, then counts carousel items on the factory obtained without a key; the
     * count reflects exterior only if that lookup returns the factory just configured. It also
     * leaves the collection key set to exterior.
     */
    public static int getTotalNumConfiguredExteriorPhotos(Context context) {
        configureConditionExterior(context);
        return QEPhotoCaptureConfigurationFactory.getInstance(context).getPhotoCaptureParameters().getCarouselItems().size();
    }

    /**
     * Passenger side count; calling it reconfigures capture for the passenger side as a side
     * effect.
     */
    public static int getTotalNumConfiguredPassengerSidePhotos(Context context) {
        configureConditionPassengerSide(context);
        return QEPhotoCaptureConfigurationFactory.getInstance(context).getPhotoCaptureParameters().getCarouselItems().size();
    }

    /**
     * Driver side count; calling it reconfigures capture for the driver side as a side effect.
     */
    public static int getTotalNumConfiguredDriverSidePhotos(Context context) {
        configureConditionDriverSide(context);
        return QEPhotoCaptureConfigurationFactory.getInstance(context).getPhotoCaptureParameters().getCarouselItems().size();
    }

    /**
     * Two-row interior count; calling it reconfigures the interior factory entry.
     */
    public static int getTotalNumConfiguredInteriorPhotos(Context context) {
        configureConditionInterior(context);
        return QEPhotoCaptureConfigurationFactory.getInstance(context).getPhotoCaptureParameters().getCarouselItems().size();
    }

    /**
     * Interior setup that includes third-row items, writing to the same interior config and
     * collection keys as the two-row setup.
     */
    public static void configureConditionInteriorWithThirdRow(Context context) {
        //set the saved server configuration
        QvConfiguration conf = getSavedConfig(context);

        RunTimeVariableProvider.setImageCollectionKey(getCondIntKey(context));

        QEPhotoCaptureConfigurationFactory configurationFactory = QEPhotoCaptureConfigurationFactory.getInstance(context, false, KEY_CONDITION_INTERIOR_PC_CONFIG);
        // The resource skippable and help-overlay flags below are applied before the branch on
        // both paths; with a server configuration the runtime-provided flags are set as well, and
        // without one the same resource arrays are applied again in the else branch.
        configurationFactory.setCarouselItemNames(R.array.CarouselItemNamesConditionInteriorTr);
        configurationFactory.setAutoShowHelpOverlayFlags(R.array.AutoShowHelpOverlayFlagsConditionInteriorTr);
        configurationFactory.setRetakeEnabledFlags(R.array.RetakeEnabledFlagsConditionInteriorTr);
        configurationFactory.setSkippableFlags(R.array.SkippableFlagsConditionInteriorTr);

        //if no saved configuration is found the normal XML config will be used
        if (conf != null) {

            // Third-row default order; unlike the two-row setup, the server's interior list is
            // used here without filtering.
            String[] originalIntOrder = context.getResources().getStringArray(R.array.InteriorTrOrderDefaultWithServerConfigKey);
            List<AvailablePhoto> photos = conf.getConditionPhotos().getSpecificCategory(ConditionPhotos.COND_CAT_TYPE.INTERIOR).getPhotos();

            configurationFactory.setRuntimeOmitFlags(
                    QvServerConfigUtil.getOmitFlags(photos, originalIntOrder));

            configurationFactory.setRuntimeProvidedSkippableFlags(
                    QvServerConfigUtil.getSkippableFlagArray(photos, originalIntOrder));

            configurationFactory.setRuntimeProvidedAutoShowHelpOverlayFlags(
                    QvServerConfigUtil.getAutoLoadHelpOverlayFlag(photos, originalIntOrder));
        } else {
            // Fallback flags for the third-row layout, taken from the Tr resource arrays.
            configurationFactory.setOmitItem(R.array.OmitItemConditionInteriorTr);
            configurationFactory.setSkippableFlags(R.array.SkippableFlagsConditionInteriorTr);
            configurationFactory.setAutoShowHelpOverlayFlags(R.array.AutoShowHelpOverlayFlagsConditionInteriorTr);
        }

        // Shared tail for the third-row layout, again only from resources, with the Tr variants of
        // each array.
        configurationFactory.setItemOrder(R.array.itemOrderConditionInteriorTr);
        configurationFactory.setCarouselImages(R.array.CarouselImagesConditionInteriorTr);
        configurationFactory.setOverlayTitles(R.array.OverlayTitlesConditionInteriorTr);
        configurationFactory.setOverlayDescriptions(R.array.OverlayDescriptionsConditionInteriorTr);
        configurationFactory.setImageUploadOrder(R.array.imageUploadOrderConditionInteriorTr);
        configurationFactory.setOverlayHeaders(R.array.OverlayHeadersConditionInteriorTr);
        configurationFactory.setCamOverlayImagesSedan(R.array.CamOverlayImagesConditionInteriorTr);
        configurationFactory.setOverlayImagesSedan(R.array.OverlayImagesConditionInteriorTr);
        configurationFactory.setCarouselImagesSedan(R.array.CarouselImagesConditionInteriorTr);
        configurationFactory.setMetaImageNames(R.array.meta_image_names_condition_interiorTr);
        configurationFactory.setMetaImageAngles(R.array.meta_angles_condition_interiorTr);
        configurationFactory.setMetaImageTypes(R.array.meta_image_types_condition_interiorTr);
        configurationFactory.setWizardMode(R.string.PhotoCaptureConfiguration_WizardMode_ConditionInteriorTr);
        configurationFactory.setHelpOverlayToolbarTitleStyle(R.string.HelpOverlayToolbarTitleStyle_ConditionInteriorTr);
        configurationFactory.setMultiImageHelpArray(R.array.multi_image_help_interior_tr);
        configurationFactory.setVehicleType(QEPhotoCaptureConfigurationFactory.VEHICLE_TYPE.SEDAN);
    }

    /**
     * Third-row interior count; it reconfigures the interior factory entry with the third-row
     * layout before counting.
     */
    public static int getTotalNumConfiguredInteriorTrPhotos(Context context) {
        configureConditionInteriorWithThirdRow(context);
        return QEPhotoCaptureConfigurationFactory.getInstance(context).getPhotoCaptureParameters().getCarouselItems().size();
    }

    public static boolean isOdometerNotVisible() {
        return odometerNotVisible;
    }

    /**
     * Sets the shared flag for the whole process; nothing in this class resets it.
     */
    public static void setOdometerNotVisible(boolean odometerNotVisible) {
        QuickValPhotoCaptureConfigurator.odometerNotVisible = odometerNotVisible;
    }

    /**
     * Generates a key for the image comment associated with an image collection.
     */
    public static String getCommentsKeyForCollection(String collectionKey) {
        // A null collection key gives null rather than "null_COMMENT"; otherwise "X" gives
        // "X_COMMENT".
        return collectionKey == null ? null : collectionKey + KEY_SUFFIX_COMMENT;
    }

    /**
     * With salvor mode off, the key combines the stored initial collection key with the exterior
     * base; with it on, the choice is left entirely to SalvorDataUtil.
     */
    public static String getCondExtKey(Context context) {
        if (!SalvorDataUtil.salvorPcModeEnabled(context))
            return generateKey(context, KEY_CONDITION_EXTERIOR_PC_CONFIG);
        else
            return SalvorDataUtil.getCondExtKey(context);
    }


    /**
     * Driver side key chosen by the same salvor rule as the exterior key.
     */
    public static String getCondDrSideKey(Context context) {
        if (!SalvorDataUtil.salvorPcModeEnabled(context))
            return generateKey(context, KEY_CONDITION_DRIVER_SIDE_PC_CONFIG);
        else
            return SalvorDataUtil.getCondDrSideKey(context);
    }

    /**
     * Passenger side key chosen by the same salvor rule.
     */
    public static String getCondPassSideKey(Context context) {
        if (!SalvorDataUtil.salvorPcModeEnabled(context))
            return generateKey(context, KEY_CONDITION_PASS_SIDE_PC_CONFIG);
        else
            return SalvorDataUtil.getCondPassSideKey(context);
    }

    /**
     * Interior key chosen by the same salvor rule; the two-row and third-row setups both use it.
     */
    public static String getCondIntKey(Context context) {
        if (!SalvorDataUtil.salvorPcModeEnabled(context))
            return generateKey(context, KEY_CONDITION_INTERIOR_PC_CONFIG);
        else
            return SalvorDataUtil.getCondIntKey(context);
    }

    /**
     * Additional photos key chosen by the same salvor rule.
     */
    public static String getAdditionalKey(Context context) {
        if (!SalvorDataUtil.salvorPcModeEnabled(context))
            return generateKey(context, KEY_ADDITIONAL_PHOTOS);
        else
            return SalvorDataUtil.getAdditionalKey(context);
    }



    /**
     * Equipment option and odometer keys call generateKey directly, so salvor mode never changes
     * them.
     */
    public static String getOptionKey(Context context) {
        return generateKey(context, DB_KEY_EQUIPMENT_OPTION);
    }

    public static String getOdometerKey(Context context) {
        return generateKey(context, DB_KEY_ODOMETER);
    }





    /**
     * Returns base unchanged when no initial collection key is stored; otherwise it adds that key
     * as a prefix, e.g. initial key "A1" and base DB_KEY_ODOMETER give "A1_DB_KEY_ODOMETER".
     */
    protected static String generateKey(Context context, String base) {

        String initialCollectionKey = QvUserPreferencesUtil.getInitialCollectionKey(context);

        // Preferences are read a second time for the null test, while the prefixed branch uses the
        // value from the first read.
        if (QvUserPreferencesUtil.getInitialCollectionKey(context) == null) {
            return base;
        } else {
            return combineKeys(initialCollectionKey, base);
        }
    }

    private static String combineKeys(String initialCollectionKey, String instanceKey) {
        // Joins with a single underscore, e.g. "A1" and "KEY_ADDITIONAL_PHOTOS" give
        // "A1_KEY_ADDITIONAL_PHOTOS".
        return initialCollectionKey + "_" + instanceKey;
    }

    /**
     * Any exception from getting DataService or reading the configuration is logged and becomes
     * null, which every configure method treats as a cue to use the resource defaults.
     */
    private static QvConfiguration getSavedConfig(Context context) {
        QvConfiguration savedConfig = null;
        try {
            savedConfig = QvDataUtil.getQvConfiguration(DataService.getInstance(context));
        } catch (Exception e) {
            log.e(TAG, "getSavedConfig: ", e);
        }

        return savedConfig;
    }
}
