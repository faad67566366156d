/*
 * Applies one of eight image filters to a bitmap off the main thread and then shows the result. A
 * progress dialog is shown in onPreExecute, doInBackground replaces the bitmap field with the
 * filtered copy chosen by position, and onPostExecute dismisses the dialog. It then puts the
 * result into OptionsActivity's image view and into Utils.FinalBitmap, which other code reads as
 * the working image.
 */
package com.cytetia.birthdayphotoframes.effects_shader;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.cytetia.birthdayphotoframes.Activities.OptionsActivity;
import com.cytetia.birthdayphotoframes.Utils;

import java.util.ArrayList;

public class ShaderAsyncronus extends AsyncTask<Void, Void, Void> {


    public Bitmap bitmap;
    public AllShaders allShaders;

    int position;
    /**
     * Points at the most recently constructed task; each new construction overwrites it, even
     * before execute() is called.
     */
    public static ShaderAsyncronus Instance;
    ProgressDialog progressDialog;
    Context context;
    public ShaderAsyncronus(Context context, Bitmap bitmap, int position) {
        this.context = context;
        this.position = position;
        this.bitmap = bitmap;
        allShaders = new AllShaders(context);
        Instance = this;
    }

    public ArrayList<Bitmap> bitmaps;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

         // ProgressDialog needs a context that can host a window, so context is expected to be an
         // Activity.
         progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("loading Please wait..");
        progressDialog.show();

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        // onPostExecute runs on the main thread, where views may be touched;
        // OptionsActivity.Instance must be set by then.
        OptionsActivity.Instance.CropedBitmap.setImageBitmap(bitmap);
        Utils.FinalBitmap = bitmap;
    }

    @Override
    protected Void doInBackground(Void... params) {


        // A position outside 0–7 matches no case, so the unfiltered bitmap passes through and is
        // still displayed and stored.
        switch (position) {
            case 0:
                bitmap = allShaders.GreyScale1(bitmap);
                break;
            case 1:
                bitmap = allShaders.Invert1(bitmap);
                break;
            case 2:
                bitmap = allShaders.ColorFilter(bitmap, 0, 0, 200);
                break;
            case 3:
                bitmap = allShaders.SepiaToneRed(bitmap, 10, 10, 10, 0);
                break;
            case 4:
                bitmap = allShaders.Brightness(bitmap, 60);
                break;
            case 5:
                bitmap = allShaders.Contrast(bitmap, 100);
                break;
            case 6:
                bitmap = allShaders.SnowEffect(bitmap);
                break;
            case 7:
                bitmap = allShaders.Reflection(bitmap);
                break;
        }
        return null;

    }
}
