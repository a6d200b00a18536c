/*
 * Carries one carousel item's settings as strings, with no parsing or validation. Each setter
 * stores its value as given, null included, and each getter returns null until its setter has run.
 * Flags and numbers stay text, so readers interpret them.
 */
package com.belremex.sdk.android.common.legacy;

/**
 * One photo of a capture carousel, with its values taken from the same position of each
 * per-item array of the section's configuration.
 */
public class CarouselItem {

    private String id;
    private String skippableFlag;
    /**
     * Like skippableFlag, the retake and help-overlay flags are plain strings whose values are not
     * checked here.
     */
    private String retakeEnabledFlag;
    private String autoShowHelpOverlayFlag;
    /**
     * Carousel position as text. Compared as strings, "10" sorts before "2", so parse it before
     * ordering.
     */
    private String itemOrder;
    /**
     * The three image fields hold whatever reference the configuration supplies; none is resolved
     * or loaded here.
     */
    private String carouselImage;
    private String camOverlayImage;
    private String overlayImage;
    /**
     * Title, description and header of the item's help overlay. Nothing in this class reads
     * autoShowHelpOverlayFlag to decide when the overlay shows.
     */
    private String overlayTitle;
    private String overlayDescription;
    private String overlayHeader;
    /**
     * Upload position as text, while ImageMetadata holds its upload order as an int, so this value
     * must parse as an int to be carried over.
     */
    private String imageUploadOrder;
    /**
     * Name, angle and type of the captured image, all stored as given; the angle is text, not a
     * number.
     */
    private String metaImageName;
    private String metaImageAngle;
    private String metaImageType;

    /**
     * Item id: the entry of the section's item-name array.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * "y" when the item may be skipped.
     */
    public String getSkippableFlag() {
        return skippableFlag;
    }

    public void setSkippableFlag(String skippableFlag) {
        this.skippableFlag = skippableFlag;
    }

    public String getRetakeEnabledFlag() {
        return retakeEnabledFlag;
    }

    public void setRetakeEnabledFlag(String retakeEnabledFlag) {
        this.retakeEnabledFlag = retakeEnabledFlag;
    }

    public String getAutoShowHelpOverlayFlag() {
        return autoShowHelpOverlayFlag;
    }

    public void setAutoShowHelpOverlayFlag(String autoShowHelpOverlayFlag) {
        this.autoShowHelpOverlayFlag = autoShowHelpOverlayFlag;
    }

    public String getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(String itemOrder) {
        // Any text is accepted, non-numeric included; the error only surfaces where the value is
        // parsed.
        this.itemOrder = itemOrder;
    }

    public String getCarouselImage() {
        return carouselImage;
    }

    public void setCarouselImage(String carouselImage) {
        this.carouselImage = carouselImage;
    }

    public String getCamOverlayImage() {
        return camOverlayImage;
    }

    public void setCamOverlayImage(String camOverlayImage) {
        this.camOverlayImage = camOverlayImage;
    }

    public String getOverlayImage() {
        return overlayImage;
    }

    public void setOverlayImage(String overlayImage) {
        this.overlayImage = overlayImage;
    }

    public String getOverlayTitle() {
        return overlayTitle;
    }

    public void setOverlayTitle(String overlayTitle) {
        this.overlayTitle = overlayTitle;
    }

    public String getOverlayDescription() {
        return overlayDescription;
    }

    public void setOverlayDescription(String overlayDescription) {
        this.overlayDescription = overlayDescription;
    }

    public String getOverlayHeader() {
        return overlayHeader;
    }

    public void setOverlayHeader(String overlayHeader) {
        this.overlayHeader = overlayHeader;
    }

    public String getImageUploadOrder() {
        return imageUploadOrder;
    }

    public void setImageUploadOrder(String imageUploadOrder) {
        this.imageUploadOrder = imageUploadOrder;
    }

    public String getMetaImageName() {
        return metaImageName;
    }

    public void setMetaImageName(String metaImageName) {
        this.metaImageName = metaImageName;
    }

    public String getMetaImageAngle() {
        return metaImageAngle;
    }

    public void setMetaImageAngle(String metaImageAngle) {
        this.metaImageAngle = metaImageAngle;
    }

    public String getMetaImageType() {
        return metaImageType;
    }

    public void setMetaImageType(String metaImageType) {
        this.metaImageType = metaImageType;
    }
}
