package com.belremex.sdk.android.domain.staffapp;

import java.io.Serializable;

/**
 * Where the vehicle of a staff assignment is.
 */
public class VehicleLocation implements Serializable {
}
