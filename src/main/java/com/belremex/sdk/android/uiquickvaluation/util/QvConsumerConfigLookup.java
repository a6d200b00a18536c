/*
 * Reports whether condition photos, vehicle features and the odometer step are enabled, preferring
 * the saved server configuration over resource booleans. Each lookup gets DataService through
 * getDs and reads the configuration. Resources are used only when that configuration is null, and
 * true is returned when the context is null as well.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import android.content.Context;

import com.belremex.sdk.android.domain.appconfig.qv.QvConfiguration;
import com.belremex.sdk.android.services.data.DataService;
import com.belremex.sdk.android.uiquickvaluation.R;

public class QvConsumerConfigLookup {

    /**
     * Any failure getting DataService is rethrown as an unchecked RuntimeException with a fixed
     * message and no cause attached.
     */
    private static DataService getDs(Context ctx) {
        DataService ds;
        try {
            ds = DataService.getInstance(ctx);
        } catch (Exception e) {
            throw new RuntimeException("Error getting data services");
        }
        return ds;
    }

    public static boolean conditionPhotosEnabled(Context context) {
        boolean result;
        // A getDs failure propagates here instead of falling back to resources.
        QvConfiguration qvConfiguration =  QvDataUtil.getQvConfiguration(getDs(context));

        if (qvConfiguration != null) {
            result = qvConfiguration.getConditionPhotos().isEnable();
        } else {
            if (context != null) {
                result = context.getResources().getBoolean(R.bool.vehicleConditionEnabled);
            } else {
                // Default used only when there is neither a server configuration nor a context.
                result = true;
            }
        }

        return result;
    }

    /**
     * Same precedence as conditionPhotosEnabled, applied to the vehicle features flag.
     */
    public static boolean vehicleFeaturesEnabled(Context context) {
        boolean result;
        QvConfiguration qvConfiguration =  QvDataUtil.getQvConfiguration(getDs(context));

        if (qvConfiguration != null) {
            result = qvConfiguration.getVehicleFeatures().isEnable();
        } else {
            if (context != null) {
                result = context.getResources().getBoolean(R.bool.vehicleFeaturesEnabled);
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Same precedence again, applied to the odometer flag.
     */
    public static boolean odometerEnabled(Context context) {
        boolean result;
        QvConfiguration qvConfiguration =  QvDataUtil.getQvConfiguration(getDs(context));

        if (qvConfiguration != null) {
            result = qvConfiguration.getOdometer().isEnable();
        } else {
            if (context != null) {
                result = context.getResources().getBoolean(R.bool.odometerEnabled);
            } else {
                result = true;
            }
        }

        return result;
    }
}
