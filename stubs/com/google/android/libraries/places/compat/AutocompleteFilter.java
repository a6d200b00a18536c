/*
 * Stand-in for AutocompleteFilter of the Places compatibility library (com.google.android.libraries.places.compat),
 * which no registry serves: holds the place type and the country that a query is limited to, as the
 * legacy Places stand-in's filter does.
 */
package com.google.android.libraries.places.compat;

public class AutocompleteFilter extends com.google.android.gms.location.places.AutocompleteFilter {

    private AutocompleteFilter(com.google.android.gms.location.places.AutocompleteFilter filter) {
        super(filter.getTypeFilter(), filter.getCountry());
    }

    public static class Builder extends com.google.android.gms.location.places.AutocompleteFilter.Builder {

        @Override
        public Builder setTypeFilter(int typeFilter) {
            super.setTypeFilter(typeFilter);
            return this;
        }

        @Override
        public Builder setCountry(String country) {
            super.setCountry(country);
            return this;
        }

        @Override
        public AutocompleteFilter build() {
            return new AutocompleteFilter(super.build());
        }
    }
}
