/*
 * Checks the per-pixel filters of AllShaders against hand-computed values on one known pixel, then
 * the size and row order of Reflection and the colours SnowEffect may produce. Each filter call
 * gets its own fresh pixel().
 */
package com.cytetia.birthdayphotoframes.effects_shader;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllShadersTest {

    AllShaders shaders = new AllShaders(RuntimeEnvironment.getApplication());

    /**
     * One pixel: half-transparent, red 200, green 100, blue 50.
     */
    Bitmap pixel() {
        Bitmap src = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        src.setPixel(0, 0, Color.argb(128, 200, 100, 50));
        return src;
    }

    @Test
    public void channelRulesKeepAlphaAndClamp() {
        // grey = 0.299 * 200 + 0.587 * 100 + 0.114 * 50 = 124.2
        assertEquals(Color.argb(128, 124, 124, 124), shaders.GreyScale1(pixel()).getPixel(0, 0));
        // Invert: 255 minus each of 200, 100 and 50; alpha stays 128.
        assertEquals(Color.argb(128, 55, 155, 205), shaders.Invert1(pixel()).getPixel(0, 0));
        // Only blue is offset: 50 + 200 = 250.
        assertEquals(Color.argb(128, 200, 100, 250), shaders.ColorFilter(pixel(), 0, 0, 200).getPixel(0, 0));
        // The expected colour is the grey 124 with red and green raised by 100 and blue left as
        // is.
        assertEquals(Color.argb(128, 224, 224, 124), shaders.SepiaToneRed(pixel(), 10, 10, 10, 0).getPixel(0, 0));
        // Red 200 + 60 = 260 clamps to 255; green and blue fit.
        assertEquals(Color.argb(128, 255, 160, 110), shaders.Brightness(pixel(), 60).getPixel(0, 0));
        // factor 4: (c - 127.5) * 4 + 127.5
        assertEquals(Color.argb(128, 255, 18, 0), shaders.Contrast(pixel(), 100).getPixel(0, 0));
        // The fixture itself reads back exactly, so the expectations above start from exact
        // inputs.
        assertEquals(Color.argb(128, 200, 100, 50), pixel().getPixel(0, 0));
    }

    @Test
    public void reflectionMirrorsTheLowerHalfBelow() {
        Bitmap src = Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888);
        int[] rows = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int y = 0; y < 4; y++) {
            src.setPixel(0, y, rows[y]);
            src.setPixel(1, y, rows[y]);
        }
        Bitmap result = shaders.Reflection(src);

        assertEquals(2, result.getWidth());
        // Four rows plus the lower half, two rows, mirrored beneath: height 6.
        assertEquals(6, result.getHeight());
        int[] expected = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.YELLOW, Color.BLUE};
        for (int y = 0; y < 6; y++) {
            // Column 1 stands for both columns, as each row is one colour.
            assertEquals(expected[y], result.getPixel(1, y));
        }
    }

    @Test
    public void snowWhitensSomePixelsAndLeavesTheRest() {
        Bitmap src = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        Bitmap result = shaders.SnowEffect(src);
        int white = 0;
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                int p = result.getPixel(x, y);
                assertTrue(p == Color.BLUE || p == Color.WHITE);
                white += p == Color.WHITE ? 1 : 0;
            }
        }
        // At least one pixel must turn white; which ones do is left open.
        assertTrue(white > 0);
        assertEquals(Color.BLUE, src.getPixel(0, 0));
    }
}
