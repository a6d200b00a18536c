/*
 * Opens the reviews screen with an appraiser code and a review count in the intent, then watches
 * the list fill in pages as it is scrolled. Pages arrive asynchronously, so awaitReviews idles
 * repeatedly until the loaded count is reached or 300 rounds pass. scrollToEnd selects the last
 * row to trigger the next page. Counts subtract the list's header views, because a ListView with
 * headers reports them in its adapter's count.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belremex.sdk.android.domain.advancepackage.MobileShopRev;
import com.belremex.testing.SharedTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reviews screen pages an appraiser's reviews from the server as the list is scrolled. */
@RunWith(RobolectricTestRunner.class)
public class CarwiseReviewsActivityTest extends SharedTestSupport {

    /**
     * visible() attaches the activity's window so the list can lay out and report scrolling.
     */
    private static CarwiseReviewsActivity open(String code, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarwiseReviewsActivity.class)
                .putExtra(CarwiseReviewsActivity.INTENT_APPR_CODE, code)
                .putExtra(CarwiseReviewsActivity.INTENT_NUM_CARWISE_REVIEWS, count);
        return Robolectric.buildActivity(CarwiseReviewsActivity.class, intent).setup().visible().get();
    }

    /** Idles the main looper until the list holds the number of reviews, or a bound runs out */
    private static int awaitReviews(ListView list, int expected) throws InterruptedException {
        // The 300-round bound keeps a missing page from hanging the test; the returned count is
        // then asserted, so a shortfall fails.
        for (int i = 0; i < 300 && list.getAdapter().getCount() - list.getHeaderViewsCount() < expected; i++) {
            idle();
        }
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Scrolls to the last row and lets the list lay out, which fires the scroll listener */
    private static void scrollToEnd(ListView list) {
        // getCount includes header rows, so count minus 1 is the last row overall.
        list.setSelection(list.getCount() - 1);
        shadowOf(getMainLooper()).idle();
    }

    private static String comments(ListView list, int review) {
        // Adds the header count to turn a review index into an adapter position.
        return ((MobileShopRev) list.getAdapter().getItem(list.getHeaderViewsCount() + review)).getComments();
    }

    @Test
    public void scrollingToTheEndLoadsEachPageUntilAllReviewsAreShown() throws Exception {
        // 25 reviews are expected to load as 10 on opening, 20 after the first scroll and 25 after
        // the second.
        CarwiseReviewsActivity activity = open("DRP1001", 25);
        ListView list = activity.findViewById(R.id.carwise_reviews_list);
        assertEquals("(25 reviews)", ((TextView) activity.findViewById(R.id.num_reviews)).getText().toString());

        assertEquals(10, awaitReviews(list, 10));
        scrollToEnd(list);
        assertEquals(20, awaitReviews(list, 20));
        scrollToEnd(list);
        assertEquals(25, awaitReviews(list, 25));
        for (int i = 0; i < 25; i++) {
            // Comments are numbered from "1. ", so this also checks that reviews keep their order
            // across pages.
            assertTrue(comments(list, i).startsWith((i + 1) + ". "));
        }
    }

    @Test
    public void theHeaderRowIsNotCountedAsALoadedReview() throws Exception {
        // With 11 reviews, counting the header as a review would make 10 loaded rows plus the
        // header look like all 11, and no second page would be requested.
        ListView list = open("DRP2002", 11).findViewById(R.id.carwise_reviews_list);
        assertEquals(10, awaitReviews(list, 10));
        scrollToEnd(list);
        assertEquals(11, awaitReviews(list, 11));
        assertEquals("11. Friendly front desk.", comments(list, 10));
    }

    @Test
    public void aFailedRequestShowsThePopup() throws Exception {
        // An unknown code is expected to fail the request; the loop waits, with the same 300-round
        // bound, for a dialog to appear.
        open("NO-SUCH-SHOP", 5);
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            idle();
        }
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals("There are no reviews for appraiser NO-SUCH-SHOP",
                ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
    }
}
