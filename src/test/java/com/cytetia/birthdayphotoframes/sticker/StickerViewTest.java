/*
 * Exercises the sticker layer of OptionsActivity through touch events dispatched to its root view.
 * Each test opens the editor with a 40x30 photo and frame 0, then adds stickers through the
 * sticker list or addStickerView. It checks which sticker holds the edit state and becomes
 * mCurrentView, how a drag changes its matrix, and that a touch on its top-left corner removes it.
 */
package com.cytetia.birthdayphotoframes.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cytetia.birthdayphotoframes.Activities.OptionsActivity;
import com.cytetia.birthdayphotoframes.R;
import com.cytetia.birthdayphotoframes.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    OptionsActivity activity;

    ViewGroup rootview;

    @Before
    public void openEditor() {
        // Set before the activity is built, so its setup has a photo and a frame index.
        Utils.CropedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Utils.FramePosition = 0;
        activity = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        rootview = (ViewGroup) activity.findViewById(R.id.rootview);
        shadowOf(getMainLooper()).idle();
    }

    boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; the return value tells whether any view consumed the
        // event.
        return rootview.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    StickerView addSticker() {
        activity.addStickerView(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        shadowOf(getMainLooper()).idle();
        // A new sticker is appended, so it is the last child.
        return (StickerView) rootview.getChildAt(rootview.getChildCount() - 1);
    }

    @Test
    public void tappedStickerIsLaidOverThePhoto() {
        activity.findViewById(R.id.stickers).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.smiles_fragment.getVisibility());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recylcerview_smiles);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(View.GONE, activity.smiles_fragment.getVisibility());
        // Index 2: the sticker comes after two earlier children of rootview.
        StickerView sticker = (StickerView) rootview.getChildAt(2);
        assertTrue(sticker.mBitmap.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_one)));
        assertSame(sticker, activity.mCurrentView);
    }

    @Test
    public void dragMovesTheStickerAndTheEditPassesToTheTouchedOne() {
        StickerView first = addSticker();
        StickerView second = addSticker();
        assertFalse(first.isInEdit);
        // Only the newest sticker is in edit; adding one takes edit from the other.
        assertTrue(second.isInEdit);
        float cx = rootview.getWidth() / 2f, cy = rootview.getHeight() / 2f;
        float[] before = new float[9], after = new float[9];
        second.matrix.getValues(before);

        // Both 50x50 stickers sit centred and the later one is on top, so the down at the centre
        // reaches second and is consumed.
        assertTrue(touch(MotionEvent.ACTION_DOWN, cx, cy));
        touch(MotionEvent.ACTION_MOVE, cx + 80, cy + 60);
        touch(MotionEvent.ACTION_UP, cx + 80, cy + 60);
        second.matrix.getValues(after);
        // The drag shifts the translation by exactly the finger's 80 and 60.
        assertEquals(before[Matrix.MTRANS_X] + 80, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 60, after[Matrix.MTRANS_Y], 0.01);

        // second now spans 55 to 105 px right of the centre, so a tap at the centre falls on
        // first, which takes the edit.
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_UP, cx, cy);
        assertTrue(first.isInEdit);
        assertFalse(second.isInEdit);
        assertSame(first, activity.mCurrentView);
    }

    @Test
    public void deleteHandleRemovesTheStickerAndAMissPassesThrough() {
        StickerView sticker = addSticker();
        // Top-left corner of the centred 50x50 sticker, where the delete handle is touched.
        float left = (rootview.getWidth() - 50) / 2f, top = (rootview.getHeight() - 50) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down away from the sticker is not consumed, so it passes through.
        assertFalse(sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        touch(MotionEvent.ACTION_DOWN, left, top);
        assertEquals(-1, rootview.indexOfChild(sticker));
    }
}
