package com.belremex.sdk.android.ui.appraisersearch_ap.util;

/**
 * Turns the number of reviews already loaded into the page to ask for next.
 */
public class CarwiseReviewPageHelper {

    /**
     * Reviews in one page of the shop reviews call.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Pages start at 1: 0 loaded gives page 1, 10 loaded gives page 2.
     */
    public static int getNextPage(int loadedCount) {
        return loadedCount / PAGE_SIZE + 1;
    }
}
