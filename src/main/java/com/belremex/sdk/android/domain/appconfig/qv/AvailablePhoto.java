package com.belremex.sdk.android.domain.appconfig.qv;

import java.io.Serializable;

/**
 * A condition photo the server asks for. Its key matches an entry of the section's
 * order-key resource array; a key the server leaves out is an omitted photo.
 */
public class AvailablePhoto implements Serializable {

    private String key;
    private boolean skippable;
    private boolean autoLoadHelpOverlay;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public boolean isAutoLoadHelpOverlay() {
        return autoLoadHelpOverlay;
    }

    public void setAutoLoadHelpOverlay(boolean autoLoadHelpOverlay) {
        this.autoLoadHelpOverlay = autoLoadHelpOverlay;
    }
}
