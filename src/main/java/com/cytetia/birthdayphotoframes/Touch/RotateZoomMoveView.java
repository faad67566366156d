/*
 * Lets the user position a photo inside an ImageView by editing one Matrix that is passed to
 * setImageMatrix. fit resets that matrix whenever a new bitmap arrives or the view size changes,
 * so placement restarts, centred, at each of those events. Touches use a snapshot pattern: each
 * finger-down copies the current matrix into savedMatrix along with the touch points, and every
 * move rebuilds matrix from that snapshot plus the total offset, scale or angle since then,
 * instead of adding small steps.
 */
package com.cytetia.birthdayphotoframes.Touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Photo view whose picture first shows fitted in the view. One finger moves the picture, two
 * fingers zoom and rotate it, through the image matrix.
 */
public class RotateZoomMoveView extends ImageView {

    /**
     * Gesture state: DRAG after the first finger goes down, ZOOM once a second finger joins, NONE
     * after any finger lifts.
     */
    static final int NONE = 0, DRAG = 1, ZOOM = 2;

    Matrix matrix = new Matrix();

    Matrix savedMatrix = new Matrix();

    int mode = NONE;

    PointF start = new PointF();

    PointF mid = new PointF();

    /**
     * Finger spacing and angle in degrees at the moment the second finger went down; ZOOM moves
     * compare against them.
     */
    float oldDistance, oldRotation;

    Ontouchlistener ontouchlistener;

    public RotateZoomMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public interface Ontouchlistener {
        void SetonclcikListner();
    }

    /**
     * Only keeps the listener; the view handles its own touches.
     */
    public void SetonclcikListner(Ontouchlistener ontouchlistener) {
        this.ontouchlistener = ontouchlistener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    void fit() {
        Drawable drawable = getDrawable();
        // With no drawable, or before layout, there is nothing to fit; onSizeChanged calls again
        // once the view has a width.
        if (drawable == null || getWidth() == 0) {
            return;
        }
        // CENTER scales uniformly so the whole bitmap fits: a 40x30 bitmap in a 400x400 view
        // scales by 10 to 400x300 and sits 50 pixels down.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                savedMatrix.set(matrix);
                oldDistance = distance(event);
                oldRotation = rotation(event);
                // Scale and rotation pivot on the midpoint of the first two fingers where they
                // touched, fixed for the whole gesture.
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    // Ratio of the current spacing to the starting spacing: fingers 100 px apart
                    // spreading to 150 give a scale of 1.5 against the snapshot.
                    float scale = distance(event) / oldDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    matrix.postRotate(rotation(event) - oldRotation, mid.x, mid.y);
                }
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; with one finger still down, moves change
            // nothing until another finger goes down or a new gesture starts.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // Always claims the event, so the rest of the gesture keeps coming to this view.
        return true;
    }

    static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    static float rotation(MotionEvent event) {
        // Angle of the line from the second pointer to the first, in degrees from -180 to 180;
        // changes in it drive postRotate.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
