/*
 * Serves address suggestions for the search framework. Each query returns a MatrixCursor. When the
 * path holds no query text, the single row offers the current location. Otherwise the text goes to
 * the Places autocomplete service, limited to a box around the coordinates stored by
 * InspectionSearchHelper, and the call waits for the answer. Each prediction becomes a cursor row
 * and is also put in InspectionSearchHelper's shared address cache, keyed by place id, so the
 * chosen row's intent data id can be resolved back to its text.
 */
package com.belremex.sdk.android.uiquickvaluation.util;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;

import com.belremex.sdk.android.common.LatLong;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.belremex.sdk.android.uiquickvaluation.R;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.maps.android.SphericalUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * <p>Provides auto completion address suggestions depending on Google API service.
 */
public class AddressSuggestionProvider extends ContentProvider {
    /**
     * Tag name.
     */
    private static final String TAG = "ADDR_PROVIDER";

    private static final CharacterStyle STYLE_NORMAL;

    /**
     * Distance in metres, passed to SphericalUtil.computeOffset, from the stored location to each
     * edge of the search box.
     */
    private double RADIUS = 16093.4;
    /**
     * Longest wait for the autocomplete task, in milliseconds, as paired with
     * TimeUnit.MILLISECONDS in query.
     */
    private int DATA_TIMEOUT = 5000;

    private SDKLogger log;

    static {
        // Plain style passed to getFullText; the styled text is flattened with toString before
        // use, so no styling reaches the cursor.
        STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
    }

    public AddressSuggestionProvider() {
        log = SDKLoggerFactory.getLogger();
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Columns the search framework reads: the display text and the id handed back on
        // selection. Every row, suggestion or not, uses 0 as _id.
        MatrixCursor cursor = new MatrixCursor(
                new String[] { "_id",
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID

                });
        // Upper-cased both for the comparison below and for the text sent to Places.
        String query = uri.getLastPathSegment().toUpperCase();
        Log.i("query","qv_query" + query);
        // SearchManager.SUGGEST_URI_PATH_QUERY upper-cases to this value, and it is the last
        // segment when no query text follows it. In that case the only row offered is "current
        // location", tagged with CURRENT_LOCATION_ID.
        if(projection == null && selection == null &&
                (query == null || "SEARCH_SUGGEST_QUERY".equals(query))) {
            cursor.addRow(new Object[] {
                    0,
                    getContext().getString(R.string.hint_inspection_search_current_location),
                    InspectionSearchHelper.CURRENT_LOCATION_ID
            });
        }
        else{

            LatLong ll = InspectionSearchHelper.getLatLong(getContext());
            double lat = ll.getLatitude();
            double lng = ll.getLongitude();
            LatLng latLng = new LatLng(lat,lng);
            // Points RADIUS metres due north (0), east (90), south (180) and west (270) span a box
            // about 2 × RADIUS wide, centred on the stored location, which biases the predictions.
            LatLngBounds bounds = new LatLngBounds.Builder()
                            .include(SphericalUtil.computeOffset(latLng, RADIUS, 0))
                            .include(SphericalUtil.computeOffset(latLng, RADIUS, 90))
                            .include(SphericalUtil.computeOffset(latLng, RADIUS, 180))
                            .include(SphericalUtil.computeOffset(latLng, RADIUS, 270))
                            .build();

            // Only address-type predictions within the US are requested.
            AutocompleteFilter filter = new AutocompleteFilter.Builder()
                    .setTypeFilter(AutocompleteFilter.TYPE_FILTER_ADDRESS)
                    .setCountry("US")
                    .build();

            GeoDataClient geoDataClient = Places.getGeoDataClient(getContext());
            Task<AutocompletePredictionBufferResponse> results =
                    geoDataClient.getAutocompletePredictions(query, bounds, filter);

            AutocompletePredictionBufferResponse response = null;

            try {
                // Blocks this thread for up to DATA_TIMEOUT. Tasks.await must not be called on the
                // main thread. Any of the three failures leaves response null, so the cursor comes
                // back with no rows.
                response = Tasks.await(results, DATA_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (ExecutionException e) {
                log.e(TAG ,"query: ",e);
            } catch (InterruptedException e) {
                Log.e(TAG ,"query: ",e);
            } catch (TimeoutException e) {
                Log.e(TAG ,"query: ",e);
            }

            //Response is null if the request failed or timed out
            if (response != null) {
                // Each prediction adds one row and overwrites any cache entry with the same place
                // id, so repeated queries keep one entry per place.
                for (AutocompletePrediction prediction : response) {
                    CharSequence complete = prediction.getFullText(STYLE_NORMAL);
                    cursor.addRow(new Object[]{0, complete.toString(), prediction.getPlaceId()});
                    InspectionSearchHelper.getRecommendedAddressCache().put(
                            prediction.getPlaceId(),
                            new GoogleLocationCache(prediction.getPlaceId(), complete.toString()));
                }
                // The buffer is released only after every prediction has been copied to plain
                // strings, so the returned cursor and cache hold no buffer data.
                response.release();
            }

        }
        return(cursor);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No insertions are accepted

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No deletions are accepted

        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // No updates are accepted

        return 0;
    }

    @Override
    public void shutdown() {
        super.shutdown();

    }
}
