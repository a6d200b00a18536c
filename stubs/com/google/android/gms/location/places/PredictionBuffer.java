/*
 * Part of the Places stand-ins, not a class of either Places SDK: the predictions of one query
 * behind the AutocompletePredictionBufferResponse of this package and of the compatibility library,
 * readable until released.
 */
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PredictionBuffer<T> implements Iterable<T> {
    private final List<T> predictions;

    protected PredictionBuffer(List<T> predictions) {
        this.predictions = new ArrayList<>(predictions);
    }

    public int getCount() {
        return predictions.size();
    }

    @Override
    public Iterator<T> iterator() {
        return predictions.iterator();
    }

    /**
     * Frees the predictions; nothing is left to read afterwards.
     */
    public void release() {
        predictions.clear();
    }
}
