package com.belremex.qebase.review;

import android.content.Context;

/**
 * Controls the review of a claim's estimate.
 */
public class ReviewController {
    private final Context context;

    public ReviewController(Context context) {
        this.context = context;
    }
}
