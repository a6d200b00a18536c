package com.belremex.sdk.android.photocapturelocalstorage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belremex.sdk.android.common.adapter.HelpOverlayMultiImageAdapter;
import com.belremex.sdk.android.qephotocapture.R;

/**
 * Help overlay of a photo: pages through the drawable ids given in EXTRA_HELP_IMAGES.
 */
public class QELocalStorageHelpOverlayActivity extends AppCompatActivity {

    /** int[] of drawable resource ids, one help page each */
    public static final String EXTRA_HELP_IMAGES = "EXTRA_HELP_IMAGES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_overlay);

        ViewPager pager = findViewById(R.id.help_overlay_pager);
        pager.setAdapter(new HelpOverlayMultiImageAdapter(getIntent().getIntArrayExtra(EXTRA_HELP_IMAGES), this));
    }
}
