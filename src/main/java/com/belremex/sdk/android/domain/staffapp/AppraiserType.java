package com.belremex.sdk.android.domain.staffapp;

import java.io.Serializable;

/**
 * A type of staff appraiser.
 */
public class AppraiserType implements Serializable {
}
