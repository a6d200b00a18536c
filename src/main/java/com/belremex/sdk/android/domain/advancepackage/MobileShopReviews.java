/*
 * Wraps one page of reviews. The list stays null until set, so callers check it before iterating.
 */
package com.belremex.sdk.android.domain.advancepackage;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a shop's reviews.
 */
public class MobileShopReviews implements Serializable {
    private List<MobileShopRev> items;

    public List<MobileShopRev> getItems() {
        return items;
    }

    public void setItems(List<MobileShopRev> items) {
        this.items = items;
    }
}
