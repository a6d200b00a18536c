package com.belremex.qebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import androidx.multidex.MultiDexApplication;

import com.belremex.developer.servicesclaimcontact.DefaultClaimContactServiceHandler;
import com.belremex.qebase.activity.LoginActivity;
import com.belremex.qebase.activity.QeActivityProvider;
import com.belremex.qebase.appconfig.AppState;
import com.belremex.qebase.appconfig.ConfigLookup;
import com.belremex.qebase.appstate.AppStatePersistence;
import com.belremex.qebase.ext.QeLogoutHandler;
import com.belremex.qebase.helper.DynamicEnvHelper;
import com.belremex.qebase.helper.KeyHelper;
import com.belremex.qebase.review.ReviewController;
import com.belremex.sdk.android.blurdetection.OpenCVHelper;
import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.services.ext.LsVideoCollectionHandler;
import com.belremex.sdk.android.services.rest.context.ENV;
import com.belremex.sdk.android.services.rest.context.ENVFactory;
import com.belremex.sdk.android.servicesappointment.DrpOnlySmartAppraiserSearchHandler;
import com.belremex.sdk.android.servicesquickvaluation.DefaultCCCAPIReviewEquipmentOptionHandler;
import com.belremex.sdk.android.servicesquickvaluation.DefaultSubmitEquipmentOptionHandler;
import com.belremex.sdk.android.survey.CCCAPISurveyDefaultHandler;

/**
 * Quick Estimate as an Application should centralize Application-level
 * functionality (get, set) like service handlers, controllers, etc..
 */
public class QuickEstimateApplication extends MultiDexApplication {

    /**
     * Claim's company code
     */
    public static String companyCode;

    public static String getCompanyCode() {
        return companyCode;
    }

    /**
     * Held only in a static field and not persisted here, so it is null after a process restart
     * until set again.
     */
    public static void setCompanyCode(String companyCode) {
        QuickEstimateApplication.companyCode = companyCode;
    }

    @Override
    public void onCreate() {
        //  Allow the base to create
        super.onCreate();

        // Runs first, so every later step in onCreate sees the persisted environment already
        // applied.
        restoreEnvOverride();

        //  Restore the persisted claim state and set up its keys
        restoreAppState();

        //  Set service handlers
        setServiceHandlers();

        //  Set the QeActivityProvider activities
        setRuntimeActivities();

        //  Set the photo capture resolution based on what the user has set
        setHighResPhotoCapture(AppStatePersistence.getSavedHighResMode(this));
    }

    public void restoreEnvOverride() {
        String savedEnvName = DynamicEnvHelper.getSavedEnv(this);

        // Null means no environment was ever saved, so the default is kept; a switch happens only
        // when the saved ID differs from the current shared one.
        if (savedEnvName != null) {
            //  Is the saved ENV different than the default SHARED ENV? If so, update
            //  the default SHARED ENV to reflect the persisted setting
            if (!savedEnvName.equals(ENVFactory.getInstance(this).getSHARED_ENV().getID())) {
                //  Set SDK Env to the saved value
                DynamicEnvHelper.setEnvToSavedValue(this);
            }
        }
    }


    /**
     * Set the SDK service handlers
     */
    public void setServiceHandlers() {
        //  Set the logout handler
        SDKConfigurator.setLogoutHandler(new QeLogoutHandler());

        //  Set the equipment options handler (used for reviews)
        SDKConfigurator.setEquipmentOptionsHandler(new DefaultCCCAPIReviewEquipmentOptionHandler(this));

        SDKConfigurator.setClaimContactHandler(new DefaultClaimContactServiceHandler(this));

        //  Set new option handler
        SDKConfigurator.setSubmitEquipmentOptionHandler(new DefaultSubmitEquipmentOptionHandler(this));

        //  Set the default video handler
        SDKConfigurator.setVideoCollectionHandler(new LsVideoCollectionHandler(this));

        //  Set the image blur detection handler
        SDKConfigurator.setBlurDetectionHandler(new OpenCVHelper());

        //  Check feature flags before making handlers available
        if (ConfigLookup.smartSearchEnabled(this)) {
            SDKConfigurator.setSmartAppraiserSearchHandler(new DrpOnlySmartAppraiserSearchHandler(getApplicationContext()));
        }

        if (ConfigLookup.surveyEnabled(this)) {
            SDKConfigurator.setSurveyHandler(new CCCAPISurveyDefaultHandler(this));
        }
    }

    /**
     * Set runtime Activities on the QeActivityProvider
     */
    public void setRuntimeActivities() {
        //  Set runtime activities that get invoked by the SDK, like "sign in"
        QeActivityProvider.setLoginActivity(LoginActivity.class);
    }

    /**
     * Each call builds a new controller, so no state is shared between callers.
     */
    public ReviewController getReviewController() {
        return new ReviewController(this);
    }

    /**
     * Set Photo Capture so it can capture an image at the resolution defined in the configuration
     * @param useHighResPhotoMode True to capture at the configured high resolution
     */
    public void setHighResPhotoCapture(boolean useHighResPhotoMode) {
        //  Update the state flag
        AppStatePersistence.saveHighResFlag(this, useHighResPhotoMode);

        //  Update the PhotoCapture to respond to the photo resolution
        if (useHighResPhotoMode) {
            //  Use the resolution defined in the configuration
            int width = getResources().getInteger(R.integer.pc_runtime_high_res_width);
            int height = getResources().getInteger(R.integer.pc_runtime_high_res_height);

            SDKConfigurator.setRuntimePhotoCaptureImageResolution(new Point(width, height));

        } else {
            // Passing null clears the high-resolution setting instead of supplying a size.
            SDKConfigurator.setRuntimePhotoCaptureImageResolution(null);
        }
    }

    /**
     * Retrieve app state and store it for use in other
     * parts of the application
     */
    public void restoreAppState(){
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
        AppState.CLAIM_REF_ID = prefs.getString(getString(R.string.shared_pref_claim_ref_key), null);
        AppState.LAST_NAME = prefs.getString(getString(R.string.shared_pref_last_name_key), null);
        //  The services send the claim identity that ENV holds
        ENV.setClaimreferenceid(AppState.CLAIM_REF_ID);
        ENV.setLastName(AppState.LAST_NAME);

        // Keys are set up only when a claim reference was stored; the last name may still be null.
        if(AppState.CLAIM_REF_ID != null) {
            KeyHelper.setupKeys(AppState.CLAIM_REF_ID, this);
        }
    }

}
