/*
 * Checks that SavedImagesActivity lists the pictures found in a BirthdayPhotoframes folder under
 * external storage, and shows the no-images message when there are none. Each test arranges the
 * files, builds the activity through open(), then reads the message view's visibility and the
 * RecyclerView's child count.
 */
package com.cytetia.birthdayphotoframes.Activities;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytetia.birthdayphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesActivityTest {

    SavedImagesActivity open() {
        SavedImagesActivity activity = Robolectric.buildActivity(SavedImagesActivity.class).setup().get();
        // Running the queued main-thread work lets the list lay out its rows before the child
        // count is read.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsEachSavedPicture() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "BirthdayPhotoframes");
        // mkdirs creates the folder and any missing parents in the test's storage.
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            // Real 16x16 JPEG data, so each file is a decodable picture.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        SavedImagesActivity activity = open();

        assertEquals(View.GONE, activity.findViewById(R.id.text_noimages).getVisibility());
        assertEquals(2, activity.savedimage_recycleview.getChildCount());
    }

    @Test
    public void withNoFolderSaysSo() {
        SavedImagesActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_noimages).getVisibility());
        assertEquals(0, activity.savedimage_recycleview.getChildCount());
    }
}
