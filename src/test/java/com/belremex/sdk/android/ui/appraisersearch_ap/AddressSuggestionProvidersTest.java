/*
 * Queries the appraiser-search and inspection suggestion content providers by URI, after both
 * helpers have been given the same saved location. A bare suggest query gives a single
 * current-location row. Appending text gives matching predictions near that location, and each
 * helper's recommended-address cache then holds them keyed by the id in the row. Each query runs
 * on a single-thread executor while the test thread blocks on its future, as the search UI queries
 * off the main thread.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.belremex.sdk.android.common.LatLong;
import com.belremex.sdk.android.uiquickvaluation.util.InspectionSearchHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Both address suggestion providers, queried off the main thread as the search UI does. */
@RunWith(RobolectricTestRunner.class)
public class AddressSuggestionProvidersTest {
    /**
     * The two suggest-query URIs; text to match is appended as a further URL-encoded path segment,
     * as in "/state%20st".
     */
    private static final String APPRAISER = "content://com.belremex.qebase.appraisersearch.suggestions/search_suggest_query";
    private static final String INSPECTION = "content://com.belremex.qebase.inspection.suggestions/search_suggest_query";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void saveLocationInChicago() {
        LatLong chicago = new LatLong();
        chicago.setLatitude(41.8781);
        chicago.setLongitude(-87.6298);
        // Each helper is given the location separately, so both providers search near the same
        // point.
        AppraiserSearchHelper.updateLocation(context, chicago);
        InspectionSearchHelper.updateLocation(context, chicago);
    }

    /** Rows of the query as "text|intent data id", read on a worker thread */
    private List<String> query(final String uri) throws Exception {
        // A new single-thread executor per query, shut down in finally even if the query fails.
        // Future.get() rethrows a worker failure wrapped in ExecutionException.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(new Callable<List<String>>() {
                @Override
                public List<String> call() {
                    List<String> rows = new ArrayList<>();
                    try (Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
                        while (cursor.moveToNext()) {
                            // Joins column 1 (suggestion text) and column 2 (intent data id) with
                            // "|" so each row compares as one string.
                            rows.add(cursor.getString(1) + "|" + cursor.getString(2));
                        }
                    }
                    return rows;
                }
            }).get();
        } finally {
            worker.shutdown();
        }
    }

    @Test
    public void aBareSuggestQueryGivesTheCurrentLocationRow() throws Exception {
        assertEquals(List.of("Current location|CURRENT_LOCATION_ID"), query(APPRAISER));
        assertEquals(List.of("Current location|CURRENT_LOCATION_ID"), query(INSPECTION));
    }

    @Test
    public void predictionsMatchTheTextNearTheSavedLocationAndAreCached() throws Exception {
        List<String> expected = List.of("120 S State St, Chicago, IL, USA|chi-state-120", "1 N State St, Chicago, IL, USA|chi-state-1");
        // Order is checked too: the 120 S entry is expected before the 1 N entry.
        assertEquals(expected, query(APPRAISER + "/state%20st"));
        // The key is the second field of a row, "chi-state-1", and the appraiser helper's cache is
        // filled by the query just above.
        assertEquals("1 N State St, Chicago, IL, USA", AppraiserSearchHelper.getRecommendedAddressCache().get("chi-state-1").getAddress());

        assertEquals(expected, query(INSPECTION + "/state%20st"));
        assertEquals("120 S State St, Chicago, IL, USA",
                InspectionSearchHelper.getRecommendedAddressCache().get("chi-state-120").getAddress());
        // A text with no match near the saved location gives no rows at all, not even the
        // current-location row.
        assertTrue(query(INSPECTION + "/ouellette").isEmpty());
    }
}
