/*
 * Starts the VIN photo activity and checks its label and thumbnail. It then takes the intent the
 * activity started during setup, which is the help overlay, and builds the overlay from it. Last,
 * it checks that the overlay's pager has one page per entry of retake_help_images and that the
 * first page shows the VIN image.
 */
package com.belremex.qebase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belremex.qebase.R;
import com.belremex.sdk.android.photocapturelocalstorage.QELocalStorageHelpOverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIN photo screen and the help overlay it opens. */
@RunWith(RobolectricTestRunner.class)
public class VinPhotoCaptureActivityTest {

    @Test
    public void showsVinAndOpensItsHelpOverlay() {
        VinPhotoCaptureActivity vin = Robolectric.buildActivity(VinPhotoCaptureActivity.class).setup().get();

        TextView desc = vin.findViewById(R.id.add_photo_desc_tv);
        assertEquals("VIN", desc.getText().toString());
        assertEquals(View.VISIBLE, desc.getVisibility());
        ImageView thumb = vin.findViewById(R.id.add_photo_thumbnail_imageView);
        // getCreatedFromResId tells which drawable resource the thumbnail was loaded from.
        assertEquals(R.drawable.carousel_vin, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        // Nothing is clicked, so the overlay was started by the VIN activity on its own during
        // setup.
        Intent overlay = shadowOf(vin).getNextStartedActivity();
        assertEquals(QELocalStorageHelpOverlayActivity.class.getName(), overlay.getComponent().getClassName());
        // Building from the captured intent gives the overlay the same extras the VIN activity
        // sent.
        QELocalStorageHelpOverlayActivity help = Robolectric.buildActivity(QELocalStorageHelpOverlayActivity.class, overlay).setup().get();
        // Lets the pager finish its posted layout, so its first page exists as a child.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = help.findViewById(R.id.help_overlay_pager);
        assertEquals(help.getResources().obtainTypedArray(R.array.retake_help_images).length(), pager.getAdapter().getCount());
        // The pager's first child is taken as the first page.
        ImageView page = (ImageView) pager.getChildAt(0);
        assertEquals(R.drawable.carousel_vin, shadowOf(page.getDrawable()).getCreatedFromResId());
    }
}
