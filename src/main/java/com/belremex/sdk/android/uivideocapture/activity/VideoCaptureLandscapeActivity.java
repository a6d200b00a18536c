package com.belremex.sdk.android.uivideocapture.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Landscape video capture. A plain stand-in screen: video recording is not part of this build.
 * It receives the extras "captured_video_intent" (a VideoItem) and "INTENT_PREVIEW_MODE"; a
 * capture returns RESULT_OK with the VideoItem as "video_capture_result".
 */
public class VideoCaptureLandscapeActivity extends AppCompatActivity {
}
