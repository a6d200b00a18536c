package com.belremex.sdk.android.domain;

/**
 * A label shown to the user and the value it stands for
 */
public class LabelValue {
    private String label;
    private String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
