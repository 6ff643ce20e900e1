/*
 * An image view driven by its own matrix. fit() scales and centres the picture whenever the
 * drawable or view size changes, and records that scale as the base. Pinch gestures scale around
 * the fingers, kept between the base scale and four times it. Single-finger moves drag the
 * picture. After each change apply() shifts the picture back so that it stays centred or covers
 * the view.
 */
package com.example.mylib.View.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its picture and lets it be pinched between 1x and 4x and dragged while
 * enlarged.
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    /**
     * The fit scale computed in fit(); zoom limits are measured relative to it.
     */
    private float mBaseScale = 1f;
    /**
     * Position of the last pointer event, used to turn move events into drag offsets.
     */
    private float mLastX;
    private float mLastY;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // With a base of 0.5, a current scale of 1.8 and a factor of 1.2, 2.16 is capped
                // at 0.5 × 4 = 2.0, and the matrix is then scaled by 2.0 / 1.8.
                float target = Math.max(mBaseScale, Math.min(scale * factor, mBaseScale * MAX_SCALE));
                mMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // The mMatrix check matters because setImageDrawable can be called from ImageView's
        // constructor, before this class's fields are initialised. A drawable without an intrinsic
        // size cannot be fitted.
        if (d == null || mMatrix == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER scales uniformly to fit and centres the result; a 200×100 picture in a 400×400
        // view gets scale 2 and a vertical offset of 100.
        mMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mBaseScale = currentScale();
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Only the X scale is read, because every scaling here is uniform and nothing rotates the
        // matrix.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture centred when smaller than the view and its edges at the view's edges
     * otherwise.
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the drawable bounds to the on-screen rectangle, which shift() then corrects.
            mMatrix.mapRect(rect);
            mMatrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(mMatrix);
    }

    /**
     * Content 300 wide in a 400 view starting at 20 shifts by (400 − 300) / 2 − 20 = 30. Wider
     * content starting at 10 shifts by −10. Content spanning −200 to 350 shifts by +50, so its
     * right edge reaches 400.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects the current gesture.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is suppressed during a pinch and with several fingers down, so the
                // picture does not jump.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    apply();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continues the drag from a finger that stays down: pointer 1 if pointer 0 lifted,
                // otherwise pointer 0.
                mLastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                mLastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            default:
                break;
        }
        // Claims every event so the view receives the whole gesture, including later move and up
        // events.
        return true;
    }
}
