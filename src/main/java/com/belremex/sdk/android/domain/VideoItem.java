package com.belremex.sdk.android.domain;

import java.io.Serializable;

/**
 * A captured video: where its file is and whether it has already been uploaded. It travels
 * between screens as a Serializable intent extra.
 */
public class VideoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String videoPath;
    private boolean previouslyUploaded;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isPreviouslyUploaded() {
        return previouslyUploaded;
    }

    public void setPreviouslyUploaded(boolean previouslyUploaded) {
        this.previouslyUploaded = previouslyUploaded;
    }
}
