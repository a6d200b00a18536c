/*
 * Stand-in for AutocompletePredictionBufferResponse of the Places compatibility library
 * (com.google.android.libraries.places.compat), which no registry serves: the predictions of one
 * query, readable until released.
 */
package com.google.android.libraries.places.compat;

import com.google.android.gms.location.places.PredictionBuffer;

import java.util.List;

public class AutocompletePredictionBufferResponse extends PredictionBuffer<AutocompletePrediction> {

    public AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        super(predictions);
    }
}
