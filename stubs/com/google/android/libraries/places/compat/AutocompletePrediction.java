/*
 * Stand-in for AutocompletePrediction of the Places compatibility library
 * (com.google.android.libraries.places.compat), which no registry serves: a predicted place, its id
 * and its full text with the part that matched the query styled, as the legacy Places stand-in's
 * prediction gives them.
 */
package com.google.android.libraries.places.compat;

public class AutocompletePrediction extends com.google.android.gms.location.places.AutocompletePrediction {

    public AutocompletePrediction(String placeId, String fullText, String query) {
        super(placeId, fullText, query);
    }
}
