/*
 * Wraps an autocomplete result as a pair of unstyled primary and full text and keeps its place id;
 * toString yields the primary text for display.
 */
package com.allania.model.place;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

public class Prediction extends Pair<CharSequence, CharSequence> {


    public final String placeId;

    public Prediction(AutocompletePrediction value) {
        super(value.getPrimaryText(null), value.getFullText(null));
        placeId = value.getPlaceId();
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(first);
    }
}
