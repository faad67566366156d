/*
 * Shows a fixed set of sticker drawables in a four-column grid. The resource ids are held in an
 * array, copied into a list, and handed to SmilesAdapter, which takes over display and click
 * handling.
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

import com.cytetia.birthdayphotoframes.R;
import com.cytetia.birthdayphotoframes.adapter.SmilesAdapter;

import java.util.ArrayList;

public class SmilesFragment extends Fragment {
    RecyclerView recylcerview_smiles;
    GridLayoutManager layoutManager;
    SmilesAdapter adapter;



    /**
     * Array order is grid order: cell n shows smiles[n], so inserting an entry shifts every later
     * cell by one.
     */
    int[] smiles={  R.drawable.sticker_one,
    R.drawable.sticker_two,
    R.drawable.sticker_three,
    R.drawable.sticker_four,
    R.drawable.sticker_five,
    R.drawable.sticker_six,
    R.drawable.sticker_seven,
    R.drawable.sticker_eight,
    R.drawable.sticker_nine,
    R.drawable.sticker_ten,
    R.drawable.sticker_twelve,
    R.drawable.sticker_thirten,
    R.drawable.sticker_fourteen,
    R.drawable.sticker_fifteen,
    R.drawable.sticker_sixteen,
    R.drawable.sticker_seventeen,
    R.drawable.sticker_eighteen,
    R.drawable.sticker_ninetten,
    R.drawable.twenty,
    R.drawable.twenty_one,
    R.drawable.twenty_two,
    R.drawable.twenty_three,
    R.drawable.twenty_four,
    R.drawable.twenty_five,
    R.drawable.twenty_six,
    R.drawable.twenty_seven,
    R.drawable.twenty_eight,
    R.drawable.twenty_nine,
    R.drawable.thirty,};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_smiles,container,false);
        recylcerview_smiles= (RecyclerView) v.findViewById(R.id.recylcerview_smiles);

        // Four columns, denser than the two used for frames, giving several rows of small
        // stickers.
        layoutManager=new GridLayoutManager(getActivity(),4);

        recylcerview_smiles.setLayoutManager(layoutManager);

        adapter = new SmilesAdapter(getActivity(),doinback());

        recylcerview_smiles.setAdapter(adapter);

        return v;
    }


    /**
     * Boxes each int id into an Integer list in array order for the adapter; the array is never
     * changed, so each call returns the same sequence.
     */
    public ArrayList<Integer> doinback(){
        ArrayList<Integer> result= new ArrayList<>();


        for (int i =0; i< smiles.length;i++) {
            result.add(smiles[i]);

        }return result;
    }
}
