package com.belremex.qebase.adapter;

import com.belremex.qebase.data.RetakeImageitem;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps track of the live retake/comment photo grid and of the grid that shows each item.
 * Weak references let items and grids go once their screen is gone.
 */
public class RetakeCommentPhotoGridElementManager {

    private static WeakReference<RetakeCommentPhotoGridAdapter> currentAdapter;
    private static final Map<RetakeImageitem, WeakReference<RetakeCommentPhotoGridAdapter>> itemAdapters = new WeakHashMap<>();

    /**
     * Registers the grid that was created last.
     * @param adapter The grid adapter
     */
    public static synchronized void register(RetakeCommentPhotoGridAdapter adapter) {
        currentAdapter = new WeakReference<>(adapter);
    }

    /**
     * Registers the grid that shows the item.
     * @param item The grid item
     * @param adapter The grid adapter showing it
     */
    public static synchronized void register(RetakeImageitem item, RetakeCommentPhotoGridAdapter adapter) {
        itemAdapters.put(item, new WeakReference<>(adapter));
    }
}
