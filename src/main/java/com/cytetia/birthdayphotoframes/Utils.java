/*
 * Static fields that carry bitmaps and frame choices between the app's screens. Each screen reads
 * or overwrites them directly, and the values live as long as the process.
 */
package com.cytetia.birthdayphotoframes;

import android.graphics.Bitmap;

import java.util.Date;

public class Utils {

    public static Bitmap imageBitmap;

    public static Bitmap CropedBitmap;

    public static int frameId = R.mipmap.ic_launcher;

    public static int FramePosition = 0;

    public static Bitmap FinalBitmap;

    public static Bitmap framebitmap;

    public static long time = new Date().getTime();

    public static Bitmap ShareImage;

    public static Bitmap PreviousBitmap;

    public static int count = 1;

    /**
     * Twenty frame drawables indexed by FramePosition, so valid positions run from 0 to 19.
     */
    public static int resources[] = {R.drawable.frame_one,R.drawable.frame_two,R.drawable.frame_three,R.drawable.frame_four,R.drawable.frame_five,R.drawable.frame_six,R.drawable.frame_seven,R.drawable.frame_eight,R.drawable.frame_nine,R.drawable.frame_ten,R.drawable.frame_eleven,R.drawable.frame_twelve,R.drawable.frame_thirteen,R.drawable.frame_fourteen,R.drawable.frame_fifteen,R.drawable.frame_sixteen,R.drawable.frame_seventeen,R.drawable.frame_eighteen,R.drawable.frame_nineteen,R.drawable.frame_twenty};
}
