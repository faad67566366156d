package com.cytetia.birthdayphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cytetia.birthdayphotoframes.Activities.OptionsActivity;
import com.cytetia.birthdayphotoframes.Activities.SavedImagesActivity;

import java.io.InputStream;

/**
 * Home screen: picks a photo from the gallery and opens the editor with it, or opens the saved
 * pictures.
 */
public class MainActivity extends Activity {

    /**
     * Ad unit id of the banners on the saved pictures screens.
     */
    public static String Banner = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Request code that ties the gallery result back to the pick button; onActivityResult ignores
     * any other code.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                intent.setType("image/*");

                startActivityForResult(intent, PICK_IMAGE);

            }
        });

        findViewById(R.id.saved_pictures).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                startActivity(new Intent(MainActivity.this, SavedImagesActivity.class));

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Returns early on another request code, a cancelled pick or no returned intent, leaving
        // the Utils bitmaps as an earlier pick left them.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {

            return;

        }

        try {

            InputStream in = getContentResolver().openInputStream(data.getData());

            // Decodes the whole image at its own size; no sampling is applied here.
            Bitmap bitmap = BitmapFactory.decodeStream(in);

            in.close();

            // The flip button reads FinalBitmap before any effect has set it.
            Utils.imageBitmap = bitmap;

            // All three slots start as the same bitmap object, so the editor begins from the
            // unedited photo in each of them.
            Utils.CropedBitmap = bitmap;

            Utils.FinalBitmap = bitmap;

            // Started only after all three fields have been filled.
            startActivity(new Intent(MainActivity.this, OptionsActivity.class));

        }
        catch (Exception ex) {

            // Covers a missing or unreadable content Uri and a failed decode or close; the user
            // stays on the home screen.
            Toast.makeText(getApplicationContext(), "could not open the photo", Toast.LENGTH_LONG).show();

        }

    }
}
