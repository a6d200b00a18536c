package com.belremex.sdk.android.uiquickvaluation.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belremex.sdk.android.uiquickvaluation.R;

/**
 * The Quick Valuation help dialog shown to consumers. It is a plain stand-in for the onboarding
 * screens: a help title, a short message on taking the condition photos, and an OK button that
 * dismisses it.
 */
public class OnboardingFragment extends DialogFragment {

    public OnboardingFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.qv_consumer_help_title)
                .setMessage(R.string.qv_consumer_help_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
