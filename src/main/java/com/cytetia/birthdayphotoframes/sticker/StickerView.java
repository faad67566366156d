/*
 * Draws one sticker bitmap over the whole view through a Matrix and lets the user edit it with
 * one-finger gestures. The matrix starts as a translation that centres the bitmap, and later
 * drags, scales and rotations are posted onto it, so the changes add up. points maps the bitmap's
 * corners and centre through the matrix, and drawing, the handle hit tests and rotation all use
 * those positions. The OperationListener tells the hosting code about delete taps and about a
 * sticker being chosen for editing. setBitmap must be called before the view draws or receives
 * touches, because both paths read mBitmap.
 */
package com.cytetia.birthdayphotoframes.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Full-size overlay that draws one bitmap through a Matrix. Dragging the sticker moves it; while
 * in edit it shows a border, a delete handle (top-left) and a scale/rotate handle (bottom-right).
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Radius in pixels of both handle circles and of the zones where they can be tapped.
     */
    static final float HANDLE_RADIUS = 24f;
    static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ROTATE = 2;

    Bitmap mBitmap;
    Matrix matrix = new Matrix();
    boolean isInEdit;
    /**
     * Makes centre place the sticker on the first sized pass only; later size changes keep the
     * user's placement.
     */
    boolean centred;
    int mode = MODE_NONE;
    /**
     * Previous touch position; each move applies only the step since the last event, unlike the
     * snapshot used in RotateZoomMoveView.
     */
    float lastX, lastY;
    OperationListener operationListener;
    Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint rotatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        deletePaint.setColor(Color.RED);
        rotatePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // A new bitmap drops any earlier moves, scaling and rotation, and is centred again.
        matrix.reset();
        centred = false;
        centre();
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    // Centres the bitmap once the view has a size; a sticker set before layout is centred here
    // from onSizeChanged.
    void centre() {
        if (centred || getWidth() == 0 || getHeight() == 0) return;
        // A 100x50 sticker in a 400x300 view is moved to (150, 125).
        matrix.setTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
        centred = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centre();
    }

    /** Transformed corners: top-left, top-right, bottom-right, bottom-left, then the centre. */
    float[] points() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(pts);
        return pts;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero cannot be inverted, and such a sticker then never counts as
        // touched.
        if (!matrix.invert(inverse)) return false;
        float[] pt = {x, y};
        // Maps the touch back into bitmap pixels, so the hit area follows any rotation: it is the
        // turned rectangle, not its bounding box.
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= mBitmap.getWidth() && pt[1] >= 0 && pt[1] <= mBitmap.getHeight();
    }

    static boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= HANDLE_RADIUS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, matrix, null);
        // Outside edit mode only the bitmap is drawn, and the handles are not hit-tested either.
        if (!isInEdit) return;
        float[] p = points();
        for (int i = 0; i < 8; i += 2) {
            // Joins each corner to the next; modulo 8 wraps from bottom-left back to top-left.
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
        }
        canvas.drawCircle(p[0], p[1], HANDLE_RADIUS, deletePaint);
        canvas.drawCircle(p[4], p[5], HANDLE_RADIUS, rotatePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = points();
                // The delete handle takes priority over the body when both are under the finger;
                // the sticker is not removed here, only reported.
                if (isInEdit && near(x, y, p[0], p[1])) {
                    if (operationListener != null) operationListener.onDeleteClick();
                    return true;
                }
                // Points 4 and 5 are the bottom-right corner.
                if (isInEdit && near(x, y, p[4], p[5])) {
                    mode = MODE_ROTATE;
                } else if (contains(x, y)) {
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                    mode = MODE_DRAG;
                } else {
                    // Returning false on ACTION_DOWN lets the touch reach views underneath, and
                    // this view gets no more events from that gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_ROTATE) {
                    float[] c = points();
                    float cx = c[8], cy = c[9];
                    // Distance from the centre to the previous touch; at zero the ratio below
                    // would divide by zero, so that step is skipped.
                    double before = Math.hypot(lastX - cx, lastY - cy);
                    if (before > 0) {
                        // Scale and rotation both pivot on the transformed centre: a finger moving
                        // from 50 to 75 pixels away scales by 1.5, and moving 10 degrees around
                        // the centre turns the sticker 10 degrees.
                        float scale = (float) (Math.hypot(x - cx, y - cy) / before);
                        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                        matrix.postScale(scale, scale, cx, cy);
                        matrix.postRotate(angle, cx, cy);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Updated after every handled event, including ACTION_DOWN, so the first move is measured
        // from the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
