/*
 * Binds each appraiser item to one reusable row. getView inflates the row layout once, caches its
 * child views in a ViewHolder stored as the view's tag, and on every call rewrites text, icons and
 * visibility from the item at that position. Rows are reused for other positions, so each optional
 * part is set to visible in one branch and gone in the other, and no state carries over from the
 * row's earlier item. getCount and getItem treat a null list as empty.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belremex.sdk.android.ui.appraisersearch_ap.AppraiserInfoListItem;
import com.belremex.sdk.android.ui.appraisersearch_ap.R;

import java.text.DecimalFormat;
import java.util.List;

public class AppraiserListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Held by reference, so later changes the caller makes to this list are what getCount and
     * getView read.
     */
    private final List<AppraiserInfoListItem> appraiserList;
    private Context context;

    public AppraiserListAdapter(Context context, List<AppraiserInfoListItem> appraiserList) {
        this.appraiserList = appraiserList;
        this.layoutInflater = LayoutInflater.from(context);

        this.context = context;
    }

    @Override
    public int getCount() {
        if (appraiserList != null) {
            return appraiserList.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Only positions at or past the end return null; a negative position reaches List.get and
        // throws IndexOutOfBoundsException.
        if (appraiserList == null || position >= getCount()) {
            return null;
        }
        return appraiserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // With no view to recycle, inflate with attachToRoot false so the parent's layout params
        // apply while the list view still adds the row itself, then cache the child lookups so
        // later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_rated_appraiser_list_item, parent, false);
            holder.shopName = view.findViewById(R.id.shop_name);
            holder.shopAddress = view.findViewById(R.id.shop_address);
            holder.inNetworkLabel = view.findViewById(R.id.in_network_label);
            holder.appraiserDistance = view.findViewById(R.id.appraiser_distance);

            holder.carwiseRatingBar = view.findViewById(R.id.ratingBar);
            holder.numReviews = view.findViewById(R.id.numReviews);
            holder.ratingValue = view.findViewById(R.id.ratingValue);
            holder.hasApptBookingContainer = view.findViewById(R.id.has_appt_booking_container);

            view.setTag(holder);
        } else {
            // A recycled view already carries the holder tagged in the branch above.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        AppraiserInfoListItem appraiser = appraiserList.get(position);

        holder.shopName.setText(appraiser.getShopName());
        holder.shopAddress.setText(appraiser.getShopAddress());

        // The icon is looked up again on every bind rather than cached when the row is inflated.
        holder.inNetworkIcon = view.findViewById(R.id.in_network_icon);

        if (appraiserList.get(position).isInNetwork()) {
            holder.inNetworkLabel.setText(R.string.in_network);
            holder.inNetworkIcon.setImageResource(R.drawable.repairshop_in);
        } else {
            holder.inNetworkLabel.setText(R.string.out_of_network);
            holder.inNetworkIcon.setImageResource(R.drawable.repairshop_out);
        }



        Drawable inNetwork = holder.inNetworkIcon.getDrawable();
        // mutate gives this row its own drawable state, so the black tint does not spread to other
        // views that load the same drawable resource.
        inNetwork.mutate().setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);

        holder.appraiserDistance.setText(appraiser.getDistance());

        // For driveIn shop the label and icon should not be visible
        if (appraiser.isDriveIn()) {
            holder.inNetworkIcon.setVisibility(View.GONE);
            holder.inNetworkLabel.setVisibility(View.GONE);
        } else {
            holder.inNetworkIcon.setVisibility(View.VISIBLE);
            holder.inNetworkLabel.setVisibility(View.VISIBLE);
        }

        // Example: a rating of 3.75 fills the bar to 3.75 and shows "3.8", while 4.0 shows "4"
        // because "#.#" drops a trailing zero. The review text is the count and the text_reviews
        // string inside parentheses.
        if (appraiser.isCarwiseShop()) {
            holder.carwiseRatingBar.setRating(appraiser.getCarwiseStarRating());
            float starRating = appraiser.getCarwiseStarRating();
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            holder.ratingValue.setText(decimalFormat.format(starRating));
            holder.numReviews.setText(
                    "(" + appraiser.getCarwiseReviewCount() + " " + context.getString(R.string.text_reviews) + ")");
            holder.carwiseRatingBar.setVisibility(View.VISIBLE);
            holder.numReviews.setVisibility(View.VISIBLE);
            holder.ratingValue.setVisibility(View.VISIBLE);
        } else {
            holder.carwiseRatingBar.setVisibility(View.GONE);
            holder.numReviews.setVisibility(View.GONE);
            holder.ratingValue.setVisibility(View.GONE);
        }

        // The checkmark inside the container is tinted the same way, and mutate keeps that tint
        // local to this row.
        if (appraiser.isHasApptBooking()) {
            holder.hasApptBookingContainer.setVisibility(View.VISIBLE);
            ImageView hasApptBookingImg = holder.hasApptBookingContainer.findViewById(R.id.has_appt_booking_img);
            Drawable checkmark = hasApptBookingImg.getDrawable();
            checkmark.mutate().setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        } else {
            holder.hasApptBookingContainer.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Holds a row's child views so they are found once per inflated row instead of on every bind.
     */
    static class ViewHolder {
        TextView shopName;
        TextView shopAddress;
        TextView inNetworkLabel;
        ImageView inNetworkIcon;
        TextView appraiserDistance;
        RatingBar carwiseRatingBar;
        TextView numReviews;
        TextView ratingValue;
        ViewGroup hasApptBookingContainer;
    }
}
