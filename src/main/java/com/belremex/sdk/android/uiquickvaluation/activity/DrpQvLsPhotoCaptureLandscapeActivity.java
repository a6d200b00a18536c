package com.belremex.sdk.android.uiquickvaluation.activity;

/**
 * The condition photo capture screen of DRP builds. A plain stand-in screen, as its parent.
 */
public class DrpQvLsPhotoCaptureLandscapeActivity extends QvLsPhotoCaptureLandscapeActivity {
}
