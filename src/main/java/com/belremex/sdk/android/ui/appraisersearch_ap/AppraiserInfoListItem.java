/*
 * Holds the display values of one row in the appraiser list. It has no logic: each getter returns
 * exactly what its setter stored. Fields that are never set keep Java defaults, so text is null,
 * flags are false and the rating and count are 0.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap;

/**
 * One row of the appraiser list: the shop, its distance, its network status, its rating and
 * whether it takes appointment bookings.
 */
public class AppraiserInfoListItem {
    private String shopName;
    private String shopAddress;
    /**
     * Already formatted for display, for example "2.4 mi".
     */
    private String distance;
    private boolean inNetwork;
    private boolean driveIn;
    private boolean carwiseShop;
    /**
     * Starts at 0.0f; no range is enforced here, so any float a caller sets is kept.
     */
    private float carwiseStarRating;
    /**
     * Starts at 0; negative values are not rejected.
     */
    private int carwiseReviewCount;
    /**
     * False by default, so a row only offers booking once this is set to true.
     */
    private boolean hasApptBooking;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isInNetwork() {
        return inNetwork;
    }

    public void setInNetwork(boolean inNetwork) {
        this.inNetwork = inNetwork;
    }

    public boolean isDriveIn() {
        return driveIn;
    }

    public void setDriveIn(boolean driveIn) {
        this.driveIn = driveIn;
    }

    public boolean isCarwiseShop() {
        return carwiseShop;
    }

    public void setCarwiseShop(boolean carwiseShop) {
        this.carwiseShop = carwiseShop;
    }

    public float getCarwiseStarRating() {
        return carwiseStarRating;
    }

    public void setCarwiseStarRating(float carwiseStarRating) {
        this.carwiseStarRating = carwiseStarRating;
    }

    public int getCarwiseReviewCount() {
        return carwiseReviewCount;
    }

    public void setCarwiseReviewCount(int carwiseReviewCount) {
        this.carwiseReviewCount = carwiseReviewCount;
    }

    public boolean isHasApptBooking() {
        return hasApptBooking;
    }

    public void setHasApptBooking(boolean hasApptBooking) {
        this.hasApptBooking = hasApptBooking;
    }
}
