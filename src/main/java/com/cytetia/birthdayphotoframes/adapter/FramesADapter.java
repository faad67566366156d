package com.cytetia.birthdayphotoframes.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Grid of frame drawables; the list stays in the public field bitmaps, so a tapped position
 * gives its frame.
 */
public class FramesADapter extends ShaderRecyclerviewAdapter {

    public FramesADapter(Context context, ArrayList<Integer> bitmaps) {
        super(context, bitmaps);
    }
}
