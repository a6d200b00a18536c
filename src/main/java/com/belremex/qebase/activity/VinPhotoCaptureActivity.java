/*
 * Screen for retaking the VIN photo in landscape. Once the inherited capture screen is built, it
 * labels the add-photo description "VIN", shows the VIN carousel thumbnail, then launches the
 * overlay activity.
 */
package com.belremex.qebase.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belremex.qebase.R;
import com.belremex.sdk.android.photocapturelocalstorage.QELocalStorageRetakePhotoLandscapeActivity;

/**
 * VIN capture activity
 */

public class VinPhotoCaptureActivity extends QELocalStorageRetakePhotoLandscapeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inherited layout may not contain these views, so each one is changed only if it is
        // found.
        TextView desc = findViewById(R.id.add_photo_desc_tv);
        if (desc != null) {
            desc.setText("VIN");
            desc.setVisibility(View.VISIBLE);
        }

        ImageView thumb = findViewById(R.id.add_photo_thumbnail_imageView);
        if (thumb != null) {
            thumb.setImageResource(R.drawable.carousel_vin);
        }

        launchOverlayActivity();
    }
}
