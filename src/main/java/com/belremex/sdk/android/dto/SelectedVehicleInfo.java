package com.belremex.sdk.android.dto;

/**
 * The vehicle selected by the user.
 */
public class SelectedVehicleInfo {
}
