package com.belremex.qebase.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belremex.qebase.QuickEstimateApplication;
import com.belremex.qebase.R;
import com.belremex.qebase.appconfig.AppState;
import com.belremex.qebase.appstate.AppStatePersistence;

/**
 * The "sign in" screen and launcher, a plain stand-in: no sign-in service is part of this build.
 * The claim reference and last name entered here become the claim state that the app restores on
 * its next start.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText claimRefId = findViewById(R.id.login_claim_ref_id);
        final EditText lastName = findViewById(R.id.login_last_name);
        if (AppState.CLAIM_REF_ID != null) {
            claimRefId.setText(AppState.CLAIM_REF_ID);
            lastName.setText(AppState.LAST_NAME);
        }

        findViewById(R.id.login_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn(claimRefId.getText().toString().trim(), lastName.getText().toString().trim());
            }
        });
    }

    /**
     * Save the claim state, then restore it and apply its photo resolution as the app does at start
     */
    private void signIn(String claimRefId, String lastName) {
        if (claimRefId.isEmpty()) {
            return;
        }
        getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE).edit()
                .putString(getString(R.string.shared_pref_claim_ref_key), claimRefId)
                .putString(getString(R.string.shared_pref_last_name_key), lastName)
                .commit();
        QuickEstimateApplication app = (QuickEstimateApplication) getApplication();
        app.restoreAppState();
        app.setHighResPhotoCapture(AppStatePersistence.getSavedHighResMode(this));
    }
}
