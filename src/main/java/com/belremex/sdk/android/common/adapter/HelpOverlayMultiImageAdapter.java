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
 * Pager adapter that shows one inflated ImageView for each drawable resource id in imageResIds.
 */
public class HelpOverlayMultiImageAdapter extends PagerAdapter {

    private int[] imageResIds;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * imageResIds may be null, and getCount then reports 0 pages. The context must supply
     * LAYOUT_INFLATER_SERVICE.
     */
    public HelpOverlayMultiImageAdapter (int[] imageResIds, Context context) {
        this.imageResIds = imageResIds;
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageResIds==null ? 0 : imageResIds.length;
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
        if(imageResIds!=null && position<imageResIds.length && position>=0) {
            Drawable drawable = context.getResources().getDrawable(imageResIds[position]);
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
