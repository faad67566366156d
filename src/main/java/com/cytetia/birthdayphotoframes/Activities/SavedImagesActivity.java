/*
 * Shows the images saved in the BirthdayPhotoframes folder of external storage in a one-column
 * grid, and loads a banner ad each time the screen resumes. onCreate wires up the list and calls
 * setadapter, which builds the adapter from the path list that doinback returns. doinback also
 * switches the empty-state text.
 */
package com.cytetia.birthdayphotoframes.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cytetia.birthdayphotoframes.MainActivity;
import com.cytetia.birthdayphotoframes.R;
import com.cytetia.birthdayphotoframes.adapter.SavedImagesAdapter;

import java.io.File;
import java.util.ArrayList;

public class SavedImagesActivity extends Activity{

    public RecyclerView savedimage_recycleview;

    GridLayoutManager layoutManager;

    String[] fileNames;

    SavedImagesAdapter adapter;

    /**
     * Latest created instance, so other classes can call setadapter to reload the list.
     */
    public static SavedImagesActivity Instance;

    TextView text_noimages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_savedimages);

        savedimage_recycleview = (RecyclerView)findViewById(R.id.savedimage_recycleview);

        layoutManager = new GridLayoutManager(getApplicationContext(),1);

        savedimage_recycleview.setLayoutManager(layoutManager);

        Instance = this;

        text_noimages = (TextView)findViewById(R.id.text_noimages);

        setadapter();

    }

    public void setadapter(){

        // Each call builds a new adapter from a fresh folder listing.
        adapter =  new SavedImagesAdapter(getApplicationContext(),doinback());

        savedimage_recycleview.setAdapter(adapter);

    }

    /**
     * Returns full paths: a file a.jpg becomes the external storage path followed by
     * /BirthdayPhotoframes/a.jpg. If the folder is missing and fileNames was never filled, the
     * loop throws inside the try and the empty catch returns an empty list.
     */
    public ArrayList<String> doinback(){

        ArrayList<String> result = new ArrayList<>();

        File path = new File(Environment.getExternalStorageDirectory() + "/BirthdayPhotoframes");

        if(path.exists()){

            fileNames = path.list();

            text_noimages.setVisibility(View.GONE);

        }
        else {

            Toast.makeText(getApplicationContext(),"no photos saved yet!",Toast.LENGTH_LONG).show();

            text_noimages.setVisibility(View.VISIBLE);

        }

        try{

            for (int i = 0; i < fileNames.length; i++) {

                result.add(path.getPath()+"/"+fileNames[i]);

            }

        }

        catch (Exception ex){}

        return result;


    }

    private void banner(){

        try{

            AdView adView = new AdView(getApplicationContext());

            adView.setAdSize(AdSize.BANNER);

            adView.setAdUnitId(MainActivity.Banner);

            FrameLayout Layout =  (FrameLayout) findViewById(R.id.banner);

            // Clearing the holder first keeps a single ad view in it across repeated onResume
            // calls.
            Layout.removeAllViews();

            Layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

        }

        catch (Exception ex){}

    }

     @Override
    public void onResume() {

        super.onResume();

        banner();
    }

     @Override
     public void onBackPressed() {

        super.onBackPressed();

        finish();

    }

}
