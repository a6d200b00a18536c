package com.belremex.sdk.android.blurdetection;

import com.belremex.sdk.android.common.handler.BlurDetectionHandler;

/**
 * The blur detection handler that the app registers with the SDK.
 */
public class OpenCVHelper implements BlurDetectionHandler {
}
