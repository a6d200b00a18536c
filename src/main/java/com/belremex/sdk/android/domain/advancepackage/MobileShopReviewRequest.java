package com.belremex.sdk.android.domain.advancepackage;

import java.io.Serializable;

/**
 * Asks for one page of a shop's reviews.
 */
public class MobileShopReviewRequest implements Serializable {
    /**
     * Page number, starting at 1.
     */
    private String page;
    /**
     * Code of the appraiser whose reviews are wanted.
     */
    private String code;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
