package com.belremex.sdk.android.photocapturelocalstorage;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.qephotocapture.R;

/**
 * Landscape screen for retaking one photo. Its layout holds the photo's description and
 * thumbnail, which subclasses fill in.
 */
public class QELocalStorageRetakePhotoLandscapeActivity extends AppCompatActivity {
    private static final String TAG = "QELSRetakePhotoActivity";
    private SDKLogger log = SDKLoggerFactory.getLogger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retake_photo_landscape);
    }

    /**
     * Opens the photo's help overlay, which pages through the help images of retake_help_images.
     */
    protected void launchOverlayActivity() {
        TypedArray images = getResources().obtainTypedArray(R.array.retake_help_images);
        int[] helpImages = new int[images.length()];
        for (int i = 0; i < helpImages.length; i++) {
            helpImages[i] = images.getResourceId(i, 0);
        }
        images.recycle();

        log.d(TAG, "Launching the help overlay with " + helpImages.length + " images");
        Intent intent = new Intent(this, QELocalStorageHelpOverlayActivity.class);
        intent.putExtra(QELocalStorageHelpOverlayActivity.EXTRA_HELP_IMAGES, helpImages);
        startActivity(intent);
    }
}
