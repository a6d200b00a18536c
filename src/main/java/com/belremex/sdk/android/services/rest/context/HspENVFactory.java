package com.belremex.sdk.android.services.rest.context;

import android.content.Context;

import com.belremex.sdk.android.services.R;

/**
 * A factory class for accessing a HspEndpoint. The HspENVFactory provides ability to control which
 * environment (HSP_ENV) the user may use.
 */
public class HspENVFactory {

    /** Token to use for in string to be replaced with the appropriate HSP_ENV. */
    private static final String ENV_TOKEN_REPLACEMENT = "{0}";

    private static HspENVFactory instance;
    private final Context context;
    private static final Object lock = new Object();
    private HSP_ENV CURRENT_ENV;

    private HspENVFactory(Context context) {
        this.context = context;
    }

    /** Perform any initial setup needed. */
    private void init() {
        // Use PROD if it is configured in strings, otherwise CT.
        if ("PROD".equals(context.getString(R.string.hsp_current_environment))) {
            CURRENT_ENV = HSP_ENV.PROD;
        } else {
            CURRENT_ENV = HSP_ENV.CT;
        }
    }

    /** Get the current Hsp environment. */
    public HSP_ENV getCURRENT_ENV() {
        return CURRENT_ENV;
    }

    /**
     * Gets the endpoint with current Hsp environment injected. This will be really similar to
     * getEndpoint() except that this one can be used with any string any the other is built to work
     * with the hsp string value.
     */
    public String getEndpoint(String endpoint) {
        // Every occurrence of {0} is replaced, not just the first one.
        return endpoint.replace(ENV_TOKEN_REPLACEMENT, CURRENT_ENV.getValue());
    }

    /** Get the Hsp endpoint with current Hsp environment injected. */
    public String getEndpoint() {
        return context.getString(R.string.base_client_url)
                .replace(ENV_TOKEN_REPLACEMENT, CURRENT_ENV.getValue());
    }

    /**
     * The factory is a singleton, so this changes the endpoints returned to all callers from now
     * on.
     */
    public void setCURRENT_ENV(HSP_ENV CURRENT_ENV) {
        this.CURRENT_ENV = CURRENT_ENV;
    }

    /**
     * Only the context from the first call is kept, and the environment is chosen once at that
     * time.
     */
    public static HspENVFactory getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new HspENVFactory(context);
                instance.init();
            }
            return instance;
        }
    }
}
