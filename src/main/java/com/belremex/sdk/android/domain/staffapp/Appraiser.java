package com.belremex.sdk.android.domain.staffapp;

import java.io.Serializable;

/**
 * A staff appraiser.
 */
public class Appraiser implements Serializable {
}
