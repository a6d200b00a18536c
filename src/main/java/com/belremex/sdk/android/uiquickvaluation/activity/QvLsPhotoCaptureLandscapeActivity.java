package com.belremex.sdk.android.uiquickvaluation.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.belremex.sdk.android.uiquickvaluation.util.QuickValPhotoCaptureConfigurator;

/**
 * Landscape photo capture of one condition section. A plain stand-in screen: camera capture is
 * not part of this build. It receives the extras "INTENT_CONFIG_TYPE" (a
 * {@link QV_PC_CONFIG_TYPE#getTypeStr()}) and "INTENT_THIRD_ROW_FLAG".
 */
public class QvLsPhotoCaptureLandscapeActivity extends AppCompatActivity {

    /**
     * The condition sections this screen captures.
     */
    public enum QV_PC_CONFIG_TYPE {
        CONDITION_EXTERIOR(QuickValPhotoCaptureConfigurator.KEY_CONDITION_EXTERIOR_PC_CONFIG),
        PASSENGER_SIDE(QuickValPhotoCaptureConfigurator.KEY_CONDITION_PASS_SIDE_PC_CONFIG),
        DRIVER_SIDE(QuickValPhotoCaptureConfigurator.KEY_CONDITION_DRIVER_SIDE_PC_CONFIG),
        INTERIOR(QuickValPhotoCaptureConfigurator.KEY_CONDITION_INTERIOR_PC_CONFIG);

        private String typeStr;

        QV_PC_CONFIG_TYPE(String typeStr) {
            this.typeStr = typeStr;
        }

        /**
         * The section's photo capture configuration key.
         */
        public String getTypeStr() {
            return typeStr;
        }
    }
}
