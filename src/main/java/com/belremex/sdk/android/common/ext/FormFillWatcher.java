package com.belremex.sdk.android.common.ext;

import com.belremex.sdk.android.common.callback.OnSuccess;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches the fields of a form: a field adds itself while it still has to be filled and removes
 * itself once filled. Each validate reports whether no field is left to fill.
 */
public class FormFillWatcher {
    private final Set<Object> unfilled = new HashSet<Object>();
    private final OnSuccess onValidate;

    /**
     * @param onValidate told on each validate whether the form is filled
     */
    public FormFillWatcher(final OnSuccess onValidate) {
        this.onValidate = onValidate;
    }

    /**
     * Register a field that still has to be filled
     */
    public void add(final Object field) {
        unfilled.add(field);
    }

    /**
     * Unregister a field once it is filled
     */
    public void remove(final Object field) {
        unfilled.remove(field);
    }

    /**
     * Report whether every registered field is filled
     */
    public void validate() {
        onValidate.success(unfilled.isEmpty());
    }
}
