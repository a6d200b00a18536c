/*
 * Backs a grid of retake photos. Each cell shows a scaled thumbnail, a localized title and
 * subtitle, the retake comments and, while reviewing, overlays for upload state. When additional
 * photos are allowed, an add-photo cell follows the real items until the list holds 10, and a
 * newly taken photo stored in takePhotoItem joins the list on reload. Additional photos are
 * ordered from 9. After a removal the remaining ones are renumbered, and their stored metadata,
 * image data and thumbnails are moved to matching ids and saved through the DataService.
 */
package com.belremex.qebase.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belremex.qebase.R;
import com.belremex.qebase.data.RetakeImageitem;
import com.belremex.qebase.helper.Utility;
import com.belremex.qebase.photovideointerface.iPhotoPendingUpload;
import com.belremex.sdk.android.domain.IMAGE_TYPE;
import com.belremex.sdk.android.domain.ImageCollection;
import com.belremex.sdk.android.domain.ImageData;
import com.belremex.sdk.android.domain.ImageMetadata;
import com.belremex.sdk.android.domain.ImageThumbnail;
import com.belremex.sdk.android.services.data.DataService;

import java.util.ArrayList;
import java.util.List;

public class RetakeCommentPhotoGridAdapter extends ArrayAdapter {
    /**
     * This is the same list passed to ArrayAdapter, so add and remove on the adapter change it
     * too.
     */
    public final List<RetakeImageitem> data;
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final int layoutResourceId;
    protected String textVIN;
    protected String textODO;

    private final DataService dataService;
    /**
     * Fixed at construction; it enables the add cell. isAddButtonVisible tracks whether that cell
     * is currently shown and is false once 10 items exist.
     */
    private boolean hasAddAdditional;

    /**
     * Holds either the lazily built add-photo placeholder or a new photo set by the caller that is
     * waiting for reload to add it.
     */
    private RetakeImageitem takePhotoItem;
    private boolean needsReloading;
    private boolean reviewing;

    private boolean isAddButtonVisible;

    public RetakeCommentPhotoGridAdapter(DataService dataService,
                                         Context context, int layoutResourceId, ArrayList<RetakeImageitem> data, boolean hasAddAdditional) {
        super(context, layoutResourceId, data);
        this.dataService = dataService;
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.hasAddAdditional = hasAddAdditional;
        this.isAddButtonVisible = hasAddAdditional;

        // The context must be an Activity. It is cast here for its inflater and later to
        // iPhotoPendingUpload while reviewing.
        inflater = ((Activity) context).getLayoutInflater();

        RetakeCommentPhotoGridElementManager.register(this);
        textVIN = context.getString(R.string.thumb_name_vin);
        textODO = context.getString(R.string.thumb_name_odom);
    }

    public void reload() {
        reload(false);
    }

    public void reload(boolean overrideExistingProcess) {
        // Without an override, reload does nothing unless needsReloading was set; this method
        // never clears that flag.
        if (!overrideExistingProcess) {
            if (!isNeedsReloading()) {
                return;
            }
        }

        if (this.hasAddAdditional && isAddButtonVisible) {
            // A takePhotoItem that is not the add-new placeholder is a freshly taken photo. add
            // appends it to data and notifies the grid, and clearing the field makes the next add
            // cell build a fresh placeholder.
            if (takePhotoItem != null && !takePhotoItem.isAddNewImage()) {
                add(takePhotoItem);
                takePhotoItem = null;
            } else {
                notifyDataSetChanged();
            }
            // Once the base count reaches 10 the add cell is hidden; removeImage shows it again
            // when the count drops below 10.
            if (super.getCount() >= 10) // ArrayAdapter's base count
            {
                isAddButtonVisible = false;
            }
        } else {
            notifyDataSetChanged();
        }
    }

    public boolean isAddButtonVisible() {
        return isAddButtonVisible;
    }

    public void removeImage(RetakeImageitem imageitem) {
        remove(imageitem);
        reIdAdditionalImages();
        if (this.hasAddAdditional && super.getCount() < 10) {
            isAddButtonVisible = true;
        }
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button at the end; getView maps every position past the base
        // count to that cell.
        if (hasAddAdditional && isAddButtonVisible) {
            return super.getCount() + 1;
        }
        return super.getCount();
    }

    private void reIdAdditionalImages() {
        boolean editMade = false;
        // Additional photos start at order 9, and n advances once per item, so data.get(n - 9) is
        // the current item. Example: removing the middle of orders 9, 10 and 11 leaves 9 and 11.
        // The second item has order 11 rather than 10, so its metadata moves to order 10 and id
        // Image_10, and its title becomes Photo 2.
        int n = 9;
        if (data != null && !data.isEmpty()) {
            ImageCollection collection = dataService.getImageCollection(dataService.getForType("quick.estimate.image.collection", String.class));
            for (RetakeImageitem nextGridItem : data) {
                if (nextGridItem.getOrder() != n) {
                    ImageMetadata meta = collection.getById(nextGridItem.getId());
                    if (meta == null) {
                        // The grid item has no metadata left (e.g. left over from a failed photo); skip it,
                        // keeping its place in the numbering
                        n++;
                        continue;
                    }
                    // Stored data and thumbnail are moved only when the metadata's order differs
                    // from the new one.
                    if (meta.getOrder() != n) {
                        shuffleImagesAfterDelete(meta, n);
                    }

                    meta.setOrder(n);
                    data.get(n - 9).setOrder(n);
                    data.get(n - 9).setId("Image_" + n);

                    nextGridItem.setOrder(n);
                    nextGridItem.setTitle("Photo " + ((n - 9) + 1));
                    editMade = true;
                }
                n++;
            }
            // The collection is saved once, and only if some item changed.
            if (editMade) {
                dataService.saveImageCollection(dataService.getForType("quick.estimate.image.collection", String.class), collection);
            }
        }
        // Keeps the placeholder's title and order in step with the new count. Example: with two
        // photos and the add cell visible, the count is 3, so the placeholder becomes Photo 3 with
        // order 11.
        if (takePhotoItem != null) {
            takePhotoItem.setTitle("Photo " + this.getCount());
            takePhotoItem.setOrder(((this.getCount() - 1) + 9));
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the metadata, its image data and its thumbnail to order n and id "Image_" + n, the id
     * the grid item gets.
     */
    private void shuffleImagesAfterDelete(ImageMetadata target, int n) {
        // Data and thumbnail are fetched under the old id before target's id changes, then saved
        // under the new id. target itself is saved later with the collection by
        // reIdAdditionalImages.
        ImageData movedData = dataService.getImageData(target.getId());
        ImageThumbnail movedTN = dataService.getImageThumbnail(target.getId());

        target.setOrder(n);
        target.setId("Image_" + n);
        movedData.setId(target.getId());
        movedTN.setId(target.getId());

        dataService.saveImageData(movedData);
        dataService.saveImageThumbnail(movedTN);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View rowView = row;
        ViewHolder holder = null;
        RetakeImageitem item;
        if (position < super.getCount()) {
            item = data.get(position);
        } else {
            item = getTakeAdditional();
        }

        // Title and subtitle views are removed only when a row is first inflated, so a recycled
        // row keeps the choice made for the item it was created with.
        if (row == null) {
            RetakeCommentPhotoGridElementManager.register(item, this);
            holder = new ViewHolder();
            rowView = inflater.inflate(layoutResourceId, parent, false);
            holder.image = rowView.findViewById(R.id.review_photo_item);
            holder.title = rowView.findViewById(R.id.review_photo_item_title);
            holder.subtitle = rowView.findViewById(R.id.review_photo_item_subtitle);
            holder.comments = rowView.findViewById(R.id.review_photo_item_comments);
            holder.overlay = rowView.findViewById(R.id.review_photo_overlay);
            holder.borderOverlay = rowView.findViewById(R.id.retake_check_mark);
            holder.borderOverlay.setVisibility(View.GONE);

            // Remove views that are empty
            // This keeps us from displaying anything empty in the grid
            if (item.getTitle() == null) {
                ((ViewGroup) rowView).removeView(holder.title);
                holder.title = null;
            }
            if (item.getSubtitle() == null) {
                ((ViewGroup) rowView).removeView(holder.subtitle);
                holder.subtitle = null;
            }
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // thumbNames holds the localized title at index 0 and the subtitle at index 1 for this
        // item's order.
        String[] thumbNames = Utility.getLocalizedThumbName(context, item.getOrder(), false);
        if (holder.title != null) {
            holder.title.setText(thumbNames[0]);
        }

        if (holder.subtitle != null && item.getSubtitle() != null) {
            // VIN, odometer, empty and missing subtitles, and additional photos (order 9 and up),
            // keep their existing text.
            if (!item.getSubtitle().equals(textVIN) && !item.getSubtitle().equals(textODO) && !item.getSubtitle().equals("") && !(item.getOrder() >= 9)) {
                holder.subtitle.setText(thumbNames[1]);
            }
        }

        holder.image.setImageBitmap(Utility.scaleDown(item.getImage(), 120.0F, true));

        // Comments are cleared explicitly so a recycled row does not show the previous item's
        // text.
        if (item.getRetakeComments() != null && !TextUtils.isEmpty(item.getRetakeComments())) {
            holder.comments.setText(item.getRetakeComments());
        } else {
            holder.comments.setText("");
        }

        if (isReviewing()) {

            // set the border overlay to visible based on whether the item has ever been uploaded or not
            boolean isUploaded = item.isUploaded();

            if (item.getId() != "TAKE_IMAGE_ID") {
                // When lastUploaded is 0 the border is left unchanged. Otherwise the border marks
                // a photo that is not yet uploaded, and the Activity is told that a photo is
                // pending upload.
                if (item.getLastUploaded() != 0) {
                    if (isUploaded) {
                        holder.borderOverlay.setVisibility(View.GONE);
                    } else {
                        holder.borderOverlay.setVisibility(View.VISIBLE);
                        ((iPhotoPendingUpload) context).onPhotoFoundPendingUpload(true);
                    }
                }
            }
            // grey out the photo if it has been uploaded
            if (isUploaded != holder.grayedOut) {
                holder.grayedOut = !holder.grayedOut;
                if (holder.grayedOut) {
                    holder.overlay.setVisibility(View.VISIBLE);
                } else {
                    holder.overlay.setVisibility(View.GONE);
                }
            }
        }

        return rowView;
    }

    public boolean isHasAddAdditional() {
        return hasAddAdditional;
    }

    public RetakeImageitem getTakePhotoItem() {
        return takePhotoItem;
    }

    public void setTakePhotoItem(RetakeImageitem takePhotoItem) {
        this.takePhotoItem = takePhotoItem;
    }

    public boolean isNeedsReloading() {
        return needsReloading;
    }

    public void setNeedsReloading(boolean needsReloading) {
        this.needsReloading = needsReloading;
    }

    public boolean isReviewing() {
        return reviewing;
    }

    public void setReviewing(boolean inReview) {
        this.reviewing = inReview;
    }

    protected RetakeImageitem getTakeAdditional() {
        if (takePhotoItem == null) {
            // Built once and then reused. It holds a tinted add-photo icon with an empty subtitle
            // and comments and type ADDITIONAL, and takes its title and order from the current
            // count, which already includes the add cell.
            takePhotoItem = new RetakeImageitem();
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.add_photo_blue);

            bmp = Utility.tintImage(bmp, ContextCompat.getColor(context, R.color.add_image_button_color));
            takePhotoItem.setId("TAKE_IMAGE_ID");
            takePhotoItem.setImage(bmp);
            takePhotoItem.setTitle(context.getString(R.string.text_photo_english_only) + " " + this.getCount());
            takePhotoItem.setSubtitle("");
            takePhotoItem.setRetakeComments("");
            takePhotoItem.setOrder((this.getCount() - 1) + 9);
            takePhotoItem.setType(IMAGE_TYPE.ADDITIONAL);
        }

        return takePhotoItem;
    }

    /**
     * Caches a row's views in the row's tag; title or subtitle is null when it was removed at
     * inflation.
     */
    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView subtitle;
        TextView comments;
        View overlay;
        boolean grayedOut;
        View borderOverlay;
    }
}
