package com.belremex.sdk.android.domain.salvor;

/**
 * Parameters of a Quick Valuation video upload.
 */
public class VideoUploadParams {
}
