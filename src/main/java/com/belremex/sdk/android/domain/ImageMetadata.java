package com.belremex.sdk.android.domain;

import java.io.Serializable;

/**
 * Describes one captured image of a collection. Its id is also the id of the image's
 * {@link ImageData} and {@link ImageThumbnail}.
 */
public class ImageMetadata implements Serializable {
    private String id;
    private int order;
    private int imageUploadOrder;

    /**
     * @param collectionKey the key of the collection the image belongs to
     * @param itemId the id of the capture item the image was taken for
     * @return the id of the item's image in that collection
     */
    public static String generateId(String collectionKey, String itemId) {
        return collectionKey + "_" + itemId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The position of the image in its collection.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Images upload in ascending order of this value.
     */
    public int getImageUploadOrder() {
        return imageUploadOrder;
    }

    public void setImageUploadOrder(int imageUploadOrder) {
        this.imageUploadOrder = imageUploadOrder;
    }
}
