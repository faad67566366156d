/*
 * Shows the frame resources from Utils.resources in a two-column grid. Tapping a cell sets that
 * frame on OptionsActivity's selected-frame view and hides the frames panel.
 */
package com.cytetia.birthdayphotoframes.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytetia.birthdayphotoframes.Activities.OptionsActivity;
import com.cytetia.birthdayphotoframes.R;
import com.cytetia.birthdayphotoframes.Utils;
import com.cytetia.birthdayphotoframes.adapter.FramesADapter;

import java.util.ArrayList;

public class FramesFragment extends Fragment {
    RecyclerView recycleview;
    GridLayoutManager layoutManager;
    FramesADapter aDapter;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=  inflater.inflate(R.layout.fragment_frame,container,false);
        recycleview= (RecyclerView) v.findViewById(R.id.recycleview_fram);
        layoutManager =new GridLayoutManager(getActivity(),2);
        recycleview.setLayoutManager(layoutManager);

        aDapter = new FramesADapter(getActivity(),doinback());
        recycleview.setAdapter(aDapter);
        aDapter.SetOnItemClcikListner(new FramesADapter.OnitemClcickListner() {
            @Override
            public void SetOnitemClcikListner(View v, int position) {
                // position indexes the adapter's list, which doinback filled in Utils.resources
                // order, so cell 3 shows and applies Utils.resources[3].
                OptionsActivity.Instance.Selected_frame.setImageResource(aDapter.bitmaps.get(position));
              // Closing the panel here means one tap both applies a frame and returns to the
              // editor.
              OptionsActivity.Instance.frames_fragment.setVisibility(View.GONE);

            }
        });


        return v;
    }


    /**
     * Copies the shared resource-id array into a new list; an empty array gives an empty grid.
     */
    public ArrayList<Integer> doinback(){
        ArrayList<Integer> result= new ArrayList<>();


        for (int i =0; i< Utils.resources.length;i++) {
            result.add(Utils.resources[i]);

        }return result;
    }


}
