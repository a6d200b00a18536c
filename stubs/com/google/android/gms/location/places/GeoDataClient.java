/*
 * Stand-in for GeoDataClient of the legacy Places SDK (com.google.android.gms.location.places),
 * which no registry serves. It answers autocomplete queries from a small list of addresses with
 * coordinates: an address is predicted when it contains the query text (case ignored), lies
 * inside the bounds and is in the filter's country, and the filter's type admits addresses.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoDataClient {

    /**
     * Place id, full text, latitude, longitude, country code.
     */
    private static final String[][] ADDRESSES = {
            {"chi-state-120", "120 S State St, Chicago, IL, USA", "41.8800", "-87.6277", "US"},
            {"chi-state-1", "1 N State St, Chicago, IL, USA", "41.8821", "-87.6278", "US"},
            {"chi-randolph-100", "100 W Randolph St, Chicago, IL, USA", "41.8846", "-87.6316", "US"},
            {"chi-lakeshore-1200", "1200 S Lake Shore Dr, Chicago, IL, USA", "41.8663", "-87.6170", "US"},
            {"msn-state-120", "120 State St, Madison, WI, USA", "43.0747", "-89.3870", "US"},
            {"bos-state-53", "53 State St, Boston, MA, USA", "42.3588", "-71.0570", "US"},
            {"wsr-ouellette-300", "300 Ouellette Ave, Windsor, ON, Canada", "42.3149", "-83.0364", "CA"},
    };

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (String[] address : lookup(query, bounds, filter)) {
            predictions.add(new AutocompletePrediction(address[0], address[1], query));
        }
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }

    /**
     * The addresses that contain the query (case ignored), lie inside the bounds (when given) and
     * are in the filter's country (when given), in list order. All of them are street addresses,
     * so a filter type other than none (0) or TYPE_FILTER_ADDRESS finds none.
     */
    public static List<String[]> lookup(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String country = filter != null ? filter.getCountry() : null;
        int type = filter != null ? filter.getTypeFilter() : 0;
        String text = query != null ? query.trim().toLowerCase(Locale.US) : "";
        List<String[]> found = new ArrayList<>();
        for (String[] address : ADDRESSES) {
            LatLng position = new LatLng(Double.parseDouble(address[2]), Double.parseDouble(address[3]));
            if (address[1].toLowerCase(Locale.US).contains(text)
                    && (bounds == null || bounds.contains(position))
                    && (country == null || country.equalsIgnoreCase(address[4]))
                    && (type == 0 || type == AutocompleteFilter.TYPE_FILTER_ADDRESS)) {
                found.add(address);
            }
        }
        return found;
    }
}
