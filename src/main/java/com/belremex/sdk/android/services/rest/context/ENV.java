/*
 * Holds one backend environment read from a string-array resource and builds service URLs from it.
 * The constructor reads eight positional entries, precomputes the ID and the base host URL, and
 * fills the version into the context pattern. getURL then fills in the app placeholder, while
 * getURLNoVersion skips the pattern. Claim reference and last name are static, so every instance
 * shares them.
 */
package com.belremex.sdk.android.services.rest.context;

import android.content.Context;

import com.belremex.sdk.android.services.R;

public class ENV {

    /**
     * These two static values are process-wide, so setting them through any caller changes them
     * for all environments.
     */
    private static String claimreferenceid;
    private static String lastName;
    private final Context context;
    private final String APP_NAME;
    private final String ENV_NAME;
    private final String PROTOCOL;
    private final String HOST;
    private final String PORT;
    private final String VERSION_CONTEXT;
    private final String CONTEXT_PATTERN;
    private String INSURANCE_COMPANY_CODE;
    private final String ID;
    private final String FULLHOSTURL;

    /**
     * Proxy settings are not read from resources, so until their setters run the strings are null
     * and the port is 0.
     */
    private String proxyHost;
    private int proxyPort;
    private String proxyUsername;
    private String proxyPassword;

    /**
     * This is the key ENVFactory stores and looks up environments by; for example, environment
     * "qa" and app "pa" give "qa@pa".
     */
    public static String asID(String ENV_NAME, String APP_NAME) {
        return ENV_NAME + "@" + APP_NAME;
    }

    public static String getClaimreferenceid() {
        return claimreferenceid;
    }

    public static void setClaimreferenceid(String valueclaimreferenceid) {
        claimreferenceid = valueclaimreferenceid;
    }

    public static String getLastName() {
        return lastName;
    }

    public static void setLastName(String value) {
        lastName = value;
    }

    public ENV(Context context, int ENV_ARRAY_RES) {
        this.context = context;
        // The array must hold at least eight entries in this order, or the indexing throws
        // ArrayIndexOutOfBoundsException.
        final String[] ENVS = this.context.getResources().getStringArray(ENV_ARRAY_RES);
        APP_NAME = ENVS[0];
        ENV_NAME = ENVS[1];
        PROTOCOL = ENVS[2];
        HOST = ENVS[3];
        PORT = ENVS[4];
        VERSION_CONTEXT = ENVS[5];
        // The version is substituted once here, which leaves {app} to be filled on each getURL
        // call.
        CONTEXT_PATTERN = ENVS[6].replace("{version}", VERSION_CONTEXT);
        INSURANCE_COMPANY_CODE = ENVS[7];
        ID = asID(ENV_NAME, APP_NAME);
        FULLHOSTURL = PROTOCOL + "://" + HOST + ((PORT != null && PORT.trim().length() > 0) ? ":" + PORT : "");
    }

    /**
     * Builds a URL using the versioned context pattern of this environment.
     * @param appcontext String resource with the app context.
     * @param relativeURL String resource with the relative URL.
     * @return URL for the app.
     */
    public String getURL(int appcontext, int relativeURL)
    {
        // Every {app} in the pattern becomes the app context string, and the relative URL is
        // appended unchanged, so any separating slashes must come from the pattern or the
        // resources.
        return FULLHOSTURL + CONTEXT_PATTERN.replace("{app}", this.context.getString(appcontext)) + this.context.getString(relativeURL);
    }

    /**
     * Builds a URL without version.
     * @param appcontext String resource with the app context.
     * @param relativeURL String resource with the relative URL.
     * @return URL for the app.
     */
    public String getURLNoVersion(int appcontext, int relativeURL)
    {
        // A single slash is inserted between the host URL and the app context; the relative URL is
        // appended as is.
        return FULLHOSTURL + "/" +this.context.getString(appcontext) + this.context.getString(relativeURL);
    }


    public Context getContext() {
        return context;
    }

    public String getAPP_NAME() {
        return APP_NAME;
    }

    public String getENV_NAME() {
        return ENV_NAME;
    }

    public String getPROTOCOL() {
        return PROTOCOL;
    }

    public String getHOST() {
        return HOST;
    }

    public String getPORT() {
        return PORT;
    }

    public String getVERSION_CONTEXT() {
        return VERSION_CONTEXT;
    }

    public String getINSURANCE_COMPANY_CODE() {
        return INSURANCE_COMPANY_CODE;
    }

    /**
     * Unlike the other resource-derived values, the company code can be replaced after
     * construction.
     */
    public void setINSURANCE_COMPANY_CODE(String ICC) {
        INSURANCE_COMPANY_CODE = ICC;
    }

    public String getFULLHOSTURL() {
        return FULLHOSTURL;
    }

    public String getID() {
        return ID;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int  proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUsername() {
        return proxyUsername;
    }

    public void setProxyUsername(String proxyUsername) {
        this.proxyUsername = proxyUsername;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    @Override
    public String toString() {
        return "ENV{" +
                "APP_NAME='" + APP_NAME + '\'' +
                ", ENV_NAME='" + ENV_NAME + '\'' +
                ", PROTOCOL='" + PROTOCOL + '\'' +
                ", HOST='" + HOST + '\'' +
                ", PORT='" + PORT + '\'' +
                ", VERSION_CONTEXT='" + VERSION_CONTEXT + '\'' +
                ", INSURANCE_COMPANY_CODE='" + INSURANCE_COMPANY_CODE + '\'' +
                ", CONTEXT_PATTERN='" + CONTEXT_PATTERN + '\'' +
                ", FULLHOSTURL='" + FULLHOSTURL + '\'' +
                ", ID='" + ID + '\'' +
                ", proxyHost='" + proxyHost + '\'' +
                ", proxyPort=" + proxyPort +
                ", proxyUsername='" + proxyUsername + '\'' +
                ", proxyPassword='" + proxyPassword + '\'' +
                '}';
    }
}
