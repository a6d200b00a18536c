/*
 * Adds a tinted progress spinner and an action button to the appraiser search activity base. init
 * looks both up after the superclass sets the layout, and onStart restores the button and hides
 * the spinner each time the activity starts.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

public class BaseAppraiserActionActivity extends BaseAppraiserSearchActivity {
    protected ProgressBar spinner;
    protected Button actionButton;

    @Override
    protected void init(int layoutResource) {
        super.init( layoutResource);
        spinner = findViewById(R.id.action_progressBar);
        spinner.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.spinner_color), PorterDuff.Mode.MULTIPLY);
        spinner.setVisibility(View.GONE);
        actionButton = findViewById(R.id.action_button);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // spinner stays null until init runs, so this check skips the reset in that case.
        if (spinner != null) {
            spinner.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
        }
    }
}
