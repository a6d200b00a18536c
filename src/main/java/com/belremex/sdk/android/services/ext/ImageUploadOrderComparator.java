/*
 * Orders image metadata by ascending upload order, and places null entries before any non-null
 * entry.
 */
package com.belremex.sdk.android.services.ext;

import com.belremex.sdk.android.domain.ImageMetadata;

import java.util.Comparator;

public class ImageUploadOrderComparator<T> implements Comparator<ImageMetadata> {

    @Override
    public int compare(ImageMetadata imageMetadataLeft, ImageMetadata imageMetadataRight) {
        int compared = 0;
        // Two nulls compare equal, and a null on either side sorts first; for non-null entries,
        // orders 3 and 5 give -1 and equal orders give 0.
        if (imageMetadataRight == null) {
            compared = imageMetadataLeft == null ? 0 : 1;
        } else if (imageMetadataLeft == null) {
            compared = -1;
        } else {
            if (imageMetadataLeft.getImageUploadOrder() < imageMetadataRight.getImageUploadOrder()) {
                compared = -1;
            } else if (imageMetadataLeft.getImageUploadOrder() > imageMetadataRight.getImageUploadOrder()) {
                compared = 1;
            }
        }
        return compared;
    }
}
