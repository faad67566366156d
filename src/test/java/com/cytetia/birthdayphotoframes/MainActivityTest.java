/*
 * Drives MainActivity's photo pick. A click on the pick button must start a GET_CONTENT request
 * for a result, and a RESULT_OK answer carrying a file URI must start OptionsActivity. That
 * editor, built from the started intent, must show the picked pixels together with frame_one,
 * while a cancelled answer must start nothing.
 */
package com.cytetia.birthdayphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.cytetia.birthdayphotoframes.Activities.OptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensTheEditorUnderFrameOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the decoded picture can match photo exactly and sameAs at the end
        // can hold; a lossy format would shift pixel values.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        activity.findViewById(R.id.pick_photo).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent started = shadow.getNextStartedActivity();
        assertEquals(OptionsActivity.class.getName(), started.getComponent().getClassName());
        // Building the editor from the captured intent gives it whatever MainActivity attached to
        // that intent.
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, started).setup().get();
        assertTrue(photo.sameAs(((BitmapDrawable) options.CropedBitmap.getDrawable()).getBitmap()));
        Bitmap frame = ((BitmapDrawable) options.Selected_frame.getDrawable()).getBitmap();
        assertTrue(frame.sameAs(BitmapFactory.decodeResource(options.getResources(), R.drawable.frame_one)));
    }

    @Test
    public void cancelledPickStartsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.pick_photo).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Clearing the recorded starts, the pick request included, leaves the null check below to
        // see only what the cancelled result might start.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }
}
