package com.belremex.sdk.android.uiquickvaluation.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry of the salvage yard where the salvor inspects. A plain stand-in screen.
 */
public class EnterSalvageYardActivity extends AppCompatActivity {
}
