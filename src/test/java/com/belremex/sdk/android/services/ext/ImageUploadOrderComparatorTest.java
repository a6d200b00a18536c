/*
 * Checks that ImageUploadOrderComparator sorts image metadata by ascending upload order, keeping
 * equal orders in their original sequence.
 */
package com.belremex.sdk.android.services.ext;

import static org.junit.Assert.assertEquals;

import com.belremex.sdk.android.domain.ImageMetadata;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Images sorted by their upload order. */
public class ImageUploadOrderComparatorTest {

    @Test
    public void sortsByUploadOrder() {
        List<ImageMetadata> images = new ArrayList<>();
        for (int order : new int[]{3, 1, 2, 1}) {
            ImageMetadata meta = new ImageMetadata();
            // Ids come from the list size, so the orders 3, 1, 2, 1 belong to Image_0 to Image_3.
            meta.setId("Image_" + images.size());
            meta.setImageUploadOrder(order);
            images.add(meta);
        }
        Collections.sort(images, new ImageUploadOrderComparator<ImageMetadata>());
        // Collections.sort is stable, so of the two order-1 images, Image_1 stays ahead of
        // Image_3.
        assertEquals("Image_1", images.get(0).getId());
        assertEquals("Image_3", images.get(1).getId());
        assertEquals("Image_2", images.get(2).getId());
        assertEquals("Image_0", images.get(3).getId());
    }
}
