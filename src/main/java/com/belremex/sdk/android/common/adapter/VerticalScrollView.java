/*
 * ScrollView whose touch handling is switched by a static flag shared by all instances. When the
 * flag is off, it behaves as a plain ScrollView. When it is on, it never intercepts events, so
 * children receive them. It still passes DOWN and CANCEL to its own scroll handling, and it
 * consumes every event that reaches it directly.
 */
package com.belremex.sdk.android.common.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    /**
     * Static, so toggleScroll changes all instances at once.
     */
    private static boolean on;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!on) return super.onInterceptTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_UP:
                return false;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!on) return super.onTouchEvent(ev);

        super.onTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public static void toggleScroll(boolean on) {
        VerticalScrollView.on = on;
    }

    public static boolean isOn() {
        return on;
    }
}
