/*
 * Inflates appraiser-search views in a Robolectric AppCompatActivity and checks what they show. It
 * covers appraiser list rows for in-network, drive-in and rated shops, including a recycled row,
 * and the radius list's checkmark as the selection moves. It also covers task bar fragments for
 * each appraiser type in list or map mode, and the action screen's spinner and button across a
 * stop and restart. Rows come straight from the adapters' getView and fragments are added with
 * commitNow, so each assertion reads the views without waiting.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belremex.sdk.android.domain.LabelValue;
import com.belremex.sdk.android.domain.advancepackage.AppraiserTypeEnum;
import com.belremex.sdk.android.ui.appraisersearch_ap.adapter.AppraiserListAdapter;
import com.belremex.sdk.android.ui.appraisersearch_ap.adapter.CustomRadiusListAdapter;
import com.belremex.sdk.android.ui.appraisersearch_ap.fragment.TaskBarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Appraiser list rows, the radius picker, the task bars and the action screen base. */
@RunWith(RobolectricTestRunner.class)
public class AppraiserSearchScreensTest {

    /**
     * JUnit creates a new test instance per test, so each test gets its own activity; all task bar
     * fragments are added to its content view.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * The carwise flag also sets appointment booking, so only a carwise item is expected to show
     * the booking container. Rating 4.5 and 12 reviews are the same for every item.
     */
    private static AppraiserInfoListItem item(String name, boolean inNetwork, boolean driveIn, boolean carwise) {
        AppraiserInfoListItem item = new AppraiserInfoListItem();
        item.setShopName(name);
        item.setShopAddress("1 Main St");
        item.setDistance("2.5 mi");
        item.setInNetwork(inNetwork);
        item.setDriveIn(driveIn);
        item.setCarwiseShop(carwise);
        item.setCarwiseStarRating(4.5f);
        item.setCarwiseReviewCount(12);
        item.setHasApptBooking(carwise);
        return item;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void appraiserRowsShowNetworkDriveInAndRating() {
        AppraiserListAdapter adapter = new AppraiserListAdapter(activity, Arrays.asList(
                item("In Shop", true, false, false), item("Drive In", false, true, false), item("Rated Shop", false, false, true)));
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, parent);
        assertEquals("In Shop", text(row, R.id.shop_name));
        assertEquals("In Network", text(row, R.id.in_network_label));
        assertEquals("2.5 mi", text(row, R.id.appraiser_distance));
        assertEquals(View.GONE, visibility(row, R.id.ratingBar));
        assertEquals(View.GONE, visibility(row, R.id.has_appt_booking_container));

        View driveIn = adapter.getView(1, null, parent);
        // A drive-in shop that is not in network hides both label and icon. Row 2, neither in
        // network nor drive-in, shows "Out of Network" instead.
        assertEquals(View.GONE, visibility(driveIn, R.id.in_network_label));
        assertEquals(View.GONE, visibility(driveIn, R.id.in_network_icon));

        View rated = adapter.getView(2, null, parent);
        assertEquals("Out of Network", text(rated, R.id.in_network_label));
        assertEquals(4.5f, ((RatingBar) rated.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals("4.5", text(rated, R.id.ratingValue));
        assertEquals("(12 reviews)", text(rated, R.id.numReviews));
        assertEquals(View.VISIBLE, visibility(rated, R.id.has_appt_booking_container));

        // the drive-in row recycled for an in-network shop shows its network label and icon again
        assertSame(driveIn, adapter.getView(0, driveIn, parent));
        assertEquals(View.VISIBLE, visibility(driveIn, R.id.in_network_label));
        assertEquals(View.VISIBLE, visibility(driveIn, R.id.in_network_icon));
        assertEquals("In Network", text(driveIn, R.id.in_network_label));
    }

    @Test
    public void selectingARadiusMovesTheCheckmark() {
        // The last argument, 0, is the initially selected position, so only row 0 starts with its
        // checkmark visible.
        CustomRadiusListAdapter adapter = new CustomRadiusListAdapter(activity, Arrays.asList(
                new LabelValue("5 mi", "5"), new LabelValue("10 mi", "10"), new LabelValue("25 mi", "25")), 0);
        FrameLayout parent = new FrameLayout(activity);
        View[] rows = {adapter.getView(0, null, parent), adapter.getView(1, null, parent), adapter.getView(2, null, parent)};
        assertEquals("25 mi", text(rows[2], R.id.radius_list_item_text));
        assertEquals(View.VISIBLE, visibility(rows[0], R.id.radius_list_item_selected));
        assertEquals(View.GONE, visibility(rows[2], R.id.radius_list_item_selected));

        // Only row 2's view is passed in, yet row 0 is expected to lose its checkmark as well.
        adapter.setSelectedPosition(2, rows[2]);
        assertEquals(View.GONE, visibility(rows[0], R.id.radius_list_item_selected));
        assertEquals(View.VISIBLE, visibility(rows[2], R.id.radius_list_item_selected));
    }

    /**
     * Adds a new fragment over the same container on every call and returns its root view.
     * commitNow runs the transaction at once, so the view exists on return.
     */
    private View taskBar(AppraiserTypeEnum type, boolean listMode) {
        TaskBarFragment fragment = TaskBarFragment.newInstance(type, listMode);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void taskBarsInflateTheLayoutOfTheirTypeAndMode() {
        View rfList = taskBar(AppraiserTypeEnum.RF, true);
        // The root view's tag names the inflated layout: RF has one layout per mode, and both show
        // the default "Radius: 25 mi".
        assertEquals("rf_list", rfList.getTag());
        assertEquals("Radius: 25 mi", text(rfList, R.id.change_radius));

        View rfMap = taskBar(AppraiserTypeEnum.RF, false);
        assertEquals("rf_map", rfMap.getTag());
        assertEquals("Radius: 25 mi", text(rfMap, R.id.change_radius));

        View driveInList = taskBar(AppraiserTypeEnum.DRIVE_IN, true);
        assertEquals("drive_in", driveInList.getTag());
        // In list mode, drive-in hides the show-list button as INVISIBLE, keeping its space; map
        // mode shows it.
        assertEquals(View.INVISIBLE, visibility(driveInList, R.id.show_appraiser_list));
        assertEquals(View.VISIBLE, visibility(taskBar(AppraiserTypeEnum.DRIVE_IN, false), R.id.show_appraiser_list));
    }

    @Test
    public void actionScreenHidesTheSpinnerAndShowsTheButtonOnStart() {
        // setup() takes the activity through create, start and resume before the first checks.
        ActivityController<BaseAppraiserActionActivity> controller = Robolectric.buildActivity(BaseAppraiserActionActivity.class).setup();
        BaseAppraiserActionActivity screen = controller.get();
        assertEquals(View.GONE, screen.spinner.getVisibility());
        assertEquals(View.VISIBLE, screen.actionButton.getVisibility());

        // an action in progress shows the spinner in place of the button until the screen starts again
        screen.spinner.setVisibility(View.VISIBLE);
        screen.actionButton.setVisibility(View.GONE);
        // The controller replays the real lifecycle order after a stop: pause, stop, restart, then
        // start.
        controller.pause().stop().restart().start();
        assertEquals(View.GONE, screen.spinner.getVisibility());
        assertEquals(View.VISIBLE, screen.actionButton.getVisibility());
    }
}
