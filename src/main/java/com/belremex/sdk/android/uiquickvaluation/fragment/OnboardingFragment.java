package com.belremex.sdk.android.uiquickvaluation.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * The Quick Valuation help dialog shown to consumers. It is a plain stand-in for the onboarding
 * screens: an empty dialog the user dismisses.
 */
public class OnboardingFragment extends DialogFragment {

    public OnboardingFragment() {
    }
}
