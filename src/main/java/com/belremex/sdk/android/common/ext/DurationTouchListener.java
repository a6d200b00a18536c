/*
 * Reports a press that is held for a set number of seconds: a down event schedules the OnComplete
 * callback after the delay, and an up or cancel event removes it before it can run, so only an
 * uninterrupted hold completes.
 */
package com.belremex.sdk.android.common.ext;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.belremex.sdk.android.common.callback.OnComplete;

public class DurationTouchListener implements View.OnTouchListener {

    private int durationInSeconds;
    private Runnable runnable;
    private final OnComplete touchComplete;
    // Shared so that removeCallbacks cancels what an earlier touch posted
    private Handler handler;

    public DurationTouchListener(final int durationInSeconds,
                           final OnComplete touchComplete) {
        this.durationInSeconds = durationInSeconds;
        this.touchComplete = touchComplete;

        runnable = new Runnable() {
            @Override
            public void run() {

                if (touchComplete !=null) {
                    touchComplete.complete();
                }
            }
        };

    }

    @Override
    public boolean onTouch(final View v, MotionEvent motion) {

        if (handler == null) {
            // Created on the first touch and bound to the looper of the thread that delivers touch
            // events.
            handler = new Handler();
        }
        switch (motion.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Seconds are widened to milliseconds as a long, e.g. 3 becomes 3000 ms, so large
                // values don't overflow int.
                handler.postDelayed(runnable, durationInSeconds * 1000L);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(runnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(runnable);
                break;
        }

        // Consuming every event keeps the later up and cancel events coming to this listener.
        return true;
    }

}
