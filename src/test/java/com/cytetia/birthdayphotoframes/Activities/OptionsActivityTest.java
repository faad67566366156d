/*
 * Robolectric tests that drive OptionsActivity through its real layout and check visible results:
 * applying an effect, choosing a frame, flipping, dragging the photo, saving and sharing, adding
 * text stickers, and picking a colour from the wheel. Each test starts from openEditor, which
 * fills the Utils bitmaps with the same three assignments MainActivity makes and then builds the
 * activity. Interactions use performClick or dispatched MotionEvents followed by idle, so posted
 * work finishes before the assertions. Native graphics mode makes pixels, decoding and sameAs
 * comparisons real.
 */
package com.cytetia.birthdayphotoframes.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytetia.birthdayphotoframes.R;
import com.cytetia.birthdayphotoframes.Utils;
import com.cytetia.birthdayphotoframes.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsActivityTest {

    OptionsActivity activity;

    /**
     * The editing surface; the saved picture has its size, and stickers are added to it as
     * children.
     */
    ViewGroup rootview;

    /**
     * A 40x30 photo, red on the left half and blue on the right, as MainActivity hands it on.
     */
    @Before
    public void openEditor() {
        // AsyncTask work then runs inline on the calling thread, so its results exist once the
        // looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        Utils.imageBitmap = Utils.CropedBitmap = Utils.FinalBitmap = photo;
        // Static Utils state is set explicitly before each build, so every test starts from the
        // same photo and frame index.
        Utils.FramePosition = 0;
        activity = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        rootview = (ViewGroup) activity.findViewById(R.id.rootview);
        idle();
    }

    static void idle() {
        // Runs every task queued on the paused main looper, so work posted by a click completes
        // before the next assertion.
        shadowOf(getMainLooper()).idle();
    }

    Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void clickItem(int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The item must already be laid out, because findViewHolderForAdapterPosition returns null
        // for a position that has no bound holder.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void effectIsAppliedToThePhoto() {
        click(R.id.shader);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.shadersList);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Eight effects are offered in the list.
        assertEquals(8, list.getAdapter().getItemCount());

        clickItem(R.id.shadersList, 1);

        assertEquals(View.GONE, list.getVisibility());
        // The expected colours are the photo inverted: red (255,0,0) becomes (0,255,255), cyan,
        // and blue (0,0,255) becomes (255,255,0), yellow.
        assertEquals(Color.CYAN, Utils.FinalBitmap.getPixel(0, 0));
        assertEquals(Color.YELLOW, Utils.FinalBitmap.getPixel(39, 0));
        // The editor's photo view must show the same pixels as Utils.FinalBitmap after the effect.
        assertTrue(shown(activity.CropedBitmap).sameAs(Utils.FinalBitmap));
    }

    @Test
    public void tappedFrameIsShownAndThePanelCloses() {
        click(R.id.changeframe);
        assertEquals(View.VISIBLE, activity.frames_fragment.getVisibility());
        // Position 3 is the fourth frame, which is compared with the frame_four drawable below.
        clickItem(R.id.recycleview_fram, 3);

        assertEquals(View.GONE, activity.frames_fragment.getVisibility());
        Bitmap frameFour = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_four);
        assertTrue(shown(activity.Selected_frame).sameAs(frameFour));

        // Opening and closing the panel again leaves it GONE, and it still holds exactly one
        // child, so reopening does not add a second copy.
        click(R.id.changeframe);
        click(R.id.changeframe);
        assertEquals(View.GONE, activity.frames_fragment.getVisibility());
        assertEquals(1, activity.frames_fragment.getChildCount());
    }

    @Test
    public void flipTogglesTheMirroredPhotoAlsoAfterTheTextPanel() {
        // Opening the text panel first checks that the flip still works with it open and that the
        // flip hides it.
        click(R.id.textchanger);
        click(R.id.smiles_Main_image);
        assertEquals(View.GONE, activity.fragment_container.getVisibility());
        // Mirrored left to right, the blue right half now starts at column 0.
        assertEquals(Color.BLUE, shown(activity.CropedBitmap).getPixel(0, 0));

        click(R.id.smiles_Main_image);
        // A second flip restores the original, with red at column 0.
        assertEquals(Color.RED, shown(activity.CropedBitmap).getPixel(0, 0));
    }

    @Test
    public void oneFingerDragMovesThePhoto() {
        float[] before = new float[9], after = new float[9];
        activity.CropedBitmap.getImageMatrix().getValues(before);
        long now = SystemClock.uptimeMillis();
        // Events go straight to the photo view: down at (100,100), move to (130,150), then up, a
        // one-finger drag.
        activity.CropedBitmap.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.CropedBitmap.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 130, 150, 0));
        activity.CropedBitmap.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 130, 150, 0));
        activity.CropedBitmap.getImageMatrix().getValues(after);

        // The drag adds exactly its 30 and 50 pixel offsets to the fitted translation.
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 50, after[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void savedPictureIsStoredAndShared() {
        click(R.id.save_image_relative);
        // Saving only records an intent for ShareActivity, so the test builds that activity from
        // it by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "BirthdayPhotoframes").listFiles();
        // Exactly one file means one save happened; the folder must be empty when the test starts.
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture has the pixel size of the edit container.
        assertEquals(rootview.getWidth(), picture.getWidth());
        assertEquals(rootview.getHeight(), picture.getHeight());

        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared Uri must point at the same file that the save wrote.
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void typedTextBecomesAStickerAndCancelAddsNone() {
        click(R.id.textchanger);
        EditText editText = (EditText) activity.findViewById(R.id.editText);
        editText.setText("Happy Birthday");
        // The color2 swatch is expected to set the text colour to #2196F3, as asserted below.
        click(R.id.color2);
        click(R.id.boldbutton);
        click(R.id.ok_button_text);

        assertEquals(Color.parseColor("#2196F3"), editText.getCurrentTextColor());
        assertTrue(editText.getTypeface().isBold());
        // OK hides the text panel as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.fragment_container.getVisibility());
        // The new text sticker becomes the third child of rootview, after the two children present
        // from the start.
        assertEquals(3, rootview.getChildCount());
        assertTrue(rootview.getChildAt(2) instanceof StickerView);

        click(R.id.textchanger);
        // Cancel also hides the panel but adds nothing: rootview keeps 3 children, and the panel
        // still has a single child after reopening.
        click(R.id.cancelbutton4);
        assertEquals(View.INVISIBLE, activity.fragment_container.getVisibility());
        assertEquals(1, activity.fragment_container.getChildCount());
        assertEquals(3, rootview.getChildCount());
    }

    @Test
    public void colourPickedOnTheWheelColoursTheText() {
        click(R.id.textchanger);
        click(R.id.colorpicker_image);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getView returns the ColorPickerView that the builder set as the dialog content.
        View wheel = shadowOf(dialog).getView();
        // Just inside the rim on the right: hue 0 at full saturation.
        float x = wheel.getWidth() / 2f + Math.min(wheel.getWidth(), wheel.getHeight()) / 2f - 12;
        long now = SystemClock.uptimeMillis();
        // The point falls in the outer ring, whose saturation is always 1, and angle 0 falls in
        // segment 0, hue 0, so the colour is hue 0, saturation 1, value 1: pure red.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
        // The positive button reads the picker's selection, and idle lets the activity apply it to
        // the text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(Color.RED, ((EditText) activity.findViewById(R.id.editText)).getCurrentTextColor());
    }
}
