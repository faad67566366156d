/*
 * Lists image files saved under a folder in external storage and shows them in a two-column grid,
 * with a message when the folder is absent. A static Instance lets other code call setadapter to
 * rebuild the grid after new files appear. A banner ad is rebuilt each time the fragment resumes.
 */
package com.cytetia.birthdayphotoframes.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SavedImageFragment extends Fragment {
    public RecyclerView savedimage_recycleview;
    GridLayoutManager layoutManager;
    String[] fileNames;
    SavedImagesAdapter adapter;
    TextView text_noimages;
    /**
     * Set in onCreateView, so it stays null until the first view is created and afterwards refers
     * to the latest one.
     */
    public static SavedImageFragment Instance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_savedimages, container, false);

        savedimage_recycleview = (RecyclerView) v.findViewById(R.id.savedimage_recycleview);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        savedimage_recycleview.setLayoutManager(layoutManager);
        Instance = this;


        text_noimages = (TextView) v.findViewById(R.id.text_noimages);

        setadapter();

        return v;
    }

    /**
     * Uses savedimage_recycleview and text_noimages, so it may only run after onCreateView has
     * assigned them; each call builds a fresh adapter from a new listing.
     */
    public void setadapter() {


        adapter = new SavedImagesAdapter(getActivity(), doinback());

        savedimage_recycleview.setAdapter(adapter);

    }


    public ArrayList<String> doinback() {
        ArrayList<String> result = new ArrayList<>();
        File dir = Environment.getExternalStorageDirectory();

        File path = new File(dir + "/DasharaPhotos");


        if (path.exists()) {
            // File.list() yields bare names, which is why the loop below prefixes the folder path;
            // it can return null if the directory cannot be read.
            fileNames = path.list();
            text_noimages.setVisibility(View.GONE);
        } else {
            Toast.makeText(getActivity(), "no photos saved yet!", Toast.LENGTH_LONG).show();
            text_noimages.setVisibility(View.VISIBLE);
        }

        // fileNames is a field, so when the folder is missing it keeps an earlier listing, or
        // stays null on the first call; a null array throws in the loop, the catch swallows it,
        // and the result is empty.
        try {
            for (int i = 0; i < fileNames.length; i++) {
                result.add(path.getPath() + "/" + fileNames[i]);

            }
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * getView() is null before the view exists; the catch absorbs that and any ad setup error,
     * leaving no banner.
     */
    private void banner() {
        try {
            AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(MainActivity.Banner);

            FrameLayout Layout = (FrameLayout) getView().findViewById(R.id.banner);

            // Clearing first keeps exactly one ad view in the slot, since this runs on every
            // resume.
            Layout.removeAllViews();

            Layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        banner();

    }
}
