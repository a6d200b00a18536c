/*
 * Stand-in for AutocompleteFilter of the legacy Places SDK (com.google.android.gms.location.places),
 * which no registry serves: holds the place type and the country that a query is limited to.
 */
package com.google.android.gms.location.places;

public class AutocompleteFilter {
    public static final int TYPE_FILTER_ADDRESS = 2;

    private final int typeFilter;
    private final String country;

    protected AutocompleteFilter(int typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    public String getCountry() {
        return country;
    }

    public static class Builder {
        private int typeFilter;
        private String country;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter, country);
        }
    }
}
