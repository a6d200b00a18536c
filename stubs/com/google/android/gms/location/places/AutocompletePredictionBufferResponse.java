/*
 * Stand-in for AutocompletePredictionBufferResponse of the legacy Places SDK
 * (com.google.android.gms.location.places), which no registry serves: the predictions of one
 * query, readable until released.
 */
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutocompletePredictionBufferResponse implements Iterable<AutocompletePrediction> {
    private final List<AutocompletePrediction> predictions;

    public AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        this.predictions = new ArrayList<>(predictions);
    }

    public int getCount() {
        return predictions.size();
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    /**
     * Frees the predictions; nothing is left to read afterwards.
     */
    public void release() {
        predictions.clear();
    }
}
