/*
 * Serializable set of search parameters for drive-in locations: a radius, a duration, an address
 * object, a list of appraiser types, noOfDaysToSearch, a start date, and strings for sort order,
 * sort type, appointment window and claim type. The numeric values are boxed Integers, so each can
 * be left null instead of defaulting to 0. No setter checks ranges or formats.
 */
package com.belremex.sdk.android.services.rest.request;

import com.belremex.sdk.android.domain.staffapp.DriveInAddressInput;

import java.io.Serializable;
import java.util.List;

public class GetDriveInLocationsRequest implements Serializable {

    private Integer radius;
    /**
     * address is held by reference. When it is non-null, DriveInAddressInput must itself be
     * serializable for Java serialization of this request to succeed.
     */
    private DriveInAddressInput address;
    private Integer duration;
    /**
     * appraiserType starts as null, not as an empty list. The setter stores the caller's list
     * reference, so later changes to that list show through this request.
     */
    private List<String> appraiserType = null;
    private Integer noOfDaysToSearch;
    private String sortOrder;
    /**
     * searchStartDate is free text, and its format is never parsed or checked here.
     */
    private String searchStartDate;
    private String appointmentWindow;
    private String sortType;
    private String claimType;

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public DriveInAddressInput getAddress() {
        return address;
    }

    public void setAddress(DriveInAddressInput address) {
        this.address = address;
    }

    public List<String> getAppraiserType() {
        return appraiserType;
    }
    public void setAppraiserType(List<String> appraiserType) {
        this.appraiserType = appraiserType;
    }

    public Integer getNoOfDaysToSearch() {
        return noOfDaysToSearch;
    }

    public void setNoOfDaysToSearch(Integer noOfDaysToSearch) {
        this.noOfDaysToSearch = noOfDaysToSearch;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSearchStartDate() {
        return searchStartDate;
    }

    public void setSearchStartDate(String searchStartDate) {
        this.searchStartDate = searchStartDate;
    }

    public String getAppointmentWindow() {
        return appointmentWindow;
    }

    public void setAppointmentWindow(String appointmentWindow) {
        this.appointmentWindow = appointmentWindow;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

   public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
