/*
 * Holds the state of one grid cell: display text, bitmap, retake comment, upload status and image
 * type. It has plain accessors and no checks.
 */
package com.belremex.qebase.data;

import android.graphics.Bitmap;

import com.belremex.sdk.android.domain.IMAGE_TYPE;

/**
 * One cell of the retake/comment photo grid. A new item is the add-new placeholder until it is
 * marked otherwise, once a photo has been taken for it.
 */
public class RetakeImageitem {

    /**
     * Starts true, so each new item counts as the add-new placeholder until setAddNewImage(false)
     * is called.
     */
    private boolean addNewImage = true;
    /**
     * Defaults to 0 until set.
     */
    private int order;
    private String id;
    private String title;
    private String subtitle;
    private Bitmap image;
    private String retakeComments;
    /**
     * Kept apart from lastUploaded; nothing here keeps the flag and the time consistent with each
     * other.
     */
    private boolean uploaded;
    /** Time of the last upload in milliseconds; 0 when never uploaded */
    private long lastUploaded;
    /**
     * Null until set.
     */
    private IMAGE_TYPE type;

    public boolean isAddNewImage() {
        return addNewImage;
    }

    public void setAddNewImage(boolean addNewImage) {
        this.addNewImage = addNewImage;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getRetakeComments() {
        return retakeComments;
    }

    public void setRetakeComments(String retakeComments) {
        this.retakeComments = retakeComments;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public long getLastUploaded() {
        return lastUploaded;
    }

    public void setLastUploaded(long lastUploaded) {
        this.lastUploaded = lastUploaded;
    }

    public IMAGE_TYPE getType() {
        return type;
    }

    public void setType(IMAGE_TYPE type) {
        this.type = type;
    }
}
