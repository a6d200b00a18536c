/*
 * Checks two touch helpers. DurationTouchListener runs its OnComplete callback only when a press
 * lasts the whole set duration; lifting early cancels it. VerticalScrollView intercepts a vertical
 * drag unless its static toggle is on. The tests advance Robolectric's main-looper clock instead
 * of sleeping, so posted delays run when their time is reached.
 */
package com.belremex.sdk.android.common.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belremex.sdk.android.common.adapter.VerticalScrollView;
import com.belremex.sdk.android.common.callback.OnComplete;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A held touch completes after its duration; the scroll view stops intercepting when toggled on. */
@RunWith(RobolectricTestRunner.class)
public class TouchHelpersTest {
    /**
     * Counts OnComplete calls; each test gets a new instance, so it starts at zero.
     */
    private int completions;

    /**
     * Builds an event at x = 10 with no meta state; only the action and y matter to these tests.
     */
    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    /**
     * Moves the looper clock forward and runs every task whose time has come.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The toggle is static, so it is turned off after each test to keep it from leaking.
     */
    @After
    public void scrollOff() {
        VerticalScrollView.toggleScroll(false);
    }

    @Test
    public void holdCompletesOnlyAfterDuration() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The duration is 3 seconds, judging by the idle steps below.
        DurationTouchListener listener = new DurationTouchListener(3, new OnComplete() {
            @Override
            public void complete() {
                completions++;
            }
        });

        assertTrue(listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 0)));
        idleFor(2);
        // Releasing at 2 seconds, before the 3-second mark, cancels the pending completion, so
        // even 5 more seconds give none.
        listener.onTouch(view, event(MotionEvent.ACTION_UP, 0));
        idleFor(5);
        assertEquals(0, completions);

        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 0));
        // A fresh press held for exactly 3 seconds completes once.
        idleFor(3);
        assertEquals(1, completions);
    }

    @Test
    public void scrollToggleStopsIntercepting() {
        VerticalScrollView scroll = new VerticalScrollView(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        // The 2000-pixel-tall child in a 200-pixel-high viewport makes the view scrollable, which
        // interception needs.
        content.setMinimumHeight(2000);
        scroll.addView(content);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 200);

        scroll.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 150));
        // A move from y = 150 to y = 20 is a 130-pixel drag, past the touch slop, so the scroll
        // view takes the gesture.
        assertTrue(scroll.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 20)));

        VerticalScrollView.toggleScroll(true);
        scroll.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 150));
        // The same drag with the toggle on is not intercepted.
        assertFalse(scroll.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 20)));
    }
}
