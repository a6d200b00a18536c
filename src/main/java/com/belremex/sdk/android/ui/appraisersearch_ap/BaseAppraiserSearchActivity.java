package com.belremex.sdk.android.ui.appraisersearch_ap;

import android.os.Bundle;

import com.belremex.sdk.android.common.activity.LogSupportActivity;

/**
 * Base of the appraiser search screens. The screen's layout is set by init, which subclasses
 * extend to look up their own views.
 */
public class BaseAppraiserSearchActivity extends LogSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_appraiser_search);
    }

    /**
     * Sets the content view of the screen.
     * @param layoutResource the layout of the screen
     */
    protected void init(int layoutResource) {
        setContentView(layoutResource);
    }
}
