package com.belremex.qebase.appconfig;

/**
 * The signed-in claim, restored from the app's preferences at start.
 */
public class AppState {
    /**
     * The claim reference id, or null when no claim is signed in.
     */
    public static String CLAIM_REF_ID;
    /**
     * The claimant's last name, or null when not known.
     */
    public static String LAST_NAME;
}
