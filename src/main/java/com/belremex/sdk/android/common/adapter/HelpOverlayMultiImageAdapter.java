package com.belremex.sdk.android.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belremex.sdk.android.common.R;

/**
 * Pager adapter that shows one inflated ImageView for each drawable resource id in imageViews.
 */
public class HelpOverlayMultiImageAdapter extends PagerAdapter {

    private int[] imageViews;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * imageViews may be null, and getCount then reports 0 pages. The context must supply
     * LAYOUT_INFLATER_SERVICE.
     */
    public HelpOverlayMultiImageAdapter (int[] imageViews, Context context) {
        this.imageViews = imageViews;
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageViews==null ? 0 : imageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = (ImageView) layoutInflater.inflate(R.layout.view_multi_image_imageview, container, false);

        // The view is always added; the image is only set for a valid position
        if(imageViews!=null && position<imageViews.length && position>=0) {
            Drawable drawable = context.getResources().getDrawable(imageViews[position]);
            iv.setImageDrawable(drawable);
        }
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the key having come from instantiateItem, which always returns an
        // ImageView.
        container.removeView((ImageView) object);
    }

}
