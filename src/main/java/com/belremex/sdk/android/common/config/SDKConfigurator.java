package com.belremex.sdk.android.common.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import com.belremex.sdk.android.common.R;
import com.belremex.sdk.android.common.adjuster.ContactInfoResponse;
import com.belremex.sdk.android.common.callback.OnSuccess;
import com.belremex.sdk.android.common.handler.AnalyticsHandler;
import com.belremex.sdk.android.common.handler.BlurDetectionHandler;
import com.belremex.sdk.android.common.handler.BusinessEventHandler;
import com.belremex.sdk.android.common.handler.LogoutHandler;
import com.belremex.sdk.android.common.handler.RedFlagIntegrator;
import com.belremex.sdk.android.common.handler.VideoCollectionHandler;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.domain.claiminfo.ClaimInfoResponse;
import com.belremex.sdk.android.dto.SelectedVehicleInfo;

/**
 * Provides facility for using the singleton pattern to reference existing instantiated objects
 * found in different layers or components of the overall software system
 */
public abstract class SDKConfigurator {

    /**
     * Maximum number of minutes for which the
     * device may operate on a combined username
     * and password without connecting to the
     * server.
     */
    public final static int COMBINED_TTL_MAX = 30;

    /**
     * Maximum number of minutes for which the
     * device may operate on the offline identity
     * token.
     */
    public final static int IDENTITY_TTL_MAX = 1440;

    /**
     * Maximum number of minutes for which a
     * device may operate before it must sign
     * off and back in with a valid username
     * and password.
     */
    public final static int SESSION_TTL_MAX = 30;

    private static final String TAG = "SDKConfigurator";

    /**
     * This lock guards only the one-time setup in requiresLocation and setupConnectionListener.
     * Every other static field here is read and written without it.
     */
    private final static Object lock = new Object();
    /**
     * The logger is taken from the factory once, when the class loads.
     */
    private static SDKLogger log = SDKLoggerFactory.getLogger();
    /**
     * Each static field lives for the whole process and is shared by every activity. Object fields
     * stay null until their setter is called.
     */
    private static ClaimInfoResponse claimInfoResponse ;
    private static ContactInfoResponse contactInfoResponse ;
    private static boolean locationSetup = false;
    private static boolean connectionListenerSetup = false;
    private static boolean combinedLogon = true;
    /**
     * The TTLs start at their maxima, but the string setters do not clamp. For example,
     * setSessionTTL("45") stores 45, above SESSION_TTL_MAX of 30.
     */
    private static int combinedTTL = COMBINED_TTL_MAX;
    private static int identityTTL = IDENTITY_TTL_MAX;
    private static int sessionTTL = SESSION_TTL_MAX;
    private static boolean exposureAdjust = true;
    /**
     * false until setVideo3DMode is called.
     */
    private static boolean video3DMode;
    private static SurveyHandler surveyHandler;
    private static VinDecodeHandler vinDecodeHandler;
    private static PredictMOIHandler predictMOIHandler;
    private static AppraiserSearchHandler appraiserSearchHandler;
    private static SmartAppraiserSearchHandler smartAppraiserSearchHandler;
    private static RedFlagIntegrator redFlagIntegrator;
    private static boolean systemLoggerFlag;
    private static BusinessEventHandler businessEventHandler;
    private static BlurDetectionHandler blurDetectionHandler;
    private static ReviewEquipmentOptionsHandler equipmentOptionsHandler;
    private static SubmitEquipmentOptionHandler submitEquipmentOptionHandler;
    private static LogoutHandler logoutHandler;
    private static SalvorAssignmentsHandler salvorAssignmentsHandler;
    private static QuickValAssignmentsHandler quickValAssignmentsHandler;
    private static PreclaimHandler preclaimHandler;
    private static ClaimContactHandler claimContactHandler;
    private static VideoCollectionHandler videoCollectionHandler;
    private static Point runtimePhotoCaptureImageResolution;
    private static AnalyticsHandler analyticsHandler;
    private static AuthHandler authHandler;

    public static SurveyHandler getSurveyHandler() {
        return surveyHandler;
    }

    public static ContactInfoResponse getContactInfoResponse() {
        return contactInfoResponse;
    }

    public static void setContactInfoResponse(ContactInfoResponse contactInfoResponse) {
        SDKConfigurator.contactInfoResponse = contactInfoResponse;
    }

    public static ClaimInfoResponse getClaimInfoResponse() {
        return claimInfoResponse;
    }

    public static void setClaimInfoResponse(ClaimInfoResponse claimInfoResponse) {
        SDKConfigurator.claimInfoResponse = claimInfoResponse;
    }

    public static void setSurveyHandler(SurveyHandler surveyHandler) {
        SDKConfigurator.surveyHandler = surveyHandler;
    }

    public static VinDecodeHandler getVinDecodeHandler() {
        return vinDecodeHandler;
    }

    public static void setVinDecodeHandler(VinDecodeHandler vinDecodeHandler) {
        SDKConfigurator.vinDecodeHandler = vinDecodeHandler;
    }

    public static PredictMOIHandler getPredictMOIHandler() {
        return predictMOIHandler;
    }

    public static void setPredictMOIHandler(PredictMOIHandler predictMOIHandler) {
        SDKConfigurator.predictMOIHandler = predictMOIHandler;
    }

    /**
     * Returns the handler stored by setAppraiserSearchHandler, or null if none was set.
     */
    public static AppraiserSearchHandler getAppraiserSesarchHandler() {
        return appraiserSearchHandler;
    }

    public static void setAppraiserSearchHandler(AppraiserSearchHandler appraiserSearchHandler) {
        SDKConfigurator.appraiserSearchHandler = appraiserSearchHandler;
    }

    public static SmartAppraiserSearchHandler getSmartAppraiserSearchHandler() {
        return smartAppraiserSearchHandler;
    }

    public static void setSmartAppraiserSearchHandler(SmartAppraiserSearchHandler smartAppraiserSearchHandler) {
        SDKConfigurator.smartAppraiserSearchHandler = smartAppraiserSearchHandler;
    }

    public static BusinessEventHandler getBusinessEventHandler() {
        return businessEventHandler;
    }

    public static void setBusinessEventHandler(BusinessEventHandler businessEventHandler) {
        SDKConfigurator.businessEventHandler = businessEventHandler;
    }

    public static BlurDetectionHandler getBlurDetectionHandler() {
        return blurDetectionHandler;
    }

    public static void setBlurDetectionHandler(BlurDetectionHandler blurDetectionHandler) {
        SDKConfigurator.blurDetectionHandler = blurDetectionHandler;
    }

    public static boolean isLocationSetup() {
        return locationSetup;
    }

    public static boolean isConnectionListenerSetup() {
        return connectionListenerSetup;
    }

    public static RedFlagIntegrator getRedFlagIntegrator() {
        return redFlagIntegrator;
    }

    public static void setRedFlagIntegrator(RedFlagIntegrator redFlagIntegrator) {
        SDKConfigurator.redFlagIntegrator = redFlagIntegrator;
    }

    /**
     * Returns true only on the first call in the process; later calls return false and do nothing.
     * The check and the flag share the lock, so two callers cannot both run the setup. If
     * setupLocationListener throws, the flag stays false and the next call tries again.
     */
    public static boolean requiresLocation(final Activity context, final OnSuccess onSuccess) {
        synchronized (lock) {
            if (locationSetup)
                return false;

            setupLocationListener(context, onSuccess);
            locationSetup = true;

            return true;
        }
    }

    /**
     * Returns true only on the first call in the process. The receiver captures the Activity
     * passed on that call, and every connection dialog is shown on that activity.
     */
    public static boolean setupConnectionListener(final Activity context) {
        synchronized (lock) {
            if (connectionListenerSetup)
                return false;

            BroadcastReceiver receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    String action = intent.getAction();
                    // Only CONNECTIVITY_ACTION is registered, and the check keeps any other action
                    // from opening the dialog. getAction must not return null here.
                    if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                        // This uses the captured Activity, not receiverContext, because both
                        // helpers take an Activity.
                        if(!isNetworkConnected(context)){
                            displayConnectionUnavailableError(context);
                        }

                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            connectionListenerSetup = true;

            return true;
        }
    }

    private static void setupLocationListener(final Activity context, final OnSuccess onSuccess) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        LocationListener locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
                // once we know that the provider is disabled, ask the user to turn it on
                promptToTurnOnLocation(context, onSuccess);
            }
        };
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
    }

    /**
     * Returns false both when there is no active network and when one exists but is not connected.
     */
    public static boolean isNetworkConnected(Activity context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The OK button only dismisses the dialog; no callback is involved.
     */
    public static void displayConnectionUnavailableError(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setMessage(context.getString(R.string.internet_connection_unavailable_warning)).setTitle(R.string.connectivity_warning);

        AlertDialog dialog = builder.create();
        // The window type is set between create() and show(), because it must be in place before
        // the window is added.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.show();
    }

    /**
     * The positive button opens location settings in a new task and then reports true. The
     * negative button reports false. Cancelling the dialog any other way reports nothing, because
     * no cancel listener is set.
     */
    private static void promptToTurnOnLocation(final Activity context, final OnSuccess onSuccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.location_error_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                onSuccess.success(true);
            }
        });
        builder.setNegativeButton(R.string.location_error_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSuccess.success(false);
            }
        });
        // Every "@" in location_error_title is replaced with the app_name string.
        builder.setMessage(R.string.location_error_message).setTitle(context.getString(R.string.location_error_title).replace("@", context.getString(R.string.app_name)));
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        alertDialog.show();
    }

    /**
     * Only OK calls onSuccess, always with true. success(false) is never reported, and dismissing
     * the dialog reports nothing.
     */
    public static void handleLogOut(final Activity context, final OnSuccess onSuccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSuccess.success(true);
            }
        });
        builder.setMessage(R.string.logout_message).setTitle(context.getString(R.string.logout_message_title));
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        alertDialog.show();
    }

    /**
     * Indicates whether or not combined logon method
     * authentication should be used
     * @return True means to use combined; by default this value is true.
     */
    public static boolean getCombinedLogon() {
        return combinedLogon;
    }

    /**
     * Controls whether or not combined logon method
     * authentication should be used
     * @param combinedLogon True means to use combined; by default this value is true.
     */
    public static void setCombinedLogon(boolean combinedLogon) {
        SDKConfigurator.combinedLogon = combinedLogon;
    }

    /**
     * When combined logon method used, number of
     * minutes for which device can operate on a
     * combined user name and password without
     * connecting to the server.
     * @return Time-to-live in minutes
     */
    public static int getCombinedTTL() {
        return combinedTTL;
    }

    /**
     * When combined logon method used, sets the
     * number of minutes for which the device may
     * operate on a combined user name and password
     * without connecting to the server.
     *
     * @param value Maximum number of minutes device may use combined logon
     */
    public static void setCombinedTTL(String value) {
        // Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, and
        // the old value is then kept. Any int is accepted, including zero, negative values, or
        // values above COMBINED_TTL_MAX.
        SDKConfigurator.combinedTTL = Integer.parseInt(value);
    }

    /**
     * Number of minutes for which the device can
     * operate on the offline identity token.
     * @return Time-to-live in minutes
     */
    public static int getIdentityTTL() {
        return identityTTL;
    }

    /**
     * Sets the number of minutes for which the device can
     * operate on the offline identity token.
     *
     * @param value Maximum number of minutes the device may operate on the offline token
     */
    public static void setIdentityTTL(String value) {
        // Parsing follows the same rules as setCombinedTTL: bad text throws and keeps the old
        // value, and there is no range check against IDENTITY_TTL_MAX of 1440.
        SDKConfigurator.identityTTL = Integer.parseInt(value);
    }

    /**
     * Returns the maximum number of minutes
     * for which a device may operate before
     * it must sign off and back in with a
     * valid username and password.
     * @return Time-to-live in minutes
     */
    public static int getSessionTTL() {
        return sessionTTL;
    }

    /**
     * Sets the number of minutes for which
     * a device may operate before it must
     * sign off and back in with a valid
     * username and password.
     *
     * @param value Maximum number of minutes device may operate before signing in
     */
    public static void setSessionTTL(String value) {
        // Parsing follows the same rules as setCombinedTTL: bad text throws and keeps the old
        // value, and there is no range check against SESSION_TTL_MAX.
        SDKConfigurator.sessionTTL = Integer.parseInt(value);
    }

    public static boolean getExposureAdjust() {
        return exposureAdjust;
    }

    public static void setExposureAdjust(boolean exposureAdjust) {
        SDKConfigurator.exposureAdjust = exposureAdjust;
    }

    public static boolean isVideo3DMode() {
        return video3DMode;
    }

    public static void setVideo3DMode(boolean video3DMode) {
        SDKConfigurator.video3DMode = video3DMode;
    }

    /**
     * Stays null until setSelectedVehicleInfo is called.
     */
    private static SelectedVehicleInfo selectedVehicleInfo;

    public static SelectedVehicleInfo getSelectedVehicleInfo() {
        return selectedVehicleInfo;
    }

    public static void setSelectedVehicleInfo(SelectedVehicleInfo selectedVehicleInfo) {
        SDKConfigurator.selectedVehicleInfo = selectedVehicleInfo;
    }

    public static ReviewEquipmentOptionsHandler getEquipmentOptionsHandler() {
        return equipmentOptionsHandler;
    }

    public static void setEquipmentOptionsHandler(ReviewEquipmentOptionsHandler equipmentOptionsHandler) {
        SDKConfigurator.equipmentOptionsHandler = equipmentOptionsHandler;
    }

    public static ClaimContactHandler getClaimContactHandler() {
        return claimContactHandler;
    }

    public static void setClaimContactHandler(ClaimContactHandler claimContactHandler) {
        SDKConfigurator.claimContactHandler = claimContactHandler;
    }

    public static SubmitEquipmentOptionHandler getSubmitEquipmentOptionHandler() {
        return submitEquipmentOptionHandler;
    }

    public static void setSubmitEquipmentOptionHandler(SubmitEquipmentOptionHandler submitEquipmentOptionHandler) {
        SDKConfigurator.submitEquipmentOptionHandler = submitEquipmentOptionHandler;
    }

    public static LogoutHandler getLogoutHandler() {
        return logoutHandler;
    }

    public static void setLogoutHandler(LogoutHandler logoutHandler) {
        SDKConfigurator.logoutHandler = logoutHandler;
    }

    public static SalvorAssignmentsHandler getSalvorAssignmentsHandler() {
        return salvorAssignmentsHandler;
    }

    public static void setQuickValAssignmentsHandler(QuickValAssignmentsHandler quickValAssignmentsHandler) {
        SDKConfigurator.quickValAssignmentsHandler = quickValAssignmentsHandler;
    }

    public static QuickValAssignmentsHandler getQuickValAssignmentsHandler() {
        return quickValAssignmentsHandler;
    }

    public static void setSalvorAssignmentsHandler(SalvorAssignmentsHandler salvorAssignmentsHandler) {
        SDKConfigurator.salvorAssignmentsHandler = salvorAssignmentsHandler;
    }
    public static PreclaimHandler getPreclaimHandler() {
        return preclaimHandler;
    }

    public static void setPreclaimHandler(PreclaimHandler preclaimHandler) {
        SDKConfigurator.preclaimHandler = preclaimHandler;
    }

    public static void setVideoCollectionHandler(VideoCollectionHandler handler) {
        SDKConfigurator.videoCollectionHandler = handler;
    }

    public static VideoCollectionHandler getVideoCollectionHandler() {
        return videoCollectionHandler;
    }

    public static void setRuntimePhotoCaptureImageResolution(Point value) {
        SDKConfigurator.runtimePhotoCaptureImageResolution = value;
    }

    /**
     * Returns null until a resolution has been set.
     */
    public static Point getRuntimePhotoCaptureImageResolution() {
        return runtimePhotoCaptureImageResolution;
    }

    public static void setAnalyticsHandler(AnalyticsHandler analyticsHandler) {
        SDKConfigurator.analyticsHandler = analyticsHandler;
    }
    public static AnalyticsHandler getAnalyticsHandler() {
        return analyticsHandler;
    }

    public static void setAuthHandler(AuthHandler authHandler) {
        SDKConfigurator.authHandler = authHandler;
    }
    public static AuthHandler getAuthHandler() { return authHandler; }

    /**
     * false until setSystemLoggingEnabled(true) is called.
     */
    public static boolean systemLoggingEnabled() {
        return systemLoggerFlag;
    }
    public static void setSystemLoggingEnabled(boolean flag){
        systemLoggerFlag = flag;
    }

}
