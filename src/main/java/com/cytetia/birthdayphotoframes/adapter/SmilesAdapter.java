package com.cytetia.birthdayphotoframes.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import com.cytetia.birthdayphotoframes.Activities.OptionsActivity;

import java.util.ArrayList;

/**
 * Grid of sticker drawables; a tap adds that sticker over the photo in OptionsActivity and hides
 * the stickers panel.
 */
public class SmilesAdapter extends ShaderRecyclerviewAdapter {

    public SmilesAdapter(final Context context, ArrayList<Integer> smiles) {
        super(context, smiles);
        SetOnItemClcikListner(new OnitemClcickListner() {
            @Override
            public void SetOnitemClcikListner(View view, int position) {
                OptionsActivity.Instance.addStickerView(BitmapFactory.decodeResource(context.getResources(), bitmaps.get(position)));
                OptionsActivity.Instance.smiles_fragment.setVisibility(View.GONE);
            }
        });
    }
}
