/*
 * Tests the grid adapter over retake and comment photos stored through DataService for one claim.
 * Each test saves photos under a collection key, builds matching RetakeImageitems and creates the
 * adapter. A true last argument adds an add-photo cell, so four photos give five rows. When a
 * photo is removed, the host deletes its metadata first, then removeImage closes the gap so later
 * photos take the lower ids and orders and their stored data and thumbnails move with them. Review
 * mode greys uploaded photos and reports pending uploads back to the host through
 * iPhotoPendingUpload.
 */
package com.belremex.qebase.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belremex.qebase.R;
import com.belremex.qebase.data.RetakeImageitem;
import com.belremex.qebase.photovideointerface.iPhotoPendingUpload;
import com.belremex.sdk.android.common.provider.RunTimeVariableProvider;
import com.belremex.sdk.android.domain.ImageCollection;
import com.belremex.sdk.android.domain.ImageData;
import com.belremex.sdk.android.domain.ImageMetadata;
import com.belremex.sdk.android.domain.ImageThumbnail;
import com.belremex.sdk.android.services.data.DataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The retake/comment photo grid over the stored additional photos. */
@RunWith(RobolectricTestRunner.class)
public class RetakeCommentPhotoGridAdapterTest {
    /**
     * Set as the image collection key and also used to save the collection, so the adapter and the
     * test read the same collection.
     */
    private static final String KEY = "KEY_ADDITIONAL_PHOTOS";

    /** Host activity of the grid, told about photos pending upload. */
    public static class Host extends Activity implements iPhotoPendingUpload {
        /**
         * Stays false until the adapter reports a photo pending upload.
         */
        boolean pendingUpload;

        @Override
        public void onPhotoFoundPendingUpload(boolean pendingUpload) {
            this.pendingUpload = pendingUpload;
        }
    }

    private Host host;
    private DataService ds;
    private GridView parent;
    private RetakeCommentPhotoGridAdapter grid;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Keys are set for the claim before getInstance, so the data service works on that claim's
        // store, and tearDown clears them.
        DataService.setupKeys(host, "GRID-CLAIM");
        RunTimeVariableProvider.setImageCollectionKey(KEY);
        ds = DataService.getInstance(host);
        parent = new GridView(host);
    }

    @After
    public void tearDown() {
        DataService.setupKeys(host, null);
    }

    /** Stores a photo for each order (its bytes hold the order) and returns their grid items. */
    private ArrayList<RetakeImageitem> store(int... orders) {
        // Each photo gets the id Image_<order>, plus image data and a thumbnail whose single byte
        // is the order. After renumbering, this byte shows which photo's content sits under which
        // id.
        ImageCollection collection = new ImageCollection();
        ArrayList<RetakeImageitem> items = new ArrayList<>();
        for (int order : orders) {
            ImageMetadata meta = new ImageMetadata();
            meta.setId("Image_" + order);
            meta.setOrder(order);
            collection.getImages().add(meta);
            ImageData data = new ImageData();
            data.setId(meta.getId());
            data.setData(new byte[]{(byte) order});
            ds.saveImageData(data);
            ImageThumbnail thumbnail = new ImageThumbnail();
            thumbnail.setId(meta.getId());
            thumbnail.setData(new byte[]{(byte) order});
            ds.saveImageThumbnail(thumbnail);
            items.add(item(meta.getId(), order));
        }
        // The collection is saved once, after all of its metadata is added.
        ds.saveImageCollection(KEY, collection);
        return items;
    }

    /**
     * Title and subtitle are left blank because the grid shows its own "Photo N" titles.
     */
    private static RetakeImageitem item(String id, int order) {
        RetakeImageitem item = new RetakeImageitem();
        item.setId(id);
        item.setOrder(order);
        item.setTitle("");
        item.setSubtitle("");
        item.setImage(Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888));
        return item;
    }

    private String title(int position) {
        return ((TextView) adapterRow(position).findViewById(R.id.review_photo_item_title)).getText().toString();
    }

    private View adapterRow(int position) {
        // A null convertView makes the adapter inflate a fresh row each time.
        return grid.getView(position, null, parent);
    }

    /** The host deletes the photo's metadata, then the grid removes and renumbers. */
    private void remove(ArrayList<RetakeImageitem> items, int index) {
        // The metadata is removed and saved before removeImage, in the order a host does it.
        ImageCollection collection = ds.getImageCollection(KEY);
        collection.getImages().remove(collection.getById(items.get(index).getId()));
        ds.saveImageCollection(KEY, collection);
        grid.removeImage(items.get(index));
    }

    /**
     * Checks the metadata order and the first byte of both the image data and the thumbnail stored
     * under the id.
     */
    private void assertStored(String id, int order, int bytesOfOrder) {
        assertEquals(order, ds.getImageCollection(KEY).getById(id).getOrder());
        assertEquals(bytesOfOrder, ds.getImageData(id).getData()[0]);
        assertEquals(bytesOfOrder, ds.getImageThumbnail(id).getData()[0]);
    }

    @Test
    public void showsRowsAddsUpToTenAndRenumbersTheStoreOnRemove() {
        ArrayList<RetakeImageitem> items = store(9, 10, 11, 12);
        grid = new RetakeCommentPhotoGridAdapter(ds, host, R.layout.item_retake_comment_photo, items, true);
        // Titles count positions from 1, not orders, so position 1, holding order 10, shows "Photo
        // 2", and position 4, the add cell, shows "Photo 5".
        assertEquals(5, grid.getCount());
        assertEquals("Photo 2", title(1));
        assertEquals("Photo 5", title(4));

        // Removes Image_10, the second of the orders 9, 10, 11 and 12.
        remove(items, 1);
        assertEquals(4, grid.getCount());
        // The three remaining items become Image_9, Image_10 and Image_11 with orders 9 to 11.
        for (int i = 0; i < 3; i++) {
            assertEquals("Image_" + (9 + i), items.get(i).getId());
            assertEquals(9 + i, items.get(i).getOrder());
            assertEquals("Photo " + (i + 1), title(i));
        }
        // Image_10 now holds byte 11 and Image_11 holds byte 12, so each stored photo moved down
        // one id along with its metadata.
        assertStored("Image_9", 9, 9);
        assertStored("Image_10", 10, 11);
        assertStored("Image_11", 11, 12);
        // Three photos plus the add cell, so position 3 is the add cell.
        assertEquals("Photo 4", title(3));

        // Each pass turns the add cell into a photo, reloads, and renders the last row before
        // visibility is checked again. The loop stops once the add button is hidden, which leaves
        // ten items and no extra add cell.
        while (grid.isAddButtonVisible()) {
            grid.getTakePhotoItem().setAddNewImage(false);
            grid.reload(true);
            adapterRow(grid.getCount() - 1);
        }
        assertEquals(10, items.size());
        assertEquals(10, grid.getCount());
    }

    @Test
    public void renumberingKeepsThePlaceOfAnItemWithoutMetadata() {
        // Image_failed is inserted at index 1 with order 10 but without stored metadata or bytes.
        ArrayList<RetakeImageitem> items = store(9, 11, 12);
        items.add(1, item("Image_failed", 10));
        grid = new RetakeCommentPhotoGridAdapter(ds, host, R.layout.item_retake_comment_photo, items, true);

        // Removing Image_9 renames the stored photos Image_11 and Image_12 to Image_10 and
        // Image_11, while the item without metadata keeps its id and moves up to index 0.
        remove(items, 0);
        assertEquals("Image_failed", items.get(0).getId());
        assertEquals("Image_10", items.get(1).getId());
        assertEquals("Image_11", items.get(2).getId());
        assertStored("Image_10", 10, 11);
        assertStored("Image_11", 11, 12);
    }

    @Test
    public void recycledRowTakesAnItemWithoutSubtitle() {
        ArrayList<RetakeImageitem> items = store(9, 10);
        items.get(1).setSubtitle(null);
        grid = new RetakeCommentPhotoGridAdapter(ds, host, R.layout.item_retake_comment_photo, items, false);
        // The row built for position 0 is reused for position 1, whose subtitle is null, and its
        // title is still updated.
        View row = grid.getView(1, adapterRow(0), parent);
        assertEquals("Photo 2", ((TextView) row.findViewById(R.id.review_photo_item_title)).getText().toString());
    }

    @Test
    public void reviewGreysUploadedPhotosAndReportsPendingUploads() {
        ArrayList<RetakeImageitem> items = store(9, 10);
        // Both photos have a last-upload time, but only the first is marked uploaded.
        items.get(0).setUploaded(true);
        items.get(0).setLastUploaded(1000L);
        items.get(1).setLastUploaded(1000L);
        grid = new RetakeCommentPhotoGridAdapter(ds, host, R.layout.item_retake_comment_photo, items, false);
        grid.setReviewing(true);

        View uploaded = adapterRow(0);
        assertEquals(View.VISIBLE, uploaded.findViewById(R.id.review_photo_overlay).getVisibility());
        assertEquals(View.GONE, uploaded.findViewById(R.id.retake_check_mark).getVisibility());
        // The uploaded row is shown greyed without a check mark and does not report a pending
        // upload.
        assertFalse(host.pendingUpload);

        View pending = adapterRow(1);
        assertEquals(View.GONE, pending.findViewById(R.id.review_photo_overlay).getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.retake_check_mark).getVisibility());
        // The row that is not uploaded has no overlay, shows the check mark and tells the host an
        // upload is pending.
        assertTrue(host.pendingUpload);
    }
}
