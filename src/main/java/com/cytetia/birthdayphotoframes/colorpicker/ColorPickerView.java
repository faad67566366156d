package com.cytetia.birthdayphotoframes.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: hue round the circle, saturation from white at the centre to full at the rim,
 * in density steps. Touching the wheel selects the colour under the finger.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { CIRCLE }

    static final float MARGIN = 8f;

    int density = 10;
    int selectedColor = Color.WHITE;
    OnColorSelectedListener listener;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF oval = new RectF();

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - MARGIN;
    }

    // Ring i spans distances (i - 0.5) to (i + 0.5) steps, so the outer ring ends at the radius.
    float step() {
        return radius() / (density - 0.5f);
    }

    int segments() {
        return density * 2;
    }

    int colorAt(int ring, int segment) {
        return Color.HSVToColor(new float[]{segment * 360f / segments(), ring / (float) (density - 1), 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius() <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, sweep = 360f / segments();
        // Outer rings first; each inner ring paints over the middle of the one outside it.
        for (int i = density - 1; i >= 0; i--) {
            float r = (i + 0.5f) * step();
            oval.set(cx - r, cy - r, cx + r, cy + r);
            for (int j = 0; j < segments(); j++) {
                paint.setColor(colorAt(i, j));
                canvas.drawArc(oval, j * sweep - sweep / 2, sweep, true, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float d = (float) Math.hypot(dx, dy);
        if (d > radius()) return true;
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) angle += 360;
        int ring = Math.min(density - 1, Math.round(d / step()));
        int segment = (int) Math.round(angle * segments() / 360) % segments();
        selectedColor = colorAt(ring, segment);
        if (listener != null) listener.onColorSelected(selectedColor);
        return true;
    }
}
