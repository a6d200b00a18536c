package com.belremex.qebase.photovideointerface;

/**
 * Implemented by the activity that hosts the retake/comment photo grid, which tells it when a
 * photo still waits to be uploaded.
 */
public interface iPhotoPendingUpload {

    /**
     * Called for a previously uploaded photo that is not uploaded now.
     * @param pendingUpload true when a photo waits to be uploaded
     */
    void onPhotoFoundPendingUpload(boolean pendingUpload);
}
