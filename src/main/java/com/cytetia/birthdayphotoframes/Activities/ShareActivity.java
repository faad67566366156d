/*
 * Shows the composed picture held in Utils.ShareImage, writes it as a JPEG under
 * BirthdayPhotoframes on external storage as soon as the screen is created, and lets the share
 * button send that file. The file field links the two steps: onCreate picks the name and writes
 * the file, and the click handler later builds its send intent from that same File object.
 */
package com.cytetia.birthdayphotoframes.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cytetia.birthdayphotoframes.R;
import com.cytetia.birthdayphotoframes.Utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the composed picture from Utils.ShareImage, saves it into the BirthdayPhotoframes folder
 * that SavedImagesActivity lists, and shares the saved file.
 */
public class ShareActivity extends Activity {

    /**
     * Set once in onCreate before the share listener is attached; the listener reads it only when
     * clicked.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);

        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(Utils.ShareImage);

        File path = new File(Environment.getExternalStorageDirectory() + "/BirthdayPhotoframes");

        // Creates the folder and any missing parents; its boolean result is not checked, so a
        // folder that cannot be made only shows up when the stream below fails to open.
        path.mkdirs();

        // Utils.time and the growing Utils.count give each save its own name.
        file = new File(path, "Photo_" + Utils.time + "_" + Utils.count++ + ".jpg");

        try {

            FileOutputStream out = new FileOutputStream(file);

            // Quality 100 is the highest JPEG setting, but JPEG is lossy, so the saved pixels can
            // differ slightly from the shown ones.
            Utils.ShareImage.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.close();

            Toast.makeText(getApplicationContext(), "saved to " + file.getPath(), Toast.LENGTH_LONG).show();

        }
        catch (Exception ex) {

            // A failure to open, write or close the file ends up here; the picture stays on screen
            // and the share button is still wired below.
            Toast.makeText(getApplicationContext(), "could not save the photo", Toast.LENGTH_LONG).show();

        }

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent share = new Intent(Intent.ACTION_SEND);

                share.setType("image/jpeg");

                // The stream extra is a file Uri for the path chosen in onCreate.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

                // createChooser wraps the send intent, so the user picks a target app on each
                // share.
                startActivity(Intent.createChooser(share, "Share via"));

            }
        });

    }
}
