package com.belremex.sdk.android.blurdetection;

import com.belremex.sdk.android.common.handler.BlurDetectionHandler;

/**
 * Blur detection handler backed by OpenCV.
 */
public class OpenCVHelper implements BlurDetectionHandler {
}
