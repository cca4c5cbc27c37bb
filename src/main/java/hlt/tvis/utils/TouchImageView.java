/*
 * Image view that keeps its own Matrix and applies it with setImageMatrix. A pinch multiplies zoom
 * by a clamped factor around the focus point, and a one-finger drag moves the image by the
 * finger's movement since the last event. zoom tracks the total scale, so the clamp keeps it
 * between 1 and maxZoom, and drags are ignored while a pinch is in progress.
 */
package hlt.tvis.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that zooms with a pinch, up to the maximum zoom, and pans with a drag.
 */
public class TouchImageView extends ImageView {

    public final Matrix imageMatrix = new Matrix();
    public final PointF last = new PointF();
    public float maxZoom = 3f;
    public float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to position the image.
        setScaleType(ScaleType.MATRIX);
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The clamp keeps zoom within 1 to maxZoom. At zoom 2.5 with maxZoom 3, a
                        // factor of 1.5 becomes 1.2 and zoom becomes 3. At zoom 2, a factor of 0.3
                        // becomes 0.5 and zoom becomes 1.
                        float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), maxZoom / zoom));
                        zoom *= factor;
                        imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        setImageMatrix(imageMatrix);
                        return true;
                    }
                });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees each event first, so isInProgress below reflects the current
                // gesture.
                scaleDetector.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    last.set(event.getX(), event.getY());
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(imageMatrix);
                    last.set(event.getX(), event.getY());
                }
                // Returning true consumes every touch, so this listener keeps receiving the later
                // moves of the gesture.
                return true;
            }
        });
    }

    /**
     * A new limit takes effect at the next pinch; the current zoom is not rescaled.
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }
}
