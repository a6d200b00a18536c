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

/**
 * Pager adapter that shows images given as encoded byte arrays
 */
public class ImageCollectionViewAdapter extends PagerAdapter{
    private static final String TAG = "ImageCollectionViewAdap";
    /** Context */
    private Context context;
    /** Encoded bytes of each image */
    private byte[][] imageBytes;
    /** Constructor for ImageCollectionViewAdapter */
    public ImageCollectionViewAdapter(Context context, byte[][] imageBytes){
        this.context = context;
        this.imageBytes = imageBytes;
    }

    /** Get array length */
    @Override
    public int getCount() {
        // A null array gives zero pages.
        return imageBytes == null ? 0 : imageBytes.length;
    }

    /** Instantiates the elements */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageView;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null parent, the root's layout_* attributes are ignored. The image size is set
        // explicitly below instead.
        imageView = layoutInflater.inflate(R.layout.blowup_item, null);
        ImageView imageViewPhoto = imageView.findViewById((R.id.image_blowup));

        // Fixed 400 x 500 pixel size, replacing whatever the layout gives the image view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(400, 500);
        imageViewPhoto.setLayoutParams(layoutParams);

        imageViewPhoto.setImageBitmap(getImageAt(position));
        container.addView(imageView);
        return imageView;
    }
    /** Decodes the image at the given position into a bitmap */
    private Bitmap getImageAt(int position){
        // decodeByteArray returns null for bytes it cannot decode, which leaves that page blank.
        return BitmapFactory.decodeByteArray(imageBytes[position],0,imageBytes[position].length);
    }
    /** Removes the page at the given position from the container */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the page view itself, so it can be removed
        // directly. isViewFromObject relies on the same identity.
        container.removeView((View) object);
    }

    /** Checks to see if it's calling it from the correct element */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
