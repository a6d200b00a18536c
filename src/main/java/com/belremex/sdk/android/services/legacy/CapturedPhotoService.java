package com.belremex.sdk.android.services.legacy;

import com.belremex.sdk.android.common.callback.OnResult;
import com.belremex.sdk.android.common.legacy.CapturedPhotoInfo;
import com.belremex.sdk.android.domain.VideoItem;
import com.belremex.sdk.android.domain.legacy.ExpressEstimateWorkflowState;

import java.util.List;

/**
 * A service that provides access to photos captured by photo component or a camera.
 */
public interface CapturedPhotoService {

    /** Retrieves information about the photos captured by the user. */
    List<CapturedPhotoInfo> getAllCapturedPhotoInfos();

    /** Uploads all captured photos. */
    void upload(OnUploadCallback callback);

    /**
     * Uploads provided captured photo.
     *
     * @param photoId Photo ID to upload.
     */
    void upload(String photoId, OnUploadCallback callback);

    /**
     * Uploads all captured videos.
     *
     * @param callback Callback that will be used to report an upload result for each video.
     */
    void uploadVideos(OnUploadProgressCallback callback);

    /**
     * Uploads provided captured video.
     *
     * @param videoId Video to upload.
     * @param callback Callback that will be used to report an upload result for each video.
     */
    void uploadVideos(Long videoId, OnUploadProgressCallback callback);

    /**
     * Gets the current workflow state and delivers it through the callback.
     *
     * @param callback Callback that receives the ExpressEstimateWorkflowState.
     */
    void getWorkflowState(OnResult<ExpressEstimateWorkflowState> callback);

    /**
     * Retrieves the full-size photo data.
     *
     * @param photoId Photo ID.
     * @return Raw photo data.
     */
    byte[] getFullSizePhotoData(String photoId);

    /**
     * Retrieves the thumbnail data of a photo in raw form.
     *
     * @param photoId Photo ID.
     * @return Raw thumbnail data.
     */
    byte[] getThumbnailPhotoData(String photoId);

    /** Callback to use with the upload() method. */
    public interface OnUploadCallback {
        /**
         * Called when an image has been successfully uploaded.
         *
         * @param capturedPhotoInfo The uploaded image metadata.
         * @param assignmentId The assignment ID.
         */
        public void onSuccess(CapturedPhotoInfo capturedPhotoInfo, int assignmentId);

        /**
         * Called when an image upload failed.
         *
         * @param capturedPhotoInfo The uploaded image metadata.
         * @param message A user friendly message.
         * @param responseStatusCode The HTTP status code returned from server call. May be 0 if
         *     undetermined.
         */
        public void onFailure(
                CapturedPhotoInfo capturedPhotoInfo, String message, int responseStatusCode);

        /**
         * Called when the upload has finished.
         *
         * @param success True if images were uploaded successfully to server.
         */
        public void onFinish(boolean success);
    }

    /** Callback to use with the uploadVideos() method. */
    public interface OnUploadProgressCallback {
        /**
         * Called when a video has been successfully uploaded.
         *
         * @param videoItem Uploaded video data.
         * @param responseStatusCode The HTTP status code returned from the server call. May be 0 if
         *     undetermined.
         */
        void onSuccess(VideoItem videoItem, int responseStatusCode);

        /**
         * Called to report a progress of an ongoing media upload.
         *
         * @param videoItem Video data.
         * @param total      Total number of bytes to be uploaded.
         * @param current    Number of bytes uploaded.
         */
        void onProgress(VideoItem videoItem, long total, long current);

        /**
         * Called when a video upload failed.
         *
         * @param videoItem Uploaded video data.
         * @param message A user friendly message.
         * @param responseStatusCode The HTTP status code returned from server call. May be 0 if
         *     undetermined.
         */
        void onFailure(VideoItem videoItem, String message, int responseStatusCode);
    }
}
