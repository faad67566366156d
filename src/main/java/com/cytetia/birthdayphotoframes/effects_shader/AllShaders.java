package com.cytetia.birthdayphotoframes.effects_shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The picture effects. Each returns a new ARGB_8888 bitmap and leaves src as it is; alpha is kept
 * and every channel is clamped to 0..255.
 */
public class AllShaders {

    Context context;

    Random random = new Random();

    public AllShaders(Context context) {
        this.context = context;
    }

    public Bitmap GreyScale1(Bitmap src) {
        return SepiaToneRed(src, 0, 0, 0, 0);
    }

    public Bitmap Invert1(Bitmap src) {
        return scale(src, -1, 255, 255, 255);
    }

    public Bitmap ColorFilter(Bitmap src, int r, int g, int b) {
        return scale(src, 1, r, g, b);
    }

    /**
     * Greys the picture as GreyScale1, then adds depth times r, g and b to the three channels.
     */
    public Bitmap SepiaToneRed(Bitmap src, int depth, int r, int g, int b) {
        return apply(src, new float[]{
                0.299f, 0.587f, 0.114f, depth * r,
                0.299f, 0.587f, 0.114f, depth * g,
                0.299f, 0.587f, 0.114f, depth * b});
    }

    public Bitmap Brightness(Bitmap src, int value) {
        return scale(src, 1, value, value, value);
    }

    /**
     * Stretches each channel about the middle grey by ((100 + value) / 100) squared.
     */
    public Bitmap Contrast(Bitmap src, int value) {
        float factor = (100f + value) / 100f * (100f + value) / 100f;
        float offset = 127.5f * (1 - factor);
        return scale(src, factor, offset, offset, offset);
    }

    /**
     * Turns about one pixel in fifty, chosen at random, white.
     */
    public Bitmap SnowEffect(Bitmap src) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        int w = src.getWidth(), h = src.getHeight();
        for (int i = 0; i < w * h / 50; i++) {
            result.setPixel(random.nextInt(w), random.nextInt(h), Color.WHITE);
        }
        return result;
    }

    /**
     * src on top and its lower half mirrored upside down below it, so the result is one and a half
     * times as tall.
     */
    public Bitmap Reflection(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h + h / 2, Bitmap.Config.ARGB_8888);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            src.getPixels(row, 0, w, 0, y, w, 1);
            result.setPixels(row, 0, w, 0, y, w, 1);
            if (y >= h - h / 2) {
                result.setPixels(row, 0, w, 0, 2 * h - 1 - y, w, 1);
            }
        }
        return result;
    }

    Bitmap scale(Bitmap src, float factor, float r, float g, float b) {
        return apply(src, new float[]{factor, 0, 0, r, 0, factor, 0, g, 0, 0, factor, b});
    }

    /**
     * Each channel becomes its row of m (factors for red, green and blue, then an offset) applied
     * to the pixel.
     */
    Bitmap apply(Bitmap src, float[] m) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            pixels[i] = Color.argb(Color.alpha(p),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[3]),
                    clamp(m[4] * r + m[5] * g + m[6] * b + m[7]),
                    clamp(m[8] * r + m[9] * g + m[10] * b + m[11]));
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
