/*
 * Drives four pager adapters directly, without a ViewPager, by calling instantiateItem and
 * destroyItem on a plain FrameLayout. The tests check counts, that pages are added to and removed
 * from the container, and what each page shows. setUp reads the raw bytes of the carousel_vin
 * drawable so the byte-array adapters have a real image file to decode. A null array gives a count
 * of 0 for each adapter tested that way.
 */
package com.belremex.qebase.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belremex.qebase.R;
import com.belremex.sdk.android.common.adapter.HelpOverlayMultiImageAdapter;
import com.belremex.sdk.android.common.ext.TouchImageView;
import com.belremex.sdk.android.services.rest.response.HeatmapImageQE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/** The heatmap, blow-up, POI onboarding and help overlay pagers. */
@RunWith(RobolectricTestRunner.class)
public class PagerAdaptersTest {

    private Activity activity;
    private FrameLayout container;
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapters add their page views to this container, which is what the child-count
        // checks look at.
        container = new FrameLayout(activity);
        // openRawResource returns the stored file bytes undecoded, so the adapters do the decoding
        // themselves.
        try (InputStream in = activity.getResources().openRawResource(R.drawable.carousel_vin)) {
            png = in.readAllBytes();
        }
    }

    @Test
    public void heatmapAndBlowupPagesShowTheirImages() {
        HeatmapImageQE image = new HeatmapImageQE();
        image.setImage(png);
        // The null entry still counts as a page.
        HeatmapPagerAdapter heatmaps = new HeatmapPagerAdapter(activity, new HeatmapImageQE[]{image, null});
        assertEquals(2, heatmaps.getCount());
        TouchImageView first = (TouchImageView) heatmaps.instantiateItem(container, 0);
        assertEquals(96, first.getDrawable().getIntrinsicWidth());
        ImageView empty = (ImageView) heatmaps.instantiateItem(container, 1);
        // A null heatmap entry gives an ImageView whose BitmapDrawable holds no bitmap, not an
        // exception.
        assertNull(((BitmapDrawable) empty.getDrawable()).getBitmap());
        assertEquals(2, container.getChildCount());
        // destroyItem removes only that page's view, so the remaining page moves to index 0.
        heatmaps.destroyItem(container, 0, first);
        assertSame(empty, container.getChildAt(0));
        assertEquals(0, new HeatmapPagerAdapter(activity, null).getCount());

        ImageCollectionViewAdapter blowups = new ImageCollectionViewAdapter(activity, new byte[][]{png});
        assertEquals(1, blowups.getCount());
        ImageView blowup = (ImageView) blowups.instantiateItem(container, 0);
        // The blow-up view gets a fixed layout width of 400.
        assertEquals(400, blowup.getLayoutParams().width);
        assertEquals(64, blowup.getDrawable().getIntrinsicHeight());
        assertEquals(0, new ImageCollectionViewAdapter(activity, null).getCount());
    }

    @Test
    public void onboardingTextGetsItsIconAndHelpPagesTheirImages() {
        OnboardingPagerAdapterPOI onboarding = new OnboardingPagerAdapterPOI(activity);
        // Two pages: the help message at position 0 and the comment message at position 1.
        assertEquals(2, onboarding.getCount());
        TextView help = ((android.view.View) onboarding.instantiateItem(container, 0)).findViewById(R.id.help_message_textview);
        // Each message string contains one '*', which the adapter shows as an icon of the given
        // bounds.
        assertIcon(help, activity.getString(R.string.help_text_help_is_always_here_message), new Rect(0, 0, 32, 24));
        TextView comment = ((android.view.View) onboarding.instantiateItem(container, 1)).findViewById(R.id.help_comment_message_textview);
        assertIcon(comment, activity.getString(R.string.prepare_comment_photos), new Rect(0, 0, 24, 20));

        // This adapter takes the resource ids first and the context second.
        HelpOverlayMultiImageAdapter pages = new HelpOverlayMultiImageAdapter(new int[]{R.drawable.carousel_vin, R.drawable.add_photo_blue}, activity);
        assertEquals(2, pages.getCount());
        ImageView page = (ImageView) pages.instantiateItem(container, 1);
        assertEquals(R.drawable.add_photo_blue, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertEquals(0, new HelpOverlayMultiImageAdapter(null, activity).getCount());
    }

    /**
     * Finds the '*' in the source string and expects exactly one ImageSpan covering that one
     * character, so with the star at index k the span is [k, k+1). Because the shown text keeps
     * the source positions, the icon replaces the star in place without shifting the text, and its
     * drawable must have exactly the given bounds.
     */
    private static void assertIcon(TextView view, String text, Rect bounds) {
        Spanned shown = (Spanned) view.getText();
        int star = text.indexOf('*');
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(star, shown.getSpanStart(spans[0]));
        assertEquals(star + 1, shown.getSpanEnd(spans[0]));
        assertEquals(bounds, spans[0].getDrawable().getBounds());
    }
}
