package com.belremex.sdk.android.uiquickvaluation.util;

import android.content.Context;

import com.belremex.sdk.android.domain.appconfig.qv.AvailablePhoto;
import com.belremex.sdk.android.uiquickvaluation.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns the photos of a saved server configuration into per-item flag arrays, positioned by a
 * section's order-key resource array, in the same form as the flag resource arrays.
 */
public class QvServerConfigUtil {

    /**
     * "true" for each order key the server did not send, "false" for the others.
     */
    public static String[] getOmitFlags(List<AvailablePhoto> photos, String[] order) {
        String[] flags = new String[order.length];
        for (int i = 0; i < order.length; i++) {
            flags[i] = findPhoto(photos, order[i]) == null ? "true" : "false";
        }
        return flags;
    }

    /**
     * "y" for each order key whose photo the server made skippable, "n" for the others.
     */
    public static String[] getSkippableFlagArray(List<AvailablePhoto> photos, String[] order) {
        String[] flags = new String[order.length];
        for (int i = 0; i < order.length; i++) {
            AvailablePhoto photo = findPhoto(photos, order[i]);
            flags[i] = photo != null && photo.isSkippable() ? "y" : "n";
        }
        return flags;
    }

    /**
     * "true" for each order key whose photo opens its help overlay by itself, "false" for the
     * others.
     */
    public static String[] getAutoLoadHelpOverlayFlag(List<AvailablePhoto> photos, String[] order) {
        String[] flags = new String[order.length];
        for (int i = 0; i < order.length; i++) {
            AvailablePhoto photo = findPhoto(photos, order[i]);
            flags[i] = String.valueOf(photo != null && photo.isAutoLoadHelpOverlay());
        }
        return flags;
    }

    /**
     * The keys of the third-row interior photos: those of the third-row interior order that the
     * two-row interior order does not hold.
     */
    public static String[] getThirdRowKeys(Context context) {
        List<String> twoRows = Arrays.asList(context.getResources().getStringArray(R.array.InteriorOrderDefaultWithServerConfigKey));
        List<String> keys = new ArrayList<>();
        for (String key : context.getResources().getStringArray(R.array.InteriorTrOrderDefaultWithServerConfigKey)) {
            if (!twoRows.contains(key)) {
                keys.add(key);
            }
        }
        return keys.toArray(new String[0]);
    }

    /**
     * A copy of the photos without the two third-row photos.
     */
    public static List<AvailablePhoto> removeThirdRow(List<AvailablePhoto> photos, String key1, String key2) {
        List<AvailablePhoto> result = new ArrayList<>();
        if (photos != null) {
            for (AvailablePhoto photo : photos) {
                if (!key1.equals(photo.getKey()) && !key2.equals(photo.getKey())) {
                    result.add(photo);
                }
            }
        }
        return result;
    }

    private static AvailablePhoto findPhoto(List<AvailablePhoto> photos, String key) {
        if (photos != null) {
            for (AvailablePhoto photo : photos) {
                if (key.equals(photo.getKey())) {
                    return photo;
                }
            }
        }
        return null;
    }
}
