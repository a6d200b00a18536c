/*
 * Holds one review's rating, date and comment text as its setters store them. Being Serializable,
 * a review can be passed or kept whole.
 */
package com.belremex.sdk.android.domain.advancepackage;

import java.io.Serializable;

/**
 * One customer review of a shop.
 */
public class MobileShopRev implements Serializable {
    /**
     * No range is enforced, so any float, negative or NaN included, is kept.
     */
    private float rating;
    /**
     * ISO-8601 date and time of the review.
     */
    private String reviewDate;
    private String comments;

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
