package com.belremex.sdk.android.services.rest.context;

/**
 * The HSP environments; each value fills the {0} token of an HSP endpoint.
 */
public enum HSP_ENV {
    PROD("prod"),
    CT("ct");

    private final String value;

    HSP_ENV(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
