package com.belremex.sdk.android.uiquickvaluation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.domain.VideoItem;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Keeps the salvor's photo guidance flags, the runtime assignment id, the storage keys of the
 * condition photos of that assignment and its captured video.
 */
public class SalvorDataUtil {

    private static final String TAG = "SalvorDataUtil";
    private static SDKLogger log = SDKLoggerFactory.getLogger();

    private static final String KEY_SHARED_PREF_SALVOR = "SHARED_PREF_SALVOR";
    private static final String KEY_PHOTO_GUIDANCE_ENABLED = "PHOTO_GUIDANCE_ENABLED";
    private static final String KEY_USER_AUTO_PHOTO_GUIDANCE = "USER_AUTO_PHOTO_GUIDANCE";
    private static final String KEY_RUNTIME_UNIQUE_ASSGN_ID = "RUNTIME_UNIQUE_ASSGN_ID";
    private static final String KEY_VIDEO = "VIDEO";

    /**
     * Salvor photo capture mode is the mode of SALVOR builds.
     */
    public static boolean salvorPcModeEnabled(Context context) {
        return QV_MODE.get(context) == QV_MODE.SALVOR;
    }

    /**
     * The unique id of the assignment being inspected; null when none was set.
     */
    public static String getRuntimeUniqueAssgnId(Context context) {
        return getSp(context).getString(KEY_RUNTIME_UNIQUE_ASSGN_ID, null);
    }

    public static void setRuntimeUniqueAssgnId(Context context, String assgnId) {
        getSp(context).edit().putString(KEY_RUNTIME_UNIQUE_ASSGN_ID, assgnId).apply();
    }

    public static String getCondExtKey(Context context) {
        return assignmentKey(context, QuickValPhotoCaptureConfigurator.KEY_CONDITION_EXTERIOR_PC_CONFIG);
    }

    public static String getCondDrSideKey(Context context) {
        return assignmentKey(context, QuickValPhotoCaptureConfigurator.KEY_CONDITION_DRIVER_SIDE_PC_CONFIG);
    }

    public static String getCondPassSideKey(Context context) {
        return assignmentKey(context, QuickValPhotoCaptureConfigurator.KEY_CONDITION_PASS_SIDE_PC_CONFIG);
    }

    public static String getCondIntKey(Context context) {
        return assignmentKey(context, QuickValPhotoCaptureConfigurator.KEY_CONDITION_INTERIOR_PC_CONFIG);
    }

    public static String getAdditionalKey(Context context) {
        return assignmentKey(context, QuickValPhotoCaptureConfigurator.KEY_ADDITIONAL_PHOTOS);
    }

    public static void setPhotoGuidanceEnabled(Context context, boolean enabled) {
        getSp(context).edit().putBoolean(KEY_PHOTO_GUIDANCE_ENABLED, enabled).apply();
    }

    /**
     * The salvor's own choice of photo guidance; false until made.
     */
    public static void setUserAutoPhotoGuidanceFlag(Context context, boolean enabled) {
        getSp(context).edit().putBoolean(KEY_USER_AUTO_PHOTO_GUIDANCE, enabled).apply();
    }

    public static boolean getUserAutoPhotoGuidanceFlag(Context context) {
        return getSp(context).getBoolean(KEY_USER_AUTO_PHOTO_GUIDANCE, false);
    }

    /**
     * The video captured for the current assignment, or null when none was saved or it cannot be
     * read.
     */
    public static VideoItem retrieveVideo(Context context) {
        String json = getSp(context).getString(videoKey(context), null);
        if (json == null) {
            return null;
        }
        try {
            return new ObjectMapper().readValue(json, VideoItem.class);
        } catch (Exception e) {
            log.e(TAG, "retrieveVideo: ", e);
            return null;
        }
    }

    public static void saveVideo(Context context, VideoItem videoItem) {
        try {
            getSp(context).edit().putString(videoKey(context), new ObjectMapper().writeValueAsString(videoItem)).apply();
        } catch (Exception e) {
            log.e(TAG, "saveVideo: ", e);
        }
    }

    private static String videoKey(Context context) {
        return KEY_VIDEO + getRuntimeUniqueAssgnId(context);
    }

    /**
     * For example, assignment "A7" and base "KEY_ADDITIONAL_PHOTOS" give "A7_KEY_ADDITIONAL_PHOTOS".
     */
    private static String assignmentKey(Context context, String base) {
        return getRuntimeUniqueAssgnId(context) + "_" + base;
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(KEY_SHARED_PREF_SALVOR, Context.MODE_PRIVATE);
    }
}
