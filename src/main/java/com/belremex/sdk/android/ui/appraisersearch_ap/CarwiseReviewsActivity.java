/*
 * Shows one appraiser's reviews in a list that loads more pages as the user scrolls. onCreate
 * reads the appraiser code and the total review count from the launching intent, adds a header
 * showing the count, and requests the first page. The scroll listener requests the next page once
 * the last row is visible and fewer reviews are loaded than the total. Each request goes through
 * the SDK's search handler, appends the returned items to the list the adapter wraps, and
 * refreshes the adapter on the UI thread. The currentlyRetrieving flag is set before each request
 * and cleared on every outcome, so scrolling never sends a second request while one is pending.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belremex.sdk.android.common.Utility;
import com.belremex.sdk.android.common.activity.LogSupportActivity;
import com.belremex.sdk.android.common.config.OnHandlerCompletion;
import com.belremex.sdk.android.common.config.SDKConfigurator;
import com.belremex.sdk.android.common.helper.MessageAndTitle;
import com.belremex.sdk.android.common.helper.MessageHelper;
import com.belremex.sdk.android.domain.advancepackage.MobileShopRev;
import com.belremex.sdk.android.domain.advancepackage.MobileShopReviewRequest;
import com.belremex.sdk.android.domain.advancepackage.MobileShopReviews;
import com.belremex.sdk.android.rest.RESTErrorResponse;
import com.belremex.sdk.android.ui.appraisersearch_ap.adapter.CarwiseReviewAdapter;
import com.belremex.sdk.android.ui.appraisersearch_ap.util.CarwiseReviewPageHelper;

import java.util.ArrayList;
import java.util.List;

public class CarwiseReviewsActivity extends LogSupportActivity {

    private static final String TAG = "CarwiseRevsAct";

    public static final String INTENT_APPR_CODE = "INTENT_APPR_CODE";
    public static final String INTENT_NUM_CARWISE_REVIEWS = "INTENT_NUM_CARWISE_REVIEWS";
    public static final String INTENT_CARWISE_REVIEWS = "INTENT_CARWISE_REVIEWS";

    private int totalNumCarwiseReviews;
    /**
     * This same list instance is handed to the adapter, so rows appear only through addAll plus
     * notifyDataSetChanged; reassigning it would detach the adapter.
     */
    private List<MobileShopRev> carwiseReviews;
    private CarwiseReviewAdapter carwiseReviewAdapter;
    private String appraiserCode;

    /**
     * Written from the handler's callbacks, from the UI thread and from the catch block; while it
     * is true, scroll events send nothing.
     */
    private boolean currentlyRetrieving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carwise_reviews);
        Utility.setStatusBarColor(this);

        // set up toolbar
        Toolbar toolbar = findViewById(R.id.carwise_reviews_toolbar);
        setSupportActionBar(toolbar);
        // The title comes from the custom text view in the toolbar instead of the action bar
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tView = toolbar.findViewById(R.id.toolbar_title);
        tView.setText(getResources().getString(R.string.toolbar_title_all_carwise_reviews));

        // If the extra is missing this becomes 0, and then loadedCount < total is never true, so
        // only the first page is ever loaded.
        totalNumCarwiseReviews = getIntent().getIntExtra(INTENT_NUM_CARWISE_REVIEWS, 0);
        carwiseReviews = new ArrayList<>();
        appraiserCode = getIntent().getStringExtra(INTENT_APPR_CODE);

        carwiseReviewAdapter = new CarwiseReviewAdapter(this, carwiseReviews);
        final ListView listView = findViewById(R.id.carwise_reviews_list);

        // add header to the listview
        View headerView = getLayoutInflater().inflate(R.layout.header_carwise_reviews, null, false);
        TextView tv = headerView.findViewById(R.id.num_reviews);
        tv.setText("("+totalNumCarwiseReviews+" reviews)");
        // The header row counts in the list's totalItemCount, so onScroll takes it off to get the
        // number of loaded reviews.
        listView.addHeaderView(headerView);

        listView.setAdapter(carwiseReviewAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int loadedCount = totalItemCount - listView.getHeaderViewsCount();
                // Example: with one header and 10 loaded reviews, totalItemCount is 11; when
                // firstVisibleItem 5 plus 6 visible rows reaches 11 and the total is 25, this
                // requests more starting at 10. The loadedCount != 0 check leaves the first page
                // to onCreate.
                if (((firstVisibleItem+visibleItemCount) == totalItemCount) && (loadedCount < totalNumCarwiseReviews) && (loadedCount != 0)) {
                    if (! currentlyRetrieving) {
                        log.i(TAG, "onScroll: retrieving from onscroll. ");
                        retrieveMoreReviews(loadedCount);
                    }
                }
            }
        });

        // The first page is requested directly, because the scroll listener ignores the list while
        // it holds no reviews.
        retrieveMoreReviews(0);

    }

    private void retrieveMoreReviews(int numReviews) {
        currentlyRetrieving = true;
        log.i(TAG, "retrieveMoreReviews: retrieving more reviews. cur # of reviews is " + numReviews);
        MobileShopReviewRequest req = new MobileShopReviewRequest();
        // The page number is derived from how many reviews are already loaded and is sent as a
        // string.
        req.setPage(""+ CarwiseReviewPageHelper.getNextPage(numReviews));
        req.setCode(appraiserCode);
        try {
            SDKConfigurator.getSmartAppraiserSearchHandler().getShopReviews(req,
                    new OnHandlerCompletion<MobileShopReviews, RESTErrorResponse>() {
                        @Override
                        public void onSuccess(MobileShopReviews result) {
                            // A null result or null item list leaves the list unchanged and only
                            // clears the flag.
                            if (result != null && result.getItems() != null) {
                                log.i(TAG, "onSuccess: Number of reviews returned: " + result.getItems().size());
                                // Items are added on the callback's thread, but the flag is
                                // cleared only after notifyDataSetChanged on the UI thread, so the
                                // next scroll sees the new count.
                                carwiseReviews.addAll(result.getItems());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        carwiseReviewAdapter.notifyDataSetChanged();
                                        currentlyRetrieving = false;
                                    }
                                });
                            } else {
                                currentlyRetrieving = false;
                            }
                        }

                        @Override
                        public void onFailure(RESTErrorResponse error) {
                            // Prefers the detail text of the server's first error and falls back
                            // to a generic string resource.
                            String errMsg = (error != null && error.firstErrorIsNotNull()) ?
                                    error.getFirstError().getDetail() :
                                    getResources().getString(R.string.unable_to_complete_reviews_request);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MessageHelper.showPopupError(CarwiseReviewsActivity.this, new MessageAndTitle("", errMsg));
                                }
                            });
                            // Cleared right away rather than after the popup, so a later scroll to
                            // the bottom retries the same page.
                            currentlyRetrieving = false;

                        }
                    }
            );
        } catch (Exception e) {
            // Catches exceptions thrown synchronously while getting the handler or starting the
            // call; clearing the flag lets later scrolls retry.
            log.e(TAG, "retrieveMoreReviews: exception thrown while retrieving carwise reviews.", e);
            currentlyRetrieving = false;
        }
    }


}
