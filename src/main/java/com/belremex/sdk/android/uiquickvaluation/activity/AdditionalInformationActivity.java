package com.belremex.sdk.android.uiquickvaluation.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Capture of the additional photos. A plain stand-in screen.
 */
public class AdditionalInformationActivity extends AppCompatActivity {
}
