/*
 * Stand-in for GeoDataClient of the Places compatibility library
 * (com.google.android.libraries.places.compat), which no registry serves. It answers autocomplete
 * queries from the same address list as the legacy Places stand-in: an address is predicted when
 * it contains the query text (case ignored), lies inside the bounds and is in the filter's country,
 * and the filter's type admits addresses.
 */
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class GeoDataClient {

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (String[] address : com.google.android.gms.location.places.GeoDataClient.lookup(
                query, bounds, filter)) {
            predictions.add(new AutocompletePrediction(address[0], address[1], query));
        }
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }
}
