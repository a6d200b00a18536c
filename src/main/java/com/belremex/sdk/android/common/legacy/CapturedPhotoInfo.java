package com.belremex.sdk.android.common.legacy;

/**
 * Information about a captured photo.
 */
public class CapturedPhotoInfo {
}
