/*
 * Stand-in for AutocompletePrediction of the Places compatibility library
 * (com.google.android.libraries.places.compat), which no registry serves: a predicted place, its id
 * and its full text with the part that matched the query styled.
 */
package com.google.android.libraries.places.compat;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public class AutocompletePrediction {
    private final String placeId;
    private final String fullText;
    private final String query;

    public AutocompletePrediction(String placeId, String fullText, String query) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.query = query != null ? query.trim() : "";
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * The full text, with the given style on the part that matched the query.
     */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        int start = fullText.toLowerCase(Locale.US).indexOf(query.toLowerCase(Locale.US));
        if (matchStyle != null && start >= 0 && !query.isEmpty()) {
            text.setSpan(CharacterStyle.wrap(matchStyle), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
