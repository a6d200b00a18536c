package com.belremex.sdk.android.services.ext;

import android.content.Context;

import com.belremex.sdk.android.common.handler.VideoCollectionHandler;

/**
 * Video collection handler that keeps the videos in local storage.
 */
public class LsVideoCollectionHandler implements VideoCollectionHandler {
    private final Context context;

    public LsVideoCollectionHandler(Context context) {
        this.context = context;
    }
}
