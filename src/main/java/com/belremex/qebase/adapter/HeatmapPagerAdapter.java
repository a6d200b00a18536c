/*
 * Pager adapter that shows one zoomable heatmap page for each entry of a HeatmapImageQE array. The
 * pager asks getCount for the number of pages, which is zero when the array is null. For each
 * page, instantiateItem inflates the page layout, decodes that entry's image bytes into a bitmap
 * and places the result in the container.
 */
package com.belremex.qebase.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belremex.qebase.R;
import com.belremex.sdk.android.common.ext.TouchImageView;
import com.belremex.sdk.android.services.rest.response.HeatmapImageQE;

public class HeatmapPagerAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * This array may be null; in that case the pager has no pages.
     */
    HeatmapImageQE[] mHeatmapImages;

    public HeatmapPagerAdapter(Context context, HeatmapImageQE[] heatmapImages) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHeatmapImages = heatmapImages;
    }

    @Override
    public int getCount() {
        return getHeatmapImageQECount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity against the key returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = mLayoutInflater.inflate(R.layout.pager_heatmap_item, container, false);
        TouchImageView imageView = itemView.findViewById(R.id.heatmap_pager_image_view);

        Bitmap bitmap = null;
        // Null entries and images shorter than 100 bytes are not decoded, so the page gets a null
        // bitmap and shows no image.
        if (mHeatmapImages[position] != null && mHeatmapImages[position].getImage().length >= 100) {
            bitmap = BitmapFactory.decodeByteArray(mHeatmapImages[position].getImage(), 0, mHeatmapImages[position].getImage().length);
        }

        imageView.setImageBitmap(bitmap);

        container.addView(imageView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    // Private methods
    private int getHeatmapImageQECount() {
        if(mHeatmapImages != null) {
            return mHeatmapImages.length;
        }
        else {
            return 0;
        }
    }
}
