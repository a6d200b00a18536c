package com.belremex.mobile.sdk.android.qephotocapture.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.view.Display;

import androidx.core.content.ContextCompat;

import com.belremex.sdk.android.qephotocapture.R;

/**
 * This is utility classes having generic methods for different-different users
 */
public class QEUtility {

    /**
     * Cached for the life of the process: the first call fixes the size, so later rotation or a
     * different window is not reflected.
     */
    private static Point DisplaySize = null;      // device screen dimensions (width & height)
    private static Typeface mBoldFontTypeface;

    /**
     * Utility method to get the instance of theme font..
     * @param context Application Context
     * @return Returns Font instance
     */
    public static Typeface getBoldTypeface(Context context) {
        // The typeface is created once and shared; later contexts get the same instance.
        if (mBoldFontTypeface == null) {
            try {
                String boldFontName = context.getString(R.string.bold_font_path);
                mBoldFontTypeface = Typeface.createFromAsset(context.getAssets(), boldFontName);
            } catch (Exception ex) {
                // Any failure loading the asset falls back to the default typeface, and that
                // fallback is cached, so loading is never retried.
                if (mBoldFontTypeface== null) {
                    mBoldFontTypeface= Typeface.DEFAULT;
                }
            }
        }
        return mBoldFontTypeface;
    }

    /**
     * This is a utility function to get the current device screen width(in pixels) & height(in pixels)..
     * This function should be called in Activity.
     * @param activity Parent Activity
     * @return Dimension of screen (width & height)
     */
    public static Point getDeviceDisplayDimen(Activity activity) {
        // The activity is used only on the first call; after that the cached Point is returned and
        // callers that modify it change the shared value.
        if (DisplaySize == null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplaySize = new Point();
            display.getSize(DisplaySize);
        }
        return DisplaySize;
    }

    /**
     * To check that user has provide permission for camera or not
     * @return true if permission is granted else false
     */
    public static boolean isCameraPermissionEnabled(Context context) {

        return (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * To check that user has provide permission for Location or not
     * @return true if permission is granted else false
     */
    public static boolean isLocationPermissionEnabled(Context context) {

        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * To check that user has provide permission for storage or not
     * @return true if permission is granted else false
     */
    public static boolean isStoragePermissionEnabled(Context context) {

        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * To check if user has provide permission for CallPhone or not
     *
     * @param context Context to access system resources
     * @return true if permission is enabled else false
     */
    public static boolean isCallPhonePermissionEnabled(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * To check is GPS is enabled or not
     * @param mContext : Application / Activity context
     * @return is gps enable or not
     */
    public static boolean isGPSEnabled( Context mContext) {
        LocationManager lm = (LocationManager) mContext.getSystemService(
                Context.LOCATION_SERVICE);
        return lm.isProviderEnabled( LocationManager.GPS_PROVIDER );
    }

    /**
     * To check if network provider is enabled or not
     * @param mContext : Application / Activity context
     * @return is network provider enable or not
     */
    public static boolean isNetworkLocationProviderEnabled(Context mContext) {
        LocationManager lm = (LocationManager) mContext.getSystemService(
                Context.LOCATION_SERVICE);
        return lm.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
    }

    /**
     * To check is one of GPS or network provider is enabled or not
     * @param mContext : Application / Activity context
     * @return True if GPS or network provider is enabled else False
     */
    public static boolean isLocationEnabled(Context mContext) {
        // Both providers are queried: the network lookup always runs, while the GPS lookup follows
        // it.
        boolean isNetworkLocationEnabled = isNetworkLocationProviderEnabled(mContext);
        return  isGPSEnabled(mContext) || isNetworkLocationEnabled;
    }
}
