package com.belremex.qebase.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.belremex.qebase.R;

import java.util.Locale;

/**
 * Photo grid helpers: thumbnail names and bitmap scaling and tinting.
 */
public class Utility {

    /** Order of the first additional photo; the standard photos come before it */
    private static final int FIRST_ADDITIONAL_ORDER = 9;

    /**
     * Title and name of the photo at the given order. A standard photo is titled by its place in
     * the set and named from thumb_names; an additional photo is titled by its own number and has
     * no name.
     * @param context Context to read the resources from
     * @param order Order of the photo
     * @param english True for the English texts, false for the current locale
     * @return Index 0 the title, index 1 the name
     */
    public static String[] getLocalizedThumbName(Context context, int order, boolean english) {
        Resources res = context.getResources();
        if (english) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(Locale.ENGLISH);
            res = context.createConfigurationContext(config).getResources();
        }
        String photo = res.getString(R.string.text_photo_english_only);
        String[] names = res.getStringArray(R.array.thumb_names);
        if (order >= 0 && order < FIRST_ADDITIONAL_ORDER && order < names.length) {
            return new String[]{photo + " " + (order + 1), names[order]};
        }
        return new String[]{photo + " " + (order - FIRST_ADDITIONAL_ORDER + 1), ""};
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, so that neither side exceeds maxSize.
     * A bitmap that already fits is returned as it is.
     * @param realImage The bitmap
     * @param maxSize Largest width and height in pixels
     * @param filter True to filter while scaling
     * @return The scaled bitmap
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxSize, boolean filter) {
        float ratio = Math.min(maxSize / realImage.getWidth(), maxSize / realImage.getHeight());
        if (ratio >= 1) {
            return realImage;
        }
        int width = Math.max(1, Math.round(ratio * realImage.getWidth()));
        int height = Math.max(1, Math.round(ratio * realImage.getHeight()));
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Paints the bitmap's visible pixels in the given colour, keeping their transparency.
     * @param bitmap The bitmap
     * @param color Colour to paint with
     * @return A new tinted bitmap
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }
}
