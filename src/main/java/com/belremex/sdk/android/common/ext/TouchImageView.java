/*
 * Pinches feed a ScaleGestureDetector whose listener keeps zoom between 1 and MAX_ZOOM and scales
 * zoomMatrix about the gesture focus. onDraw applies that matrix before the normal image drawing.
 * Every touch event is consumed.
 */
package com.belremex.sdk.android.common.ext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that the user zooms with a pinch, between the fitted size and four times it.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    private float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the product: zoom 3.5 times factor 1.5 gives 5.25, which is kept at 4.
                // The matrix then gets only the step 4/3.5, about 1.143.
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                zoom = newZoom;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scales about different foci leave a translation even when the scales cancel, so
                // at zoom 1 the matrix is cleared.
                if (zoom == 1f) {
                    zoomMatrix.reset();
                }
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving first lets restoreToCount undo the zoom afterwards.
        int saved = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
