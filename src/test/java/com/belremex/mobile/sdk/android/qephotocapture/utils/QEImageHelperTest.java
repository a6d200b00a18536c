/*
 * Resizes a blank 400×300 bitmap, compresses it to JPEG and PNG, and compares small byte arrays
 * with the helper. The image checks go by dimensions and by the leading signature bytes, not by
 * pixel content.
 */
package com.belremex.mobile.sdk.android.qephotocapture.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resizing, compressing and comparing images. */
@RunWith(RobolectricTestRunner.class)
public class QEImageHelperTest {

    @Test
    public void resizesWithinBoundsCompressesAndCompares() {
        Bitmap wide = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // With the ratio kept, 400×300 inside 100 by 100 scales by 100/400, which gives 100×75.
        Bitmap kept = QEImageHelper.resize(wide, 100, 100, true);
        assertEquals(100, kept.getWidth());
        assertEquals(75, kept.getHeight());
        // Without the ratio flag, the arguments 100 and 200 are expected to give a bitmap 200 wide
        // and 100 high.
        Bitmap free = QEImageHelper.resize(wide, 100, 200);
        assertEquals(200, free.getWidth());
        assertEquals(100, free.getHeight());
        // When the bitmap already fits, the same object is expected back rather than a scaled
        // copy.
        assertSame(wide, QEImageHelper.resize(wide, 300, 400, true));

        byte[] jpeg = QEImageHelper.compressAsJPEG(wide, 80).toByteArray();
        // A JPEG stream starts with the bytes FF D8.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        byte[] png = QEImageHelper.compressAsPNG(wide, 100).toByteArray();
        // A PNG stream starts with 0x89 followed by 'P'.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);

        byte[] a = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        byte[] farOff = a.clone();
        farOff[0] = 0;
        byte[] centre = a.clone();
        centre[5] = 0;
        // With 4, a change at index 0 still counts as the same while a change at index 5 does not;
        // arrays of different length and a value of 20, larger than the 10-byte arrays, both give
        // false.
        assertTrue(QEImageHelper.imagesAreTheSame(a, farOff, 4));
        assertFalse(QEImageHelper.imagesAreTheSame(a, centre, 4));
        assertFalse(QEImageHelper.imagesAreTheSame(a, new byte[9], 4));
        assertFalse(QEImageHelper.imagesAreTheSame(a, farOff, 20));
    }
}
