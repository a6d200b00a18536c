/*
 * Stand-in for AutocompletePredictionBufferResponse of the legacy Places SDK
 * (com.google.android.gms.location.places), which no registry serves: the predictions of one
 * query, readable until released.
 */
package com.google.android.gms.location.places;

import java.util.List;

public class AutocompletePredictionBufferResponse extends PredictionBuffer<AutocompletePrediction> {

    public AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        super(predictions);
    }
}
