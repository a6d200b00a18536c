/*
 * Keeps a process-wide registry of ENV objects keyed by their ENV.asID identifier, and tracks
 * which one is current. getInstance creates the single factory under a lock on the first call.
 * init then loads thirteen environment arrays and picks the default from a string resource.
 * Callers look environments up with getENV by resource IDs, or switch the current one with
 * resetCurrentEnv by ID string.
 */
package com.belremex.sdk.android.services.rest.context;

import android.content.Context;

import com.belremex.sdk.android.services.R;

import java.util.HashMap;
import java.util.Map;

public class ENVFactory {

    private static ENVFactory instance;
    private final Context context;
    private static final Object lock = new Object();
    /**
     * The map is static, so it outlives the factory instance, and an entry with an ID already
     * present replaces the earlier one.
     */
    private static final Map<String, ENV> envs = new HashMap<>();
    private String SDK_VERSION;
    private ENV SHARED_ENV;

    private ENVFactory(Context context) {
        this.context = context;
    }

    private void init() {
        SDK_VERSION = this.context.getString(R.string.sdk_version);

        add(this.context, R.array.env_mcep_qa);
        add(this.context, R.array.env_mcep_ct);
        add(this.context, R.array.env_mcep_prod);

        add(this.context, R.array.env_pa_dev);
        add(this.context, R.array.env_pa_int);
        add(this.context, R.array.env_pa_qa);
        add(this.context, R.array.env_pa_ct);
        add(this.context, R.array.env_pa_prod);

        add(this.context, R.array.env_cccapi_dev);
        add(this.context, R.array.env_cccapi_int);
        add(this.context, R.array.env_cccapi_qa);
        add(this.context, R.array.env_cccapi_ct);
        add(this.context, R.array.env_cccapi_prod);
        
        // The default resource must hold a full ID in env@app form; if no loaded array matches it,
        // SHARED_ENV stays null.
        SHARED_ENV = envs.get(this.context.getString(R.string.service_app_environment_default));
    }

    /**
     * Because this method is public, callers can register more environments after init, and getENV
     * can then find them.
     */
    public ENV add(Context context, int env_array_id) {
        ENV newENV = new ENV(context, env_array_id);
        add(newENV);
        return newENV;
    }

    private void add(ENV env) {
        envs.put(env.getID(), env);
    }

    /**
     * The context passed on the first call is kept, and later calls ignore their argument.
     */
    public static ENVFactory getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ENVFactory(context);
                instance.init();
            }
            return instance;
        }
    }

    public ENV getENV(int ENV_NAME_ID, int APP_NAME_ID) {
        String id = ENV.asID(this.context.getString(ENV_NAME_ID), this.context.getString(APP_NAME_ID));
        return envs.get(id);
    }

    public String getSDK_VERSION() {
        return SDK_VERSION;
    }

    public ENV getSHARED_ENV() {
        return SHARED_ENV;
    }

    public void setSHARED_ENV(ENV ev) {
        SHARED_ENV = ev;
    }
    
    /**
     * An unknown ID leaves the current environment as it is and returns false, whereas
     * setSHARED_ENV accepts any value, including null.
     */
    public boolean resetCurrentEnv(String env_ID) {
    	ENV newenv = envs.get(env_ID);
    	if(newenv != null) {
    		SHARED_ENV = newenv;
    		return true;
    	} else {
    		return false;
    	}
	}
}
