package com.belremex.sdk.android.domain.assignment;

import java.io.Serializable;

/**
 * A staff assignment.
 */
public class CCCAssignment implements Serializable {
}
