package com.belremex.sdk.android.uiquickvaluation.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Summary of the photos of one condition section, named by the extra "INTENT_PC_TYPE". A plain stand-in screen.
 */
public class QvPcSummaryActivity extends AppCompatActivity {
}
