package com.belremex.sdk.android.domain.staffapp;

import java.io.Serializable;

/**
 * The address a drive-in location search starts from.
 */
public class DriveInAddressInput implements Serializable {
}
