package com.belremex.sdk.android.ui.appraisersearch_ap;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import com.belremex.sdk.android.common.LatLong;
import com.belremex.sdk.android.common.logging.SDKLogger;
import com.belremex.sdk.android.common.logging.SDKLoggerFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.google.maps.android.SphericalUtil;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Suggestion provider for the custom autocomplete component that reacts out the Google API for the
 * current list of locations to suggest for the appraisal.
 * <p>
 * Based on the user's current location and a 10 mile radius this will find all the possible locations
 * for autocomplete that have data in the Google places.
 */

public class AddressSuggestionProvider extends ContentProvider {

    private final static String TAG = "ADDR_PROVIDER";
    private final static CharacterStyle STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
    /**
     * Used as the offset in each compass direction, so the search box is about 32 km, or 20 miles,
     * across.
     */
    private double RADIUS = 16093.4; //10 miles in meters
    /**
     * Milliseconds to block waiting for autocomplete results.
     */
    private int DATA_TIMEOUT = 5000;
    private SDKLogger log = SDKLoggerFactory.getLogger();

    public AddressSuggestionProvider() {

    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        //Create the table
        String[] columns = {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID};

        MatrixCursor matrixCursor = new MatrixCursor(columns);

        //Get the location to query for
        String lastPathSegment = uri.getLastPathSegment();
        // Upper-casing lets the placeholder check below match whatever case the segment arrives
        // in.
        String searchString = lastPathSegment != null ? lastPathSegment.toUpperCase() : null;

        //Get the current location and append that to the list.
        if ((projection == null && selection == null) && (searchString == null || "SEARCH_SUGGEST_QUERY".equals(searchString))) {
            // The CURRENT_LOCATION_ID intent data lets the selection handler tell this row apart
            // from place-ID rows.
            matrixCursor.addRow(new Object[]{0, getContext().getString(R.string.hint_appraiser_search_current_location), "CURRENT_LOCATION_ID"});
        } else {
            //Get the current location and then find the box around that location
            LatLong currentLatLong = AppraiserSearchHelper.getLatLong(getContext());
            double lat = currentLatLong.getLatitude();
            double lon = currentLatLong.getLongitude();
            LatLng lastLocation = new LatLng(lat, lon);

            // Offsets at 0, 90, 180 and 270 degrees give the north, east, south and west points,
            // and the bounds cover all four.
            LatLngBounds proximityBounds = new LatLngBounds.Builder()
                    .include(SphericalUtil.computeOffset(lastLocation, RADIUS, 0))
                    .include(SphericalUtil.computeOffset(lastLocation, RADIUS, 90))
                    .include(SphericalUtil.computeOffset(lastLocation, RADIUS, 180))
                    .include(SphericalUtil.computeOffset(lastLocation, RADIUS, 270))
                    .build();

            //Create the task
            Task<AutocompletePredictionBufferResponse> searchTask = Places.getGeoDataClient(
                    getContext()).getAutocompletePredictions(
                    searchString, proximityBounds,
                    new AutocompleteFilter.Builder()
                            .setTypeFilter(AutocompleteFilter.TYPE_FILTER_ADDRESS)
                            .setCountry("US")
                            .build());

            //Grab the data and create the results
            AutocompletePredictionBufferResponse data = null;
            try {
                // This blocks the calling thread for up to DATA_TIMEOUT. On any exception below,
                // data stays null and an empty cursor is returned.
                data = Tasks.await(searchTask, DATA_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (ExecutionException e) {
                log.e(TAG, "query: ", e);
            } catch (InterruptedException e) {
                log.e(TAG, "query: ", e);
                // Restores the interrupt flag that was cleared when InterruptedException was
                // thrown.
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                log.e(TAG, "query: ", e);
            }

            // Place a value into the data list of suggestions
            if (data != null) {
                for (AutocompletePrediction item : data) {
                    //Grab what is entered
                    String address = item.getFullText(STYLE_NORMAL).toString();
                    // Every row gets _id 0; the place ID in the intent data column is what tells
                    // rows apart.
                    matrixCursor.addRow(new Object[]{0, address, item.getPlaceId()});
                    //Cache this data so that we don't need another call to the API when to get the extra data
                    Map<String, GoogleLocationCache> recommendedAddressCache = AppraiserSearchHelper.getRecommendedAddressCache();
                    // Keyed by place ID, so a repeated prediction replaces the earlier entry.
                    recommendedAddressCache.put(item.getPlaceId(), new GoogleLocationCache(item.getPlaceId(), address));
                }
                // The prediction buffer must be released once it has been read, to free its data.
                data.release();
            }

        }

        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // No updates are accepted
        return 0;
    }

}
