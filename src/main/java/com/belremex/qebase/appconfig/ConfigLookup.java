/*
 * Answers feature-flag questions from two sources: string resources that hold static defaults, and
 * SharedPreferences values stored per claim as dynamic settings. Static-only flags read a resource
 * and test it for "Y". Dynamic flags go through configEnabled, where a stored "Y" wins, any other
 * stored value disables the flag, and the resource is used only when nothing was stored. The
 * remaining getters return resource strings and turn empty ones into null. All members are static
 * and the constructor is private, so the class is never instantiated.
 */
package com.belremex.qebase.appconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belremex.qebase.R;

public class ConfigLookup {

	private static final String TAG = "ConfigLookup";
    /**
     * Default returned by SharedPreferences when no dynamic value is stored for a key;
     * configEnabled treats only this value as "not set".
     */
    private static final String UNSET = "UNSET";
    /**
     * Static resources and dynamic values are both compared to this case-insensitively, so "y"
     * also enables; any other text, including DISABLED, counts as off.
     */
    private static final String ENABLED = "Y";
    private static final String DISABLED = "N";

    private ConfigLookup(){}


    //misc
    public static boolean dynamicConfigEnabled(Context context) {
        // Reads only the static resource; no stored dynamic value affects this flag.
        return staticValueEnabled(context, R.string.dynamic_server_config);
    }


    //---------------------------------------------------------
    //dynamic configs
    public static boolean poiEnabled(Context context) {
        // Dynamic flag: a value stored for the current claim takes precedence over the static
        // resource.
        return configEnabled(context, CONFIG_CODE.POI, R.string.static_poi_enabled);
    }

    public static boolean highResolutionPhotoCaptureEnabled(Context context) {
        return configEnabled(context, CONFIG_CODE.HIGH_RESOLUTION_PHOTO_CAPTURE, R.string.static_high_resolution_photo_capture);
    }



    //---------------------------------------------------------
    //static configs

    public static boolean videoEnabled(Context context) {
        return staticValueEnabled(context, R.string.static_video_enabled);
    }

    public static boolean contactCardEnabled(Context context){ return staticValueEnabled(context, R.string.static_contactcard_enabled); }

    public static boolean retakeButtonDisabled(Context context){ return staticValueEnabled(context, R.string.static_retakebutton_disabled); }

    //---------------------------------------------------------
    //this is a video config that is partly dynamic

    //video and videoMandatory are tied together - if video capture is disabled,
    //the mandatory config is not checked
    public static boolean videoMandatory(Context context) {
        // The && short-circuits, so when video is disabled the stored VIDEO_MANDATORY value is
        // never read and the result is false.
        return videoEnabled(context) && configEnabled(context, CONFIG_CODE.VIDEO_MANDATORY, R.string.static_video_mandatory);
    }

    public static boolean videoAudioMandatory(Context context) {
        return videoEnabled(context) && staticValueEnabled(context, R.string.static_video_audio_mandatory);
    }


    public static boolean qvEnabled(Context context) {
    	// The logged value comes from a separate lookup; the returned value is computed again on
    	// the next line.
    	Log.d(TAG, "qvEnabled: " + configEnabled(context, CONFIG_CODE.QUICK_VALUATION, R.string.static_qv_enabled));
        return configEnabled(context, CONFIG_CODE.QUICK_VALUATION, R.string.static_qv_enabled);
    }

    public static boolean shareEstimate(Context context) {
        return configEnabled(context, CONFIG_CODE.ESTIMATE_SHARE, R.string.static_share_estimate);
    }

    public static boolean appRatingEnabled(Context context) {
        return staticValueEnabled(context, R.string.static_rating_enabled);
    }

    //---------------------------------------------------------------------------
    //login static only configs
    public static boolean lockLoginFields(Context context) {
        return staticValueEnabled(context, R.string.static_lock_login_fields);
    }

    //---------------------------------------------------------------------------
    //Settings configs

    public static boolean heatmapsEnabled(Context context) {
        return configEnabled(context, CONFIG_CODE.HEAT_MAPS, R.string.static_heatmaps_enabled);
    }

    public static boolean capture3d(Context context) {
        return configEnabled(context, CONFIG_CODE.CAPTURE_3D, R.string.static_capture_3d);
    }



    public static boolean analyticsEnabled(Context context) {
        return staticValueEnabled(context, R.string.static_analytics_enabled);
    }

    public static boolean smartSearchEnabled(Context context) {
        return staticValueEnabled(context, R.string.static_smart_search_enabled);
    }

    public static boolean surveyEnabled(Context context){
        return staticValueEnabled(context, R.string.static_survey_enabled);
    }

    public static boolean showDeductible(Context context) {return staticValueEnabled(context, R.string.static_show_deductible);}
    public static boolean cancelClaimEnabled(Context context) {return staticValueEnabled(context, R.string.static_cancel_claim_enabled);}
    public static boolean requestPaymentEnabled(Context context) {return staticValueEnabled(context, R.string.static_request_payment_enabled);}
    public static boolean postEstimateContactAdjusterEnabled(Context context) {return staticValueEnabled(context, R.string.static_post_estimate_contact_appraiser);}

    public static boolean isCccBrandForConsent(Context context) {return staticValueEnabled(context, R.string.static_is_cccbrand_for_consent);}




	//---------------------------------------------------------------------------
	//GLOBALIZATION

	public static boolean spanishEnabled(Context context) {
		return staticValueEnabled(context, R.string.static_spanish_enabled);
	}

    public static boolean highResEnabled(Context context) {
        return staticValueEnabled(context, R.string.static_high_res_enabled);
    }

	//---------------------------------------------------------------------------

	public static String getSubsidiaryCompanyCode(Context context) {
		// Unlike the other lookups here, a null context yields null instead of reaching
		// getResources().
		if(context == null) {
			return null;
		}

		String code = context.getResources().getString(R.string.subsidiary_company_code);
		// An empty resource means no subsidiary code is configured and is reported as null, so
		// callers need only one check.
		if(code == null || "".equals(code)){
			return null;
		}

		return code;
	}

    public static String getTouUrlOverride(Context context){
        // An empty resource becomes null; ConsentController treats any non-null result as an
        // override that skips the server TOU document.
        String url = context.getResources().getString(R.string.tou_external_override_url);
        if (url == null || "".equalsIgnoreCase(url)) {
            return null;
        }
        return url;
    }

    public static String getPpUrlOverride(Context context){
        // Same rule as the TOU override: an empty resource means no override and yields null.
        String url = context.getResources().getString(R.string.pp_external_override_url);
        if (url == null || "".equalsIgnoreCase(url)) {
            return null;
        }
        return url;
    }

    //---------------------------------------------------------------------------
    //internal methods

    protected static boolean configEnabled(Context context, CONFIG_CODE code, int defaultSetting) {
        // Worked cases: a stored "Y" gives true whatever the resource says. A stored "N" gives
        // false even when the resource is "Y". With nothing stored (UNSET), resource "Y" gives
        // true and resource "N" gives false. Any stored text other than "Y" or UNSET disables the
        // flag.
        String dynamicConfigValue = getDynamicConfigValueFromSp(context, code);
        return ((dynamicValueEnabled(dynamicConfigValue)) ||
                (staticValueEnabled(context, defaultSetting) && dynamicValueUnset(dynamicConfigValue)));

    }

    protected static String getDynamicConfigValueFromSp(Context context, CONFIG_CODE code) {
        SharedPreferences sp = getSp(context);
        // The key is the config code with AppState.CLAIM_REF_ID appended, so each claim keeps its
        // own dynamic values; for POI the key is "POI" followed by that id. A missing key returns
        // UNSET.
        return sp.getString(code.getCode() + AppState.CLAIM_REF_ID, UNSET);
    }

    protected static boolean dynamicValueEnabled(String val) {
        return ENABLED.equalsIgnoreCase(val);
    }

    protected static boolean dynamicValueUnset(String val) {
        return UNSET.equalsIgnoreCase(val);
    }

    protected static boolean staticValueEnabled(Context context, int id) {
        // The resource is read on every call; any text other than "y" or "Y", including an empty
        // string, gives false.
        return ENABLED.equalsIgnoreCase(context.getString(id));
    }

    protected static SharedPreferences getSp(Context ctx) {
        // The preferences file name comes from a string resource and the file is opened in private
        // mode, so whatever writes the dynamic values must use the same name.
        return ctx.getSharedPreferences(ctx.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
    }

}
