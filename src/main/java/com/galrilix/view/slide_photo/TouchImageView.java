/*
 * Shows an image through a single Matrix. The image is fitted and centred whenever the drawable or
 * the view size changes, and gesture callbacks then scale or move the matrix on top of that fit.
 * dispatchTouchEvent feeds every event to a pinch detector and a double-tap detector, then pans by
 * the movement of the fingers' centroid while zoomed. zoomTo and the pan both finish in
 * keepInBounds, which recentres or clamps the image before the matrix is applied. scale records
 * the zoom relative to the fit (from 1 up to MAX_SCALE), and canScrollHorizontally reports whether
 * a zoomed image still has hidden width in a given direction.
 */
package com.galrilix.view.slide_photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for the photo pager: the image is fitted and centred, pinch zooms it (1x to 3x),
 * a double tap toggles 2x / fit, and a zoomed image can be dragged within its edges.
 * Touches still reach any OnTouchListener set on the view.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * This cap is relative to the fitted size, not to the image's own pixels.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * This one matrix is both the matrix drawn and the one every gesture edits in place.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Reused by imageRect, so each call overwrites the rectangle returned by the one before.
     */
    private final RectF rect = new RectF();
    /**
     * Zoom over the fitted size. fitImage sets it back to 1, and zoomTo keeps it from 1 to
     * MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * Last centroid of all pointers, used to turn a move into a pan distance.
     */
    private float lastX;
    private float lastY;
    /**
     * Pointer count of the last event. A change reseeds lastX and lastY.
     */
    private int lastPointerCount;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // ImageView applies setImageMatrix only in MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies onto the current zoom. At scale 2 with a factor of 1.1, the target is
                // 2.2 around the pinch focus.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap on a zoomed image returns it to the fit. From the fit, it zooms to
                // 2x about the tap point.
                if (scale > 1f) {
                    fitImage();
                } else {
                    zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image always starts fitted, and any previous zoom and pan are dropped.
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change also resets the zoom, because the fit depends on the view size.
        fitImage();
    }

    /** Scales the image to fit the view and centres it. */
    private void fitImage() {
        Drawable d = getDrawable();
        // Before layout the width is 0, and a drawable without intrinsic size cannot be fitted, so
        // nothing changes until onSizeChanged or a new image arrives.
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. For a 1080x1920 view and a 2000x1000 image,
        // fit = min(0.54, 1.92) = 0.54, giving a 1080x540 image shifted down by 690.
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        imageMatrix.setScale(fit, fit);
        imageMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f,
                (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
        // The fitted size becomes zoom 1, so later zoom factors are measured against it.
        scale = 1f;
        setImageMatrix(imageMatrix);
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        // The target is clamped first and the factor taken after. From scale 2, a target of 4
        // becomes 3, and the matrix is scaled by 1.5.
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        scale = newScale;
        // postScale about the focus keeps the point under the fingers or the tap in place before
        // the bounds are corrected.
        imageMatrix.postScale(factor, factor, focusX, focusY);
        keepInBounds();
    }

    /** The drawn image rectangle in view coordinates, or null without an image. */
    private RectF imageRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        // Maps the drawable's intrinsic bounds through the current matrix to get where it is
        // drawn.
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        return rect;
    }

    /** Centres an image smaller than the view and keeps a larger one covering it. */
    private void keepInBounds() {
        RectF r = imageRect();
        if (r == null) return;
        float dx = 0f;
        float dy = 0f;
        // The same rule applies per axis. If the image fits within the view it is centred. If it
        // is wider, any gap at the left or right edge is closed by moving the image to that edge.
        if (r.width() <= getWidth()) {
            dx = (getWidth() - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < getWidth()) {
            dx = getWidth() - r.right;
        }
        if (r.height() <= getHeight()) {
            dy = (getHeight() - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < getHeight()) {
            dy = getHeight() - r.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    /**
     * Whether the zoomed image can still move: a negative direction means its left part is off
     * screen, a positive one its right part.
     */
    public boolean canScrollHorizontallyBy(int direction) {
        RectF r = imageRect();
        // At zoom 1 the image is no wider than the view, so this returns false. The 0.5 px margin
        // absorbs rounding in the mapped edges.
        if (r == null || r.width() <= getWidth() + 0.5f) return false;
        if (direction < 0) return r.left < -0.5f;
        if (direction > 0) return r.right > getWidth() + 0.5f;
        // Direction 0 only asks whether the image is wider than the view.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Routing the standard query here lets a parent that checks canScrollHorizontally leave
        // horizontal drags to a zoomed image until an edge is reached.
        return canScrollHorizontallyBy(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both detectors see every event before the pan logic, so scale and isInProgress are
        // current for this event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        int pointerCount = event.getPointerCount();
        float x = 0f;
        float y = 0f;
        // Averaging all pointers gives one centroid, so a two-finger drag pans by its midpoint.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // When a finger is added or lifted the centroid jumps. Reseeding here stops that jump from
        // being applied as a pan.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only while zoomed and not during a pinch, so the pinch's own
                // scaling is not shifted a second time.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    keepInBounds();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count to 0 makes the next gesture reseed its centroid on its first
                // event.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // The superclass still dispatches the event, so an OnTouchListener on the view receives
        // it. Returning true keeps the gesture's later events coming to this view.
        super.dispatchTouchEvent(event);
        return true;
    }
}
