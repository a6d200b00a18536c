/*
 * Supplies a list view with one row per review. Recycled rows are reused through a view holder
 * kept in each row's tag, so a row's three views are looked up only once. getView reads the review
 * at the given position and fills in its rating, a formatted date and its comments.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belremex.sdk.android.domain.advancepackage.MobileShopRev;
import com.belremex.sdk.android.ui.appraisersearch_ap.R;
import com.belremex.sdk.android.ui.appraisersearch_ap.util.AppointmentSlotConverter;

import java.util.List;

/**
 * Binds each review of a shop to a row with its star rating, date and comments. The list is the
 * caller's own, so reviews it adds show after notifyDataSetChanged.
 */
public class CarwiseReviewAdapter extends BaseAdapter {

    private final Context context;
    private final List<MobileShopRev> reviews;

    public CarwiseReviewAdapter(Context context, List<MobileShopRev> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list is reordered or an item
        // is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are found and stored in the tag; a recycled row gets
        // them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.carwise_review_item, parent, false);
            holder = new ViewHolder();
            holder.rating = convertView.findViewById(R.id.review_rating);
            holder.date = convertView.findViewById(R.id.review_date);
            holder.comments = convertView.findViewById(R.id.review_comments);
            // Without the tag, the cast in the else branch would fail when the row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MobileShopRev review = reviews.get(position);
        holder.rating.setRating(review.getRating());
        // A null date is shown as empty text, which also clears a date left over from the row's
        // previous review.
        holder.date.setText(review.getReviewDate() != null ?
                AppointmentSlotConverter.getInstance(context).convertToReviewDateStr(review.getReviewDate()) : "");
        holder.comments.setText(review.getComments());
        return convertView;
    }

    static class ViewHolder {
        RatingBar rating;
        TextView date;
        TextView comments;
    }
}
